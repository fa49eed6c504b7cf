/*
 * Renders the amount entry for adding a transaction: a label, then a rounded, shadowed card that
 * holds a single-line text field bound to a string state owned by the caller. Each edit is
 * filtered before it is written back, so the state only holds text shaped like a decimal amount
 * with at most two fractional digits.
 */
package com.welmevik.calmcash.presentation.addtransaction

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CurrencyRupee
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

@Composable
internal fun AmountFieldItem(amount: MutableState<String>) {
    SectionLabel("Amount")
    Spacer(Modifier.height(8.dp))
    // Shadow comes before clip so the shadow is drawn outside the rounded shape instead of being
    // cut off. Clip comes before background so the fill keeps the 16dp corners, and padding comes
    // last so it insets the field inside the coloured card.
    Box(
            modifier =
                    Modifier.fillMaxWidth()
                            .shadow(
                                    elevation = 4.dp,
                                    shape = RoundedCornerShape(16.dp)
                            )
                            .clip(RoundedCornerShape(16.dp))
                            .background(MaterialTheme.colorScheme.surfaceContainer)
                            .padding(horizontal = 16.dp, vertical = 4.dp),
            contentAlignment = Alignment.TopStart
    ) {
        // Container and indicator colours are transparent, so the card background shows through
        // with no underline. The Decimal keyboard type only chooses the on-screen keyboard; the
        // filter below still applies to any input, including pasted text.
        TextField(
                value = amount.value,
                onValueChange = { input ->
                    // Accept only digits with at most one dot and two decimal places
                    when {
                        // Clearing the field resets the state to an empty string.
                        input.isEmpty() -> amount.value = ""
                        // This matches, for example, "12", "12.5", ".5", "12." and ".", but not
                        // "12.345", "1.2.3" or "1,5". When neither branch matches, the state is
                        // left unchanged, so a rejected keystroke or paste simply does not appear.
                        // Values such as "." or "12." can reach the state, so any code that parses
                        // it must accept them.
                        input.matches(Regex("^\\d*\\.?\\d{0,2}$")) -> amount.value = input
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                placeholder = {
                    Text(
                            "0.00",
                            style = MaterialTheme.typography.bodySmall,
                            color =
                                    MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.4f),
                            fontWeight = FontWeight.Bold
                    )
                },
                leadingIcon = {
                    Icon(
                            imageVector = Icons.Outlined.CurrencyRupee,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.4f)
                    )
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
                colors =
                        TextFieldDefaults.colors(
                                focusedContainerColor = Color.Transparent,
                                unfocusedContainerColor = Color.Transparent,
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent
                        )
        )
    }
}
