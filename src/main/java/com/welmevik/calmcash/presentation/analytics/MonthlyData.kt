/*
 * Holds one month label and an amount for a given transaction type.
 */
package com.welmevik.calmcash.presentation.analytics

import com.welmevik.calmcash.domain.model.TransactionType

data class MonthlyData(
    val month: String,
    val amount: Long,
    val type: TransactionType
)
