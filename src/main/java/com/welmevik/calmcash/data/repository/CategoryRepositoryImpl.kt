package com.welmevik.calmcash.data.repository

import com.welmevik.calmcash.data.local.CalmCashDatabase
import com.welmevik.calmcash.data.local.entity.toEntity
import com.welmevik.calmcash.domain.model.Category
import com.welmevik.calmcash.domain.repository.CategoryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CategoryRepositoryImpl(database: CalmCashDatabase) : CategoryRepository {

    private val categoryDao = database.categoryDao()

    override fun getAllCategories(): Flow<List<Category>> =
        categoryDao.getAllCategories().map { categories -> categories.map { it.toDomain() } }

    override suspend fun insertCategory(category: Category) = categoryDao.insertCategory(category.toEntity())

    override suspend fun updateCategory(category: Category) = categoryDao.updateCategory(category.toEntity())

    override suspend fun deleteCategory(category: Category) = categoryDao.deleteCategory(category.toEntity())
}
