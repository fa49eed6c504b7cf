/*
 * Every write launches its repository call and returns at once. Results reach the UI only through
 * the collected accounts flow, never as return values.
 */
package com.welmevik.calmcash.presentation.manageaccounts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welmevik.calmcash.domain.model.Account
import com.welmevik.calmcash.domain.model.AccountType
import com.welmevik.calmcash.domain.repository.AccountRepository
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Mirrors the repository's accounts into UI state and forwards add, edit and delete requests to
 * the repository on viewModelScope.
 */
class ManageAccountsViewModel(
    private val accountRepository: AccountRepository
) : ViewModel() {

    private val _accounts = MutableStateFlow<List<Account>>(emptyList())
    /**
     * The list is exposed read-only, so only the collector below writes it.
     */
    val accounts: StateFlow<List<Account>> = _accounts

    init {
        // Collects for as long as viewModelScope lives. The list stays empty until the first
        // emission.
        viewModelScope.launch {
            accountRepository.getAllAccounts().collect { accounts ->
                _accounts.value = accounts
            }
        }
    }

    fun addAccount(name: String, type: AccountType) {
        viewModelScope.launch {
            // Each account gets a fresh random UUID string as its id. The name is trimmed, so "
            // Cash " is stored as "Cash". Nothing here checks for duplicate names.
            accountRepository.insertAccount(
                Account(id = UUID.randomUUID().toString(), name = name.trim(), type = type)
            )
        }
    }

    // copy keeps the id, so the account's transactions stay with it.
    fun updateAccount(account: Account, newName: String, newType: AccountType) {
        viewModelScope.launch {
            // The new name is trimmed the same way as on add.
            accountRepository.updateAccount(account.copy(name = newName.trim(), type = newType))
        }
    }

    fun deleteAccount(account: Account) {
        viewModelScope.launch {
            // The whole Account is passed, not just its id.
            accountRepository.deleteAccount(account)
        }
    }
}
