package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ui.theme.AppSettingsColors
import app.chat.ui2.EmailPhoneValidator
import app.chat.viewmodel.AuthViewModel
import k6.PhoneLoginForm

/**
 * The login screen: its Email tab signs in or signs up with email and password, its Phone tab with
 * a code sent to the number; a signed-in user whose app is locked gets the unlock button instead.
 */
@Composable
fun LoginScreen(authViewModel: AuthViewModel, loggedIn: Boolean, onUnlock: () -> Unit = {}) {
    val tab = remember { mutableStateOf(0) }
    val keyboard = LocalSoftwareKeyboardController.current
    Column(
        Modifier.fillMaxSize().background(AppSettingsColors.background()).verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("drariTo", color = AppSettingsColors.primary(), fontSize = 28.sp, fontWeight = FontWeight.Bold)
        if (loggedIn) {
            Button(onClick = onUnlock) { Text("Unlock") }
        } else {
            TabRow(tab.value) {
                listOf("Email", "Phone").forEachIndexed { i, label -> Tab(tab.value == i, { tab.value = i }, text = { Text(label) }) }
            }
            if (tab.value == 0) {
                OutlinedTextField(authViewModel.displayName, { authViewModel.displayName = it }, label = { Text("Email") })
                OutlinedTextField(authViewModel.photoUrlInput.value, { authViewModel.photoUrlInput.value = it }, label = { Text("Password") }, visualTransformation = PasswordVisualTransformation())
                OutlinedTextField(authViewModel.phoneInput.value, { EmailPhoneValidator(authViewModel, keyboard).invoke(it) }, label = { Text("Phone number (to create an account)") })
                Button(onClick = { EmailPhoneValidator(keyboard, authViewModel).invoke(false) }, enabled = !authViewModel.isLoading) { Text("Sign in") }
                Button(onClick = { EmailPhoneValidator(keyboard, authViewModel).invoke(true) }, enabled = !authViewModel.isLoading) { Text("Create account") }
                val sent = authViewModel.sentEmail.value
                if (sent != null) Text("Reset link sent to $sent", color = AppSettingsColors.primary())
                else Text("Forgot password?", Modifier.clickable(enabled = !authViewModel.isLoading) { authViewModel.sendPasswordReset(authViewModel.displayName) }, color = AppSettingsColors.primary())
            } else if (authViewModel.sentPhone.value == null) {
                // The form shows the country as NG: a number typed with its leading 0 goes out as +234.
                PhoneLoginForm(authViewModel, { authViewModel.sendOtpRequest("+234" + authViewModel.phoneNumber.removePrefix("0")) }, keyboard)
            } else {
                OutlinedTextField(authViewModel.otpInput.value, { authViewModel.otpInput.value = it }, label = { Text("Code sent to ${authViewModel.sentPhone.value}") })
                Button(onClick = { authViewModel.verifyOtp() }, enabled = !authViewModel.isLoading) { Text("Verify") }
            }
            authViewModel.errorMessage.value?.let { Text(it, color = Color(0xFFFF3B5C)) }
        }
    }
}
