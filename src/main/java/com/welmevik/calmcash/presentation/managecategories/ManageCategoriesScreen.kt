/*
 * Shows the category list with add, edit and delete dialogs, all driven by a view model whose
 * categories flow is collected as Compose state. Local state decides which dialog is open: a flag
 * for adding, and the category being edited or deleted, where null means that dialog is closed.
 * Each dialog's confirm calls the matching view model method and then clears its own state, while
 * dismissing only clears it.
 */
package com.welmevik.calmcash.presentation.managecategories

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.welmevik.calmcash.domain.model.Category
import com.welmevik.calmcash.presentation.components.ConfirmDeleteDialog
import com.welmevik.calmcash.presentation.components.ManageRow
import com.welmevik.calmcash.presentation.components.ManageScaffold
import com.welmevik.calmcash.presentation.components.NameDialog

@Composable
fun ManageCategoriesScreen(viewModel: ManageCategoriesViewModel, onBackClicked: () -> Unit) {
    val categories by viewModel.categories.collectAsState()
    // These are kept as MutableState holders rather than delegated values, so the row content
    // receives the holders themselves and not a snapshot of their values.
    val categoryToEdit = remember { mutableStateOf<Category?>(null) }
    val categoryToDelete = remember { mutableStateOf<Category?>(null) }
    var adding by remember { mutableStateOf(false) }
    val itemContent = CategoryItemContent(categories, categoryToEdit, categoryToDelete)

    ManageScaffold("Manage Categories", onBackClicked, onAdd = { adding = true }) {
        // Keying rows by category id lets Compose keep each row's state with its category when the
        // list changes order or length.
        items(categories.size, key = { categories[it].id }) { index -> with(itemContent) { invoke(index) } }
    }

    if (adding) {
        NameDialog("Add Category", "", onConfirm = {
            viewModel.addCategory(it)
            adding = false
        }, onDismiss = { adding = false })
    }
    // The edited category is captured here, so updateCategory gets the original along with the new
    // name even after the state is cleared.
    categoryToEdit.value?.let { category ->
        NameDialog("Edit Category", category.name, onConfirm = {
            viewModel.updateCategory(category, it)
            categoryToEdit.value = null
        }, onDismiss = { categoryToEdit.value = null })
    }
    categoryToDelete.value?.let { category ->
        ConfirmDeleteDialog(
            name = category.name,
            onConfirm = {
                viewModel.deleteCategory(category)
                categoryToDelete.value = null
            },
            onDismiss = { categoryToDelete.value = null }
        )
    }
}

@Composable
fun CategoryRow(category: Category, onEdit: () -> Unit, onDelete: () -> Unit) {
    ManageRow(title = category.name, subtitle = null, onEdit = onEdit, onDelete = onDelete)
}
