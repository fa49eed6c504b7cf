/*
 * Renders a selector of TimePeriod chips as one lazy list item. Each chip's highlight comes from
 * comparing its enum entry with the State value read during composition. Taps only call
 * viewModel.selectPeriod, so a chip's look changes once the State passed in is updated and the row
 * recomposes.
 */
package com.welmevik.calmcash.presentation.alltransaction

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
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Horizontally scrollable row of time period chips; tapping one selects it in the view model.
class TransactionPeriodItem(
    private val viewModel: TransactionsViewModel,
    private val selectedPeriod: State<TimePeriod>,
) {
    /**
     * As an operator invoke, an instance is called like a function, passing the lazy item scope it
     * is placed in.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Reading value here subscribes this composable to the state, so a new selection
        // recomposes the row and restyles every chip.
        val selected = selectedPeriod.value
        // The remembered scroll state lets chips run past the screen width and keeps the scroll
        // offset across recompositions.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // One chip per enum entry, in declaration order, so adding a TimePeriod adds a chip.
            TimePeriod.entries.forEach { period ->
                val isSelected = selected == period
                // Shadow comes before clip so it is drawn outside the rounded shape, and clip
                // before background so the fill is rounded; clickable sits before padding so the
                // padded area is tappable too.
                Box(
                    modifier = Modifier
                        .shadow(
                            elevation = if (isSelected) 4.dp else 1.dp,
                            shape = RoundedCornerShape(20.dp),
                        )
                        .clip(RoundedCornerShape(20.dp))
                        .background(
                            if (isSelected) MaterialTheme.colorScheme.primary
                            else MaterialTheme.colorScheme.surfaceContainer,
                        )
                        .clickable { viewModel.selectPeriod(period) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                ) {
                    // The selected chip gets bold white text on primary; others use onSurface at
                    // 70% alpha.
                    Text(
                        text = period.label,
                        color = if (isSelected) Color.White else MaterialTheme.colorScheme.onSurface.copy(
                            alpha = 0.7f,
                        ),
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}
