/*
 * Checks the analytics screen's monthly figures against transactions stored straight into the
 * repositories. Amounts are in hundredths, so 500000 shows as Rs 5000.0. The test reads the
 * current month, then switches to earlier months, and adds transactions while a month is shown to
 * see the figures follow the database.
 */
package com.welmevik.calmcash

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.welmevik.calmcash.domain.model.TransactionType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A phone-sized screen, so that whole forms and lists are laid out.
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class AnalyticsScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After fun tearDown() = forgetDatabase()

    @Test fun figuresFollowTheChosenMonthAndNewTransactions() {
        val cash = addAccount("Cash")
        val bank = addAccount("Bank")
        val food = defaultCategory("Food & Dining")
        // Day 1 minus one day is the last day of the previous month, so the date lies in last
        // month whatever today is.
        val lastMonth = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            add(Calendar.DAY_OF_MONTH, -1)
        }.timeInMillis
        addTransaction(500000, TransactionType.INCOME, bank, defaultCategory("Salary"))
        addTransaction(30000, TransactionType.EXPENSE, cash, food)
        addTransaction(10000, TransactionType.EXPENSE, cash, defaultCategory("Transport"))
        addTransaction(20000, TransactionType.TRANSFER, from = bank, to = cash)
        addTransaction(5000, TransactionType.EXPENSE, cash, food, date = lastMonth)

        rule.onNodeWithContentDescription("analytics").performClick()
        // This month has income of 5000 and expenses of 300 + 100 = 400, giving a balance of 5000
        // - 400 = 4600. The transfer of 200 and last month's 50 are left out.
        rule.waitForText("Rs 4600.0")
        rule.onNodeWithText("Rs 5000.0").assertExists()
        rule.onNodeWithText("Rs 400.0").assertExists()
        // Food is 300 of the 400 in expenses, which is 75%, and Transport is 100, which is 25%.
        rule.onNodeWithText("Rs 300.0 · 75%").assertExists()
        rule.onNodeWithText("Rs 100.0 · 25%").assertExists()
        rule.onNodeWithText("Expense: Rs 50.0").assertExists()

        // Index 0 is taken because the month label may appear more than once on screen.
        rule.onAllNodesWithText(SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(lastMonth))[0].performClick()
        rule.waitForText("Rs 50.0 · 100%")
        // Last month has no income and 50 of expense, so its balance is 0 - 50.
        rule.onNodeWithText("Rs 0.0").assertExists()
        rule.onNodeWithText("Rs -50.0").assertExists()

        addTransaction(2500, TransactionType.EXPENSE, cash, food, date = lastMonth)
        // The added 25 joins last month's 50 without the month being chosen again.
        rule.waitForText("Rs 75.0 · 100%")

        // A month whose only expense is zero: no share to divide, every figure Rs 0.0.
        val twoMonthsAgo = Calendar.getInstance().apply { add(Calendar.MONTH, -2) }.timeInMillis
        addTransaction(0, TransactionType.EXPENSE, cash, food, date = twoMonthsAgo)
        rule.onAllNodesWithText(SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(twoMonthsAgo))[0].performClick()
        rule.waitForText("Rs 0.0 · 0%")
        rule.onAllNodesWithText("Rs 0.0").assertCountEquals(3)
    }
}
