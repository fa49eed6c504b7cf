/*
 * Shows a category's name as text styled by selection: primary color and semibold when selected,
 * onSurface color and normal weight otherwise.
 */
package com.welmevik.calmcash.presentation.addtransaction

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import com.welmevik.calmcash.domain.model.Category

/**
 * Both fields are fixed at construction, so the label only restyles when it is composed again with
 * a different isSelected.
 */
class CategoryLabel(
    private val category: Category,
    private val isSelected: Boolean
) {

    @Composable
    operator fun invoke() {
        Text(
            text = category.name,
            color = if (isSelected)
                MaterialTheme.colorScheme.primary
            else
                MaterialTheme.colorScheme.onSurface,
            fontWeight = if (isSelected)
                FontWeight.SemiBold
            else
                FontWeight.Normal
        )
    }
}
