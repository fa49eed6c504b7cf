package com.welmevik.calmcash.data.repository

import com.welmevik.calmcash.data.local.CalmCashDatabase
import com.welmevik.calmcash.data.local.entity.toEntity
import com.welmevik.calmcash.domain.model.Account
import com.welmevik.calmcash.domain.repository.AccountRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AccountRepositoryImpl(database: CalmCashDatabase) : AccountRepository {

    private val accountDao = database.accountDao()

    override fun getAllAccounts(): Flow<List<Account>> =
        accountDao.getAllAccounts().map { accounts -> accounts.map { it.toDomain() } }

    override suspend fun getAccountById(id: String): Account? = accountDao.getAccountById(id)?.toDomain()

    override suspend fun insertAccount(account: Account) = accountDao.insertAccount(account.toEntity())

    override suspend fun updateAccount(account: Account) = accountDao.updateAccount(account.toEntity())

    override suspend fun deleteAccount(account: Account) = accountDao.deleteAccount(account.toEntity())
}
