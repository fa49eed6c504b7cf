/*
 * Lists the three kinds of account a user can hold.
 */
package com.welmevik.calmcash.domain.model

enum class AccountType {
    CASH,
    BANK,
    WALLET
}
