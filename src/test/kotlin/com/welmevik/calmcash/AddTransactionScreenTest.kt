/*
 * Drives the add-transaction form of the running app through its UI, then checks what reached the
 * database. Each test stores accounts straight into the repositories and opens the form from the
 * home screen's add button. It then fills the form as a user would and saves, which returns to
 * home, and compares the stored row field by field. One test instead follows when Save is enabled
 * as the amount and the account change.
 */
package com.welmevik.calmcash

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.welmevik.calmcash.domain.model.Account
import com.welmevik.calmcash.domain.model.AccountType
import com.welmevik.calmcash.domain.model.TransactionType
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A phone-sized screen, so that whole forms and lists are laid out.
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class AddTransactionScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After fun tearDown() = forgetDatabase()

    /**
     * Accounts are stored before the form opens, so its account list already holds them. They are
     * returned in the given order for destructuring.
     */
    private fun openForm(vararg accounts: String): List<Account> {
        val added = accounts.map { addAccount(it) }
        rule.onNodeWithContentDescription("Add Transaction").performClick()
        rule.waitForText("Save Transaction")
        return added
    }

    /**
     * Locale.US keeps month and weekday names in English, whatever the JVM's default locale is.
     */
    private fun day(pattern: String, millis: Long) = SimpleDateFormat(pattern, Locale.US).format(millis)

    private fun saveAndReturnHome() {
        rule.onNodeWithText("Save Transaction").performClick()
        rule.waitForText("Total Balance")
    }

    private fun saveWithCategory(tab: String?, category: String, type: TransactionType) {
        val (cash) = openForm("Cash")
        val chosen = defaultCategory(category)
        tab?.let { rule.onNodeWithText(it).performClick() }
        // The empty amount field is found by its 0.00 placeholder. 12.34 is stored in hundredths,
        // as 1234.
        rule.onNodeWithText("0.00").performTextInput("12.34")
        rule.waitForText("Cash")
        rule.onNodeWithText("Cash").performClick()
        rule.onNodeWithText("Select category").performClick()
        rule.waitForText(category)
        rule.onNodeWithText(category).performClick()
        // The menu closes on a choice, leaving the chosen name in the field only.
        rule.waitForNoText("Transport")
        rule.onNodeWithText("Add a note").performTextInput("shoes")
        val threeDaysBack = System.currentTimeMillis() - 3 * DAY
        // The date field shows today until it is changed, and clicking it opens the picker.
        rule.onNodeWithText(day("dd MMM yyyy", System.currentTimeMillis())).performClick()
        // The picker opens on the current month, so a date three days back that falls in the
        // previous month, such as the 30th seen from the 2nd, needs one page back first.
        if (day("MM", threeDaysBack) != day("MM", System.currentTimeMillis())) {
            rule.onNodeWithContentDescription("Change to previous month").performClick()
        }
        rule.onNodeWithText(day("EEEE, MMMM d, yyyy", threeDaysBack)).performClick()
        rule.onNodeWithText("OK").performClick()
        saveAndReturnHome()

        val saved = storedTransactions().single()
        assertEquals(1234L, saved.amount)
        assertEquals(type, saved.type)
        assertEquals(cash.id, saved.accountId)
        assertEquals(chosen.id, saved.categoryId)
        assertEquals("shoes", saved.note)
        // Only the calendar day is compared, since the stored date may carry a time of day.
        assertEquals(day("yyyy-MM-dd", threeDaysBack), day("yyyy-MM-dd", saved.date))
    }

    @Test fun savesAnExpense() = saveWithCategory(null, "Shopping", TransactionType.EXPENSE)

    @Test fun savesAnIncome() = saveWithCategory("Income", "Salary", TransactionType.INCOME)

    @Test fun savesATransferBetweenTwoAccounts() {
        val (cash, bank) = openForm("Cash", "Bank")
        rule.onNodeWithText("Transfer").performClick()
        rule.onNodeWithText("0.00").performTextInput("100")
        rule.waitForText("Bank")
        rule.onNodeWithText("Bank").performClick()
        // To lists every account but the one chosen as From.
        rule.onAllNodesWithText("Bank").assertCountEquals(1)
        rule.onAllNodesWithText("Cash").assertCountEquals(2)
        rule.onAllNodesWithText("Cash")[1].performClick()
        saveAndReturnHome()

        val saved = storedTransactions().single()
        // 100 is stored in hundredths, as 10000.
        assertEquals(10000L, saved.amount)
        assertEquals(TransactionType.TRANSFER, saved.type)
        assertEquals(bank.id, saved.fromAccountId)
        assertEquals(cash.id, saved.toAccountId)
        assertNull(saved.accountId)
        assertNull(saved.categoryId)
    }

    @Test fun saveNeedsAValidAmountAndAnAccount() {
        openForm()
        rule.waitForText("No accounts created yet. Please add one first.")
        addAccount("Cash", AccountType.WALLET)
        rule.waitForText("Cash")
        rule.onNodeWithText("Cash").performClick()
        val save = rule.onNodeWithText("Save Transaction")
        save.assertIsNotEnabled()
        // Refused input leaves the field empty.
        rule.onNodeWithText("0.00").performTextInput("abc")
        // Three decimals are refused as well, so the placeholder still shows.
        rule.onNodeWithText("0.00").performTextInput("1.234")
        save.assertIsNotEnabled()
        // A lone dot is kept while typing but is no amount.
        rule.onNodeWithText("0.00").performTextInput(".")
        save.assertIsNotEnabled()
        // The field now holds the dot, so it is found by that text. Appending 23 gives .23, which
        // is a valid amount.
        rule.onNodeWithText(".").performTextInput("23")
        save.assertIsEnabled()
        // With only one account there is no To account to choose, so Save turns disabled again.
        rule.onNodeWithText("Transfer").performClick()
        save.assertIsNotEnabled()
    }
}
