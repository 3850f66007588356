package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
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
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel

/**
 * The available_deliveries route, in the shortest source form of its pieces: the header of
 * UserDialogContent (step 0), the rider's sheet RiderRegisterContent (apply with a vehicle type,
 * verify the identity, go online) and the bought products whose delivery waits for a rider, each
 * taken with Accept Delivery while the rider is online.
 */
@Composable
fun AvailableDeliveriesScreen(viewModel: ChatViewModel, onBack: () -> Unit) {
    LaunchedEffect(viewModel) { viewModel.observeAvailableDeliveries() }
    val sheet = remember { mutableStateOf(false) }
    // The profile is read again when the sheet opens or closes and after each rider action (each
    // ends with a message, the availability switch with its saving flag), so the sheet and the
    // header show the stored rider status.
    LaunchedEffect(sheet.value, viewModel.toastMessage.value, viewModel._isSaving.value) { viewModel.loadProfile(true) }
    val user = viewModel.currentUser
    val vehicle = remember { mutableStateOf("") }
    val vnin = remember { mutableStateOf("") }
    val bvn = remember { mutableStateOf("") }
    LazyColumn(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        item {
            TextButton(onClick = onBack) { Text("Back") }
            Surface(Modifier.fillMaxWidth(), color = ChatTheme.primaryColor) { Column(Modifier.padding(12.dp)) { UserDialogContent(0, user) } }
            OutlinedButton(onClick = { sheet.value = true }) { Text("🏍️ Register as a Rider") }
        }
        items(viewModel.availableDeliveries.value, key = { it.id }) { product ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text("${product.emoji} ${product.title}", color = ChatTheme.textPrimary, fontWeight = FontWeight.Bold)
                    Text("${product.deliveryAddressLabel} · ${"%.1f".format(product.deliveryDistanceKm)} km · ₦${product.deliveryFeeKobo / 100}", color = ChatTheme.textSecondary, fontSize = 12.sp)
                }
                Button(onClick = { viewModel.acceptDelivery(product.id) {} }, enabled = user?.riderIsAvailable == true && !viewModel.unreadCount.value) {
                    Text("Accept Delivery", fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
    if (sheet.value) {
        Dialog(onDismissRequest = { sheet.value = false }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            RiderRegisterContent(user, viewModel, vehicle, { sheet.value = false }, vnin, bvn)
        }
    }
}
