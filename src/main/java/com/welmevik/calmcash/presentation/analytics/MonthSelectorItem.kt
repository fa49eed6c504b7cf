/*
 * Draws a horizontally scrollable row of month chips and lets the user pick one. The selection is
 * an index held in the caller's MutableState, so the caller and this row share it. A tap writes
 * the index there and then asks the view model to load that period. Every chip reads the shared
 * index while composing, so a change restyles the whole row.
 */
package com.welmevik.calmcash.presentation.analytics

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.MonthSelectorItem(
    months: List<String>,
    viewModel: AnalyticsViewModel,
    selectedMonth: MutableState<Int>
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        months.forEachIndexed { index, month ->
            val onClick = remember(index, viewModel){
                {
                    // The index is stored before loading, and the view model gets the same number;
                    // tapping the third chip passes 2 to both.
                    selectedMonth.value = index
                    viewModel.loadDataForPeriod(index)
                }
            }
            // An index outside 0 until months.size highlights no chip.
            val selected = selectedMonth.value == index
            // Shadow comes before clip so the elevation is drawn outside the rounded shape.
            // Clickable comes before padding so the padding area also takes taps.
            Box(
                modifier = Modifier
                    .shadow(
                        elevation = if (selected) 4.dp else 1.dp,
                        shape = RoundedCornerShape(20.dp)
                    )
                    .clip(RoundedCornerShape(20.dp))
                    .background(
                        if (selected) MaterialTheme.colorScheme.primary
                        else MaterialTheme.colorScheme.surfaceContainer
                    )
                    .clickable(onClick = onClick)
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                Text(
                    text = month,
                    color = if (selected) Color.White else MaterialTheme.colorScheme.onSurface.copy(
                        0.7f
                    ),
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

    }
}
