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
import androidx.compose.material3.OutlinedTextField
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
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Ad

/**
 * The ads route (iAds), in the shortest source form of what LoadAdsCoroutine, PostAdCoroutine and
 * the compiled subscription-ended card do: the approved ads, the user's own ads with their review
 * status, and posting an ad while the iAds subscription is in its trial or active; an ended one
 * shows the retry of its charge, and none yet offers the free trial.
 */
@Composable
fun AdsScreen(viewModel: ChatViewModel, onBack: () -> Unit) {
    LaunchedEffect(viewModel) { viewModel.observeAds() }
    val title = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }
    val category = remember { mutableStateOf("") }
    val phone = remember { mutableStateOf("") }
    val subscription = viewModel.adsSubscription.value
    LazyColumn(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onBack) { Text("Back") }
                Text("iAds", color = ChatTheme.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            }
        }
        item {
            when {
                subscription == null -> Button(onClick = { viewModel.startAdsTrial() }, enabled = viewModel.cacheMap["ads"] != true) { Text("Start free trial") }
                !subscription.isAccessAllowed -> Column {
                    Text("iAds subscription ended", color = ChatTheme.textPrimary, fontWeight = FontWeight.Bold)
                    Text("Your free trial or subscription for iAds has ended. Top up your wallet, then retry below — ₦${subscription.priceKobo / 100}/mo", fontSize = 13.sp)
                    Button(onClick = { viewModel.retrySubscriptionCharge() }, enabled = viewModel.featureChargeStatus["ads"] != true) { Text("Retry") }
                }
                else -> Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    OutlinedTextField(title.value, { title.value = it }, Modifier.fillMaxWidth(), label = { Text("Title") })
                    OutlinedTextField(description.value, { description.value = it }, Modifier.fillMaxWidth(), label = { Text("Description") })
                    OutlinedTextField(category.value, { category.value = it }, Modifier.fillMaxWidth(), label = { Text("Category") })
                    OutlinedTextField(phone.value, { phone.value = it }, Modifier.fillMaxWidth(), label = { Text("Phone") })
                    Button(onClick = {
                        viewModel.postAd(title.value, description.value, category.value, phone.value, null)
                        title.value = ""; description.value = ""
                    }, enabled = title.value.isNotBlank()) { Text("Post Ad") }
                }
            }
        }
        items(viewModel.approvedAds.value, key = { "ad-" + it.id }) { AdCard(it, false) }
        item { Text("My ads", color = ChatTheme.textPrimary, fontWeight = FontWeight.Bold) }
        items(viewModel.myAds.value, key = { "mine-" + it.id }) { AdCard(it, true) }
    }
}

@Composable
private fun AdCard(ad: Ad, showStatus: Boolean) {
    Column {
        Text(ad.title, color = ChatTheme.textPrimary, fontWeight = FontWeight.Bold)
        if (ad.description.isNotBlank()) Text(ad.description, fontSize = 13.sp)
        Text(listOf(ad.category, ad.contactInfo, ad.posterName).filter { it.isNotBlank() }.joinToString(" · "), color = ChatTheme.textSecondary, fontSize = 12.sp)
        if (showStatus) Text(ad.status + if (ad.rejectionReason.isNotBlank()) ": " + ad.rejectionReason else "", color = ChatTheme.textSecondary, fontSize = 12.sp)
    }
}
