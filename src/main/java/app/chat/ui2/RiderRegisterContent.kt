/*
 * Renders the rider-onboarding card for the given user. It branches on the exact string in
 * user.riderStatus: with no application it collects a vehicle choice, and with a pending or
 * approved application it runs identity verification and the availability switch. The caller owns
 * the three MutableState holders: inputState keeps the picked option, and vninState and bvnState
 * keep the typed identity values, so they persist across recompositions. Every action calls a
 * viewModel method. What is displayed comes from the user argument, so changes appear only after
 * the caller passes an updated user.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.User

/**
 * Body content for the rider-onboarding sheet. Shows an intro line, an option
 * picker and a register button while there is no application (status `null`,
 * `none` or `rejected`); shows the application status, identity verification
 * and the availability switch once the application is `pending` or `approved`.
 */
@Composable
fun RiderRegisterContent(
    user: User?,
    viewModel: ChatViewModel,
    inputState: MutableState<String>,
    onClick: () -> Unit,
    vninState: MutableState<String>,
    bvnState: MutableState<String>,
	) {
    // The card fills the width less 16dp on each side. On a 400dp-wide screen that gives a 368dp
    // card, and 328dp for content after the 20dp inner padding.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        shape = RoundedCornerShape(24.dp),
        color = ChatTheme.darkSurface
    ) {
        // spacedBy puts a fixed 14dp gap between consecutive children, so a section that is
        // skipped leaves no empty gap.
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // The title sits outside the status switch, so it appears for every status, including
            // unrecognised ones.
            Text(
                text = "🏍️ Register as a Rider",
                color = ChatTheme.secondaryTextColor(),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // Matching is on exact, case-sensitive strings. A value such as "Pending" or
            // "cancelled" falls to the empty else branch, which leaves only the title in the card.
            val riderStatus = user?.riderStatus
            when (riderStatus) {
                null, "rejected", "none" -> {
                    // Only "rejected" gets the re-apply wording. Both null and "none" get the
                    // introductory pitch.
                    Text(
                        text = if (user?.riderStatus == "rejected") {
                            "Your previous application wasn't approved. You can apply again below."
                        } else {
                            "Get notified the moment a new iShop order needs delivery, and earn per trip."
                        },
                        color = ChatTheme.textPrimaryColor,
                        fontSize = 13.sp
                    )
                    // The list gets the current value and a callback that writes each pick into
                    // inputState, and that same state gates and feeds the Register button.
                    VehicleTypeRadioList(inputState.value, { inputState.value = it })
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Cancel only calls onClick and clears nothing, so inputState keeps its
                        // pick if the card is shown again.
                        OutlinedButton(onClick = onClick, modifier = Modifier.weight(1f)) { Text("Cancel") }
                        // Register stays disabled until a non-blank option is picked and while
                        // viewModel.unreadCount.value is true.
                        Button(
                            onClick = { viewModel.registerAsRider(inputState.value) },
                            modifier = Modifier.weight(1f),
                            enabled = !viewModel.unreadCount.value && inputState.value.isNotBlank(),
                            colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.accentColor)
                        ) { Text("Register") }
                    }
                }
                "pending", "approved" -> {
                    // A non-null status implies a non-null user.
                    val rider = user!!
                    // The badge tint depends on status: approved uses primaryColor at 10% alpha,
                    // and pending uses warningColor at 12% alpha.
                    Surface(
                        shape = RoundedCornerShape(12.dp),
                        color = if (rider.riderStatus == "approved") {
                            ChatTheme.primaryColor.copy(alpha = 0.1f)
                        } else {
                            ChatTheme.warningColor.copy(alpha = 0.12f)
                        }
                    ) {
                        // In this branch the status is either "pending" or "approved", so the
                        // badge shows that raw string. orEmpty only guards the nullable type.
                        Text(
                            text = rider.riderStatus.orEmpty(),
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                            fontSize = 13.sp
                        )
                    }
                    // Section 1 — Identity verification
                    if (rider.riderIdentityVerified) {
                        // The verified flag is checked first, so a verified rider sees only this
                        // row, whatever riderVerificationStatus holds.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(text = "✅", fontSize = 16.sp)
                            Text(
                                text = "Identity verified",
                                color = ChatTheme.primaryColor,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    } else if (rider.riderVerificationStatus == "pending") {
                        // While verification is pending, only a spinner is shown and no input
                        // fields appear, so the values cannot be resubmitted until the status
                        // changes.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                            Text(text = "Verifying your vNIN and BVN — this can take a minute", color = ChatTheme.textPrimaryColor, fontSize = 12.sp)
                        }
                    } else {
                        // This form appears for any verification status other than "pending" when
                        // the rider is not verified, including a null status.
                        Text(
                            text = "Verify your identity",
                            color = ChatTheme.secondaryTextColor(),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        // Only the exact value "failed" adds the banner above the form. Other
                        // statuses show the form without it.
                        if (rider.riderVerificationStatus == "failed") {
                            Surface(shape = RoundedCornerShape(10.dp), color = Color(0xFFFFEBEE)) {
                                Text(
                                    text = "Verification failed",
                                    modifier = Modifier.padding(10.dp),
                                    fontSize = 12.sp
                                )
                            }
                        }
                        // The same instruction text is shown every time the form appears,
                        // including after a failure.
                        Text(text = "Dial *346*3*your NIN*696739# on your phone, or use the NIMC mobile app, to generate a one-time vNIN (valid 72 hours) — enter it below, not your raw NIN.", color = ChatTheme.textPrimaryColor, fontSize = 11.sp)
                        // The vNIN field uses the default keyboard, so any characters can be
                        // entered. Only the length is checked later.
                        TextField(
                            value = vninState.value,
                            onValueChange = { vninState.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text("vNIN") },
                            singleLine = true,
                            shape = RoundedCornerShape(14.dp)
                        )
                        // The numeric keyboard is only an input hint. Pasted text containing
                        // non-digits still reaches bvnState unchanged.
                        TextField(
                            value = bvnState.value,
                            onValueChange = { bvnState.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text("BVN") },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            singleLine = true,
                            shape = RoundedCornerShape(14.dp)
                        )
                        // Continue is enabled only when no verification is running, the vNIN is
                        // exactly 16 characters and the BVN is exactly 11 characters. For example,
                        // a 16-character vNIN with an 11-character BVN enables it, but a
                        // 15-character vNIN or a 12-character BVN keeps it disabled. Character
                        // content is not checked here.
                        Button(
                            onClick = { viewModel.verifyRiderIdentity(vninState.value, bvnState.value) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp),
                            enabled = !viewModel.isVerifyingIdentity.value && (vninState.value.length == 16) && (bvnState.value.length == 11),
                            shape = RoundedCornerShape(14.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.primaryColor)
                        ) { Text("Continue") }
                    }
                    // Section 2 — Availability (only once approved)
                    if (rider.isApprovedRider) {
                        // This row depends on isApprovedRider, which is read separately from the
                        // riderStatus string that chose this branch.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The text column and the switch are the Row's only two children, so
                            // SpaceBetween pins the text to the start and the switch to the end.
                            Column {
                                Text(
                                    text = "Looking for deliveries",
                                    color = ChatTheme.secondaryTextColor(),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                                Text(text = "Turn off anytime you don't want new jobs", color = ChatTheme.textPrimaryColor, fontSize = 11.sp)
                            }
                            val riderIsAvailable = rider.riderIsAvailable
                            // checked comes from the user object, not local state, so the switch
                            // only moves once an updated user is recomposed in; it is disabled
                            // while viewModel._isSaving.value is true.
                            Switch(
                                checked = riderIsAvailable,
                                onCheckedChange = { viewModel.setRiderAvailable(it) },
                                enabled = !viewModel._isSaving.value
                            )
                        }
                    }
                    // This action row appears for both pending and approved applications.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Close calls the same onClick as Cancel in the no-application branch.
                        OutlinedButton(onClick = onClick, modifier = Modifier.weight(1f)) { Text("Close") }
                        // Withdraw appears only for a pending application. Approved riders get the
                        // Close button alone.
                        if (rider.riderStatus == "pending") {
                            // The withdraw request is issued before onClick runs, so it is sent
                            // even if onClick removes this content.
                            OutlinedButton(
                                onClick = {
                                    viewModel.withdrawRiderApplication()
                                    onClick()
                                },
                                modifier = Modifier.weight(1f),
                                colors = ButtonDefaults.outlinedButtonColors(contentColor = ChatTheme.errorColor)
                            ) { Text("Withdraw") }
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
