/*
 * Renders the profile setup form straight from the AuthViewModel's input states and, on Continue,
 * validates them in onContinue before handing the legal name and normalized username to
 * claimIpayUsername. Every field reads its value from the view model and writes edits back through
 * ViewModelFieldUpdater, so the screen holds no state of its own. The button stays disabled while
 * isLoading is true, which onContinue sets before the claim starts.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.chat.ui.ContinueButtonContent
import app.chat.ui.UsernameAvailabilityCheck
import app.chat.ui.UsernameStatusText
import app.chat.ui.ViewModelFieldUpdater
import app.chat.ui.theme.AppSettingsColors
import app.chat.viewmodel.AuthViewModel
import app.chat.viewmodel.claimIpayUsername

/**
 * The profile_setup route: the new user's name, legal name and iPay username; Continue claims the
 * username and saves the profile of [uid], after which the app routes on to the home screen.
 */
@Composable
fun ProfileSetupScreen(uid: String, phone: String, authViewModel: AuthViewModel) {
    // Keyed on the username text, so each edit cancels the running availability check and starts a
    // new one for the latest value.
    LaunchedEffect(authViewModel.statusInput.value) { UsernameAvailabilityCheck(authViewModel).invoke() }
    Column(
        Modifier.fillMaxSize().background(AppSettingsColors.background()).verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Set up your profile", color = AppSettingsColors.primary())
        // Each field passes its edit to ViewModelFieldUpdater with its own fixed index; the
        // indices differ per field and must stay matched to the value that field displays.
        OutlinedTextField(authViewModel.nameInput.value, { ViewModelFieldUpdater(authViewModel, 0).invoke(it) }, label = { Text("Your name") })
        OutlinedTextField(authViewModel.addressInput.value, { ViewModelFieldUpdater(authViewModel, 3).invoke(it) }, label = { Text("Legal name") })
        OutlinedTextField(authViewModel.statusInput.value, { ViewModelFieldUpdater(authViewModel, 2).invoke(it) }, label = { Text("iPay username") })
        UsernameStatusText(0, authViewModel).content()
        // Validation and claim errors show here; a null message shows nothing.
        authViewModel.errorMessage.value?.let { Text(it, color = Color(0xFFFF3B5C)) }
        // Disabled while isLoading is true, which onContinue sets before claiming, so a second tap
        // cannot start a second claim.
        Button(onClick = { onContinue(authViewModel, uid, phone) }, enabled = !authViewModel.isLoading) {
            with(ContinueButtonContent(0, authViewModel)) { content() }
        }
    }
}

/** Checks the name, legal name and username as the app words it, then claims the username and saves the profile. */
private fun onContinue(authViewModel: AuthViewModel, uid: String, phone: String) {
    // The legal name is passed on as typed; only its length check trims it.
    val legalName = authViewModel.addressInput.value
    // Normalized before both checking and claiming: "  Ada_9 " becomes "ada_9".
    val username = authViewModel.usernameInput().trim().lowercase()
    // The checks run in order and only the first failure is shown; nothing is claimed unless all
    // pass.
    when {
        authViewModel.getNameInput().isBlank() -> authViewModel.setErrorMessage("Please enter your name")
        legalName.trim().length < 2 -> authViewModel.setErrorMessage("Please enter your legal name — this is what depositors will see on your account")
        // 3 to 20 lowercase letters, digits or underscores with at least one letter: "ab" fails on
        // length, "123" and "___" fail for having no letter, "ada_9" passes.
        !Regex("^[a-z0-9_]{3,20}$").matches(username) || username.none { it.isLetter() } ->
            authViewModel.setErrorMessage("Pick an iPay username: 3-20 characters, letters/numbers/underscore, at least one letter")
        else -> {
            // Loading goes on and any earlier error is cleared before the claim starts.
            authViewModel.setLoading(true)
            authViewModel.setErrorMessage(null)
            claimIpayUsername(authViewModel, legalName, username, uid, phone, null)
        }
    }
}
