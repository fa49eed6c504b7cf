/*
 * Lays out two summary cards side by side: income with an upward green icon and expense with a
 * downward red icon. Each card reads its total from the given State, so the row recomposes when
 * either total changes.
 */
package com.welmevik.calmcash.presentation.analytics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TrendingDown
import androidx.compose.material.icons.filled.TrendingUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welmevik.calmcash.ui.theme.CalmGreen
import com.welmevik.calmcash.ui.theme.CalmRed

@Composable
internal fun LazyItemScope.SummaryCardsItem(
    totalIncome: State<Long>,
    totalExpense: State<Long>
) {
    // Both cards take weight 1f, so after the 12 dp gap they split the row width equally, whatever
    // the length of their values.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        SummaryCard(
            label = "Income",
            value = totalIncome.value,
            icon = Icons.Default.TrendingUp,
            accentColor = CalmGreen,
            modifier = Modifier.weight(1f)
        )
        SummaryCard(
            label = "Expense",
            value = totalExpense.value,
            icon = Icons.Default.TrendingDown,
            accentColor = CalmRed,
            modifier = Modifier.weight(1f)
        )
    }
}
