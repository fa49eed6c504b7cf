package com.welmevik.calmcash.presentation.alltransaction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welmevik.calmcash.domain.repository.AccountRepository
import com.welmevik.calmcash.domain.repository.CategoryRepository
import com.welmevik.calmcash.domain.repository.TransactionRepository

class TransactionsViewModelFactory(
    private val transactionRepository: TransactionRepository,
    private val categoryRepository: CategoryRepository,
    private val accountRepository: AccountRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TransactionsViewModel::class.java)) {
            return TransactionsViewModel(transactionRepository, categoryRepository, accountRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
