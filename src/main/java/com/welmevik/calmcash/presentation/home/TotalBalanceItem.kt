/*
 * Renders the total balance card as a lazy list item, reading the balance state during composition
 * so changes recompose it.
 */
package com.welmevik.calmcash.presentation.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class TotalBalanceItem(
    private val totalBalance: State<Long>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        TotalBalanceCard(totalBalance = totalBalance.value)
    }
}
