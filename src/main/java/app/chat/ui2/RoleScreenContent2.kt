/*
 * Renders a card where an admin enters a user's phone number and picks one support role from
 * roleTypes, both kept in caller-owned states. Save hands control straight to onSave. Submit
 * launches a coroutine in the given scope that marks isBusy, calls viewModel.assignSupportRole
 * with the chosen role key and trimmed phone, then runs onSubmit once that returns. isBusy is
 * reset whether the call succeeds or throws. The Submit button stays disabled while busy or while
 * either input is blank, which blocks double submissions.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun RoleScreenContent2(
    roleState: MutableState<String>,
    selectedRole: MutableState<String>,
    onSave: () -> Unit,
    isBusy: MutableState<Boolean>,
    onSubmit: () -> Unit,
    scope: CoroutineScope,
    viewModel: ChatViewModel
) {
    Surface(shape = RoundedCornerShape(16.dp), color = ChatTheme.surfaceColor) {
        Column(
            modifier = Modifier.padding(20.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text("Assign Support Role", color = ChatTheme.textColor, fontSize = 18.sp, fontWeight = FontWeight.Bold)

            // Stores raw input; whitespace is trimmed only when sent, so a value of spaces alone
            // still keeps Submit disabled through isNotBlank.
            OutlinedTextField(
                value = roleState.value,
                onValueChange = { roleState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Phone number") },
                placeholder = { Text("Enter user phone number") },
                singleLine = true,
                shape = RoundedCornerShape(10.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = ChatTheme.primaryColor,
                    unfocusedBorderColor = ChatTheme.borderColor
                )
            )

            Text("Select Role", color = ChatTheme.secondaryTextColor, fontSize = 13.sp)

            // Each roleTypes entry gets one row. Its key is what selectedRole stores and what is
            // sent on submit.
            for (it in roleTypes) {
                // A row is highlighted when its key equals selectedRole; an empty or unknown value
                // highlights none.
                val selected = selectedRole.value == it.key
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .background(if (selected) ChatTheme.primaryColor.copy(alpha = 0.1f) else ChatTheme.cardColor)
                        .clickable { selectedRole.value = it.key }
                        .padding(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both the whole row and the radio button write the same key, so either tap
                    // selects the role.
                    RadioButton(selected = selected, onClick = { selectedRole.value = it.key })
                    Column {
                        Text(it.label, color = ChatTheme.textColor, fontSize = 13.sp, fontWeight = FontWeight.Medium)
                        Text(it.description, color = ChatTheme.secondaryTextColor, fontSize = 11.sp)
                    }
                }
            }

            Spacer(modifier = Modifier.height(8.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Save does not touch selectedRole, roleState or the view model; what it does is
                // left entirely to onSave.
                OutlinedButton(
                    onClick = onSave,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(10.dp)
                ) { Text("Save") }

                // Enabled only when not busy and both phone and role are non-blank; for example, a
                // phone of "  " with a role chosen keeps it disabled.
                Button(
                    onClick = {
                        scope.launch {
                            // Set inside the coroutine before the call, so the button disables and
                            // shows Submitting... while assignSupportRole is suspended.
                            isBusy.value = true
                            try {
                                // Role key first, then the phone number with surrounding
                                // whitespace removed.
                                viewModel.assignSupportRole(selectedRole.value, roleState.value.trim())
                                // Runs only if assignSupportRole returns normally; an exception
                                // skips it and propagates out of the launched coroutine after
                                // finally.
                                onSubmit()
                            } finally {
                                // Reset in finally so a failed assignment does not leave Submit
                                // disabled for good.
                                isBusy.value = false
                            }
                        }
                    },
                    modifier = Modifier.weight(1f),
                    enabled = !isBusy.value && roleState.value.isNotBlank() && selectedRole.value.isNotBlank(),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.primaryColor)
                ) { Text(if (isBusy.value) "Submitting..." else "Submit") }
            }
        }
    }
}
