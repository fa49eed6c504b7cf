/*
 * Emits one Material Tab per title and draws the selected tab's highlight itself. The selected
 * index lives in a MutableIntState shared with the caller: reading it here decides how each tab
 * looks, and a click writes that tab's index back, which recomposes every tab that read it. An
 * empty list emits no tabs, and an index outside 0..lastIndex leaves every tab unselected.
 */
package com.welmevik.calmcash.presentation.addtransaction

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun TabRowTabs(tabs: List<String>, selectedTab: MutableIntState) {
    // Selection is recomputed for each title on every recomposition by comparing the shared index
    // with the list position. Titles are therefore identified only by position, so duplicate
    // titles still select separately.
    tabs.forEachIndexed { i, title ->
        val selected = selectedTab.intValue == i
        Tab(
                selected = selected,
                onClick = { selectedTab.intValue = i },
                modifier = Modifier.padding(vertical = 4.dp),
                content = {
                    Box(
                            modifier =
                                    Modifier.then(
                                            when {
                                                // The branches are checked in order, so with a
                                                // single title, index 0 is also lastIndex and this
                                                // first branch wins, giving only left-rounded
                                                // corners. Clip runs before background, so the
                                                // secondary-colour fill takes the 20dp left corners
                                                // and spans the tab's full width at 40dp high.
                                                selected && i == 0 ->
                                                        Modifier.clip(
                                                                        RoundedCornerShape(
                                                                                topStart = 20.dp,
                                                                                bottomStart = 20.dp
                                                                        )
                                                                )
                                                                .then(
                                                                        Modifier.fillMaxWidth()
                                                                                .height(40.dp)
                                                                                .background(
                                                                                        MaterialTheme
                                                                                                .colorScheme
                                                                                                .secondary
                                                                                )
                                                                )
                                                // This mirrors the first case for the last title,
                                                // rounding the right corners by 20dp. With three
                                                // titles, selecting index 2 lands here, while index
                                                // 0 takes the branch above.
                                                selected && i == tabs.lastIndex ->
                                                        Modifier.clip(
                                                                        RoundedCornerShape(
                                                                                topEnd = 20.dp,
                                                                                bottomEnd = 20.dp
                                                                        )
                                                                )
                                                                .then(
                                                                        Modifier.fillMaxWidth()
                                                                                .height(40.dp)
                                                                                .background(
                                                                                        MaterialTheme
                                                                                                .colorScheme
                                                                                                .secondary
                                                                                )
                                                                )
                                                // A selected tab that is neither first nor last,
                                                // such as index 1 of three, gets full width and 40dp
                                                // height but no background from this Box.
                                                selected -> Modifier.fillMaxWidth().height(40.dp)
                                                else -> Modifier.width(100.dp).height(40.dp)
                                            }
                                    ),
                            contentAlignment = Alignment.Center
                    ) {
                        // Both states use onSecondary and differ only in alpha: full opacity when
                        // selected, half when not.
                        Text(
                                title,
                                style = MaterialTheme.typography.bodyMedium,
                                fontWeight = FontWeight.Bold,
                                color =
                                        if (selected)
                                                MaterialTheme.colorScheme.onSecondary.copy(
                                                        alpha = 1f
                                                )
                                        else
                                                MaterialTheme.colorScheme.onSecondary.copy(
                                                        alpha = 0.5f
                                                )
                        )
                    }
                }
        )
    }
}
