/*
 * Lets Room store AccountType and TransactionType columns as their enum constant names and read
 * them back.
 */
package com.welmevik.calmcash.data.local

import androidx.room.TypeConverter
import com.welmevik.calmcash.domain.model.AccountType
import com.welmevik.calmcash.domain.model.TransactionType

class Converters {

    @TypeConverter
    fun fromAccountType(type: AccountType): String = type.name

    /**
     * valueOf throws IllegalArgumentException for a stored name with no matching constant, so
     * renaming a constant breaks reading older rows.
     */
    @TypeConverter
    fun toAccountType(name: String): AccountType = AccountType.valueOf(name)

    @TypeConverter
    fun fromTransactionType(type: TransactionType): String = type.name

    @TypeConverter
    fun toTransactionType(name: String): TransactionType = TransactionType.valueOf(name)
}
