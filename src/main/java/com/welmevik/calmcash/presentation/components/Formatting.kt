package com.welmevik.calmcash.presentation.components

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * An enum constant as a label, for example EXPENSE becomes "Expense".
 */
internal fun Enum<*>.label(): String = name.lowercase().replaceFirstChar { it.uppercase() }

/**
 * A date as "dd MMM yyyy", the format of the CSV export; month names follow the device locale.
 */
internal fun formatDate(millis: Long): String =
    SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(millis))
