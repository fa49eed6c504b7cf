/*
 * Holds the analytics screen's top bar as composable lambdas stored once in an object; topBar puts
 * topBarTitle into the title slot of a centered Material 3 app bar.
 */
package com.welmevik.calmcash.presentation.analytics

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

object AnalyticsScreenSingletons {
    // Title text of the analytics top bar
    internal val topBarTitle: @Composable () -> Unit = {
        Text(text = "Analytics", fontWeight = FontWeight.SemiBold)
    }

    /**
     * The opt-in is needed because CenterAlignedTopAppBar is marked experimental in Material 3.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    internal val topBar: @Composable () -> Unit = {
        CenterAlignedTopAppBar(title = topBarTitle)
    }
}
