package com.welmevik.calmcash.presentation.alltransaction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welmevik.calmcash.domain.model.Transaction
import com.welmevik.calmcash.domain.repository.AccountRepository
import com.welmevik.calmcash.domain.repository.CategoryRepository
import com.welmevik.calmcash.domain.repository.TransactionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class TransactionsViewModel(
    transactionRepository: TransactionRepository,
    categoryRepository: CategoryRepository,
    accountRepository: AccountRepository
) : ViewModel() {

    private val _selectedPeriod = MutableStateFlow(TimePeriod.ALL)
    val selectedPeriod: StateFlow<TimePeriod> = _selectedPeriod

    /**
     * The selected period's transactions, newest first.
     */
    val transactions: StateFlow<List<Transaction>> =
        combine(transactionRepository.getAllTransactions(), _selectedPeriod) { transactions, period ->
            val now = System.currentTimeMillis()
            transactions.filter { period.contains(it.date, now) }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val categoryNames: StateFlow<Map<String, String>> = categoryRepository.getAllCategories()
        .map { categories -> categories.associate { it.id to it.name } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    // Used by the CSV export.
    val accountNames: StateFlow<Map<String, String>> = accountRepository.getAllAccounts()
        .map { accounts -> accounts.associate { it.id to it.name } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    fun selectPeriod(period: TimePeriod) {
        _selectedPeriod.value = period
    }
}
