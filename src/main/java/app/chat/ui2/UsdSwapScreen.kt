/*
 * Shows an amount field, a live-rate line and a list of recent swaps, all drawn from remembered
 * states that two effects fill. One effect runs once and passes the status and recent states to
 * fetchUsdStatus. The other restarts on every change of the typed amount and passes the amount,
 * loading, error and quote states to usdQuoteFetchCoroutine. The layout only reads these states,
 * and it uses recent only when it holds a JSONArray.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import org.json.JSONArray
import org.json.JSONObject

/**
 * The usd_swap route (the Profile tab's USD swap, an operator's desk): fetchUsdStatus's recent
 * swaps, and usdQuoteFetchCoroutine's quote of the dollar amount as it is typed.
 */
@Composable
fun UsdSwapScreen(token: String, onBack: () -> Unit) {
    val status = remember { mutableStateOf<Any?>(null) }
    val recent = remember { mutableStateOf<Any?>(null) }
    val amount = remember { mutableStateOf<Any?>("") }
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<Any?>(null) }
    val quote = remember { mutableStateOf<JSONObject?>(null) }
    LaunchedEffect(Unit) { fetchUsdStatus(token, status, recent) }
    // Keyed on amount.value, so each keystroke cancels the running quote coroutine and starts a
    // new one for the new text.
    LaunchedEffect(amount.value) { usdQuoteFetchCoroutine(token, amount, loading, error, quote) }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row {
            TextButton(onClick = onBack) { Text("Back") }
            Text("USD swap", color = ChatTheme.ColorTextPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        // amount starts as an empty String and is set only from this field, so the String cast
        // holds.
        OutlinedTextField(amount.value as String, { amount.value = it }, Modifier.fillMaxWidth(), label = { Text("Amount (USD)") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal), singleLine = true)
        // Prints the rate with two decimals, using 0.0 when the quote has no rate field; for
        // example, a rate of 1520.5 shows as 1520.50.
        quote.value?.let { Text("Live rate: \u20a6" + String.format("%.2f", it.optDouble("rate", 0.0)) + " per \$1") }
        val swaps = recent.value as? JSONArray
        // The heading waits for status to be non-null; if recent is missing or not an array, the
        // heading still shows a count of 0.
        if (status.value != null) Text("Recent swaps (${swaps?.length() ?: 0})", fontWeight = FontWeight.Bold)
        // swaps!! runs only when the length is above zero, and that requires swaps to be non-null.
        for (i in 0 until (swaps?.length() ?: 0)) swaps!!.getJSONObject(i).let {
            Text("Swap \u2192 ${it.optString("dest_account_number")} \u00b7 ${it.optString("status")}")
        }
    }
}
