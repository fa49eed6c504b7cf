/*
 * Every flow is shared eagerly from construction, so the screen opens with values and collection
 * lasts as long as viewModelScope. The shared transactions flow feeds both recentTransactions and
 * balance. Any change to the accounts or the transactions recomputes every account's balance over
 * the whole list. calculateBalance gives the total when called with no argument and one account's
 * figure when given its id.
 */
package com.welmevik.calmcash.presentation.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welmevik.calmcash.domain.model.Account
import com.welmevik.calmcash.domain.model.Balance
import com.welmevik.calmcash.domain.model.Transaction
import com.welmevik.calmcash.domain.model.calculateBalance
import com.welmevik.calmcash.domain.repository.AccountRepository
import com.welmevik.calmcash.domain.repository.CategoryRepository
import com.welmevik.calmcash.domain.repository.TransactionRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Mirrors the repositories into UI state: the accounts, the balances worked out from every
 * transaction, the newest transactions and the category names by id.
 */
class HomeViewModel(
    accountRepository: AccountRepository,
    transactionRepository: TransactionRepository,
    categoryRepository: CategoryRepository
) : ViewModel() {

    /**
     * Combined into balance and also shown as the account cards.
     */
    val accounts: StateFlow<List<Account>> = accountRepository.getAllAccounts()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    // Newest first, as the repository gives them.
    private val transactions: StateFlow<List<Transaction>> = transactionRepository.getAllTransactions()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * take keeps the first five, or all of them when there are fewer.
     */
    val recentTransactions: StateFlow<List<Transaction>> = transactions
        .map { it.take(RECENT_TRANSACTIONS) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The total over all accounts, and each account's own balance by its id.
     */
    val balance: StateFlow<Balance> = combine(accounts, transactions) { accounts, transactions ->
        Balance(
            total = transactions.calculateBalance(),
            byAccount = accounts.associate { it.id to transactions.calculateBalance(it.id) }
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, Balance())

    /**
     * associate keeps the last name when ids repeat. An id missing from this map gives
     * TransactionItem a null, so the row shows the type label.
     */
    val categoryNames: StateFlow<Map<String, String>> = categoryRepository.getAllCategories()
        .map { categories -> categories.associate { it.id to it.name } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    private companion object {
        // The length of the home list, not a paging size.
        const val RECENT_TRANSACTIONS = 5
    }
}
