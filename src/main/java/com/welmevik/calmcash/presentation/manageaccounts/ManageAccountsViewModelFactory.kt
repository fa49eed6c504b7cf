/*
 * Builds the account management view model on request, passing it the account repository. Any
 * other requested view model class is rejected with an exception.
 */
package com.welmevik.calmcash.presentation.manageaccounts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welmevik.calmcash.domain.repository.AccountRepository

class ManageAccountsViewModelFactory(
    private val accountRepository: AccountRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of ManageAccountsViewModel, so
        // the unchecked cast to T holds.
        if (modelClass.isAssignableFrom(ManageAccountsViewModel::class.java)) {
            return ManageAccountsViewModel(accountRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
