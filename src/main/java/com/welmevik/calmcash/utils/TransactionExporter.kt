/*
 * Turns a list of transactions into CSV text, saves it to the device's Downloads and opens a share
 * chooser for the saved file. exportToCsv builds one row per transaction, looks up category and
 * account names by id in the given maps, and hands the text to saveToDownloads. That helper uses
 * MediaStore on Android 10 and later, or the public Downloads folder on older versions. If saving
 * fails, it returns a copy in the app cache instead, so sharing still happens.
 */
package com.welmevik.calmcash.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import com.welmevik.calmcash.domain.model.Transaction
import com.welmevik.calmcash.domain.model.TransactionType
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TransactionExporter {

    /**
     * A null id, or an id missing from a map, gives an empty field rather than an error. An empty
     * list still yields a file with just the header row.
     */
    fun exportToCsv(
        context: Context,
        transactions: List<Transaction>,
        categoryNames: Map<String, String>,
        accountNames: Map<String, String>
    ) {
        val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

        // The millisecond timestamp gives each export its own name, so repeated exports don't
        // overwrite each other.
        val fileName = "calmcash_transactions_${System.currentTimeMillis()}.csv"

        // Build CSV content
        val csv = buildString {
            appendLine("Date,Type,Category,Account,Amount,Note")
            transactions.forEach { txn ->
                val date = sdf.format(Date(txn.date))
                // The enum name is lowercased and then capitalized, so TRANSFER becomes
                // "Transfer".
                val type = txn.type.name.lowercase()
                    .replaceFirstChar { it.uppercase() }
                val category = when (txn.type) {
                    TransactionType.TRANSFER -> "Transfer"
                    else -> txn.categoryId?.let { categoryNames[it] } ?: ""
                }
                val account = when (txn.type) {
                    // Transfers show both ends as "From -> To", and a missing name leaves that
                    // side blank, as in " -> Savings".
                    TransactionType.TRANSFER ->
                        "${txn.fromAccountId?.let { accountNames[it] } ?: ""} -> ${txn.toAccountId?.let { accountNames[it] } ?: ""}"
                    else -> txn.accountId?.let { accountNames[it] } ?: ""
                }
                // Convert paise to rupees for readability
                val amount = "Rs. ${txn.amount / 100.0}"
                val note = txn.note?.replace(",", ";") ?: ""  // escape commas

                // The amount is divided by 100 as a Double and left unquoted, so 12345 prints as
                // Rs. 123.45 and 500 as Rs. 5.0.
                appendLine("$date,$type,${quoted(category)},${quoted(account)},$amount,${quoted(note)}")
            }
        }

        // Save to Downloads folder
        val file = saveToDownloads(context, fileName, csv)

        // Also offer share so they can send it anywhere
        if (file != null) {
            // getUriForFile only accepts the file if the app declares a FileProvider under this
            // authority, the package name plus ".provider".
            val uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.provider",
                file
            )
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/csv"
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_SUBJECT, "CalmCash Transactions Export")
                // The read grant lets the receiving app open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(
                Intent.createChooser(shareIntent, "Share Transactions")
            )
        }
    }

    // A quote inside a quoted field is doubled, so its quotes and line breaks stay in the field.
    private fun quoted(field: String) = "\"${field.replace("\"", "\"\"")}\""

    private fun saveToDownloads(
        context: Context,
        fileName: String,
        csv: String
    ): File? {
        return try {
            val saved = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+ — use MediaStore API
                val values = ContentValues().apply {
                    put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                    put(MediaStore.Downloads.MIME_TYPE, "text/csv")
                    // IS_PENDING 1 hides the new entry from other apps until it is cleared after
                    // the write.
                    put(MediaStore.Downloads.IS_PENDING, 1)
                }
                val resolver = context.contentResolver
                val uri = resolver.insert(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI, values
                )
                // If insert returns null, nothing reaches Downloads: the catch below writes the
                // cache copy, shares it and says so.
                uri?.let {
                    resolver.openOutputStream(it)?.use { stream ->
                        stream.write(csv.toByteArray())
                    }
                    values.clear()
                    values.put(MediaStore.Downloads.IS_PENDING, 0)
                    resolver.update(it, values, null, null)
                } ?: throw IOException("MediaStore insert failed")
                // Keep a copy in the app cache so it can be shared through FileProvider
                File(context.cacheDir, fileName).also { it.writeText(csv) }
            } else {
                // Older Android — write directly to Downloads folder
                val dir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
                )
                dir.mkdirs()
                // On older versions the returned File is the Downloads copy itself, and that copy
                // is what gets shared.
                File(dir, fileName).also { it.writeText(csv) }
            }
            // This line runs only when nothing above threw, so users see either this toast or the
            // failure toast, never both.
            Toast.makeText(context, "Saved to Downloads/$fileName", Toast.LENGTH_LONG).show()
            saved
        } catch (e: Exception) {
            // Fallback — save to app cache, share only
            val fallback = File(context.cacheDir, fileName)
            // If this write throws, the exception leaves the method and exportToCsv ends without
            // sharing.
            fallback.writeText(csv)
            Toast.makeText(
                context,
                "Could not save to Downloads, sharing only",
                Toast.LENGTH_SHORT
            ).show()
            fallback
        }
    }
}
