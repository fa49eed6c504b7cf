/*
 * Works out analytics for the last six calendar months from the repository's transactions. The
 * month boundaries are computed once, when the view model is built. loadDataForPeriod sets
 * selectedPeriod, which is combined with the shared transactions flow into periodTransactions.
 * That flow feeds the income and expense totals and the category breakdown. monthlyData reads all
 * transactions and ignores the selection. Every public flow is started eagerly, so each holds a
 * value before the UI collects it.
 */
package com.welmevik.calmcash.presentation.analytics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welmevik.calmcash.domain.model.Transaction
import com.welmevik.calmcash.domain.model.TransactionType
import com.welmevik.calmcash.domain.repository.CategoryRepository
import com.welmevik.calmcash.domain.repository.TransactionRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Figures for one calendar month at a time. Period index 0 is the current month, index i the
 * month i months before it. Transfers count as neither income nor expense.
 */
class AnalyticsViewModel(
    transactionRepository: TransactionRepository,
    categoryRepository: CategoryRepository
) : ViewModel() {

    /**
     * There are MONTHS + 1 boundaries. Index 0 is the start of next month (monthsBack -1) and
     * index k is the start of the month k - 1 months back, so period p spans [monthStarts[p + 1],
     * monthStarts[p]). With MONTHS = 6 there are seven entries, and period 0 is the current month.
     */
    private val monthStarts: List<Long> = (-1 until MONTHS).map { monthStart(it) }

    /**
     * Period labels such as "Dec 2026", newest first; a label's index is its period index.
     */
    val months: List<String> = (0 until MONTHS).map {
        // Offset by one because monthStarts[0] is next month. DateFormat.format accepts the Long
        // as milliseconds, and month names follow the device locale.
        SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(monthStarts[it + 1])
    }

    /**
     * Indexes months, so the expected range is 0 until MONTHS. 0 (the current month) is shown
     * first.
     */
    private val selectedPeriod = MutableStateFlow(0)

    /**
     * The empty initial list means every figure starts at zero until the repository emits.
     */
    private val transactions = transactionRepository.getAllTransactions()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Re-filters whenever either the transactions or the period change. This flow is not shared,
     * so each of the three flows below runs its own filter.
     */
    private val periodTransactions = combine(transactions, selectedPeriod) { transactions, period ->
        transactions.filter { it.isIn(period) }
    }

    val totalIncome: StateFlow<Long> = periodTransactions
        .map { it.total(TransactionType.INCOME) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0L)

    val totalExpense: StateFlow<Long> = periodTransactions
        .map { it.total(TransactionType.EXPENSE) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0L)

    /**
     * The period's expenses by category, largest first, each with its whole-number share of all
     * expenses and a colour of its own.
     */
    val categoryBreakdown: StateFlow<List<CategoryBreakdown>> =
        combine(periodTransactions, categoryRepository.getAllCategories()) { transactions, categories ->
            val names = categories.associate { it.id to it.name }
            val expenses = transactions.filter { it.type == TransactionType.EXPENSE }
            // Each percentage is rounded on its own, so the shares need not sum to 100. For
            // example, 200 and 100 out of 300 give 67 and 33, but three equal categories give 33
            // each, which is 99.
            val total = expenses.sumOf { it.amount }
            // A null categoryId and an id missing from the categories both fall into
            // "Uncategorized", so such expenses merge into one slice. Colours follow rank and wrap
            // after six, so the seventh category reuses the first colour.
            expenses.groupBy { it.categoryId?.let(names::get) ?: "Uncategorized" }
                .map { (name, items) -> name to items.sumOf { it.amount } }
                .sortedByDescending { it.second }
                .mapIndexed { index, (name, amount) ->
                    CategoryBreakdown(
                        categoryName = name,
                        amount = amount,
                        percentage = if (total == 0L) 0 else (amount * 100.0 / total).roundToInt(),
                        colorValue = COLORS[index % COLORS.size]
                    )
                }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Income and expense totals of every period that has any, newest month first.
     */
    val monthlyData: StateFlow<List<MonthlyData>> = transactions.map { transactions ->
        months.indices.flatMap { period ->
            val inMonth = transactions.filter { it.isIn(period) }
            // The amount > 0 filter drops a type with no entries, so a month gives zero to two
            // entries. Income comes before expense within a month.
            listOf(TransactionType.INCOME, TransactionType.EXPENSE)
                .map { type -> MonthlyData(months[period], inMonth.total(type), type) }
                .filter { it.amount > 0 }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Nothing is fetched here: the flows recompute from the new index. Setting the same index
     * again emits nothing, because StateFlow ignores equal values.
     */
    fun loadDataForPeriod(index: Int) {
        selectedPeriod.value = index
    }

    // monthStarts[period + 1] is the period's first moment, monthStarts[period] the next month's.
    private fun Transaction.isIn(period: Int) = date >= monthStarts[period + 1] && date < monthStarts[period]

    /**
     * Sums amounts of one type only, so transfers never reach either total.
     */
    private fun List<Transaction>.total(type: TransactionType) = filter { it.type == type }.sumOf { it.amount }

    private companion object {
        /**
         * Sets both the number of labels and the size of monthStarts, which is MONTHS + 1.
         */
        const val MONTHS = 6

        /**
         * Colour values handed out by rank in categoryBreakdown.
         */
        val COLORS = listOf(0xFF2F8F6B, 0xFF4F7CAC, 0xFFE6B566, 0xFFDC2626, 0xFF8E6CB8, 0xFF3AA6B9)

        // The first moment of the month monthsBack months before this one (-1 is next month).
        fun monthStart(monthsBack: Int): Long = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // Day 1 is set before the months are subtracted, so the result always lands on a
            // month's first day. Calendar carries the year, so January minus one gives December of
            // the year before. Boundaries are local midnight in the default time zone.
            add(Calendar.MONTH, -monthsBack)
        }.timeInMillis
    }
}
