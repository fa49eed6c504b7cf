/*
 * Draws an 18 dp check-circle icon in the primary color only when isSelected is true, and emits
 * nothing otherwise.
 */
package com.welmevik.calmcash.presentation.addtransaction

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SelectedCheckIcon(
    private val isSelected: Boolean
) {

    @Composable
    operator fun invoke() {
        // When unselected, no child is emitted at all, so the parent lays out nothing here and
        // sibling content can shift as selection toggles.
        if (isSelected) {
            Icon(
                imageVector = Icons.Default.CheckCircle,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}
