package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.chat.firebase.ApiClient
import app.chat.firebase.BdcRate
import app.chat.firebase.BdcTransaction
import app.chat.firebase.BuyForeignCurrency
import app.chat.firebase.DomAccount
import app.chat.firebase.createDomiciliaryAccount
import kotlinx.coroutines.launch

/**
 * The bdc route: the user's domiciliary accounts, the desk's rates, buying foreign currency with
 * naira and the desk's history (the shortest source form of the compiled screen whose labels
 * stand in ChatSettingKeys1, left out). It loads through BdcDataLoader and opens
 * DomiciliaryAccountScreen for a new account.
 */
@Composable
fun BdcScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val api = remember { ApiClient(context.applicationContext) }
    val snackbar = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val isLoading = remember { mutableStateOf(false) }
    val accounts = remember { mutableStateOf<List<Any?>>(emptyList()) }
    val rates = remember { mutableStateOf<Any?>(null) }
    val history = remember { mutableStateOf<List<Any?>>(emptyList()) }
    val reload = { scope.launch { BdcDataLoader(api, snackbar, isLoading, accounts, rates, history).load() } }
    LaunchedEffect(Unit) { reload() }
    val currencies = listOf("USD", "GBP", "EUR")
    val held = accounts.value.filterIsInstance<DomAccount>()
    var currency by remember { mutableStateOf("USD") }
    var amount by remember { mutableStateOf("") }
    var busy by remember { mutableStateOf(false) }
    var showCreate by remember { mutableStateOf(false) }
    val newCurrency = remember { mutableStateOf("USD") }
    val accountName = remember { mutableStateOf("") }
    Scaffold(snackbarHost = { SnackbarHost(snackbar) }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onBack) { Icon(Icons.Default.ArrowBack, "Back") }
                Column {
                    Text("Bureau De Change (BDC)", fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    Text("FX Trading & Dom Accounts", fontSize = 12.sp)
                }
            }
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                Text("Dom Accounts", fontWeight = FontWeight.Bold)
                TextButton({ showCreate = true }) { Text("New Account") }
            }
            held.forEach {
                Card(Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(12.dp)) {
                        Text("${it.currency} \u00b7 ${it.accountNumber}", fontWeight = FontWeight.SemiBold)
                        Text("${it.currency} ${"%.2f".format(it.balanceMinor / 100.0)} \u00b7 ${it.status}", fontSize = 13.sp)
                    }
                }
            }
            (rates.value as? Map<*, *>)?.values?.filterIsInstance<BdcRate>()?.forEach {
                Text("${it.currency}: buy \u20a6${it.buyRate} \u00b7 sell \u20a6${it.sellRate}", fontSize = 13.sp)
            }
            Text("Buy Foreign Currency", fontWeight = FontWeight.Bold)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                currencies.forEach { FilterChip(currency == it, { currency = it }, { Text(it) }) }
            }
            OutlinedTextField(amount, { amount = it }, Modifier.fillMaxWidth(), label = { Text("Amount (NGN)") }, singleLine = true)
            Button({
                busy = true
                scope.launch {
                    val result = BuyForeignCurrency(currency, (amount.toLongOrNull() ?: 0L) * 100, api).buy()
                    busy = false
                    if (result.success) reload()
                    snackbar.showSnackbar(if (result.success) "Bought ${result.message}" else result.error ?: "Transaction failed")
                }
            }, Modifier.fillMaxWidth(), enabled = !busy) { Text("Buy FX") }
            Text("Transaction History", fontWeight = FontWeight.Bold)
            history.value.filterIsInstance<BdcTransaction>().forEach {
                Text("${it.type} ${it.counterCurrency} \u00b7 ${it.status} \u00b7 ${it.createdAt}", fontSize = 13.sp)
            }
        }
    }
    if (showCreate) {
        val existing = ArrayList(held.map { it.currency })
        Dialog({ showCreate = false }) {
            DomiciliaryAccountScreen(existing, ArrayList(currencies - existing.toSet()), { showCreate = false }, currencies, newCurrency, accountName, busy, { code, _ ->
                busy = true
                scope.launch {
                    val result = createDomiciliaryAccount(code, api)
                    busy = false
                    if (result.success) { showCreate = false; reload() }
                    snackbar.showSnackbar(if (result.success) result.message else result.error ?: "Failed to create account")
                }
            }, 0).Wrapper()
        }
    }
}
