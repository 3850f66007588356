/*
 * Draws the sign-in screen and passes its input to AuthViewModel. A remembered tab index picks the
 * Email or Phone form. Within Phone, the viewModel's sentPhone decides whether the form asks for
 * the number or for the code. Buttons hand the work to EmailPhoneValidator, sendPasswordReset,
 * sendOtpRequest or DismissAction, and isLoading disables them while a request runs. TermsDialog
 * stands in front of the first code request: it stores the accepted terms version in shared
 * preferences, and the Phone tab reads that version before sending.
 */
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.chat.ui.theme.AppSettingsColors
import app.chat.ui2.DismissAction
import app.chat.ui2.EmailPhoneValidator
import app.chat.ui2.TermsScreenCard
import app.chat.viewmodel.AuthViewModel
import k6.PhoneLoginForm

/**
 * The login screen: its Email tab signs in or signs up with email and password, its Phone tab with
 * a code sent to the number; a signed-in user whose app is locked gets the unlock button instead.
 */
@Composable
fun LoginScreen(authViewModel: AuthViewModel, loggedIn: Boolean, onUnlock: () -> Unit = {}) {
    // Index into the two tab labels below: 0 is Email, 1 is Phone. It is held by remember, not
    // saved state, so it starts again at Email when the screen leaves composition.
    val tab = remember { mutableStateOf(0) }
    val keyboard = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    val showTerms = remember { mutableStateOf(false) }
    Column(
        Modifier.fillMaxSize().background(AppSettingsColors.background()).verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("drariTo", color = AppSettingsColors.primary(), fontSize = 28.sp, fontWeight = FontWeight.Bold)
        // loggedIn comes from the caller. When it is true, no tab, field or error text is drawn,
        // only the button that calls onUnlock.
        if (loggedIn) {
            Button(onClick = onUnlock) { Text("Unlock") }
        } else {
            TabRow(tab.value) {
                listOf("Email", "Phone").forEachIndexed { i, label -> Tab(tab.value == i, { tab.value = i }, text = { Text(label) }) }
            }
            if (tab.value == 0) {
                // The email text lives in the viewModel's displayName and the password in
                // photoUrlInput. The forgot-password link below sends displayName as the address.
                OutlinedTextField(authViewModel.displayName, { authViewModel.displayName = it }, label = { Text("Email") })
                OutlinedTextField(authViewModel.photoUrlInput.value, { authViewModel.photoUrlInput.value = it }, label = { Text("Password") }, visualTransformation = PasswordVisualTransformation())
                // The field shows phoneInput, and edits go through EmailPhoneValidator instead of
                // a direct write. A typed character therefore appears only if that validator
                // stores it there.
                OutlinedTextField(authViewModel.phoneInput.value, { EmailPhoneValidator(authViewModel, keyboard).invoke(it) }, label = { Text("Phone number (to create an account)") })
                // Sign in and Create account build the same validator, with the keyboard first,
                // and differ only in the flag passed: false here, true for Create account.
                Button(onClick = { EmailPhoneValidator(keyboard, authViewModel).invoke(false) }, enabled = !authViewModel.isLoading) { Text("Sign in") }
                Button(onClick = { EmailPhoneValidator(keyboard, authViewModel).invoke(true) }, enabled = !authViewModel.isLoading) { Text("Create account") }
                val sent = authViewModel.sentEmail.value
                if (sent != null) Text("Reset link sent to $sent", color = AppSettingsColors.primary())
                else Text("Forgot password?", Modifier.clickable(enabled = !authViewModel.isLoading) { authViewModel.sendPasswordReset(authViewModel.displayName) }, color = AppSettingsColors.primary())
            } else if (authViewModel.sentPhone.value == null) {
                // The form shows the country as NG: a number typed with its leading 0 goes out as +234,
                // once the terms are accepted; until then they are shown.
                val sendCode = { authViewModel.sendOtpRequest("+234" + authViewModel.phoneNumber.removePrefix("0")) }
                PhoneLoginForm(authViewModel, {
                    // This reads the key that TermsDialog writes, with 0 when nothing is stored. A
                    // user who never accepted gets the dialog; once 1 is stored, the tap sends at
                    // once.
                    if (context.getSharedPreferences("drarito_prefs", 0).getInt("terms_accepted_version", 0) >= 1) sendCode() else showTerms.value = true
                }, keyboard)
                if (showTerms.value) TermsDialog(showTerms, sendCode)
            } else {
                // Shown once sentPhone is set, which also replaces the number form. The label
                // repeats the number the code went to.
                OutlinedTextField(authViewModel.otpInput.value, { authViewModel.otpInput.value = it }, label = { Text("Code sent to ${authViewModel.sentPhone.value}") })
                Button(onClick = { DismissAction(keyboard, authViewModel, 0).invoke() }, enabled = !authViewModel.isLoading) { Text("Verify") }
            }
            // Any error the viewModel holds shows under both tabs. It is inside the not-logged-in
            // branch, so the unlock view never shows it.
            authViewModel.errorMessage.value?.let { Text(it, color = Color(0xFFFF3B5C)) }
        }
    }
}

/** The terms before the first phone sign-in: Accept, once they are read to the end and agreed, stores the accepted version and goes on. */
@Composable
private fun TermsDialog(open: MutableState<Boolean>, onAccepted: () -> Unit) {
    val context = LocalContext.current
    val scroll = rememberScrollState()
    val readToEnd = remember { mutableStateOf(false) }
    // Keyed on both the position and the maximum, so the check reruns as the text lays out and as
    // the user scrolls. When the text fits without scrolling, both are 0 and readToEnd becomes
    // true at once. Nothing sets it back to false.
    LaunchedEffect(scroll.value, scroll.maxValue) { if (scroll.value >= scroll.maxValue) readToEnd.value = true }
    // Back or an outside tap only closes the dialog; the preferences are written only by the
    // accept callback below.
    Dialog({ open.value = false }, DialogProperties(usePlatformDefaultWidth = false)) {
        TermsScreenCard(scroll, { open.value = false }, readToEnd, remember { mutableStateOf(false) }, LocalUriHandler.current, {
            // The timestamp and version 1 are written in one edit. apply updates the in-memory
            // preferences before writing to disk, so LoginScreen's check sees version 1 on the
            // next tap.
            context.getSharedPreferences("drarito_prefs", 0).edit()
                .putLong("terms_accepted_timestamp", System.currentTimeMillis()).putInt("terms_accepted_version", 1).apply()
            open.value = false
            onAccepted()
        }, remember { mutableStateOf(false) }, remember { mutableStateOf<String?>(null) })
    }
}
