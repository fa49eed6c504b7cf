/*
 * Holds composable lambdas shared by the home screen: the white add icon and the list item shown
 * in place of an empty transaction list.
 */
package com.welmevik.calmcash.presentation.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Object properties are built once, so callers receive the same lambda instances on every
 * composition.
 */
internal object HomeScreenSingletons {
    // Icon of the add-transaction button
    internal val addIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = "Add Transaction",
            tint = Color.White
        )
    }

    // List item shown when there are no transactions
    internal val emptyTransactionsItem: @Composable LazyItemScope.() -> Unit = {
        EmptyTransactions()
    }
}
