/*
 * Gives the activity one composable to host, which hands every screen over to CalmCashNavigation.
 */
package com.welmevik.calmcash.ui

import androidx.compose.runtime.Composable
import com.welmevik.calmcash.CalmCashNavigation

/**
 * The app's root composable: the navigation host of every screen.
 */
@Composable
fun CalmCashApp() {
    CalmCashNavigation()
}
