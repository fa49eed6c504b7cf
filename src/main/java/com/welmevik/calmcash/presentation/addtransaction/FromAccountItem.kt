/*
 * Renders the source-account section as a lazy list item: a "From Account" label and an 8 dp gap,
 * then a hint if the list is empty or chips that store the tapped account in selectedAccount. It
 * matches AccountItem except for its label and hint text.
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

class FromAccountItem(
    private val accounts: State<List<Account>>,
    private val selectedAccount: MutableState<Account?>
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        SectionLabel("From Account")
        Spacer(Modifier.height(8.dp))

        // Reading accounts.value here subscribes the item to the list, so adding the first account
        // swaps the hint for chips on the next recomposition.
        if (accounts.value.isEmpty()) {
            ErrorHint("No accounts available")
        } else {
            AccountSelectionChips(
                accounts = accounts.value,
                selectedAccount = selectedAccount.value,
                onSelect = remember { { account: Account -> selectedAccount.value = account } }
            )
        }
    }
}
