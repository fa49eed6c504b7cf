package com.welmevik.calmcash.domain.model

data class Account(
    val id: String,
    val name: String,
    val type: AccountType
)
