/*
 * A full-width rounded save button for the add-transaction list, built from form state that the
 * caller owns and passes in as MutableState holders. Each composition reads those holders to
 * decide whether saving is allowed, and that choice sets the button's colour, shadow and
 * clickability. A click converts the amount text to cents and sends it to the view model through
 * one of two saveTransaction calls, depending on whether the type is a transfer. It then leaves
 * the screen through onNavigateBack.
 */
package com.welmevik.calmcash.presentation.addtransaction

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.welmevik.calmcash.domain.model.Account
import com.welmevik.calmcash.domain.model.Category
import com.welmevik.calmcash.domain.model.TransactionType

/**
 * Reading each holder's value inside invoke makes the button recompose whenever a form field
 * changes, so it switches on as soon as the last required field is filled in.
 */
class SaveTransactionItem(
    private val transactionType: TransactionType,
    private val viewModel: AddTransactionViewModel,
    private val onNavigateBack: () -> Unit,
    private val amount: MutableState<String>,
    private val selectedAccount: MutableState<Account?>,
    private val selectedToAccount: MutableState<Account?>,
    private val note: MutableState<String>,
    private val selectedDate: MutableState<Long>,
    private val selectedCategory: MutableState<Category?>
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        val isTransfer = transactionType == TransactionType.TRANSFER
        // Saving needs an amount that parses as a number and a source account, and a transfer also
        // needs a destination account. The category is never required.
        val canSave =
            amount.value.toDoubleOrNull() != null && selectedAccount.value != null && (!isTransfer || selectedToAccount.value != null)

        // The icon and the label share this colour: white on the primary background when enabled,
        // and onSurface at 40% alpha when disabled.
        val contentColor = if (canSave) {
            Color.White
        } else {
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
        }

        // Modifier order matters here: the shadow comes before the clip so it draws outside the
        // rounded shape, and clickable comes after the clip so the ripple stays inside the
        // corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(elevation = if (canSave) 8.dp else 0.dp, shape = RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .background(if (canSave) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface.copy(
                    alpha = 0.12f
                ))
                .clickable(enabled = canSave) {
                    // Amount is stored in cents
                    val amountCents = Math.round((amount.value.toDoubleOrNull() ?: 0.0) * 100)
                    // Math.round matters above because "19.99" times 100 is 1998.999… as a Double,
                    // which rounds to 1999 cents instead of being cut to 1998. A note that is
                    // blank or only whitespace is sent as null.
                    val noteVal = note.value.ifBlank { null }
                    // The !! calls rely on canSave, since the click is disabled unless both
                    // accounts are set. Values are read when the click happens, not when the
                    // button is composed.
                    if (isTransfer) {
                        viewModel.saveTransaction(
                            amountAtomic = amountCents,
                            type = TransactionType.TRANSFER,
                            fromAccountId = selectedAccount.value!!.id,
                            toAccountId = selectedToAccount.value!!.id,
                            note = noteVal,
                            dateMillis = selectedDate.value
                        )
                    } else {
                        // Income and expense send a single account, and the category id may be
                        // null.
                        viewModel.saveTransaction(
                            amountAtomic = amountCents,
                            type = transactionType,
                            accountId = selectedAccount.value!!.id,
                            categoryId = selectedCategory.value?.id,
                            note = noteVal,
                            dateMillis = selectedDate.value
                        )
                    }
                    // Navigation follows the saveTransaction call at once, with no wait for any
                    // result.
                    onNavigateBack()
                }
                .padding(horizontal = 0.dp, vertical = 16.dp)
           , contentAlignment = Alignment.Center
        ) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically)
            {
                // The icon has no content description because the text next to it already labels
                // the button.
                Icon(
                    imageVector = Icons.Default.Save,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = contentColor
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    "Save Transaction",
                    color = contentColor,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}
