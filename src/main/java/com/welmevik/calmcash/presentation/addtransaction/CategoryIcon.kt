/*
 * Draws an 18 dp category icon whose tint shows selection: primary color when selected, otherwise
 * onSurface at 50% alpha.
 */
package com.welmevik.calmcash.presentation.addtransaction

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Category
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class CategoryIcon(
    private val isSelected: Boolean
) {

    @Composable
    operator fun invoke() {
        // contentDescription is null, so accessibility services skip the icon; isSelected is fixed
        // per instance, so a new selection needs a new CategoryIcon.
        Icon(
            imageVector = Icons.Default.Category,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = if (isSelected)
                MaterialTheme.colorScheme.primary
            else
                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
        )
    }
}
