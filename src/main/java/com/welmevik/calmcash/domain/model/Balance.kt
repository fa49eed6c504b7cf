package com.welmevik.calmcash.domain.model

data class Balance(
    val total: Long = 0L,
    val byAccount: Map<String, Long> = emptyMap()
) {
    /**
     * total is in hundredths, so 12345 shows as "Rs 123.45" and 100 as "Rs 1.0".
     */
    fun formatted(currencySymbol: String = "Rs"): String {
        val rupees = total / 100.0
        return "$currencySymbol $rupees"
    }
}
