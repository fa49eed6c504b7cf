/*
 * Shows one transaction from two sources. Amount, type, date and note come straight from the
 * passed transaction. Account and category names come from the view model's flows. Delete calls
 * the view model first and then onDismiss, so the caller's selection is cleared in the same click.
 */
package com.welmevik.calmcash.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.welmevik.calmcash.domain.model.Balance
import com.welmevik.calmcash.domain.model.Transaction
import com.welmevik.calmcash.domain.model.TransactionType

/**
 * Details of the tapped transaction, with what TransactionDetailViewModel.loadDetails loaded for
 * it. Delete removes the transaction and closes the dialog.
 */
@Composable
fun TransactionDetailDialog(
    transaction: Transaction,
    viewModel: TransactionDetailViewModel,
    onDismiss: () -> Unit
) {
    // Each name arrives asynchronously. Until its flow emits, the row shows an empty string.
    val account by viewModel.account.collectAsState()
    val fromAccount by viewModel.fromAccount.collectAsState()
    val toAccount by viewModel.toAccount.collectAsState()
    val categoryName by viewModel.categoryName.collectAsState()

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Transaction Details") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The amount is shown unsigned, unlike TransactionItem, which prefixes + or -.
                DetailRow("Amount", Balance(total = transaction.amount).formatted())
                // label() turns TRANSFER into "Transfer".
                DetailRow("Type", transaction.type.label())
                // The view model keeps values from earlier loads, so only the fields this
                // transaction has are shown.
                if (transaction.type == TransactionType.TRANSFER) {
                    // A null account, not yet loaded or not found, shows blank rather than
                    // failing.
                    DetailRow("From", fromAccount?.name.orEmpty())
                    DetailRow("To", toAccount?.name.orEmpty())
                } else {
                    DetailRow("Account", account?.name.orEmpty())
                }
                // With no categoryId the row is left out entirely. With an id but no name yet it
                // shows blank.
                if (transaction.categoryId != null) DetailRow("Category", categoryName.orEmpty())
                // Uses the same dd MMM yyyy form as the transaction rows.
                DetailRow("Date", formatDate(transaction.date))
                // The note row appears only when the note is non-null.
                transaction.note?.let { DetailRow("Note", it) }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                viewModel.deleteTransaction(transaction)
                onDismiss()
            }) {
                // Delete needs no second confirmation here, unlike the management screens.
                Text("Delete", color = MaterialTheme.colorScheme.error)
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Close") } }
    )
}

@Composable
private fun DetailRow(label: String, value: String) {
    // SpaceBetween pushes the label to the left edge and the value to the right.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        // The label is drawn at 60% opacity so the bold value stands out.
        Text(label, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f))
        Text(value, fontWeight = FontWeight.SemiBold)
    }
}
