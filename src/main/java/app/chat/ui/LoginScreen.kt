package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ui.theme.AppSettingsColors
import app.chat.viewmodel.AuthViewModel

/**
 * The login screen: email and password, signed in through the view model; a signed-in user whose
 * app is locked gets the unlock button instead.
 */
@Composable
fun LoginScreen(authViewModel: AuthViewModel, loggedIn: Boolean, onUnlock: () -> Unit = {}) {
    Column(
        Modifier.fillMaxSize().background(AppSettingsColors.background()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("drariTo", color = AppSettingsColors.primary(), fontSize = 28.sp, fontWeight = FontWeight.Bold)
        if (loggedIn) {
            Button(onClick = onUnlock) { Text("Unlock") }
        } else {
            OutlinedTextField(authViewModel.displayName, { authViewModel.displayName = it }, label = { Text("Email") })
            OutlinedTextField(authViewModel.photoUrlInput.value, { authViewModel.photoUrlInput.value = it }, label = { Text("Password") }, visualTransformation = PasswordVisualTransformation())
            authViewModel.errorMessage.value?.let { Text(it, color = Color(0xFFFF3B5C)) }
            Button(onClick = { authViewModel.signInWithEmail(authViewModel.displayName) }, enabled = !authViewModel.isLoading) {
                Text("Sign in")
            }
        }
    }
}
