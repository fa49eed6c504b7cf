package com.welmevik.calmcash.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.welmevik.calmcash.domain.model.Transaction
import com.welmevik.calmcash.domain.model.TransactionType

/**
 * amount is in hundredths of the currency unit, as in Transaction.
 */
@Entity(tableName = "transactions")
data class TransactionEntity(
    @PrimaryKey val id: String,
    val amount: Long,
    val type: TransactionType,
    val accountId: String?,
    val fromAccountId: String?,
    val toAccountId: String?,
    val categoryId: String?,
    val note: String?,
    val date: Long
) {
    fun toDomain() = Transaction(
        id = id,
        amount = amount,
        type = type,
        accountId = accountId,
        fromAccountId = fromAccountId,
        toAccountId = toAccountId,
        categoryId = categoryId,
        note = note,
        date = date
    )
}

fun Transaction.toEntity() = TransactionEntity(
    id = id,
    amount = amount,
    type = type,
    accountId = accountId,
    fromAccountId = fromAccountId,
    toAccountId = toAccountId,
    categoryId = categoryId,
    note = note,
    date = date
)
