package app.chat.ui2

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.chat.firebase.BackendClient
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.LoadUserStateJob
import kotlinx.coroutines.launch

/**
 * The nqr route: a Naira QR code for an amount, its payment status, and the user's virtual account
 * for a plain bank transfer (the shortest source form of the compiled screen whose parts stand in
 * ComposableLambdaHolder, ButtonLambdas 20-22 and ComposeActionButtons 20-21, all left out).
 */
@Composable
fun NqrPaymentScreen(viewModel: ChatViewModel, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val clipboard = LocalClipboardManager.current
    var amount by remember { mutableStateOf("") }
    var busy by remember { mutableStateOf(false) }
    var created by remember { mutableStateOf<BackendClient.NqrCreateResult?>(null) }
    var status by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(viewModel) { viewModel.viewModelScope.launch { LoadUserStateJob(viewModel).run() } }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        TextButton(onBack) { Text("\u2190 Back", fontSize = 16.sp, fontWeight = FontWeight.Bold) }
        Text("NQR Payment", fontSize = 22.sp, fontWeight = FontWeight.Bold)
        OutlinedTextField(amount, { amount = it }, Modifier.fillMaxWidth(), label = { Text("Amount (NGN)") }, placeholder = { Text("e.g. 1000") }, singleLine = true)
        Button({
            busy = true
            status = null
            scope.launch {
                created = viewModel.callRepo.createNqrPayment((amount.toLongOrNull() ?: 0L) * 100)
                busy = false
            }
        }, Modifier.fillMaxWidth(), enabled = !busy) {
            if (busy) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp) else Text("Generate QR Code", fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
        created?.let { result ->
            if (!result.success) {
                Text(result.error ?: "", color = androidx.compose.ui.graphics.Color(0xFFC62828))
                return@let
            }
            result.qrImageBase64?.let { encoded ->
                val bytes = Base64.decode(encoded, Base64.DEFAULT)
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { Image(it.asImageBitmap(), "NQR code", Modifier.size(220.dp)) }
            }
            Text("${formatNaira(result.amountKobo)} \u00b7 Ref ${result.txRef}", fontWeight = FontWeight.SemiBold)
            Text(result.instructions ?: "", fontSize = 13.sp)
            OutlinedButton({
                busy = true
                scope.launch {
                    val checked = viewModel.callRepo.checkNqrStatus(result.txRef)
                    status = if (checked.success) "Paid \u2014 ${formatNaira(checked.creditedKobo)} credited" else checked.message
                    busy = false
                }
            }, Modifier.fillMaxWidth(), enabled = !busy) { Text("Check Payment Status", fontSize = 16.sp, fontWeight = FontWeight.Bold) }
            status?.let { Text(it) }
        }
        viewModel.onlineState.value?.let { account ->
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp)) {
                    Text("Or transfer to your account", fontSize = 12.sp)
                    Text(account.accountNumber, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    Text(account.bankName, fontSize = 13.sp)
                    TextButton({ clipboard.setText(AnnotatedString(account.accountNumber)) }) { Text("Copy Number") }
                }
            }
        }
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp)) {
                Text("How NQR Works", fontWeight = FontWeight.Bold, fontSize = 14.sp)
                Text("\u2022 Enter an amount and tap Generate QR Code", fontSize = 12.sp)
                Text("\u2022 Open any Nigerian bank app and scan the code", fontSize = 12.sp)
                Text("\u2022 After paying, tap Check Payment Status", fontSize = 12.sp)
                Text("\u2022 Your wallet is credited instantly (minus small fee)", fontSize = 12.sp)
            }
        }
    }
}
