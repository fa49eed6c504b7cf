package com.welmevik.calmcash.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.welmevik.calmcash.domain.model.Account
import com.welmevik.calmcash.domain.model.AccountType

@Entity(tableName = "accounts")
data class AccountEntity(
    @PrimaryKey val id: String,
    val name: String,
    val type: AccountType
) {
    fun toDomain() = Account(id = id, name = name, type = type)
}

fun Account.toEntity() = AccountEntity(id = id, name = name, type = type)
