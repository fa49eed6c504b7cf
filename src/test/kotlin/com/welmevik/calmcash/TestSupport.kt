/*
 * Shared helpers for the UI tests. They reach the running app's container, store accounts and
 * transactions straight through its repositories, read back what is stored and wait on the Compose
 * tree. Repository calls run under runBlocking, so each helper returns only once its write or read
 * is done. Reads take only the first value each flow emits.
 */
package com.welmevik.calmcash

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.welmevik.calmcash.data.local.CalmCashDatabase
import com.welmevik.calmcash.domain.model.Account
import com.welmevik.calmcash.domain.model.AccountType
import com.welmevik.calmcash.domain.model.Category
import com.welmevik.calmcash.domain.model.Transaction
import com.welmevik.calmcash.domain.model.TransactionType
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * 24 × 60 × 60 × 1000 = 86,400,000 milliseconds.
 */
const val DAY = 24 * 60 * 60 * 1000L

/**
 * The application object Robolectric created for the current test, cast to CalmCashApp.
 */
val app: CalmCashApp get() = ApplicationProvider.getApplicationContext()

/**
 * Robolectric gives each test a new app and files, but the database singleton outlives them: drop
 * it after each test so the next one opens its own.
 */
fun forgetDatabase() {
    // Reflection reaches the static INSTANCE field and sets it to null.
    CalmCashDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
}

/**
 * Each account gets a random UUID id, so equal names never clash.
 */
fun addAccount(name: String, type: AccountType = AccountType.CASH) =
    Account(UUID.randomUUID().toString(), name, type).also {
        runBlocking { app.container.accountRepository.insertAccount(it) }
    }

/**
 * Only the fields that apply are given: expenses and incomes use account, and transfers use from
 * and to. Unused ids stay null.
 */
fun addTransaction(
    amount: Long,
    type: TransactionType,
    account: Account? = null,
    category: Category? = null,
    from: Account? = null,
    to: Account? = null,
    note: String? = null,
    date: Long = System.currentTimeMillis()
) = Transaction(
    UUID.randomUUID().toString(), amount, type, account?.id, from?.id, to?.id, category?.id, note, date
).also { runBlocking { app.container.transactionRepository.insertTransaction(it) } }

fun storedTransactions(): List<Transaction> =
    runBlocking { app.container.transactionRepository.getAllTransactions().first() }

fun storedCategories(): List<Category> =
    runBlocking { app.container.categoryRepository.getAllCategories().first() }

/**
 * A default category, once the start's seeding has stored all ten.
 */
fun defaultCategory(name: String): Category {
    val deadline = System.currentTimeMillis() + 5000
    // Polls every 20 ms for up to five seconds. If the name is still missing after that, first
    // below throws NoSuchElementException.
    while (storedCategories().size < 10 && System.currentTimeMillis() < deadline) Thread.sleep(20)
    return storedCategories().first { it.name == name }
}

/**
 * Waits up to five seconds for a matching node, and fails with a timeout otherwise.
 */
fun AndroidComposeTestRule<*, *>.waitForText(text: String, substring: Boolean = false) =
    waitUntil(5000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

fun AndroidComposeTestRule<*, *>.waitForNoText(text: String) =
    waitUntil(5000) { onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

fun AndroidComposeTestRule<*, *>.waitForDescription(description: String) =
    waitUntil(5000) { onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty() }
