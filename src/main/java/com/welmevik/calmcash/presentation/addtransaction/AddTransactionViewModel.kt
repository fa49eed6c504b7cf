package com.welmevik.calmcash.presentation.addtransaction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welmevik.calmcash.domain.model.Account
import com.welmevik.calmcash.domain.model.Category
import com.welmevik.calmcash.domain.model.Transaction
import com.welmevik.calmcash.domain.model.TransactionType
import com.welmevik.calmcash.domain.repository.AccountRepository
import com.welmevik.calmcash.domain.repository.CategoryRepository
import com.welmevik.calmcash.domain.repository.TransactionRepository
import java.util.UUID
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class AddTransactionViewModel(
    accountRepository: AccountRepository,
    categoryRepository: CategoryRepository,
    private val transactionRepository: TransactionRepository
) : ViewModel() {

    val accounts: StateFlow<List<Account>> = accountRepository.getAllAccounts()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val categories: StateFlow<List<Category>> = categoryRepository.getAllCategories()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Stores a new transaction under a fresh random id. Income and expense carry accountId, a
     * transfer carries fromAccountId and toAccountId; the ids it does not use stay null.
     */
    fun saveTransaction(
        amountAtomic: Long,
        type: TransactionType,
        accountId: String? = null,
        fromAccountId: String? = null,
        toAccountId: String? = null,
        categoryId: String? = null,
        note: String?,
        dateMillis: Long
    ) {
        viewModelScope.launch {
            transactionRepository.insertTransaction(
                Transaction(
                    id = UUID.randomUUID().toString(),
                    amount = amountAtomic,
                    type = type,
                    accountId = accountId,
                    fromAccountId = fromAccountId,
                    toAccountId = toAccountId,
                    categoryId = categoryId,
                    note = note,
                    date = dateMillis
                )
            )
        }
    }
}
