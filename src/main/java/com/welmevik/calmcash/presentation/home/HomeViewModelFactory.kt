/*
 * Hands ViewModelProvider a HomeViewModel built from the three repositories, and rejects any other
 * class.
 */
package com.welmevik.calmcash.presentation.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welmevik.calmcash.domain.repository.AccountRepository
import com.welmevik.calmcash.domain.repository.CategoryRepository
import com.welmevik.calmcash.domain.repository.TransactionRepository

class HomeViewModelFactory(
    private val accountRepository: AccountRepository,
    private val transactionRepository: TransactionRepository,
    private val categoryRepository: CategoryRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype, such as ViewModel itself.
        if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            // The cast to T is unchecked, hence the suppression above.
            return HomeViewModel(accountRepository, transactionRepository, categoryRepository) as T
        }
        // Any unrelated class fails at once.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
