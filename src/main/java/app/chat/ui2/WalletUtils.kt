/*
 * Holds the withdraw screen and small money helpers. showWithdrawDialog keeps all screen state in
 * remembered MutableStates. It loads the wallet once on entry and reruns the account lookup
 * whenever the query text changes. It passes the same state objects to the top bar and the
 * content, so they read and write shared values, and a non-null receipt opens a dialog on top.
 * parseCents, formatNaira and formatDollars convert between typed amounts and whole cents.
 */
package app.chat.ui2

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.window.Dialog
import app.chat.ui.ScreenBackground
import okhttp3.MediaType.Companion.toMediaType
import org.json.JSONObject

/**
 * Resolved on first access, not when the file loads.
 */
private val walletStore by lazy { gw<WalletStore>() }

@Composable
fun showWithdrawDialog(rate388: String?, onClose: () -> Unit) {
    val walletInfo = remember { mutableStateOf<JSONObject?>(null) }
    val loadError = remember { mutableStateOf<String?>(null) }
    val history = remember { mutableStateOf<List<JSONObject>>(emptyList()) }
    val submitting = remember { mutableStateOf(false) }
    val amount = remember { mutableStateOf("") }
    val bankCode = remember { mutableStateOf("") }
    val accountNumber = remember { mutableStateOf("") }
    val accountName = remember { mutableStateOf("") }
    val lookupQuery = remember { mutableStateOf("") }
    val lookupResult = remember { mutableStateOf<JSONObject?>(null) }
    val lookupLoading = remember { mutableStateOf(false) }
    val confirming = remember { mutableStateOf(false) }
    val receipt = remember { mutableStateOf<JSONObject?>(null) }
    val lookupError = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()

    // The Unit key makes this run once each time the dialog enters composition.
    LaunchedEffect(Unit) {
        loadWallet(rate388, scope, walletInfo, loadError, history)
    }

    // Re-run the lookup whenever the query text changes
    LaunchedEffect(lookupQuery.value) {
        lookupAccount(rate388, lookupError, lookupQuery, lookupResult, lookupLoading)
    }

    // Balance in cents, -1 while the wallet hasn't loaded
    val balanceCents = walletInfo.value?.optLong("usd_balance_cents", -1L) ?: -1L
    // When cut_rate is missing or the wallet has not loaded, this is 1.0 percent. A rate of 0.015
    // gives 1.5.
    val cutRatePercent = (walletInfo.value?.optDouble("cut_rate", 0.01) ?: 0.01) * 100

    Scaffold(
        topBar = { WalletTopBar(onClose, scope, rate388, walletInfo, loadError) },
        containerColor = ScreenBackground
    ) { padding ->
        WalletContent(
            padding, scope, rate388, balanceCents, cutRatePercent,
            lookupQuery, lookupResult, lookupLoading, submitting, history,
            amount, bankCode, accountNumber, accountName, lookupError,
            confirming, receipt, walletInfo, loadError
        )
    }

    // The receipt is copied to a local val so the non-null smart cast holds inside the lambda.
    // Dismissing the dialog clears the receipt, which removes the dialog.
    val shownReceipt = receipt.value
    if (shownReceipt != null) {
        Dialog(onDismissRequest = { receipt.value = null }) {
            ReceiptCard(shownReceipt, receipt)
        }
    }
}

/**
 * Commas are dropped and only two decimals are kept, truncated rather than rounded. For example,
 * "1,234.5" gives 123450, "3.999" gives 399, "12" gives 1200, and blank input gives 0. Non-digit
 * characters in either part are ignored.
 */
fun MutableState<String>.parseCents(): Long {
    val clean = value.trim().replace(",", "")
    val intPart = clean.substringBefore('.')
    val decPart = clean.substringAfter('.', "").padEnd(2, '0').take(2)
    return if (intPart.isBlank() && decPart == "00") 0L else {
        (intPart.filter(Char::isDigit).toLongOrNull() ?: 0L) * 100 +
                (decPart.filter(Char::isDigit).padEnd(2, '0').take(2).toIntOrNull() ?: 0)
    }
}

/**
 * Integer division drops the cents, so 123456 becomes "₦1,234". Digit grouping follows the default
 * locale.
 */
fun Long.formatNaira(): String =
    "\u20a6" + "%,d".format(this / 100)

/** Cents → "$30.50" or "$3" */
fun Long.formatDollars(): String {
    // Whole amounts print with no decimals. For example, 3050 gives "$30.50" and 300 gives "$3".
    val dollars = this / 100.0
    return if (dollars == Math.floor(dollars)) "$%.0f".format(dollars) else "$%.2f".format(dollars)
}

/**
 * Parsed once and shared for JSON request bodies.
 */
val jsonMediaType = "application/json; charset=utf-8".toMediaType()
