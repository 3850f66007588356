/*
 * Renders the doctor-verification part of a profile by reading the user's doctorStatus and showing
 * either a status message with action buttons or an application form. All form values live in
 * MutableState objects passed in by the caller, so edits made here are visible to that caller, and
 * the class holds no state of its own. Submitting and withdrawing go through ChatViewModel, whose
 * isUploadingPhoto and isSubmitting flags drive the spinners and the submit button's enabled
 * state.
 */
package app.chat.ui2

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.drarito.chat.data.model.User
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAPhoto
import app.chat.ChatTheme
import app.chat.StringResources
import app.chat.viewmodel.ChatViewModel

/**
 * Doctor verification card: shows the user's application status or the application form.
 */
class DoctorVerifyScreen(
    private val user: User?,
    private val navigator: ManagedActivityResultLauncher<String, Uri?>,
    private val onContactClick: () -> Unit,
    private val viewModel: ChatViewModel,
    private val avatarUrl: MutableState<String>,
    private val showDialog: MutableState<Boolean>,
    private val dialogFlag: MutableState<String>,
    private val nameField: MutableState<String>,
    private val phoneField: MutableState<String>,
    private val kind: Int,
) {
    /**
     * A kind of 0 draws the bare content. Any other value, such as 1 or -1, draws the same content
     * inside a rounded card through ProfileCardSection.
     */
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> DoctorVerifyContent()
            else -> ProfileCardSection()
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun DoctorVerifyContent() {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Text(
                text = StringResources.get("telemed_become_doctor_title"),
                color = ChatTheme.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            // Only the exact strings "pending" and "approved" get status views. A null user, a
            // null status, "rejected" or any other string falls through to the form below, so a
            // rejected user can apply again.
            val doctorStatus = user?.doctorStatus
            if (doctorStatus == "pending") {
                Text(
                    text = StringResources.get("telemed_pending_review"),
                    color = ChatTheme.textSecondary,
                    fontSize = 13.sp,
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    OutlinedButton(onClick = onContactClick, modifier = Modifier.weight(1f)) {
                        Text(StringResources.get("back"))
                    }
                    // Passes onContactClick to the view model instead of calling it here, so
                    // withdrawDoctorApplication decides whether and when that callback runs.
                    OutlinedButton(
                        onClick = { viewModel.withdrawDoctorApplication(onContactClick) },
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = ChatTheme.danger),
                    ) {
                        Text(StringResources.get("telemed_withdraw_application"))
                    }
                }
            } else if (doctorStatus == "approved") {
                Text(
                    text = StringResources.get("telemed_approved_msg"),
                    color = ChatTheme.textSecondary,
                    fontSize = 13.sp,
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // This row has a single button, so it fills the row's width instead of taking
                    // a weight share.
                    OutlinedButton(onClick = onContactClick, modifier = Modifier.fillMaxWidth()) {
                        Text(StringResources.get("back"))
                    }
                }
            } else {
                Text(
                    text = if (user?.doctorStatus == "rejected") {
                        StringResources.get("telemed_rejected_msg")
                    } else {
                        StringResources.get("telemed_verify_note")
                    },
                    color = ChatTheme.textSecondary,
                    fontSize = 13.sp,
                )
                // Avatar picker: spinner while uploading, the picked photo, or a placeholder icon
                Box(
                    modifier = Modifier
                        .size(72.dp)
                        .align(Alignment.CenterHorizontally)
                        .clip(CircleShape)
                        .background(ChatTheme.accent.copy(alpha = 0.15f))
                        .clickable { navigator.launch("image/*") },
                    contentAlignment = Alignment.Center,
                ) {
                    if (viewModel.isUploadingPhoto.value) {
                        CircularProgressIndicator(modifier = Modifier.size(20.dp))
                    } else if (!avatarUrl.value.isBlank()) {
                        // Because isBlank is used, an empty or whitespace-only URL counts as no
                        // avatar and shows the placeholder icon.
                        AsyncImage(
                            model = avatarUrl.value,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize().clip(CircleShape),
                            contentScale = ContentScale.Crop,
                        )
                    } else {
                        Icon(
                            imageVector = Icons.Default.AddAPhoto,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = ChatTheme.textSecondary,
                        )
                    }
                }
                // dialogFlag holds the chosen specialty and showDialog holds whether the menu is
                // open. Both are owned by the caller, so the menu's open state persists across
                // recompositions for as long as the caller keeps them.
                ExposedDropdownMenuBox(
                    expanded = showDialog.value,
                    onExpandedChange = { showDialog.value = it },
                ) {
                    // The field is readOnly and its onValueChange does nothing, so typing cannot
                    // change dialogFlag; only a menu item click below sets it. menuAnchor ties the
                    // field to the box, so tapping the field opens the menu.
                    OutlinedTextField(
                        value = dialogFlag.value,
                        onValueChange = {},
                        modifier = Modifier.menuAnchor().fillMaxWidth(),
                        readOnly = true,
                    )
                    ExposedDropdownMenu(
                        expanded = showDialog.value,
                        onDismissRequest = { showDialog.value = false },
                    ) {
                        // Picking an entry stores it and closes the menu in one click. The menu
                        // lists the entries in the same order as specialties.
                        specialties.forEach { specialty ->
                            DropdownMenuItem(
                                text = { Text(specialty) },
                                onClick = {
                                    dialogFlag.value = specialty
                                    showDialog.value = false
                                },
                            )
                        }
                    }
                }
                OutlinedTextField(
                    value = nameField.value,
                    onValueChange = { nameField.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(StringResources.get("telemed_full_name")) },
                    singleLine = true,
                )
                // Unlike the name field, this one is not singleLine, so it may grow to several
                // lines.
                OutlinedTextField(
                    value = phoneField.value,
                    onValueChange = { phoneField.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(StringResources.get("telemed_phone")) },
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    OutlinedButton(onClick = onContactClick, modifier = Modifier.weight(1f)) {
                        Text(StringResources.get("back"))
                    }
                    // Arguments are passed in the order specialty, phone, name, avatar. The button
                    // is enabled only while no photo is uploading and the name has a
                    // non-whitespace character. For example, a name of "  " keeps it off, while
                    // "Ann" with an empty phone and a blank avatar turns it on.
                    Button(
                        onClick = {
                            viewModel.submitDoctorApplication(
                                dialogFlag.value,
                                phoneField.value,
                                nameField.value,
                                avatarUrl.value,
                            )
                        },
                        modifier = Modifier.weight(1f),
                        enabled = !viewModel.isUploadingPhoto.value && !nameField.value.isBlank(),
                        colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.accent),
                    ) {
                        // While isSubmitting is true, the label is replaced by a small spinner.
                        // The enabled rule above does not look at isSubmitting.
                        if (viewModel.isSubmitting.value) {
                            CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                        } else {
                            Text(StringResources.get("telemed_submit"))
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps the same content in a full-width card with 16dp side margins and 24dp rounded corners.
     * What shows inside the card, and the state it uses, are the same as for kind 0.
     */
    @Composable
    private fun ProfileCardSection() {
        Surface(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            shape = RoundedCornerShape(24.dp),
            color = ChatTheme.CardBackground,
        ) {
            DoctorVerifyContent()
        }
    }
}
