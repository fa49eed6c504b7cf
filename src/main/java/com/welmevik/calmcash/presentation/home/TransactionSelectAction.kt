package com.welmevik.calmcash.presentation.home

import androidx.compose.runtime.MutableState
import com.welmevik.calmcash.domain.model.Transaction
import com.welmevik.calmcash.presentation.components.TransactionDetailViewModel

// Loads the details of the clicked transaction and marks it as selected
class TransactionSelectAction(
    private val detailViewModel: TransactionDetailViewModel,
    private val transaction: Transaction,
    private val selectedTransaction: MutableState<Transaction?>
) : Function0<Unit> {
    /**
     * Details loading is requested before the selection is set, so anything watching the selection
     * sees the load already requested.
     */
    override operator fun invoke() {
        detailViewModel.loadDetails(transaction)
        selectedTransaction.value = transaction
    }
}
