/*
 * Names a transaction category; isDefault flags it and starts as false.
 */
package com.welmevik.calmcash.domain.model

data class Category(
    val id: String,
    val name: String,
    val isDefault: Boolean = false
)
