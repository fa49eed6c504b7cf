/*
 * Wraps a Material3 TabRow in a rounded, shadowed card. The row's own container is transparent, so
 * the card's surfaceContainer fill shows behind the tabs.
 */
package com.welmevik.calmcash.presentation.addtransaction

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun TabSelectorItem(selectedTab: MutableIntState, tabs: List<String>) {
    // As in the amount card, shadow comes before clip so it stays visible outside the 20dp
    // corners.
    Box(
            modifier =
                    Modifier.fillMaxWidth()
                            .shadow(
                                    elevation = 4.dp,
                                    shape = RoundedCornerShape(20.dp)
                            )
                            .clip(RoundedCornerShape(20.dp))
                            .background(MaterialTheme.colorScheme.surfaceContainer),
            contentAlignment = Alignment.TopStart
    ) {
        // The same selectedTab state feeds the row's selected index, the indicator and the tabs,
        // so one click in TabRowTabs updates all three. The tabs list comes second here but first
        // in TabRowTabs.
        TabRow(
                selectedTabIndex = selectedTab.intValue,
                containerColor = Color.Transparent,
                indicator = { tabPositions -> TabIndicatorContent(selectedTab, tabPositions) },
                divider = { TabDivider() },
                tabs = { TabRowTabs(tabs, selectedTab) }
        )
    }
}
