/*
 * One money movement, with the amount in hundredths. Income and expense use accountId, while
 * transfers use the from/to ids.
 */
package com.welmevik.calmcash.domain.model

data class Transaction(
    val id: String,
    val amount: Long,
    val type: TransactionType,
    val accountId: String?,
    val fromAccountId: String?,
    val toAccountId: String?,
    val categoryId: String?,
    val note: String?,
    val date: Long
)
