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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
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
import app.chat.firebase.DomAccount
import app.backup2.ExchangeServicesContent
import app.exchange.ExchangeController
import kotlinx.coroutines.launch

/**
 * The bdc route: the user's domiciliary accounts, the desk's rates, buying foreign currency with
 * naira and the desk's history, in ExchangeServicesContent's Exchange and History tabs. It loads
 * through BdcDataLoader, acts through ExchangeController and opens DomiciliaryAccountScreen for a
 * new account.
 */
@Composable
fun BdcScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val api = remember { ApiClient(context.applicationContext) }
    val snackbar = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val isLoading = remember { mutableStateOf(false) }
    val accounts = remember { mutableStateOf<List<Any?>>(emptyList()) }
    val rates = remember { mutableStateOf<Any?>(emptyMap<Any, Any>()) }
    val history = remember { mutableStateOf<List<Any?>>(emptyList()) }
    var lastUpdated by remember { mutableLongStateOf(0L) }
    val reload = { scope.launch { BdcDataLoader(api, snackbar, isLoading, accounts, rates, history).load(); lastUpdated = System.currentTimeMillis() } }
    LaunchedEffect(Unit) { reload() }
    val controller = remember { ExchangeController(api, scope, snackbar) { reload() } }
    val currencies = listOf("USD", "GBP", "EUR")
    val selectedTab = remember { mutableIntStateOf(0) }
    val selectedItem = remember { mutableStateOf<Any?>(null) }
    val showCreate = remember { mutableStateOf(false) }
    // The desk opens no second or third dialog.
    val noDialog = remember { mutableStateOf(false) }
    val newCurrency = remember { mutableStateOf("USD") }
    val accountName = remember { mutableStateOf("") }
    Scaffold(snackbarHost = { SnackbarHost(snackbar) }, topBar = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onBack) { Icon(Icons.Default.ArrowBack, "Back") }
            Column {
                Text("Bureau De Change (BDC)", fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Text("FX Trading & Dom Accounts", fontSize = 12.sp)
            }
        }
    }) { padding ->
        @Suppress("UNCHECKED_CAST")
        ExchangeServicesContent(padding, lastUpdated, currencies, controller, selectedTab, isLoading, accounts as MutableState<List<Any>>,
            rates as MutableState<Map<Any, Any>>, history as MutableState<List<Any>>, selectedItem, showCreate, noDialog, noDialog)
    }
    if (showCreate.value) {
        val existing = ArrayList(accounts.value.filterIsInstance<DomAccount>().map { it.currency })
        Dialog({ showCreate.value = false }) {
            DomiciliaryAccountScreen(existing, ArrayList(currencies - existing.toSet()), { showCreate.value = false }, currencies, newCurrency, accountName, controller.busy.value, { code, _ ->
                controller.openAccount(code) { showCreate.value = false }
            }, 0).Wrapper()
        }
    }
}

/**
 * The Exchange tab: when the data was loaded, the dom accounts with New Account (the first
 * dialog), the desk's rates, buying foreign currency and the last transactions, whose header
 * opens the History tab.
 */
@Composable
fun BdcOverview(
    lastUpdated: Long,
    services: List<Any>,
    items: List<Any>,
    details: Map<Any, Any>,
    recentHistory: List<Any>,
    controller: ExchangeController,
    onFirstSelect: (Any) -> Unit,
    onSecondSelect: (Any) -> Unit,
    onThirdSelect: (Any) -> Unit,
    onShowHistory: () -> Unit
) {
    var currency by remember { mutableStateOf("USD") }
    var amount by remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (lastUpdated > 0) Text("Updated ${java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(lastUpdated)}", fontSize = 12.sp)
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            Text("Dom Accounts", fontWeight = FontWeight.Bold)
            TextButton({ onFirstSelect(services) }) { Text("New Account") }
        }
        items.filterIsInstance<DomAccount>().forEach {
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(12.dp)) {
                    Text("${it.currency} \u00b7 ${it.accountNumber}", fontWeight = FontWeight.SemiBold)
                    Text("${it.currency} ${"%.2f".format(it.balanceMinor / 100.0)} \u00b7 ${it.status}", fontSize = 13.sp)
                }
            }
        }
        details.values.filterIsInstance<BdcRate>().forEach {
            Text("${it.currency}: buy \u20a6${it.buyRate} \u00b7 sell \u20a6${it.sellRate}", fontSize = 13.sp)
        }
        Text("Buy Foreign Currency", fontWeight = FontWeight.Bold)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            services.filterIsInstance<String>().forEach { FilterChip(currency == it, { currency = it }, { Text(it) }) }
        }
        OutlinedTextField(amount, { amount = it }, Modifier.fillMaxWidth(), label = { Text("Amount (NGN)") }, singleLine = true)
        Button({ controller.buy(currency, (amount.toLongOrNull() ?: 0L) * 100) }, Modifier.fillMaxWidth(), enabled = !controller.busy.value) { Text("Buy FX") }
        TextButton(onShowHistory) { Text("Transaction History", fontWeight = FontWeight.Bold) }
        BdcHistory(recentHistory)
    }
}

/** The History tab: the desk's transactions. */
@Composable
fun BdcHistory(history: List<Any>) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        history.filterIsInstance<BdcTransaction>().forEach {
            Text("${it.type} ${it.counterCurrency} \u00b7 ${it.status} \u00b7 ${it.createdAt}", fontSize = 13.sp)
        }
    }
}
