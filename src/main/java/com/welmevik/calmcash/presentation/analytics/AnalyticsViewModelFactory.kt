/*
 * Builds AnalyticsViewModel for a ViewModelProvider and passes it the two repositories held by
 * this factory.
 */
package com.welmevik.calmcash.presentation.analytics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welmevik.calmcash.domain.repository.CategoryRepository
import com.welmevik.calmcash.domain.repository.TransactionRepository

class AnalyticsViewModelFactory(
    private val transactionRepository: TransactionRepository,
    private val categoryRepository: CategoryRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom matches when AnalyticsViewModel or one of its supertypes is requested,
        // so the unchecked cast to T holds.
        if (modelClass.isAssignableFrom(AnalyticsViewModel::class.java)) {
            return AnalyticsViewModel(transactionRepository, categoryRepository) as T
        }
        // Any other requested class fails here instead of returning the wrong type.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
