package com.welmevik.calmcash.presentation.components

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welmevik.calmcash.domain.model.Account
import com.welmevik.calmcash.domain.model.Transaction
import com.welmevik.calmcash.domain.repository.AccountRepository
import com.welmevik.calmcash.domain.repository.CategoryRepository
import com.welmevik.calmcash.domain.repository.TransactionRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TransactionDetailViewModel(
    private val accountRepository: AccountRepository,
    private val categoryRepository: CategoryRepository,
    private val transactionRepository: TransactionRepository
) : ViewModel() {

    /**
     * Each flow starts null. It stays null when the matching id is null or the lookup finds
     * nothing.
     */
    private val _account = MutableStateFlow<Account?>(null)
    val account: StateFlow<Account?> = _account

    private val _fromAccount = MutableStateFlow<Account?>(null)
    val fromAccount: StateFlow<Account?> = _fromAccount

    private val _toAccount = MutableStateFlow<Account?>(null)
    val toAccount: StateFlow<Account?> = _toAccount

    private val _categoryName = MutableStateFlow<String?>(null)
    val categoryName: StateFlow<String?> = _categoryName

    private var loadJob: Job? = null

    /**
     * A flow is only written when its id is non-null. A later call with a null id leaves the
     * earlier value in place.
     */
    fun loadDetails(transaction: Transaction) {
        // The lookups run in order in one coroutine. The category collect comes last because it
        // may never return while the flow keeps emitting, which would hold up any step after it.
        // Each call cancels the previous call's collector, so it cannot overwrite this one's name.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Load account details
            transaction.accountId?.let { accountId ->
                accountRepository.getAccountById(accountId).also { account ->
                    _account.value = account
                }
            }

            // Load from/to account details
            transaction.fromAccountId?.let { fromAccountId ->
                accountRepository.getAccountById(fromAccountId).also { account ->
                    _fromAccount.value = account
                }
            }

            transaction.toAccountId?.let { toAccountId ->
                accountRepository.getAccountById(toAccountId).also { account ->
                    _toAccount.value = account
                }
            }

            // Load category name
            transaction.categoryId?.let { categoryId ->
                categoryRepository.getAllCategories().collect { categories ->
                    _categoryName.value = categories.find { it.id == categoryId }?.name
                }

            }
        }
    }

    /**
     * This runs in viewModelScope, so it is cancelled if the ViewModel is cleared before it
     * finishes.
     */
    fun deleteTransaction(transaction: Transaction) {
        viewModelScope.launch {
            transactionRepository.deleteTransaction(transaction)
        }
    }
}
