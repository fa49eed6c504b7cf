/*
 * Renders one dropdown menu row per category inside a column and passes each row's selection flag
 * to the label and icon helpers, tinting the row that matches the current selection. Clicking a
 * row stores that category in the shared selection state and closes the menu by clearing the
 * shared expanded flag, so the caller sees both changes through the state holders it passed in.
 */
package com.welmevik.calmcash.presentation.addtransaction

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.welmevik.calmcash.domain.model.Category

internal class CategoryDropdownContent(
    private val categories: State<List<Category>>,
    private val selectedCategory: MutableState<Category?>,
    private val categoryDropdownExpanded: MutableState<Boolean>
) {

    @Composable
    fun ColumnScope.Content() {
        // Rows are matched by id, so a category with the same id from a refreshed list still shows
        // as selected; a null selection matches no row.
        categories.value.forEach { category ->
            val isSelected = selectedCategory.value?.id == category.id

            DropdownMenuItem(
                text = { CategoryLabel(category, isSelected)() },
                onClick = { onCategoryClick(category, selectedCategory, categoryDropdownExpanded) },
                // Highlight the currently selected category with a faint primary tint
                modifier = Modifier.background(
                    if (isSelected) {
                        MaterialTheme.colorScheme.primary.copy(alpha = 0.08f)
                    } else {
                        Color.Transparent
                    }
                ),
                leadingIcon = { CategoryIcon(isSelected)() },
                trailingIcon = { SelectedCheckIcon(isSelected)() }
            )
        }
    }

}

/**
 * Replacing an existing selection with the clicked category also works when it is already
 * selected, since the same category is written again and the menu still closes.
 */
private fun onCategoryClick(
    category: Category,
    selectedCategory: MutableState<Category?>,
    categoryDropdownExpanded: MutableState<Boolean>
) {
    selectedCategory.value = category
    categoryDropdownExpanded.value = false
}
