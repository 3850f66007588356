package app.chat.ui.wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.StringResources
import app.chat.ui.theme.AppSettingsColors
import app.chat.ui2.VerifyBankAccountAction
import app.chat.ui2.WalletPinLoader
import app.chat.ui2.WithdrawToBankForm
import app.chat.ui2.walletBalanceCardContent
import app.chat.viewmodel.ChatViewModel

/**
 * The profile tab's wallet: the balance card, read again each time the tab opens (a tap opens the
 * wallet dialog and its Add money), the withdrawal to a bank, and the transactions, read again
 * whenever the balance changes.
 */
@Composable
fun WalletSection(viewModel: ChatViewModel) {
    val currency = remember { mutableStateOf("NGN") }
    val rates = remember { mutableStateOf(emptyMap<String, Double>()) }
    val history = remember { mutableStateOf(emptyList<String>()) }
    val withdrawing = remember { mutableStateOf(false) }
    val withdrawn = remember { mutableStateOf(false) }
    val bankQuery = remember { mutableStateOf("") }
    val bankCode = remember { mutableStateOf("") }
    val bankMenu = remember { mutableStateOf(false) }
    val accountNumber = remember { mutableStateOf("") }
    val amount = remember { mutableStateOf("") }
    // Read when the tab opens and again when the withdrawal form closes.
    LaunchedEffect(withdrawing.value) { viewModel.refreshBalance() }
    LaunchedEffect(viewModel.lastSeenMillis.value) {
        history.value = try {
            // Transfers that wait for the other side's acceptance come first, then the settled ones, newest first.
            viewModel.callRepo.fetchPendingSends().map { "${if (it.isOutgoing) "transfer_out" else "transfer_in"} ${naira(it.amountKobo)} · awaiting acceptance" } +
                viewModel.callRepo.fetchTransactions(50).map { t -> "${t.type} ${naira(t.amountKobo)} · ${t.status}" + (t.description?.takeIf { it.isNotBlank() }?.let { " · $it" } ?: "") }
        } catch (_: Exception) { history.value }
    }
    Card(
        Modifier.fillMaxWidth().padding(16.dp).clickable { viewModel.showWalletBalance.value = true },
        content = walletBalanceCardContent(viewModel.lastSeenMillis.value, currency, rates)
    )
    Text(
        StringResources.get("pay_withdraw_to_bank"), Modifier.fillMaxWidth().clickable { withdrawing.value = true }.padding(16.dp),
        color = AppSettingsColors.primary(), fontSize = 16.sp
    )
    if (withdrawing.value) {
        // The PIN kept on this phone goes with the withdrawal.
        val context = LocalContext.current
        LaunchedEffect(Unit) { WalletPinLoader(viewModel, context) }
        // The bank's name for the account is looked up once ten digits and a bank are in.
        LaunchedEffect(accountNumber.value, bankCode.value) { VerifyBankAccountAction(viewModel, accountNumber, bankCode).verify(this) }
        Dialog(onDismissRequest = { withdrawing.value = false }) {
            WithdrawToBankForm(viewModel, bankQuery, bankCode, bankMenu, accountNumber, amount, withdrawing, withdrawn)
        }
    }
    Column(Modifier.padding(horizontal = 16.dp)) {
        Text("Transactions", color = AppSettingsColors.primary(), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        for (line in history.value) Text(line, Modifier.padding(vertical = 4.dp), color = AppSettingsColors.muted(), fontSize = 14.sp)
    }
}

private fun naira(kobo: Long) = "₦" + "%,.2f".format(kobo / 100.0)
