/*
 * Renders a category picker for a lazy list: a label, then either a hint when there are no
 * categories or a dropdown menu. The caller owns all the state holders. This code reads the list,
 * the open flag and the selection from them and writes changes back to the same objects. The menu
 * items come from a remembered CategoryDropdownContent built from those holders.
 */
package com.welmevik.calmcash.presentation.addtransaction

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.welmevik.calmcash.domain.model.Category

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LazyItemScope.CategoryItem(
    categories: State<List<Category>>,
    categoryDropdownExpanded: MutableState<Boolean>,
    selectedCategory: MutableState<Category?>
) {
    SectionLabel("Category")
    Spacer(Modifier.height(8.dp))

    // Reading categories.value here makes the item recompose when the list changes. The dropdown
    // therefore replaces the hint as soon as the first category arrives.
    if (categories.value.isEmpty()) {
        ErrorHint("No categories yet")
    } else {
        // Toggles from the anchor field are written straight into the shared flag, so the caller
        // sees open and closed changes too.
        ExposedDropdownMenuBox(
            expanded = categoryDropdownExpanded.value,
            onExpandedChange = { categoryDropdownExpanded.value = it }
        ) {
            // Remember has no keys, so the instance is built once while the box stays in
            // composition. It keeps the holders passed on that first call.
            val dropdownContent = remember {
                CategoryDropdownContent(
                    selectedCategory = selectedCategory,
                    categoryDropdownExpanded = categoryDropdownExpanded,
                    categories = categories
                )
            }
            // The read-only field is the menu's anchor and shows the chosen category.
            OutlinedTextField(
                value = selectedCategory.value?.name.orEmpty(),
                onValueChange = {},
                readOnly = true,
                placeholder = { Text("Select category") },
                trailingIcon = {
                    ExposedDropdownMenuDefaults.TrailingIcon(expanded = categoryDropdownExpanded.value)
                },
                modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable).fillMaxWidth()
            )
            // Dismissing the menu, for example by tapping outside it, only clears the flag and
            // leaves selectedCategory unchanged.
            ExposedDropdownMenu(
                expanded = categoryDropdownExpanded.value,
                onDismissRequest = { categoryDropdownExpanded.value = false }
            ) {
                // Content receives the same selectedCategory holder, so any selection it writes
                // shows at once in the anchor field's text.
                with(dropdownContent) { Content() }
            }
        }
    }
}
