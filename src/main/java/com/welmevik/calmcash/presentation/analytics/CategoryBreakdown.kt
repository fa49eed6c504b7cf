/*
 * Holds one category's analytics entry: its name, amount, percentage and a color stored as a Long.
 */
package com.welmevik.calmcash.presentation.analytics

data class CategoryBreakdown(
    val categoryName: String,
    val amount: Long,
    val percentage: Int,
    val colorValue: Long
)
