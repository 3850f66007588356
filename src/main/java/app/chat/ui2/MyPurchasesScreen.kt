package app.chat.ui2

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.api.MyOrder
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel

/**
 * The my_purchases route, in the shortest source form of what the compiled order sheet
 * (SheetContent, kind 2) and the dispute dialog (showDisputeDialog) do: the buyer's orders, a
 * receipt confirmed while the escrow holds the payment (the seller is paid), and a dispute raised
 * in DisputeScreen.
 */
@Composable
fun MyPurchasesScreen(viewModel: ChatViewModel, onBack: () -> Unit) {
    // The orders load on opening and again once a confirmation is done (its busy flag drops).
    val confirming = viewModel.recording.value
    LaunchedEffect(confirming) { if (!confirming) viewModel.backupChats(false) }
    val disputed = remember { mutableStateOf<MyOrder?>(null) }
    LazyColumn(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onBack) { Text("Back") }
                Text("\ud83d\udecd\ufe0f My Purchases", color = ChatTheme.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            }
            Text("Money stays in escrow until you confirm delivery 🛡", color = ChatTheme.textSecondary, fontSize = 13.sp)
        }
        if (viewModel.orders.value.isEmpty()) {
            item { Text("No orders yet. Buy something in iShop — your money is protected by escrow.", color = ChatTheme.textSecondary, fontSize = 14.sp) }
        }
        items(viewModel.orders.value, key = { it.productId }) { order ->
            Column {
                Text(order.title, color = ChatTheme.textPrimary, fontWeight = FontWeight.Bold)
                Text("₦${order.priceKobo / 100} · ${order.status} · escrow ${order.escrowStatus}", color = ChatTheme.textSecondary, fontSize = 12.sp)
                // Only an order whose payment the escrow still holds is confirmed or disputed.
                if (order.escrowStatus == "held") Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = { viewModel.confirmReceipt(order.productId) }, enabled = !confirming) { Text("Confirm Receipt", fontSize = 12.sp) }
                    OutlinedButton(onClick = { disputed.value = order }) { Text("Raise Dispute", fontSize = 12.sp) }
                }
            }
        }
    }
    disputed.value?.let { order ->
        val close = { disputed.value = null }
        val reason = remember(order) { mutableStateOf("") }
        val details = remember(order) { mutableStateOf("") }
        val photoUrl = remember(order) { mutableStateOf("") }
        // The evidence photo stays optional: its upload (ActivityResultHandler) is declared nowhere.
        val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { _: Uri? -> }
        Dialog(onDismissRequest = close, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            DisputeScreen(
                listOf("Item never arrived", "Item not as described", "Item damaged/defective", "Seller unresponsive", "Other"),
                picker, reason, details, viewModel, photoUrl, close, order.productId, order.title
            )
        }
    }
}
