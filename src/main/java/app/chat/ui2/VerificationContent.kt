/*
 * Lays out two matching verification cards, one for BVN and one for NIN, each backed by its own
 * remembered states for the typed number, the code, the step, the message and a busy flag. Both
 * cards' coroutines receive one shared tier state, which starts at 1. VerificationCard edits only
 * the typed fields, and the step when Back is pressed. Its Continue and Verify buttons set busy
 * and then call lambdas that launch the verifier coroutines in the view model's scope, handing
 * them these state objects. Because the states are remembered in the composition, they reset when
 * the screen leaves it.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.launch

/**
 * The kyc route: the BVN and NIN cards of VerificationScreen in source form. Each card takes the
 * 11-digit number (BvnVerifyCoroutine, NinVerifyAction), then the 6-digit code sent to the user's
 * phone (BvnOtpVerifier, NinOtpVerifier); a verified BVN gives Tier 2, a verified NIN Tier 3.
 */
@Composable
fun VerificationContent(viewModel: ChatViewModel, onBack: () -> Unit) {
    // Shared by both cards: each card's verifier coroutines are given this state, which starts at
    // 1.
    val tier = remember { mutableStateOf(1) }
    val bvn = remember { mutableStateOf("") }
    val bvnOtp = remember { mutableStateOf("") }
    val bvnVerificationId = remember { mutableStateOf<String?>(null) }
    val bvnPhone = remember { mutableStateOf("") }
    val bvnStep = remember { mutableStateOf(0) }
    val bvnName = remember { mutableStateOf<String?>(null) }
    val bvnMessage = remember { mutableStateOf<String?>(null) }
    val bvnVerified = remember { mutableStateOf(false) }
    val bvnBusy = remember { mutableStateOf(false) }
    val nin = remember { mutableStateOf("") }
    val otp = remember { mutableStateOf("") }
    val verificationId = remember { mutableStateOf<String?>(null) }
    val phone = remember { mutableStateOf("") }
    val step = remember { mutableStateOf(0) }
    val message = remember { mutableStateOf<String?>(null) }
    val otpMessage = remember { mutableStateOf("") }
    val verified = remember { mutableStateOf(false) }
    val busy = remember { mutableStateOf(false) }
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        TextButton(onClick = onBack) { Text("Back") }
        VerificationCard(
            "Verify BVN", "Enter your 11-digit Bank Verification Number to unlock Tier 2 (\u20a6200,000/day limit, bank transfers, and withdrawals).",
            "BVN", bvn, bvnOtp, bvnStep, bvnPhone.value, bvnMessage.value, busy = bvnBusy,
            onContinue = {
                viewModel.viewModelScope.launch {
                    // Runs in the view model's scope, not the composition's, so the call keeps
                    // running if this screen leaves the composition.
                    BvnVerifyCoroutine(viewModel, bvn, bvnVerificationId, bvnPhone, bvnStep, bvnName, bvnMessage, bvnVerified, tier, bvnBusy)
                }
            },
            onVerify = {
                viewModel.viewModelScope.launch {
                    BvnOtpVerifier(viewModel, bvnVerificationId, bvnOtp, bvnVerified, tier, bvnName, bvnStep, bvnMessage, bvnBusy).verify()
                }
            }
        )
        // The NIN card's message depends on the step: at step 0 it shows message. Otherwise it
        // shows otpMessage, falling back to message when otpMessage is empty; for example, step 1
        // with an empty otpMessage shows message.
        VerificationCard(
            "Verify NIN", "Enter your 11-digit National Identification Number to unlock Tier 3 (\u20a65,000,000/day limit and full access to all features).",
            "NIN", nin, otp, step, phone.value, if (step.value == 0) message.value else otpMessage.value.ifEmpty { message.value }, busy = busy,
            onContinue = {
                viewModel.viewModelScope.launch {
                    NinVerifyAction(viewModel, nin, verificationId, phone, step, message, verified, tier, busy).verify()
                }
            },
            onVerify = {
                viewModel.viewModelScope.launch {
                    NinOtpVerifier(viewModel, verificationId, otp, verified, tier, step, otpMessage, busy)
                }
            }
        )
    }
}

/** One card: the number (step 0), the code sent for it (step 1), then the outcome (step 2). */
@Composable
private fun VerificationCard(
    title: String, intro: String, label: String, number: MutableState<String>, otp: MutableState<String>, step: MutableState<Int>,
    phone: String, message: String?, busy: MutableState<Boolean>, onContinue: () -> Unit, onVerify: () -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(title, color = ChatTheme.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        // There is no branch for step 2 or any other value, so only the title and the message show
        // then.
        when (step.value) {
            0 -> {
                Text(intro, color = ChatTheme.textSecondary, fontSize = 13.sp)
                // Input is reduced to digits and cut to 11; for example, pasting "123 456 789
                // 0123" keeps "12345678901".
                OutlinedTextField(
                    number.value, { number.value = it.filter { c -> c.isDigit() }.take(11) }, Modifier.fillMaxWidth(),
                    label = { Text(label) }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true
                )
                // busy is set before onContinue runs, so the button disables on the first tap. It
                // needs exactly 11 digits to be enabled.
                Button(
                    onClick = { busy.value = true; onContinue() },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = number.value.length == 11 && !busy.value
                ) { Text("Continue") }
            }
            1 -> {
                Text("An OTP has been sent to $phone. Enter the 6-digit code to complete $label verification.", color = ChatTheme.textSecondary, fontSize = 13.sp)
                OutlinedTextField(
                    otp.value, { otp.value = it.filter { c -> c.isDigit() }.take(6) }, Modifier.fillMaxWidth(),
                    label = { Text("$label OTP") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true
                )
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Returns to step 0 and clears the code but keeps the typed number.
                    OutlinedButton(onClick = { step.value = 0; otp.value = "" }, modifier = Modifier.weight(1f)) { Text("Back") }
                    // Needs exactly 6 digits and no running request. Like Continue, it sets busy
                    // before calling onVerify.
                    Button(
                        onClick = { busy.value = true; onVerify() },
                        modifier = Modifier.weight(1.5f),
                        enabled = otp.value.length == 6 && !busy.value
                    ) { Text("Verify") }
                }
            }
        }
        // The message uses the primary color only at step 2; at steps 0 and 1 it uses the error
        // color.
        message?.let { Text(it, color = if (step.value == 2) ChatTheme.textPrimary else ChatTheme.error, fontSize = 13.sp) }
    }
}
