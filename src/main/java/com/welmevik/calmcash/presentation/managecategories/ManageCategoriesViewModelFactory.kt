package com.welmevik.calmcash.presentation.managecategories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welmevik.calmcash.domain.repository.CategoryRepository

class ManageCategoriesViewModelFactory(
    private val categoryRepository: CategoryRepository
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked, but it only runs after isAssignableFrom confirms the requested type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Check if the requested ViewModel is the expected one
        if (modelClass.isAssignableFrom(ManageCategoriesViewModel::class.java)) {
            // Create and return the ViewModel with injected repository
            return ManageCategoriesViewModel(categoryRepository) as T
        }
        // If a different ViewModel is requested, throw an error
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
