/*
 * Seeds the category table with a fixed set of defaults when it finds no categories.
 * initializeDefaultData reads one emission of the category flow and returns if any category
 * exists. Otherwise insertDefaultCategories writes ten entries, each with a new random UUID string
 * and isDefault set to true.
 */
package com.welmevik.calmcash.data.local

import com.welmevik.calmcash.data.local.dao.AccountDao
import com.welmevik.calmcash.data.local.dao.CategoryDao
import com.welmevik.calmcash.data.local.entity.CategoryEntity
import java.util.UUID
import kotlinx.coroutines.flow.firstOrNull

class DatabaseInitializer(private val database: CalmCashDatabase) {

    /**
     * Both DAOs are fetched once at construction and reused for every call.
     */
    private val accountDao = database.accountDao()
    private val categoryDao = database.categoryDao()

    suspend fun initializeDefaultData() {
        // Check if already initialized
        val categories = categoryDao.getAllCategories().firstOrNull()
        // isNullOrEmpty treats null and an empty list alike. If a user deletes every category, the
        // next start inserts the ten defaults again, with new ids.
        if (!categories.isNullOrEmpty()) {
            return
        }

        // Create default categories
        insertDefaultCategories()
    }

    private suspend fun insertDefaultCategories() {
        val defaultCategories = listOf(
            CategoryEntity(
                id = UUID.randomUUID().toString(),
                name = "Food & Dining",
                isDefault = true
            ),
            CategoryEntity(
                id = UUID.randomUUID().toString(),
                name = "Shopping",
                isDefault = true
            ),
            CategoryEntity(
                id = UUID.randomUUID().toString(),
                name = "Transport",
                isDefault = true
            ),
            CategoryEntity(
                id = UUID.randomUUID().toString(),
                name = "Entertainment",
                isDefault = true
            ),
            CategoryEntity(
                id = UUID.randomUUID().toString(),
                name = "Bills & Utilities",
                isDefault = true
            ),
            CategoryEntity(
                id = UUID.randomUUID().toString(),
                name = "Healthcare",
                isDefault = true
            ),
            CategoryEntity(
                id = UUID.randomUUID().toString(),
                name = "Education",
                isDefault = true
            ),
            CategoryEntity(
                id = UUID.randomUUID().toString(),
                name = "Salary",
                isDefault = true
            ),
            CategoryEntity(
                id = UUID.randomUUID().toString(),
                name = "Investment",
                isDefault = true
            ),
            CategoryEntity(
                id = UUID.randomUUID().toString(),
                name = "Other",
                isDefault = true
            )
        )

        // Each category is inserted with its own call. If seeding stops partway, the table is no
        // longer empty, so later runs skip it and the remaining defaults are never added.
        defaultCategories.forEach { category ->
            categoryDao.insertCategory(category)
        }
    }
}
