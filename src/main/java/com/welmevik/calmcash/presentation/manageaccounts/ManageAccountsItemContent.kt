/*
 * Renders one lazy-list account row by index, turning its edit and delete taps into writes of that
 * account to two shared states.
 */
package com.welmevik.calmcash.presentation.manageaccounts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.welmevik.calmcash.domain.model.Account

/**
 * This class only ever sets the two states to a row's account and never resets them to null.
 */
internal class ManageAccountsItemContent(
    private val items: List<Account>,
    private val accountToEdit: MutableState<Account?>,
    private val accountToDelete: MutableState<Account?>
) {

    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index must lie within items, or this lookup throws.
        val account = items[index]

        // Callbacks are remembered per account so they are only recreated when the row's account changes
        AccountRow(
            account = account,
            onEdit = remember(account) { { accountToEdit.value = account } },
            onDelete = remember(account) { { accountToDelete.value = account } }
        )
    }
}
