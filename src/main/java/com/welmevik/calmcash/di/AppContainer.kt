/*
 * Holds the app's shared data objects, each built only on first access. A single database handle
 * is opened lazily and handed to the initializer and all three repositories, so they all work over
 * the same instance.
 */
package com.welmevik.calmcash.di

import android.content.Context
import com.welmevik.calmcash.data.local.CalmCashDatabase
import com.welmevik.calmcash.data.local.DatabaseInitializer
import com.welmevik.calmcash.data.repository.AccountRepositoryImpl
import com.welmevik.calmcash.data.repository.CategoryRepositoryImpl
import com.welmevik.calmcash.data.repository.TransactionRepositoryImpl
import com.welmevik.calmcash.domain.repository.AccountRepository
import com.welmevik.calmcash.domain.repository.CategoryRepository
import com.welmevik.calmcash.domain.repository.TransactionRepository

class AppContainer(private val context: Context) {

    /**
     * Lazy, so the database is not opened until the initializer or a repository first needs it.
     */
    private val database: CalmCashDatabase by lazy {
        CalmCashDatabase.getInstance(context)
    }

    val databaseInitializer: DatabaseInitializer by lazy {
        DatabaseInitializer(database)
    }

    val accountRepository: AccountRepository by lazy {
        AccountRepositoryImpl(database)
    }

    val categoryRepository: CategoryRepository by lazy {
        CategoryRepositoryImpl(database)
    }

    val transactionRepository: TransactionRepository by lazy {
        TransactionRepositoryImpl(database)
    }
}
