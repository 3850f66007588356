/*
 * Renders the wallet PIN change form in Compose, with every piece of screen state held in
 * MutableState objects owned by the caller. The three PIN fields write straight into their states,
 * and the Change PIN button hands those strings, plus errorState and successState, to
 * changeWalletPin. successState then decides whether the form or a success view is drawn. Done and
 * Cancel only set navigateState to true. Mode 0 draws the bare form, and any other mode wraps a
 * fresh mode-0 instance, built on the same states, inside a card.
 */
package app.chat.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel

/**
 * Because the caller owns all the states, the typed input and the results outlive each
 * recomposition and are shared with the wrapping instance created for a nonzero mode.
 */
class PinChangeContent(
  val walletRepository: ChatViewModel,
  val context: Context,
  val successState: MutableState<Boolean>,
  val navigateState: MutableState<Boolean>,
  val currentPinState: MutableState<String>,
  val newPinState: MutableState<String>,
  val confirmPinState: MutableState<String>,
  val errorState: MutableState<String?>,
  val mode: Int
) {
    @Composable
    fun invoke() {
      // Only 0 selects the plain column; every other value, such as 1 or -1, takes the else branch
      // and gets the card.
      when (mode) {
        0->{
      Column(modifier = Modifier.padding(28.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text("🔐 Change Wallet PIN",
          color = ChatTheme.primaryTextColor(),
          fontSize = 20.sp, fontWeight = FontWeight.Bold)
        // successState switches the whole body: once it is true, the fields, the error text and
        // Change PIN are no longer drawn, so nothing can be resubmitted from this view.
        if (successState.value) {
          Box(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
              Text("✅", fontSize = 48.sp)
              Spacer(modifier = Modifier.height(8.dp))
              Text("PIN changed successfully", color = ChatTheme.primaryButtonColor,
                fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            }
          }
          // Done and Cancel do the same thing, setting navigateState to true; this class never
          // reads that state back.
          Button(
            onClick = { navigateState.value = true },
            modifier = Modifier.fillMaxWidth().height(52.dp),
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.primaryButtonColor)
          ) {
            Text("Done")
          }
        } else {
          // Each field stores whatever is typed, with no trimming or filtering. NumberPassword
          // only chooses the on-screen keyboard, and PasswordVisualTransformation masks what is
          // displayed while the state keeps the real text.
          OutlinedTextField(
            value = currentPinState.value,
            onValueChange = { currentPinState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Current PIN") },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            singleLine = true,
            shape = RoundedCornerShape(14.dp),
            colors = OutlinedTextFieldDefaults.colors(
              focusedBorderColor = ChatTheme.primaryButtonColor,
              unfocusedBorderColor = ChatTheme.dividerColor
            )
          )
          OutlinedTextField(
            value = newPinState.value,
            onValueChange = { newPinState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("New PIN") },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            singleLine = true,
            shape = RoundedCornerShape(14.dp),
            colors = OutlinedTextFieldDefaults.colors(
              focusedBorderColor = ChatTheme.primaryButtonColor,
              unfocusedBorderColor = ChatTheme.dividerColor
            )
          )
          OutlinedTextField(
            value = confirmPinState.value,
            onValueChange = { confirmPinState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Confirm New PIN") },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            singleLine = true,
            shape = RoundedCornerShape(14.dp),
            colors = OutlinedTextFieldDefaults.colors(
              focusedBorderColor = ChatTheme.primaryButtonColor,
              unfocusedBorderColor = ChatTheme.dividerColor
            )
          )
          // Reading the value once into a local means the null check and the Text call see the
          // same value.
          val error = errorState.value
          if (error != null) {
            Text(error, color = ChatTheme.errorColor, fontSize = 14.sp, fontWeight = FontWeight.Medium)
          }
          // The click passes the three strings exactly as they stand; this screen changes only
          // when the passed-in errorState or successState change.
          Button(
            onClick = {
              walletRepository.changeWalletPin(context, currentPinState.value, newPinState.value,
                confirmPinState.value, errorState, successState)
            },
            modifier = Modifier.fillMaxWidth().height(52.dp),
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.primaryButtonColor)
          ) {
            Text("Change PIN")
          }
          OutlinedButton(
            onClick = { navigateState.value = true },
            modifier = Modifier.fillMaxWidth().height(52.dp),
            shape = RoundedCornerShape(14.dp)
          ) {
            Text("Cancel")
          }
        }
      }
      } else -> {
          // Since the states are shared, the inner instance reads and writes exactly what this
          // caller supplied, and the card adds only padding, rounded corners, cardColor and a 24dp
          // shadow.
          Surface(modifier = Modifier.padding(horizontal = 20.dp),
            shape = RoundedCornerShape(24.dp), color = ChatTheme.cardColor,
            shadowElevation = 24.dp) {
            // Mode 0 is fixed here so the inner call draws the column instead of nesting another
            // card.
            PinChangeContent(walletRepository, context, successState, navigateState, currentPinState,
              newPinState, confirmPinState, errorState, 0).invoke()
          }
        }
        }
    }
    }
