/*
 * Shows how many transactions the list holds as a small, half-transparent label, in singular or
 * plural form, and updates when the state's list changes.
 */
package com.welmevik.calmcash.presentation.alltransaction

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welmevik.calmcash.domain.model.Transaction

/**
 * Transaction count label composable.
 */
@Composable
internal fun TransactionCountLabel(transactions: State<List<Transaction>>) {
    // Only a count of exactly one drops the "s": 1 gives "1 transaction", while 0 gives "0
    // transactions".
    Text(
        text = "${transactions.value.size} transaction${if (transactions.value.size != 1) "s" else ""}",
        modifier = Modifier.padding(start = 4.dp),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
    )
}
