/*
 * Renders the destination-account section as a lazy list item: it reads the source selection,
 * drops that account from the list by id, and shows a hint or chips over what remains. Tapping a
 * chip stores the account in selectedToAccount, while selectedAccount is only read here.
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

class ToAccountItem(
    private val selectedAccount: MutableState<Account?>,
    private val accounts: State<List<Account>>,
    private val selectedToAccount: MutableState<Account?>
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        SectionLabel("To Account")
        Spacer(Modifier.height(8.dp))

        val selectedId = selectedAccount.value?.id

        // The destination can't be the source account
        val filteredAccounts = accounts.value.filter { account ->
            account.id != selectedId
        }

        when {
            // The branches are checked in order, so an empty list wins over a missing source. For
            // example, with accounts A and B and A as the source, filteredAccounts holds only B
            // and one chip shows; with a single account that is the source, the third hint shows.
            accounts.value.isEmpty() -> {
                ErrorHint("No accounts available")
            }

            selectedAccount.value == null -> {
                ErrorHint("Select From account first")
            }

            filteredAccounts.isEmpty() -> {
                ErrorHint("No other accounts available")
            }

            else -> {
                // The remembered lambda has no keys, so the same callback is reused across
                // recompositions.
                AccountSelectionChips(
                    accounts = filteredAccounts,
                    selectedAccount = selectedToAccount.value,
                    onSelect = remember { { account: Account -> selectedToAccount.value = account } }
                )
            }
        }
    }
}
