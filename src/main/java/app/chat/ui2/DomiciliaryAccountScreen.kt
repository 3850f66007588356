/*
 * Draws a card for creating a foreign currency domiciliary account, with a title and close button,
 * a row of currency chips, an account name field, and Cancel and Create buttons. The caller owns
 * all the state. The chips and text field write selectedCurrency and accountName, and the Create
 * button reads them. accountCurrencies marks the currencies that already have an account and
 * blocks them. Wrapper puts Content on a rounded surface, and Content can also be called on its
 * own.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme

/**
 * The card keeps no state of its own. accountCurrencies and validationErrors are plain lists read
 * during composition, so changing them does not by itself redraw the card.
 */
class DomiciliaryAccountScreen(
    private val accountCurrencies: ArrayList<String>,
    private val validationErrors: ArrayList<String>,
    private val onConfirm: () -> Unit,
    private val currencyOptions: List<String>,
    private val selectedCurrency: MutableState<String>,
    private val accountName: MutableState<String>,
    private val isEnabled: Boolean,
    private val footer: (String, String) -> Unit,
    private val mode: Int,
) {
    @Composable
    fun Wrapper() {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
            color = ChatTheme.successColorValue(),
            tonalElevation = 6.dp,
        ) {
            Content()
        }
    }


    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content() {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Create Dom Account",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                // The close icon calls onConfirm, the same callback as Cancel, and stays enabled
                // even while isEnabled is true.
                IconButton(onClick = onConfirm) {
                    Icon(Icons.Default.Close, contentDescription = "Close")
                }
            }
            Text(
                text = "Select a currency to create a new foreign currency domiciliary account.",
                color = ChatTheme.secondaryTextColor(),
                fontSize = 13.sp
            )
            Text(
                text = "Currency",
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.fillMaxWidth()
            ) {
                // There is one chip per option. A currency that is already in accountCurrencies
                // shows as disabled and its click does nothing.
                currencyOptions.forEach { currency ->
                    val isAlreadyExists = accountCurrencies.contains(currency)
                    // The click lambda is remembered per isAlreadyExists and currency pair, so
                    // recompositions reuse it until either key changes.
                    FilterChip(
                        selected = selectedCurrency.value == currency,
                        enabled = !isAlreadyExists,
                        onClick = remember(
                            isAlreadyExists,
                            currency
                        ) { { if (!isAlreadyExists) selectedCurrency.value = currency } },
                        label = { Text(text = currency) }
                    )
                }
            }

            // Move the selection off a currency that already has an account
            if (accountCurrencies.contains(selectedCurrency.value)) {
                // If the current selection already has an account, the first entry of
                // validationErrors replaces it. For example, accountCurrencies [USD], selection
                // USD and validationErrors [EUR] switch the selection to EUR. If validationErrors
                // is empty, nothing changes and Create stays disabled.
                validationErrors.firstOrNull()?.let { preferredCurrency ->
                    LaunchedEffect(selectedCurrency.value) {
                        selectedCurrency.value = preferredCurrency
                    }
                }
            }

            // The placeholder follows the selection, so EUR shows "EUR account", and it appears
            // only while the name is empty. The name goes to footer untrimmed.
            TextField(
                value = accountName.value,
                onValueChange = { accountName.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Account name") },
                placeholder = { Text("${selectedCurrency.value} account") },
                singleLine = true,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextButton(
                    onClick = onConfirm,
                    enabled = !isEnabled
                ) {
                    Text("Cancel")
                }
                Spacer(modifier = Modifier.width(8.dp))
                // Create needs isEnabled to be false and a selection without an account. While
                // isEnabled is true, Cancel is also disabled and a spinner replaces the label.
                Button(
                    onClick = { footer(selectedCurrency.value, accountName.value) },
                    enabled = !isEnabled && !accountCurrencies.contains(selectedCurrency.value)
                ) {
                    if (isEnabled) {
                        CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                    } else {
                        Text("Create")
                    }
                }
            }
        }
    }
}
