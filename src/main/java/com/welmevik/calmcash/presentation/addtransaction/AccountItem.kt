/*
 * Renders the account-selection section of a lazy list item: a label and an 8 dp gap, then either
 * a hint when no accounts exist or chips that write the tapped account into the shared
 * selectedAccount state. Reading both state values during composition subscribes the item to them,
 * so it recomposes when either changes.
 */
package com.welmevik.calmcash.presentation.addtransaction

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.welmevik.calmcash.domain.model.Account

class AccountItem(
    private val accounts: State<List<Account>>,
    private val selectedAccount: MutableState<Account?>
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        SectionLabel("Account")
        Spacer(Modifier.height(8.dp))

        if (accounts.value.isEmpty()) {
            ErrorHint("No accounts created yet. Please add one first.")
        } else {
            // The remembered lambda has no keys, so it is built once and the chips get the same
            // callback on every recomposition.
            AccountSelectionChips(
                accounts = accounts.value,
                selectedAccount = selectedAccount.value,
                onSelect = remember { { account: Account -> selectedAccount.value = account } }
            )
        }
    }
}
