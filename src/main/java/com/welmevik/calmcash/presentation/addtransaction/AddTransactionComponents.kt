package com.welmevik.calmcash.presentation.addtransaction

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.welmevik.calmcash.domain.model.Account

@Composable
internal fun SectionLabel(text: String) {
    Text(text, style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.SemiBold)
}

@Composable
internal fun ErrorHint(text: String) {
    Text(text, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.error)
}

/**
 * One chip per account; the chip whose id matches selectedAccount is shown selected.
 */
@Composable
internal fun AccountSelectionChips(
    accounts: List<Account>,
    selectedAccount: Account?,
    onSelect: (Account) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        accounts.forEach { account ->
            FilterChip(
                selected = account.id == selectedAccount?.id,
                onClick = { onSelect(account) },
                label = { Text(account.name) }
            )
        }
    }
}

/**
 * TabRowTabs fills the first and last selected tabs itself; a selected middle tab gets its
 * background here. The indicator is drawn under the tabs so the title stays readable.
 */
@Composable
internal fun TabIndicatorContent(selectedTab: MutableIntState, tabPositions: List<TabPosition>) {
    val index = selectedTab.intValue
    if (index > 0 && index < tabPositions.lastIndex) {
        Box(
            Modifier.zIndex(-1f)
                .tabIndicatorOffset(tabPositions[index])
                .height(48.dp)
                .padding(vertical = 4.dp)
                .background(MaterialTheme.colorScheme.secondary)
        )
    }
}

/**
 * The tabs sit in a rounded container, so the row draws no divider line.
 */
@Composable
internal fun TabDivider() {
}
