/*
 * Models a balance in hundredths and sums transactions into one signed total. The total covers
 * either all income and expense, or one account including its transfers.
 */
package com.welmevik.calmcash.domain.model

data class Balance(
    val total: Long = 0L,
    val byAccount: Map<String, Long> = emptyMap()
) {
    fun formatted(currencySymbol: String = "Rs"): String {
        // Amounts are stored in hundredths, so a total of 12345 becomes 123.45 and prints as "Rs
        // 123.45".
        val rupees = total / 100.0
        return "$currencySymbol $rupees"
    }
}

fun List<Transaction>.calculateBalance(accountId: String? = null): Long {
    return fold(0L) { acc, transaction ->
        acc + when {
            accountId != null && transaction.accountId == accountId &&
                transaction.type == TransactionType.EXPENSE -> -transaction.amount
            accountId != null && transaction.accountId == accountId &&
                transaction.type == TransactionType.INCOME -> transaction.amount
            // Transfers reach an account only through the from/to ids: moving 500 out subtracts
            // 500, and moving 500 in adds 500.
            accountId != null && transaction.fromAccountId == accountId -> -transaction.amount
            accountId != null && transaction.toAccountId == accountId -> transaction.amount
            // With no account given, transfers add 0, since they only move money between accounts.
            accountId == null -> {
                when (transaction.type) {
                    TransactionType.INCOME -> transaction.amount
                    TransactionType.EXPENSE -> -transaction.amount
                    else -> 0L
                }
            }
            else -> 0L
        }
    }
}
