package com.welmevik.calmcash.presentation.alltransaction

/**
 * A period reaching back a number of days from now; ALL has no limit. Its chips appear in this
 * order.
 */
enum class TimePeriod(val label: String, private val days: Int?) {
    ALL("All", null),
    WEEK("Last 7 Days", 7),
    MONTH("Last 30 Days", 30),
    YEAR("Last Year", 365);

    fun contains(dateMillis: Long, now: Long): Boolean =
        days == null || dateMillis >= now - days * DAY_MILLIS

    private companion object {
        const val DAY_MILLIS = 24 * 60 * 60 * 1000L
    }
}
