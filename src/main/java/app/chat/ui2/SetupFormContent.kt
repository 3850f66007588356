/*
 * Renders a form for linking an email and password to the account, plus the button that submits it
 * to AuthViewModel. Both composables share the three MutableState holders passed in by the caller,
 * so text typed into SetupForm directly decides whether SetupFormButton is enabled. The form shows
 * the linked email when the view model has one and an explanation otherwise. It also shows a
 * mismatch warning and any view-model toast below the fields. The button treats isOtpSent as its
 * busy flag.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.viewmodel.AuthViewModel

// Confirm button of the email/password setup form
@Composable
internal fun SetupFormButton(
    viewModel: AuthViewModel,
    email: MutableState<String>,
    pass: MutableState<String>,
    confirm: MutableState<String>
) {
    // Remembered only per viewModel; the lambda reads email.value and pass.value at click time, so
    // it sends the current text without being recreated. The trailing empty lambda ignores the
    // completion callback.
    val onClick = remember(viewModel) {
        { viewModel.setupEmailPassword(email.value, pass.value) {} }
    }
    Button(
        onClick = onClick,
        enabled = !viewModel.isOtpSent.value && !pass.value.isBlank() && pass.value == confirm.value,
        shape = RoundedCornerShape(10)
    ) {
        Text(if (viewModel.isOtpSent.value) "Saving..." else "Save")
    }
}

@Composable
internal fun SetupForm(
    viewModel: AuthViewModel,
    email: MutableState<String>,
    pass: MutableState<String>,
    confirm: MutableState<String>
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // An email is already linked to the account
        if (viewModel.linkedEmail.value != null) {
            Surface(
                shape = RoundedCornerShape(10.dp),
                color = Color(4293457385L)
            ) {
                Text(
                    text = viewModel.linkedEmail.value.orEmpty(),
                    modifier = Modifier.padding(12.dp),
                    fontSize = 13.sp
                )
            }
        } else {
            Text("Set an email and password so you can log in even if you lose your phone number.", color = ChatTheme.textSecondary(), fontSize = 13.sp)
        }
        TextField(
            value = email.value,
            onValueChange = { email.value = it },
            label = { Text("Email") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        TextField(
            value = pass.value,
            onValueChange = { pass.value = it },
            label = { Text("Password") },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        TextField(
            value = confirm.value,
            onValueChange = { confirm.value = it },
            label = { Text("Confirm Password") },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        // Uses the same rule as the button, so empty fields raise no warning and the message
        // appears exactly when a typed password blocks saving.
        if (!pass.value.isBlank() && pass.value != confirm.value) {
            Text("Passwords don't match", color = ChatTheme.error, fontSize = 13.sp)
        }
        // Any toast message from the view model appears here as an error, whatever produced it.
        val setupError = viewModel.toastMessage.value
        if (setupError != null) {
            Text(setupError, color = ChatTheme.error, fontSize = 13.sp)
        }
    }
}
