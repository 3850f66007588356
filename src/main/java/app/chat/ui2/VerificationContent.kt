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
import androidx.compose.runtime.Composable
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
 * The kyc route: the NIN card of VerificationScreen in source form. Step 0 takes the 11-digit
 * NIN (NinVerifyAction), step 1 the 6-digit code sent to the user's phone (NinOtpVerifier),
 * step 2 shows the verified Tier 3.
 */
@Composable
fun VerificationContent(viewModel: ChatViewModel, onBack: () -> Unit) {
    val nin = remember { mutableStateOf("") }
    val otp = remember { mutableStateOf("") }
    val verificationId = remember { mutableStateOf<String?>(null) }
    val phone = remember { mutableStateOf("") }
    val step = remember { mutableStateOf(0) }
    val message = remember { mutableStateOf<String?>(null) }
    val otpMessage = remember { mutableStateOf("") }
    val verified = remember { mutableStateOf(false) }
    val tier = remember { mutableStateOf(1) }
    val busy = remember { mutableStateOf(false) }
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        TextButton(onClick = onBack) { Text("Back") }
        Text("Verify NIN", color = ChatTheme.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        when (step.value) {
            0 -> {
                Text(
                    "Enter your 11-digit National Identification Number to unlock Tier 3 (\u20a65,000,000/day limit and full access to all features).",
                    color = ChatTheme.textSecondary, fontSize = 13.sp
                )
                OutlinedTextField(
                    nin.value, { nin.value = it.filter { c -> c.isDigit() }.take(11) }, Modifier.fillMaxWidth(),
                    label = { Text("NIN") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true
                )
                Button(
                    onClick = {
                        busy.value = true
                        viewModel.viewModelScope.launch {
                            NinVerifyAction(viewModel, nin, verificationId, phone, step, message, verified, tier, busy).verify()
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = nin.value.length == 11 && !busy.value
                ) { Text("Continue") }
                message.value?.let { Text(it, color = ChatTheme.error, fontSize = 13.sp) }
            }
            1 -> {
                Text(
                    "An OTP has been sent to ${phone.value}. Enter the 6-digit code to complete NIN verification.",
                    color = ChatTheme.textSecondary, fontSize = 13.sp
                )
                OutlinedTextField(
                    otp.value, { otp.value = it.filter { c -> c.isDigit() }.take(6) }, Modifier.fillMaxWidth(),
                    label = { Text("OTP") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true
                )
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton(onClick = { step.value = 0; otp.value = "" }, modifier = Modifier.weight(1f)) { Text("Back") }
                    Button(
                        onClick = {
                            busy.value = true
                            viewModel.viewModelScope.launch {
                                NinOtpVerifier(viewModel, verificationId, otp, verified, tier, step, otpMessage, busy)
                            }
                        },
                        modifier = Modifier.weight(1.5f),
                        enabled = otp.value.length == 6 && !busy.value
                    ) { Text("Verify") }
                }
                if (otpMessage.value.isNotEmpty()) Text(otpMessage.value, color = ChatTheme.error, fontSize = 13.sp)
            }
            else -> Text(otpMessage.value.ifEmpty { message.value.orEmpty() }, color = ChatTheme.textPrimary, fontSize = 14.sp)
        }
    }
}
