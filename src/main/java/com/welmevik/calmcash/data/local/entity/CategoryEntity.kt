package com.welmevik.calmcash.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.welmevik.calmcash.domain.model.Category

@Entity(tableName = "categories")
data class CategoryEntity(
    @PrimaryKey val id: String,
    val name: String,
    val isDefault: Boolean
) {
    fun toDomain() = Category(id = id, name = name, isDefault = isDefault)
}

fun Category.toEntity() = CategoryEntity(id = id, name = name, isDefault = isDefault)
