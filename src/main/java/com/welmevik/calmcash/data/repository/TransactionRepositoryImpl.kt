package com.welmevik.calmcash.data.repository

import com.welmevik.calmcash.data.local.CalmCashDatabase
import com.welmevik.calmcash.data.local.entity.toEntity
import com.welmevik.calmcash.domain.model.Transaction
import com.welmevik.calmcash.domain.repository.TransactionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TransactionRepositoryImpl(database: CalmCashDatabase) : TransactionRepository {

    private val transactionDao = database.transactionDao()

    override fun getAllTransactions(): Flow<List<Transaction>> =
        transactionDao.getAllTransactions().map { transactions -> transactions.map { it.toDomain() } }

    override suspend fun insertTransaction(transaction: Transaction) =
        transactionDao.insertTransaction(transaction.toEntity())

    override suspend fun deleteTransaction(transaction: Transaction) =
        transactionDao.deleteTransaction(transaction.toEntity())
}
