/*
 * Builds TransactionDetailViewModel for a ViewModelProvider and passes it the account, category
 * and transaction repositories held by this factory.
 */
package com.welmevik.calmcash.presentation.components

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welmevik.calmcash.domain.repository.AccountRepository
import com.welmevik.calmcash.domain.repository.CategoryRepository
import com.welmevik.calmcash.domain.repository.TransactionRepository

class TransactionDetailViewModelFactory(
    private val accountRepository: AccountRepository,
    private val categoryRepository: CategoryRepository,
    private val transactionRepository: TransactionRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches when TransactionDetailViewModel or one of its supertypes is requested, so the
        // cast to T holds.
        if (modelClass.isAssignableFrom(TransactionDetailViewModel::class.java)) {
            // The suppression covers only this return, because the generic cast cannot be checked
            // at runtime.
            @Suppress("UNCHECKED_CAST")
            return TransactionDetailViewModel(
                accountRepository = accountRepository,
                categoryRepository = categoryRepository,
                transactionRepository = transactionRepository
            ) as T
        }
        // Any other class requested from this factory fails with an IllegalArgumentException.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
