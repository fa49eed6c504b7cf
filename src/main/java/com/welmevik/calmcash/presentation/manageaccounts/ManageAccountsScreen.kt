/*
 * Lists accounts with add, edit and delete. Three local holders decide which dialog is open:
 * adding, accountToEdit and accountToDelete. Confirming or dismissing a dialog clears its holder.
 * Writes go to the view model, and the updated list comes back through its accounts flow rather
 * than from the calls.
 */
package com.welmevik.calmcash.presentation.manageaccounts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import com.welmevik.calmcash.domain.model.Account
import com.welmevik.calmcash.domain.model.AccountType
import com.welmevik.calmcash.presentation.components.ConfirmDeleteDialog
import com.welmevik.calmcash.presentation.components.ManageRow
import com.welmevik.calmcash.presentation.components.ManageScaffold
import com.welmevik.calmcash.presentation.components.NameDialog
import com.welmevik.calmcash.presentation.components.label

@Composable
fun ManageAccountsScreen(viewModel: ManageAccountsViewModel, onBackClicked: () -> Unit) {
    val accounts by viewModel.accounts.collectAsState()
    val accountToEdit = remember { mutableStateOf<Account?>(null) }
    val accountToDelete = remember { mutableStateOf<Account?>(null) }
    var adding by remember { mutableStateOf(false) }
    // Receives the edit and delete holders, so row buttons can open the dialogs. It is rebuilt on
    // every recomposition with the current list.
    val itemContent = ManageAccountsItemContent(accounts, accountToEdit, accountToDelete)

    ManageScaffold("Manage Accounts", onBackClicked, onAdd = { adding = true }) {
        // When the list is empty, items below adds nothing, so only this message shows.
        if (accounts.isEmpty()) item { Text("No accounts yet. Tap + to add one.") }
        // Keying by id keeps each row's state with its account when the list changes.
        items(accounts.size, key = { accounts[it].id }) { index -> with(itemContent) { Content(index) } }
    }

    // The add runs asynchronously, so the new row appears only once the repository emits.
    if (adding) {
        AccountDialog("Add Account", null, onDismiss = { adding = false }) { name, type ->
            viewModel.addAccount(name, type)
            // Closing here rather than waiting for the write keeps the dialog from being submitted
            // twice.
            adding = false
        }
    }
    // The dialog edits a snapshot of the account taken when it opened.
    accountToEdit.value?.let { account ->
        AccountDialog("Edit Account", account, onDismiss = { accountToEdit.value = null }) { name, type ->
            viewModel.updateAccount(account, name, type)
            accountToEdit.value = null
        }
    }
    // The name in the prompt comes from the same snapshot.
    accountToDelete.value?.let { account ->
        ConfirmDeleteDialog(
            name = account.name,
            onConfirm = {
                viewModel.deleteAccount(account)
                accountToDelete.value = null
            },
            onDismiss = { accountToDelete.value = null }
        )
    }
}

/**
 * Name and type of a new account, or of the given one when editing.
 */
@Composable
private fun AccountDialog(
    title: String,
    account: Account?,
    onDismiss: () -> Unit,
    onConfirm: (String, AccountType) -> Unit
) {
    // Like the name field, this is read only when the dialog first appears. A new account starts
    // as CASH.
    var type by remember { mutableStateOf(account?.type ?: AccountType.CASH) }
    // Save passes the typed name together with the chip selected at that moment.
    NameDialog(title, account?.name.orEmpty(), onConfirm = { onConfirm(it, type) }, onDismiss = onDismiss) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // There is one chip per AccountType, and exactly one is selected at any time.
            AccountType.entries.forEach {
                FilterChip(selected = type == it, onClick = { type = it }, label = { Text(it.label()) })
            }
        }
    }
}

@Composable
fun AccountRow(account: Account, onEdit: () -> Unit, onDelete: () -> Unit) {
    // The type label serves as the subtitle, for example "Cash".
    ManageRow(title = account.name, subtitle = account.type.label(), onEdit = onEdit, onDelete = onDelete)
}
