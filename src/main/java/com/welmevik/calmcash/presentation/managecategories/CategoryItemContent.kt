/*
 * Renders the category at a lazy-list index as a row whose edit and delete taps store that
 * category in caller-shared state holders.
 */
package com.welmevik.calmcash.presentation.managecategories

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.welmevik.calmcash.domain.model.Category

internal class CategoryItemContent(
    val items: List<Category>,
    val categoryToEdit: MutableState<Category?>,
    val categoryToDelete: MutableState<Category?>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must be within the bounds of items, or this throws.
        val category = items[index]
        // Keyed on category, so the same callback instance is reused across recompositions until
        // the category changes.
        val onEdit = remember(category) { { categoryToEdit.value = category } }
        val onDelete = remember(category) { { categoryToDelete.value = category } }
        CategoryRow(category = category, onEdit = onEdit, onDelete = onDelete)
    }
}
