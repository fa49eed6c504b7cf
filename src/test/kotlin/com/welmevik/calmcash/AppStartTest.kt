/*
 * Starts the app on its home screen and checks the first screen and the default data. Default
 * categories are seeded on every start, so one test reruns the seeding and checks that nothing is
 * added twice.
 */
package com.welmevik.calmcash

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After fun tearDown() = forgetDatabase()

    @Test fun startShowsHomeWithTheBottomBar() {
        rule.onNodeWithText("Total Balance").assertIsDisplayed()
        // With no accounts, the total balance is zero.
        rule.onNodeWithText("Rs 0.0").assertIsDisplayed()
        rule.onNodeWithText("No transactions yet", substring = true).assertIsDisplayed()
        listOf("home", "analytics", "settings").forEach {
            rule.onNodeWithContentDescription(it).assertIsDisplayed()
        }
    }

    @Test fun defaultCategoriesAreSeededOnce() {
        // Waits until the start's seeding has stored all ten categories, so the rerun below meets
        // a full table.
        defaultCategory("Other")
        // What every later start runs again.
        runBlocking { app.container.databaseInitializer.initializeDefaultData() }
        val names = storedCategories().map { it.name }
        // Ten names that are also all distinct, as the set check shows, mean the rerun added no
        // copies.
        assertEquals(10, names.size)
        assertEquals(
            setOf(
                "Food & Dining", "Shopping", "Transport", "Entertainment", "Bills & Utilities",
                "Healthcare", "Education", "Salary", "Investment", "Other"
            ),
            names.toSet()
        )
    }
}
