package com.welmevik.calmcash.domain.repository

import com.welmevik.calmcash.domain.model.Transaction
import kotlinx.coroutines.flow.Flow

interface TransactionRepository {
    /**
     * Newest first.
     */
    fun getAllTransactions(): Flow<List<Transaction>>
    suspend fun insertTransaction(transaction: Transaction)
    suspend fun deleteTransaction(transaction: Transaction)
}
