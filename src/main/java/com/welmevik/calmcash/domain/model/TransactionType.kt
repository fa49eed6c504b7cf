/*
 * Kinds of transaction; only INCOME and EXPENSE change the overall balance.
 */
package com.welmevik.calmcash.domain.model

enum class TransactionType {
    EXPENSE,
    INCOME,
    TRANSFER
}
