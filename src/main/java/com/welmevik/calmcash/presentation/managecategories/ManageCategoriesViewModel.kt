package com.welmevik.calmcash.presentation.managecategories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welmevik.calmcash.domain.model.Category
import com.welmevik.calmcash.domain.repository.CategoryRepository
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Mirrors the repository's categories into UI state and forwards add, rename and delete requests
 * to the repository on viewModelScope.
 */
class ManageCategoriesViewModel(
    private val categoryRepository: CategoryRepository
) : ViewModel() {

    /*
        Backing state for all categories that will be exposed to the UI.
        - Initialized with an empty list
        - Internally mutable (_categories is private)
     */
    private val _categories = MutableStateFlow<List<Category>>(emptyList())

    // Public read-only state

    /*
        Public, read-only state consumed by the UI.
        - Exposes the current list of categories
        - External code cannot modify it
     */
    val categories: StateFlow<List<Category>> = _categories

    /**
     * Collection runs until the ViewModel is cleared; until the first emission the UI sees an
     * empty list.
     */
    init {
        // Launch a coroutine tied to the ViewModel lifecycle
        viewModelScope.launch {
            // Collect the repository Flow that emits category updates
            categoryRepository.getAllCategories().collect { categories ->
                // Update backing state (this propagates to the UI)
                _categories.value = categories
            }
        }
    }

    // Add category

    fun addCategory(
        name: String,
    ) {
        // Each call gets a fresh random id, so adding the same name twice stores two separate
        // categories. New categories are never defaults.
        viewModelScope.launch {
            categoryRepository.insertCategory(
                Category(
                    id = UUID.randomUUID().toString(),
                    name = name.trim(),
                    isDefault = false
                )
            )
        }
    }

    // Update category

    fun updateCategory(
        category: Category,
        newName: String,
    ) {
        // copy keeps the id and isDefault, so only the trimmed name changes.
        viewModelScope.launch {
            categoryRepository.updateCategory(
                category.copy(name = newName.trim())
            )
        }
    }


    // Delete category

    fun deleteCategory(category: Category) {
        viewModelScope.launch {
            categoryRepository.deleteCategory(category)
        }
    }
}
