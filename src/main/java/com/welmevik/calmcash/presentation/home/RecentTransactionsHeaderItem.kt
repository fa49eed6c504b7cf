/*
 * Renders the recent-transactions header as a lazy list item, passing on the stored view-all
 * callback.
 */
package com.welmevik.calmcash.presentation.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class RecentTransactionsHeaderItem(
    private val onViewAllClick: () -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        RecentTransactionsHeader(onViewAllClick = onViewAllClick)
    }
}
