/*
 * Builds two Compose bottom sheets for a chat screen and maps status codes to display text.
 * showChatDetails reads values from ChatViewModel, keeps a set of remembered text states, and
 * hands them all to HealthHubSheetContent. It can also show a trial dialog on top of the sheet.
 * showSendSheet removes one id from the contact lists before passing them to ContactsSheetContent.
 * The small helpers read a MutableState or turn a status string into a label.
 */
package app.chat.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.FeatureSubscription

internal object ChatScreens {

    val colorBrand = Color(0xFF00AFF0)
    val colorInfo = Color(0xFF0078D4)
    val colorSurface = Color(0xFFEFF8FF)
    val colorTextDark = Color(0xFF0B141A)
    val colorMuted = Color(0xFF667781)
    val colorDanger = Color(0xFFE53935)
    val colorSuccess = Color(0xFF25D366)

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun showChatDetails(viewModel: ChatViewModel, onClose: () -> Unit) {
        // These values are read each time the composable runs, and the results are passed on to
        // the sheet as plain values.
        val goals = viewModel.healthGoals.value
        val doctors = viewModel.doctors.value
        val disappearingOptions = viewModel.disappearingOptions.value
        // remember keeps these states across recompositions, and they reset when this composable
        // leaves composition. They are passed as MutableState, so HealthHubSheetContent can read
        // and write the same values that this function owns.
        val lensMode = remember { mutableStateOf("") }
        val lensIntent = remember { mutableStateOf("") }
        val lensFrameUrl = remember { mutableStateOf("") }
        val lensFrameLabel = remember { mutableStateOf("") }
        val lensPayForFrame = remember { mutableStateOf("") }
        val lensOfferId = remember { mutableStateOf("") }
        val followPayWallet = remember { mutableStateOf("") }
        val followPayMinutes = remember { mutableStateOf("") }
        val followPayDoctor = remember { mutableStateOf("") }
        // These are the only states that do not start empty; the sheet opens with these strings
        // already filled in.
        val payoutPeriod = remember { mutableStateOf("8") }
        val payoutTime = remember { mutableStateOf("00") }
        // collectAsState recomposes this function whenever subscriptionState emits, and the by
        // delegate reads its current value.
        val mySubscription by viewModel.subscriptionState.collectAsState()
        val showTrial = viewModel.trialVisible.value
        if (showTrial) {
            // The value is copied into a local because Kotlin cannot smart-cast a delegated
            // property; the copy lets the null check and mySub.status work.
            val mySub: FeatureSubscription? = mySubscription
            // A trial can be requested only without a subscription or after it expired.
            val canRequestTrial = viewModel.trialAvailable.value && (mySub == null || mySub.status == "expired")
            // The dialog closes only when the view model changes trialVisible; both dismiss paths
            // call dismissTrialDialog. When canRequestTrial is false, the confirm button is
            // disabled and the text shows the unavailable message instead.
            AlertDialog(
                onDismissRequest = { viewModel.dismissTrialDialog() },
                confirmButton = {
                    Button(onClick = { viewModel.startChatTrial() },
                        enabled = canRequestTrial) { Text("Start a free 14-day trial") }
                },
                dismissButton = {
                    TextButton(onClick = { viewModel.dismissTrialDialog() }) { Text("Not now") }
                },
                title = { Text("Free trial") },
                text = {
                    Text(if (canRequestTrial) "You can start a free trial now."
                        else "A free trial isn't available right now.")
                },
                containerColor = Color.White,
            )
        }
        // Dismissing the sheet only calls onClose, so the caller decides whether the sheet is
        // removed.
        ModalBottomSheet(onDismissRequest = onClose) {
            Column(modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 40.dp),
                verticalArrangement = Arrangement.Center) {
            HealthHubSheetContent(
                goals = goals,
                viewModel = viewModel,
                doctors = doctors,
                disappearingOptions = disappearingOptions,
                subscription = mySubscription,
                lensMode = lensMode,
                lensIntent = lensIntent,
                lensFrameUrl = lensFrameUrl,
                lensFrameLabel = lensFrameLabel,
                lensPayForFrame = lensPayForFrame,
                lensOfferId = lensOfferId,
                followPayWallet = followPayWallet,
                followPayMinutes = followPayMinutes,
                followPayDoctor = followPayDoctor,
                payoutPeriod = payoutPeriod,
                payoutTime = payoutTime,
            )
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun showSendSheet(
        contacts: List<Pair<String, String>>,
        excludeId: String?,
        onSend: (String, String) -> Unit,
        onClose: () -> Unit,
        suggestedContacts: List<Pair<String, String>>?,
        onSearch: ((String) -> Unit)?,
    ) {
        // Both states live here and are handed down as MutableState, so the query and results
        // survive recomposition of the content.
        val sendResults = remember { mutableStateOf(emptyList<Pair<String, String>>()) }
        val sendQuery = remember { mutableStateOf("") }
        ModalBottomSheet(onDismissRequest = onClose) {
            app.chat.ui2.ContactsSheetContent(
                contacts = contacts.filter { it.first != excludeId },
                suggestedContacts = suggestedContacts?.filter { it.first != excludeId },
                onSend = onSend,
                query = sendQuery,
                onSearch = onSearch,
                results = sendResults,
            )
        }
    }

    /**
     * Each of these returns the state's current value without changing it.
     */
    fun readNote(s: MutableState<String>): String = s.value
    fun readName(s: MutableState<String>): String = s.value
    fun readStatus(s: MutableState<String>): String = s.value

    /**
     * Turns a status code into its label. Any code not listed is returned unchanged, so "pending"
     * would be shown as "pending".
     */
    fun describeStatus(s: String): String = when (s) {
        "held" -> "⏳ Awaiting doctor's response — fee held securely"
        "active" -> "💬 In progress — chat is open"
        "completed" -> "✅ Completed"
        "declined" -> "🚫 Declined by doctor — refunded"
        "refunded_no_accept" -> "⏱️ No response — auto-refunded"
        "refunded" -> "↩️ Cancelled — refunded to your wallet"
        "failed" -> "⚠️ Failed — refunded"
        "auto_released" -> "✅ Closed out — doctor paid"
        else -> s
    }
}
