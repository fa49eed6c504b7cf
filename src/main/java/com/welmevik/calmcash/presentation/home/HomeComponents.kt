/*
 * Stateless home-screen pieces that draw only what their parameters carry and keep no state of
 * their own. Every amount goes through Balance(total = …).formatted(), so money is formatted in
 * one place. TransactionItem adds a sign and colour by type and uses the type label when no
 * category name is given.
 */
package com.welmevik.calmcash.presentation.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welmevik.calmcash.domain.model.Account
import com.welmevik.calmcash.domain.model.Balance
import com.welmevik.calmcash.domain.model.Transaction
import com.welmevik.calmcash.domain.model.TransactionType
import com.welmevik.calmcash.presentation.components.formatDate
import com.welmevik.calmcash.presentation.components.label

/**
 * Takes the total as a raw Long and wraps it in Balance only to format it.
 */
@Composable
fun TotalBalanceCard(totalBalance: Long) {
    // The primary container colour sets this card apart, with onPrimary text kept readable on it.
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primary)
    ) {
        Column(Modifier.padding(24.dp)) {
            // The caption is drawn at 80% opacity, below the full-strength amount.
            Text("Total Balance", color = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.8f))
            Text(
                Balance(total = totalBalance).formatted(),
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onPrimary
            )
        }
    }
}

/**
 * One card per account with its balance; an account missing from balances shows 0.
 */
@Composable
fun AccountsRow(accounts: List<Account>, balances: Map<String, Long>) {
    // A plain scrolling Row composes every card at once and lets any number of accounts run off to
    // the side.
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Cards follow the order of the accounts list.
        accounts.forEach { account ->
            Card(Modifier.widthIn(min = 140.dp)) {
                Column(Modifier.padding(16.dp)) {
                    Text(account.name, fontWeight = FontWeight.SemiBold)
                    Text(account.type.label(), style = MaterialTheme.typography.bodySmall)
                    // balances is keyed by account id.
                    Text(Balance(total = balances[account.id] ?: 0L).formatted(), fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

@Composable
fun RecentTransactionsHeader(onViewAllClick: () -> Unit) {
    // SpaceBetween puts the title on the left and View All on the right.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("Recent Transactions", style = MaterialTheme.typography.titleMedium)
        // Only reports the tap. Navigation is up to the caller.
        TextButton(onClick = onViewAllClick) { Text("View All") }
    }
}

/**
 * A transaction row: the category name (a transfer or an uncategorised row shows its type), the
 * date and note, and the amount signed by its type. Home and All transactions share it.
 */
@Composable
fun TransactionItem(transaction: Transaction, categoryName: String?, onClick: () -> Unit) {
    // Income gets "+ " and the primary colour, expense gets "- " and the error colour, and a
    // transfer gets no sign in the secondary colour. The when covers every TransactionType.
    val (sign, color) = when (transaction.type) {
        TransactionType.INCOME -> "+ " to MaterialTheme.colorScheme.primary
        TransactionType.EXPENSE -> "- " to MaterialTheme.colorScheme.error
        TransactionType.TRANSFER -> "" to MaterialTheme.colorScheme.secondary
    }
    // The whole card is the tap target.
    Card(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The weight keeps the amount at the right edge.
            Column(Modifier.weight(1f)) {
                // A null categoryName falls back to the type label, for example "Expense".
                Text(categoryName ?: transaction.type.label(), fontWeight = FontWeight.SemiBold)
                // listOfNotNull drops a null note, so the line is the date alone or "<date> ·
                // <note>".
                Text(
                    listOfNotNull(formatDate(transaction.date), transaction.note).joinToString(" · "),
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The sign comes before the formatted amount, for example "- " followed by the
            // formatted expense.
            Text(sign + Balance(total = transaction.amount).formatted(), color = color, fontWeight = FontWeight.Bold)
        }
    }
}

@Composable
fun EmptyTransactions() {
    // The message is centred and muted to match the other secondary text.
    Text(
        "No transactions yet. Tap + to add one.",
        modifier = Modifier.fillMaxWidth().padding(32.dp),
        textAlign = TextAlign.Center,
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
    )
}
