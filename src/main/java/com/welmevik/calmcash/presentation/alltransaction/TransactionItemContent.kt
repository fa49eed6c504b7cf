package com.welmevik.calmcash.presentation.alltransaction

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.welmevik.calmcash.domain.model.Transaction
import com.welmevik.calmcash.presentation.components.TransactionDetailViewModel
import com.welmevik.calmcash.presentation.home.TransactionItem

/**
 * Item content for each transaction row in the list.
 */
@Composable
internal fun TransactionItemContent(
    items: List<Transaction>,
    detailViewModel: TransactionDetailViewModel,
    categoryNames: State<Map<String, String>>,
    selectedTransaction: MutableState<Transaction?>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val transaction = items[index]
    val categoryName = transaction.categoryId?.let { categoryNames.value[it] }
    TransactionItem(
        transaction = transaction,
        categoryName = categoryName,
        remember(detailViewModel, transaction) {
            { openTransactionDetails(detailViewModel, transaction, selectedTransaction) }
        }
    )
}
