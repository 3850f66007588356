/*
 * Renders the become-a-seller panel, choosing its notice, form and button pair from the user's
 * seller status string. A nonzero screen index wraps the same panel in a rounded, full-width card
 * by calling itself once with index 0. Three string states hold the application fields: the first
 * two are updated through FieldUpdater callbacks, and all three go to ReminderAction on submit.
 * The view model's submitting flag reaches the form in both form branches but disables the submit
 * button only in the intro/rejected branch.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.StringResources
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.User

/**
 * The pending branch shows no form; approved and every other status, including null, rejected or
 * unknown values, show the form and a submit button.
 */
@Composable
fun SellerBecomeContent(
        screenIndex: Int, user: User?,
        onNavigate: ActivityLauncherCallback, viewModel: ChatViewModel,
        onClick: () -> Unit, fieldState: MutableState<String>,
        otherState: MutableState<String>, thirdState: MutableState<String>
) {
    // Any index other than 0 wraps the same content in a rounded card.
    if (screenIndex != 0) {
        // The recursion is one level deep: the inner call passes 0, so it draws the Column instead
        // of wrapping again.
        Surface(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                shape = RoundedCornerShape(24),
                color = ChatTheme.successColorValue()
        ) { SellerBecomeContent(
            0, user, onNavigate, viewModel, onClick, fieldState, otherState, thirdState) }
        return
    }
    // A null user gives a null status, which falls to the else branch and shows the intro notice.
    val sellerStatus = user?.sellerStatus
    Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        Text(
            text = StringResources.get("seller_become_title"),
            color = ChatTheme.secondaryTextColor(), fontSize = 18.sp,
            fontWeight = FontWeight.X
        )
        // Statuses are compared as exact strings, so any casing or spelling other than "pending"
        // or "approved" takes the else branch.
        when (sellerStatus) {
            "pending" -> {
                Text(text = StringResources.get("seller_pending_notice"),
                    color = ChatTheme.typingStatusColor(), fontSize = 13.sp)
                // Both buttons get weight 1f, so they split the row width equally; the second one
                // routes through ViewModelCallbackAction with the view model and the same onClick.
                Row(modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp))
                {
                    z0.m1_2.i(
                            onClick = onClick,
                            modifier = Modifier.weight(1f),
                        content = MediaSettingKeys.pendingDismissContent
                    )
                    z0.m1_2.i(
                            onClick = ViewModelCallbackAction(viewModel, onClick, 9),
                            modifier = Modifier.weight(1f),
                            colors = ButtonDefaults.d(contentColor = ChatTheme.secondaryActionColor),
                        content = MediaSettingKeys.pendingActionContent
                    )
                }
            }
            "approved" -> {
                Text(text = StringResources.get("seller_approved_notice"),
                    color = ChatTheme.typingStatusColor(), fontSize = 13.sp)
                // Only the first two fields get updaters here; the third is passed as a plain
                // value, alongside the navigation launcher and the submitting flag.
                SellerApplicationForm(
                        fieldState.value, FieldUpdater(15, fieldState),
                        otherState.value, FieldUpdater(16, otherState),
                        thirdState.value, onNavigate, viewModel.sellerSubmitting.value
                )
                Row(
                        modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    z0.m1_2.i(
                            onClick = onClick,
                            modifier = Modifier.weight(1f),
                        content = MediaSettingKeys.approvedDismissContent
                    )
                    // This submit button takes no enabled argument, so here the submitting flag
                    // reaches only the form.
                    z0.m1_2.b(
                            onClick = ReminderAction(6, fieldState, otherState, thirdState, viewModel),
                            modifier = Modifier.weight(1f),
                            colors = ButtonDefaults.a(containerColor = ChatTheme.primaryButtonColor),
                        content = MediaSettingKeys.approvedSubmitContent
                    )
                }
            }
            else -> {
                // Rejected and any other status outside pending and approved share this branch and
                // differ only in the notice text.
                Text(
                    text = if (sellerStatus == "rejected")
                        StringResources.get("seller_rejected_notice")
                    else StringResources.get("seller_intro_notice"),
                    color = ChatTheme.typingStatusColor(), fontSize = 13.sp)
                // The same form as the approved branch, but built with FieldUpdater codes 17 and
                // 18 instead of 15 and 16.
                SellerApplicationForm(
                        fieldState.value, FieldUpdater(17, fieldState),
                        otherState.value, FieldUpdater(18, otherState),
                        thirdState.value, onNavigate, viewModel.sellerSubmitting.value
                )
                Row(modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp))
                {
                    z0.m1_2.i(
                            onClick = onClick,
                            modifier = Modifier.weight(1f),
                        content = MediaSettingKeys.introDismissContent
                    )
                    // It is disabled while the view model reports a submission in progress, so a
                    // second tap does nothing; its label comes from ScreenSectionLambda rather
                    // than a fixed content entry.
                    z0.m1_2.b(
                            onClick = ReminderAction(7, fieldState, otherState, thirdState, viewModel),
                            modifier = Modifier.weight(1f),
                            enabled = !viewModel.sellerSubmitting.value,
                            colors = ButtonDefaults.a(containerColor = ChatTheme.primaryButtonColor),
                        content = ScreenSectionLambda(viewModel, 9)
                    )
                }
            }
        }
    }
}
