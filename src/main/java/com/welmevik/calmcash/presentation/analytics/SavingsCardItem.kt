/*
 * Shows a savings card where savings is income minus expense, so 5000 income and 3200 expense give
 * 1800, and a larger expense gives a negative value.
 */
package com.welmevik.calmcash.presentation.analytics

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
internal fun LazyItemScope.SavingsCardItem(
    totalIncome: State<Long>,
    totalExpense: State<Long>
) {
    SavingsCard(
        savings = totalIncome.value - totalExpense.value,
        income = totalIncome.value,
        expense = totalExpense.value
    )
}
