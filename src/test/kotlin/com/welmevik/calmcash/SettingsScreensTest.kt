/*
 * Walks through the settings screens to add, rename, retype and delete accounts and categories,
 * then checks the repositories. Each helper does one step through the UI and waits for the list to
 * show the result, because saves reach the list through the database and not at once.
 */
package com.welmevik.calmcash

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.welmevik.calmcash.domain.model.AccountType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The default screen size: with a width or height qualifier Robolectric never idles once a text
// field opens in a dialog (robolectric/robolectric#8460).
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After fun tearDown() = forgetDatabase()

    /**
     * The settings tab is gone, which shows that the bottom bar is hidden on management screens.
     */
    private fun open(manager: String) {
        rule.onNodeWithContentDescription("settings").performClick()
        rule.onNodeWithText(manager).performClick()
        rule.waitForDescription("Add")
        rule.onNodeWithContentDescription("settings").assertDoesNotExist()
    }

    // A row's buttons may sit under the add button on this small screen: click them directly.
    private fun tap(description: String) =
        rule.onNodeWithContentDescription(description).performSemanticsAction(SemanticsActions.OnClick)

    /**
     * The dialog's one text field is found as the editable node inside a dialog. It is cleared
     * first, since editing opens it with the old name.
     */
    private fun fillName(name: String, chip: String? = null) {
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).apply {
            performTextClearance()
            performTextInput(name)
        }
        // When chip is given, it picks an account type before saving.
        chip?.let { rule.onNodeWithText(it).performClick() }
        rule.onNodeWithText("Save").performClick()
    }

    private fun add(name: String, chip: String? = null) {
        rule.onNodeWithContentDescription("Add").performClick()
        fillName(name, chip)
        // New rows come last, below the small screen's fold.
        rule.waitUntil(5000) {
            runCatching {
                // Scrolling throws until the new row exists, so runCatching turns each failed try
                // into a retry within the five seconds.
                rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasContentDescription("Edit $name"))
            }.isSuccess
        }
    }

    private fun delete(name: String) {
        tap("Delete $name")
        // Deleting first asks for confirmation in a dialog titled with the name.
        rule.onNodeWithText("Delete $name?").assertExists()
        rule.onNodeWithText("Delete").performClick()
        rule.waitUntil(5000) {
            // The delete is done once no row offers Delete for that name.
            rule.onAllNodesWithContentDescription("Delete $name").fetchSemanticsNodes().isEmpty()
        }
    }

    @Test fun accountsAreAddedEditedAndDeleted() {
        open("Manage Accounts")
        add("Cash")
        // HDFC is added as a Bank account, and later renamed Savings and retyped as Wallet.
        add("HDFC", "Bank")
        tap("Edit HDFC")
        fillName("Savings", "Wallet")
        rule.waitForDescription("Edit Savings")
        delete("Cash")
        val accounts = runBlocking { app.container.accountRepository.getAllAccounts().first() }
        // Only Savings is left, and its type changed along with its name.
        assertEquals(listOf("Savings" to AccountType.WALLET), accounts.map { it.name to it.type })

        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitForText("Manage Categories")
        // Back returns to settings, where the bottom bar shows again.
        rule.onNodeWithContentDescription("settings").assertIsDisplayed()
    }

    @Test fun categoriesAreAddedEditedAndDeleted() {
        defaultCategory("Other")
        open("Manage Categories")
        rule.onNodeWithText("Food & Dining").assertIsDisplayed()
        add("Pets")
        tap("Edit Pets")
        fillName("Pet care")
        rule.waitForDescription("Edit Pet care")
        // The ten default categories plus Pet care make eleven, so the rename added no row.
        assertEquals(11, storedCategories().size)
        delete("Pet care")
        assertEquals(10, storedCategories().size)
    }
}
