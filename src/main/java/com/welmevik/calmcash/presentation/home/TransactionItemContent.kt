/*
 * Renders the transaction at a list index, looks up its category name in shared state, and
 * attaches a click action that loads details and marks it selected.
 */
package com.welmevik.calmcash.presentation.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.welmevik.calmcash.domain.model.Transaction
import com.welmevik.calmcash.presentation.components.TransactionDetailViewModel

class TransactionItemContent(
    private val items: List<Transaction>,
    private val detailViewModel: TransactionDetailViewModel,
    private val categoryNames: State<Map<String, String>>,
    private val selectedTransaction: MutableState<Transaction?>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within items, which is fixed when this object is built.
        val transaction = items[index]
        // A null category id, or an id missing from the map, gives a null name.
        val categoryName = transaction.categoryId?.let { categoryNames.value[it] }
        // Keyed on view model and transaction, so the action is reused across recompositions until
        // either changes.
        val onClickAction =
            remember(
                detailViewModel,
                transaction
            ) { TransactionSelectAction(detailViewModel,
                transaction,
                selectedTransaction) }
        TransactionItem(
            transaction = transaction,
            categoryName = categoryName,
            onClick = onClickAction
        )
    }
}
