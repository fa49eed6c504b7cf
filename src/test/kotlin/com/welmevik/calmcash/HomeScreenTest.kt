/*
 * Checks the home screen's balances, its recent list and the detail dialog a row opens. The sample
 * holds one income, one expense and one transfer, stored straight into the repositories. Amounts
 * are in hundredths, and the dates are a day apart, so the list order is known. The dialog checks
 * look only at nodes inside a dialog, since the same texts also appear on the list behind it.
 */
package com.welmevik.calmcash

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.welmevik.calmcash.domain.model.AccountType
import com.welmevik.calmcash.domain.model.TransactionType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A phone-sized screen, so that whole forms and lists are laid out.
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After fun tearDown() = forgetDatabase()

    /**
     * Bank gets 1000.00 of income three days ago, Cash a 250.50 expense two days ago, and 100.00
     * moves from Bank to Cash yesterday.
     */
    private fun addSample() {
        val now = System.currentTimeMillis()
        val cash = addAccount("Cash")
        val bank = addAccount("Bank", AccountType.BANK)
        addTransaction(100000, TransactionType.INCOME, bank, date = now - 3 * DAY)
        addTransaction(
            25050, TransactionType.EXPENSE, cash, defaultCategory("Food & Dining"), note = "lunch",
            date = now - 2 * DAY
        )
        addTransaction(10000, TransactionType.TRANSFER, from = bank, to = cash, date = now - DAY)
    }

    private fun inDialog(text: String) = rule.onNode(hasText(text) and hasAnyAncestor(isDialog()))

    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test fun showsBalancesAndRecentTransactionsNewestFirst() {
        addSample()
        // Cash is 100 - 250.5 = -150.5 and Bank is 1000 - 100 = 900, so the total is 749.5.
        rule.waitForText("Rs 749.5")
        rule.onNodeWithText("Rs 900.0").assertIsDisplayed()
        rule.onNodeWithText("Rs -150.5").assertIsDisplayed()
        // The list runs newest first: the transfer, then the expense, then the income.
        assertTrue(top("Transfer") < top("Food & Dining"))
        assertTrue(top("Food & Dining") < top("Income"))
    }

    @Test fun detailsShowTheTransactionAndDeleteRemovesIt() {
        addSample()
        rule.waitForText("Food & Dining")
        rule.onNodeWithText("Food & Dining").performClick()
        // Waits until Cash appears inside the dialog before the dialog's texts are checked.
        rule.waitUntil(5000) {
            rule.onAllNodes(hasText("Cash") and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty()
        }
        inDialog("Food & Dining").assertIsDisplayed()
        inDialog("Rs 250.5").assertIsDisplayed()
        inDialog("lunch").assertIsDisplayed()
        rule.onNodeWithText("Close").performClick()

        rule.onNodeWithText("Transfer").performClick()
        rule.waitUntil(5000) {
            rule.onAllNodes(hasText("Bank") and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty()
        }
        inDialog("Cash").assertIsDisplayed()
        assertTrue(inDialog("From").fetchSemanticsNode().boundsInRoot.top < inDialog("To").fetchSemanticsNode().boundsInRoot.top)
        // The From account, Bank, sits above the To account, Cash.
        assertTrue(inDialog("Bank").fetchSemanticsNode().boundsInRoot.top < inDialog("Cash").fetchSemanticsNode().boundsInRoot.top)
        rule.onNodeWithText("Delete").performClick()

        // Deleting the transfer gives its 100 back to Bank and takes it from Cash: 900 + 100 =
        // 1000 and -150.5 - 100 = -250.5.
        rule.waitForText("Rs 1000.0")
        rule.onNodeWithText("Rs -250.5").assertIsDisplayed()
        rule.waitForNoText("Transfer")
        assertEquals(2, storedTransactions().size)
    }
}
