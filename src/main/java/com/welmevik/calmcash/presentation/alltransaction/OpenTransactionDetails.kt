package com.welmevik.calmcash.presentation.alltransaction

import androidx.compose.runtime.MutableState
import com.welmevik.calmcash.domain.model.Transaction
import com.welmevik.calmcash.presentation.components.TransactionDetailViewModel

/**
 * Loads the details of the transaction and marks it as the selected one.
 */
internal fun openTransactionDetails(
    detailViewModel: TransactionDetailViewModel,
    transaction: Transaction,
    selectedTransaction: MutableState<Transaction?>
) {
    // Details are requested before the selection changes, so anything observing
    // selectedTransaction reacts only after loading was started.
    detailViewModel.loadDetails(transaction)
    selectedTransaction.value = transaction
}
