/*
 * Checks the full transaction list's period filters, deletion from a row and the CSV export. The
 * list is opened from the home screen's View All link, and its count line shows how many rows pass
 * the chosen filter. For the export, Robolectric's content resolver captures what goes to
 * Downloads; the test then checks the cached file, that copy and the share chooser.
 */
package com.welmevik.calmcash

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.welmevik.calmcash.domain.model.AccountType
import com.welmevik.calmcash.domain.model.TransactionType
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

// A phone-sized screen, so that whole forms and lists are laid out.
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class TransactionsScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After fun tearDown() = forgetDatabase()

    /**
     * Waits for the link and then for the count line, so the list has loaded before anything is
     * clicked.
     */
    private fun openList(count: String) {
        rule.waitForText("View All")
        rule.onNodeWithText("View All").performClick()
        rule.waitForText(count)
    }

    @Test fun periodChipsShowJustTheirTransactions() {
        val now = System.currentTimeMillis()
        val cash = addAccount("Cash")
        addTransaction(100, TransactionType.EXPENSE, cash, note = "today")
        addTransaction(200, TransactionType.EXPENSE, cash, note = "ten days", date = now - 10 * DAY)
        addTransaction(300, TransactionType.EXPENSE, cash, note = "long ago", date = now - 400 * DAY)
        openList("3 transactions")
        // Each chip is listed with its count line and the notes it shows. The 400-day-old note
        // falls outside Last Year, and the 10-day-old one falls outside Last 7 Days.
        for ((chip, count, shown) in listOf(
            Triple("Last 7 Days", "1 transaction", listOf("today")),
            Triple("Last 30 Days", "2 transactions", listOf("today", "ten days")),
            Triple("Last Year", "2 transactions", listOf("today", "ten days")),
            Triple("All", "3 transactions", listOf("today", "ten days", "long ago"))
        )) {
            rule.onNodeWithText(chip).performClick()
            rule.waitForText(count)
            listOf("today", "ten days", "long ago").forEach {
                // A substring match counts every node whose text contains the note.
                val nodes = rule.onAllNodesWithText(it, substring = true).fetchSemanticsNodes()
                assertEquals("$it under $chip", if (it in shown) 1 else 0, nodes.size)
            }
        }
        // A row opens the shared detail view, whose Delete takes the row off the list.
        rule.onNodeWithText("long ago", substring = true).performClick()
        rule.waitForText("Transaction Details")
        rule.onNodeWithText("Delete").performClick()
        rule.waitForText("2 transactions")
    }

    @Test fun exportWritesTheCsvAndOffersToShareIt() {
        val cash = addAccount("Cash")
        val bank = addAccount("Bank", AccountType.BANK)
        addTransaction(25050, TransactionType.EXPENSE, cash, defaultCategory("Food & Dining"), note = "tea, \"cake\"")
        addTransaction(10000, TransactionType.TRANSFER, from = bank, to = cash, date = System.currentTimeMillis() - DAY)
        val downloads = ByteArrayOutputStream()
        shadowOf(rule.activity.contentResolver).apply {
            // Robolectric numbers the next insert 1.
            setNextDatabaseIdForInserts(0)
            // The export's insert into Downloads at id 1 writes into this buffer.
            registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), downloads)
        }
        openList("2 transactions")
        rule.onNodeWithContentDescription("Export CSV").performClick()
        // Lets the export's pending work finish before the files are read.
        rule.waitForIdle()

        val file = app.cacheDir.listFiles()!!.single { it.name.endsWith(".csv") }
        val lines = file.readLines()
        assertEquals("Date,Type,Category,Account,Amount,Note", lines[0])
        // After the date: newest first, the transfer's accounts as From -> To.
        assertEquals(
            listOf("Expense,\"Food & Dining\",\"Cash\",Rs. 250.5,\"tea; \"\"cake\"\"\"", "Transfer,\"Transfer\",\"Bank -> Cash\",Rs. 100.0,\"\""),
            lines.drop(1).map { it.substringAfter(',') }
        )
        // The Downloads copy holds the same text as the cached file.
        assertEquals(file.readText(), downloads.toString())

        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("text/csv", share.type)
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The shared stream is a content URI under the app's provider authority that points at the
        // cached file.
        assertEquals("content://com.welmevik.calmcash.provider/cache/${file.name}", uri.toString())
    }
}
