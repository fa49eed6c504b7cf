/*
 * Declares the Room database over the account, category and transaction tables, with Converters
 * handling the enum columns. getInstance hands out one shared instance per process, and the DAOs
 * come from the three abstract accessors.
 */
package com.welmevik.calmcash.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.welmevik.calmcash.data.local.dao.AccountDao
import com.welmevik.calmcash.data.local.dao.CategoryDao
import com.welmevik.calmcash.data.local.dao.TransactionDao
import com.welmevik.calmcash.data.local.entity.AccountEntity
import com.welmevik.calmcash.data.local.entity.CategoryEntity
import com.welmevik.calmcash.data.local.entity.TransactionEntity

@Database(
    entities = [
        AccountEntity::class,
        CategoryEntity::class,
        TransactionEntity::class
    ],
    version = 1,
    exportSchema = false
)
@TypeConverters(Converters::class)
abstract class CalmCashDatabase : RoomDatabase() {

    abstract fun accountDao(): AccountDao
    abstract fun categoryDao(): CategoryDao
    abstract fun transactionDao(): TransactionDao

    companion object {
        @Volatile
        private var INSTANCE: CalmCashDatabase? = null

        fun getInstance(context: Context): CalmCashDatabase {
            // An existing instance is returned without taking the lock. Only the first call builds
            // the database.
            return INSTANCE ?: synchronized(this) {
                // The application context is used so the database never holds a reference to an
                // Activity.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    CalmCashDatabase::class.java,
                    "calmcash_database"
                )
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
