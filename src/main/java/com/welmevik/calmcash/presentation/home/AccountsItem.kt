/*
 * Wraps account and balance state in a callable that draws the accounts row as one lazy list item.
 */
package com.welmevik.calmcash.presentation.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.welmevik.calmcash.domain.model.Account

class AccountsItem(
    private val accounts: State<List<Account>>,
    private val accountBalances: State<Map<String, Long>>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        // Reading both values here subscribes this item, so a change to either state recomposes
        // it.
        AccountsRow(accounts = accounts.value, balances = accountBalances.value)
    }
}
