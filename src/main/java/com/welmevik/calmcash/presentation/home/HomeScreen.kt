/*
 * Builds the home screen from HomeViewModel. It collects the flows into State objects and wraps
 * them in remembered item objects laid out in one LazyColumn. The only local state is
 * selectedTransaction: it is handed to the transaction rows, and while it holds a transaction
 * TransactionDetailDialog is shown, which clears it on dismiss.
 */
package com.welmevik.calmcash.presentation.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welmevik.calmcash.domain.model.Transaction
import com.welmevik.calmcash.presentation.components.TransactionDetailDialog
import com.welmevik.calmcash.presentation.components.TransactionDetailViewModel

@Composable
fun HomeScreen(
    viewModel: HomeViewModel,
    transactionDetailViewModel: TransactionDetailViewModel,
    onAddTapped: () -> Unit,
    onSeeAllTransactions: () -> Unit
) {
    // These are kept as State, not read with .value, so the item objects remembered once below
    // still see each new value.
    val accounts = viewModel.accounts.collectAsState()
    val balance = viewModel.balance.collectAsState()
    // derivedStateOf notifies its readers only when the total itself changes, not on every new
    // Balance.
    val totalBalance = remember { derivedStateOf { balance.value.total } }
    // The same applies to the per-account map: it notifies readers only when that map changes.
    val accountBalances = remember { derivedStateOf { balance.value.byAccount } }
    // Reading .value here recomposes HomeScreen on each list change. That is needed because the
    // item count and the empty branch depend on the list.
    val transactions = viewModel.recentTransactions.collectAsState().value
    val categoryNames = viewModel.categoryNames.collectAsState()
    val selectedTransaction = remember { mutableStateOf<Transaction?>(null) }

    // remember without keys is safe here only because these objects hold State, not plain values.
    val totalBalanceItem = remember { TotalBalanceItem(totalBalance) }
    val accountsItem = remember { AccountsItem(accounts, accountBalances) }
    // Keyed on the callback, so a new onSeeAllTransactions builds a new header item.
    val headerItem = remember(onSeeAllTransactions) { RecentTransactionsHeaderItem(onSeeAllTransactions) }
    // Not remembered. It is rebuilt on every recomposition, which follows each change to
    // transactions.
    val transactionItem = TransactionItemContent(
        transactions, transactionDetailViewModel, categoryNames, selectedTransaction
    )

    Scaffold(
        floatingActionButton = {
            // Lifted above the floating bottom bar that MainActivity draws over this screen.
            FloatingActionButton(
                onClick = onAddTapped,
                modifier = Modifier.padding(bottom = 96.dp),
                containerColor = MaterialTheme.colorScheme.primary,
                content = HomeScreenSingletons.addIcon
            )
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 120.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each item object is invoked with the LazyItemScope as its receiver.
            item { totalBalanceItem(this) }
            item { accountsItem(this) }
            item { headerItem(this) }
            if (transactions.isEmpty()) {
                // The empty-list message is a shared lambda, not a new one on each pass.
                item(content = HomeScreenSingletons.emptyTransactionsItem)
            } else {
                // Keys come from each transaction's id, and NullContentType gives every row no
                // content type.
                items(
                    count = transactions.size,
                    key = ItemKeyAt({ (it as Transaction).id }, transactions),
                    contentType = ContentTypeAt(NullContentType, transactions)
                ) { index -> transactionItem(this, index) }
            }
        }
    }

    // Drawn after the Scaffold, on top of it, for as long as a transaction is selected.
    selectedTransaction.value?.let { transaction ->
        TransactionDetailDialog(
            transaction = transaction,
            viewModel = transactionDetailViewModel,
            onDismiss = { selectedTransaction.value = null }
        )
    }
}
