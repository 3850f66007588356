/*
 * Renders one row of an admin moderation list inside a lazy list. It picks the card layout from a
 * fixed integer kind and casts the item at the requested index to the matching model type. Each
 * card reads display fields from its model. Taps go to small action objects, each built from the
 * shared view model, the item and an integer code, then invoked at once. Busy values read from the
 * view model turn buttons off while they report work in progress. Only the dispute card keeps
 * local state, for its optional split-refund input.
 */
package app.chat.ui2

import actions.ItemClickAction
import actions.SplitRefundAction
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import avatar.Avatar
import badge.BadgeCard
import coil.compose.AsyncImage
import com.drarito.chat.data.model.Consultation
import com.drarito.chat.data.model.Dispute
import com.drarito.chat.data.model.FakeDrugReport
import com.drarito.chat.data.model.Product
import com.drarito.chat.data.model.SecurityAlert
import com.drarito.chat.data.model.Space
import com.drarito.chat.data.model.User
import model.BadgeItem
import model.ReviewItem
import product.ProductCard
import review.ReviewCard
import text.specialtyLabel
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel

/**
 * Holds the whole backing list and one kind used for every call, so all items must be of the type
 * that kind expects. The view model is handed unchanged to every action and child card.
 */
class ModerationListContent(
    val items: List<Any>,
    val viewModel: ChatViewModel,
    val kind: Int
) {

    // kind selects which admin list this item renderer serves
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, i: Int) {
        // Each branch casts items[i] without a check. A wrong element type throws
        // ClassCastException, and an index outside the list throws IndexOutOfBoundsException.
        // Kinds 1, 2 and 3 all take a User but draw different cards. Any kind not listed,
        // including negatives or values above 10, falls to the consultation card, so a wrong kind
        // shows up as a cast failure on Consultation rather than as a missing row.
        when (kind) {
            0 -> renderDisputeItem(items[i] as Dispute)
            1 -> renderUserItem(items[i] as User)
            2 -> renderStoreItem(items[i] as User)
            3 -> renderDoctorItem(items[i] as User)
            4 -> renderDrugReportItem(items[i] as FakeDrugReport)
            5 -> renderSecurityAlertItem(items[i] as SecurityAlert)
            6 -> renderProductItem(items[i] as Product)
            7 -> renderReviewItem(items[i] as ReviewItem)
            8 -> renderSectionTitle(items[i] as String)
            9 -> renderSpaceItem(items[i] as Space)
            10 -> renderBadgeItem(items[i] as BadgeItem)
            else -> renderConsultationItem(items[i] as Consultation)
        }
    }

    /**
     * Card for a doctor awaiting approval, showing identity, license number and bio above Reject
     * and Approve buttons.
     */
    @Composable
    private fun renderDoctorItem(user: User) {
        Column(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(ChatTheme.cardColor()).padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                // Prefers the doctor-specific photo; when that is blank (empty or whitespace
                // only), the general profile photo is passed to Avatar instead.
                val photo = if (user.doctorPhotoUrl.isBlank()) user.photoUrl else user.doctorPhotoUrl
                Avatar(user.emoji, ChatTheme.avatarColor, photo, 44)
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = user.name, color = ChatTheme.secondaryTextColor(), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                    // Specialty and phone are joined with a middle dot without checking either for
                    // blank, so an empty specialty leaves a leading separator.
                    Text(text = "${user.doctorSpecialty} \u00b7 ${user.phone}", color = ChatTheme.typingStatusColor(), fontSize = 12.sp)
                }
            }
            // The license number is shown exactly as stored; nothing in this card checks its
            // format.
            Text(text = "MDCN License: ${user.doctorLicenseNumber}", color = ChatTheme.secondaryTextColor(), fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
            // Static warning shown on every doctor card whatever the data holds.
            Text(
                text = "\u26a0\ufe0f Verify this license number against the MDCN register before approving \u2014 this app cannot verify it automatically.",
                color = Color(0xFFE67E22),
                fontSize = 11.sp
            )
            if (user.doctorBio.isNotBlank()) Text(text = user.doctorBio, color = ChatTheme.typingStatusColor(), fontSize = 13.sp)
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Reject sends code 2 and Approve sends code 3 to UserActionTask. The store card
                // uses 0 and 1 and the user toggle uses 4 with the same class, so the codes must
                // stay distinct across all three cards.
                OutlinedButton(
                    onClick = { UserActionTask(viewModel, user, 2).invoke() },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = ChatTheme.infoColor)
                ) {
                    Text(text = "Reject")
                }
                Button(
                    onClick = { UserActionTask(viewModel, user, 3).invoke() },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.accentColor)
                ) {
                    Text(text = "Approve")
                }
            }
        }
    }

    /**
     * Card for a reported counterfeit drug. Each optional field appears only when not blank, so a
     * report with just a drug name shows the name, the warning and the buttons.
     */
    @Composable
    private fun renderDrugReportItem(report: FakeDrugReport) {
        Column(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(ChatTheme.cardColor()).padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(text = report.drugName, color = ChatTheme.secondaryTextColor(), fontSize = 15.sp, fontWeight = FontWeight.Bold)
            if (report.nafdacNumber.isNotBlank()) Text(text = "NAFDAC No: ${report.nafdacNumber}", color = ChatTheme.typingStatusColor(), fontSize = 12.sp)
            if (report.stateOrArea.isNotBlank()) Text(text = "Area: ${report.stateOrArea}", color = ChatTheme.typingStatusColor(), fontSize = 12.sp)
            if (report.whereObtained.isNotBlank()) Text(text = "Obtained from: ${report.whereObtained}", color = ChatTheme.typingStatusColor(), fontSize = 12.sp)
            if (report.description.isNotBlank()) Text(text = report.description, color = ChatTheme.typingStatusColor(), fontSize = 13.sp)
            Text(
                text = "\u26a0\ufe0f Publishing makes this visible to all users as a named product alert. Only publish reports you have real reason to believe are credible \u2014 an unverified accusation is a real reputational risk if mistaken.",
                color = Color(0xFFE67E22),
                fontSize = 11.sp
            )
            // Dismiss sends 0 and Publish sends 1 to ReportAction. Unlike the security,
            // consultation and dispute cards, these buttons read no busy value, so they stay
            // enabled and a second tap builds and invokes another action.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                OutlinedButton(
                    onClick = { ReportAction(viewModel, report, 0).invoke() },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = ChatTheme.infoColor)
                ) { Text(text = "Dismiss") }
                Button(
                    onClick = { ReportAction(viewModel, report, 1).invoke() },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.accentColor)
                ) { Text(text = "Publish") }
            }
        }
    }

    /**
     * Card for a security alert showing threat type, urgency and description.
     */
    @Composable
    private fun renderSecurityAlertItem(alert: SecurityAlert) {
        Column(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(ChatTheme.cardColor()).padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(text = alert.aiThreatType, color = ChatTheme.secondaryTextColor(), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                // Urgency is displayed uppercased but matched case-sensitively in its stored form.
                // "high" picks infoColor and "low" the muted status color. Anything else, such as
                // "medium", "HIGH" or an empty string, falls to highlightColor.
                Text(text = alert.aiUrgency.uppercase(), color = when (alert.aiUrgency) {
                    "high" -> ChatTheme.infoColor
                    "low" -> ChatTheme.typingStatusColor()
                    else -> ChatTheme.highlightColor
                }, fontSize = 11.sp, fontWeight = FontWeight.Bold)
            }
            Text(text = alert.description, color = ChatTheme.typingStatusColor(), fontSize = 13.sp)
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Block sends 0 and Ignore sends 1 to SecurityAlertAction; both are disabled while
                // the view model's isBusy value is true.
                OutlinedButton(
                    onClick = { SecurityAlertAction(viewModel, alert, 0).invoke() },
                    modifier = Modifier.weight(1f),
                    enabled = !viewModel.isBusy.value,
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = ChatTheme.infoColor)
                ) { Text(text = "Block") }
                Button(
                    onClick = { SecurityAlertAction(viewModel, alert, 1).invoke() },
                    modifier = Modifier.weight(1f),
                    enabled = !viewModel.isBusy.value,
                    colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.accentColor)
                ) { Text(text = "Ignore") }
            }
        }
    }

    /**
     * Layout and interactions belong entirely to ReviewCard.
     */
    @Composable
    private fun renderReviewItem(review: ReviewItem) {
        ReviewCard(viewModel, review)
    }

    /**
     * Pill-shaped heading that is also a control: a tap sends code 9 with the title string to
     * ItemClickAction.
     */
    @Composable
    private fun renderSectionTitle(title: String) {
        // Modifier order matters here. Clipping before background and border keeps both inside the
        // rounded shape, and placing clickable before padding makes the padded area part of the
        // tap target.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(ChatTheme.primaryColor.copy(alpha = 0.08f))
                .border(1.dp, ChatTheme.primaryColor.copy(alpha = 0.25f), RoundedCornerShape(16.dp))
                .clickable { ItemClickAction(9, viewModel, title).invoke() }
                .padding(horizontal = 12.dp, vertical = 6.dp)
        ) {
            Text(text = title, color = ChatTheme.primaryColor, fontWeight = FontWeight.Medium, fontSize = 12.sp)
        }
    }

    /**
     * Row for a space; a tap anywhere on the row sends code 13 with the Space to ItemClickAction.
     */
    @Composable
    private fun renderSpaceItem(space: Space) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(ChatTheme.cardColor())
                .clickable { ItemClickAction(13, viewModel, space).invoke() }
                .padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.size(46.dp).clip(CircleShape).background(ChatTheme.infoColor.copy(alpha = 0.12f)),
                contentAlignment = Alignment.Center
            ) {
                Text(text = space.hostEmoji, fontSize = 20.sp)
            }
            Column(modifier = Modifier.weight(1f)) {
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                    // live indicator dot
                    Box(modifier = Modifier.size(7.dp).clip(CircleShape).background(ChatTheme.infoColor))
                    // The LIVE label is unconditional, since this card reads no live flag from the
                    // Space.
                    Text(text = "LIVE", color = ChatTheme.infoColor, fontSize = 10.sp, fontWeight = FontWeight.Bold)
                    // Video spaces add a small icon with a null content description.
                    if (space.isVideo) {
                        Icon(imageVector = x0.g_2.b(), contentDescription = null, modifier = Modifier.size(13.dp), tint = ChatTheme.typingStatusColor())
                    }
                }
                Text(text = space.title, color = ChatTheme.secondaryTextColor(), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                Text(text = "Hosted by ${space.hostName}", color = ChatTheme.typingStatusColor(), fontSize = 12.sp)
            }
            // A paid price is kobo divided by 100 with integer division, so 2550 shows as 25 and
            // the remainder is dropped. Unlike the dispute amount there is no thousands grouping,
            // so 150000000 shows as 1500000.
            Text(
                text = if (space.isFree) "Free" else "\u20A6${space.priceKobo / 100}",
                color = if (space.isFree) ChatTheme.successColor else ChatTheme.highlightColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    /**
     * Layout and interactions belong entirely to BadgeCard.
     */
    @Composable
    private fun renderBadgeItem(badge: BadgeItem) {
        BadgeCard(viewModel, badge)
    }

    /**
     * Card for an incoming consultation request, drawn on its own consultation card color rather
     * than the shared card color.
     */
    @Composable
    private fun renderConsultationItem(consultation: Consultation) {
        Column(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(ChatTheme.consultationCardColor()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(text = consultation.patientName, color = ChatTheme.secondaryTextColor(), fontSize = 15.sp, fontWeight = FontWeight.Bold)
            // specialtyLabel is only called for a non-blank specialty, so it never receives a
            // blank value from here.
            if (consultation.specialty.isNotBlank()) Text(text = specialtyLabel(consultation.specialty), color = ChatTheme.typingStatusColor(), fontSize = 12.sp)
            Text(text = consultation.symptoms, color = ChatTheme.mutedTextColor(), fontSize = 13.sp)
            // Decline sends 0 and Accept sends 1 to ConsultationClickAction. Both are disabled
            // while consultationActionInProgress is true, which is a separate value from the
            // isBusy used by the security alert card.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                OutlinedButton(
                    onClick = { ConsultationClickAction(viewModel, consultation, 0).invoke() },
                    modifier = Modifier.weight(1f),
                    enabled = !viewModel.consultationActionInProgress.value,
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = ChatTheme.infoColor)
                ) { Text(text = "Decline") }
                Button(
                    onClick = { ConsultationClickAction(viewModel, consultation, 1).invoke() },
                    modifier = Modifier.weight(1f),
                    enabled = !viewModel.consultationActionInProgress.value,
                    colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.accentColor)
                ) { Text(text = "Accept") }
            }
        }
    }

    /**
     * Compact row for user management with one toggle button on the right.
     */
    @Composable
    private fun renderUserItem(user: User) {
        Row(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(ChatTheme.cardColor()).padding(14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(text = user.name, color = ChatTheme.secondaryTextColor(), fontSize = 14.sp, fontWeight = FontWeight.Bold)
                Text(text = user.phone, color = ChatTheme.typingStatusColor(), fontSize = 12.sp)
                // Only disabled users get this extra status line.
                if (user.disabled) Text(text = "\uD83D\uDEAB Disabled", color = ChatTheme.infoColor, fontSize = 11.sp)
            }
            // Enable and Disable both send the same code 4, so the direction of the toggle is not
            // passed here. UserActionTask receives the User itself. This button reads no busy
            // value.
            OutlinedButton(
                onClick = { UserActionTask(viewModel, user, 4).invoke() },
                modifier = Modifier.height(36.dp)
            ) {
                Text(text = if (user.disabled) "Enable" else "Disable")
            }
        }
    }

    /**
     * Card for a store awaiting approval. Its layout mirrors the doctor card but has no warning
     * text.
     */
    @Composable
    private fun renderStoreItem(user: User) {
        Column(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(ChatTheme.cardColor()).padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                // Falls back to the general profile photo when the store photo is blank.
                val photo = if (user.storePhotoUrl.isBlank()) user.photoUrl else user.storePhotoUrl
                Avatar(user.emoji, ChatTheme.avatarColor, photo, 44)
                Column(modifier = Modifier.weight(1f)) {
                    // A blank store name is replaced by the owner's name, which then also appears
                    // in the "by" line below.
                    Text(text = user.storeName.ifBlank { user.name }, color = ChatTheme.secondaryTextColor(), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                    Text(text = "by ${user.name} \u00b7 ${user.phone}", color = ChatTheme.typingStatusColor(), fontSize = 12.sp)
                }
            }
            if (user.storeDescription.isNotBlank()) Text(text = user.storeDescription, color = ChatTheme.typingStatusColor(), fontSize = 13.sp)
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Reject sends code 0 and Approve sends code 1 to UserActionTask.
                OutlinedButton(
                    onClick = { UserActionTask(viewModel, user, 0).invoke() },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = ChatTheme.infoColor)
                ) { Text(text = "Reject") }
                Button(
                    onClick = { UserActionTask(viewModel, user, 1).invoke() },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.accentColor)
                ) { Text(text = "Approve") }
            }
        }
    }

    /**
     * Layout and interactions belong entirely to ProductCard.
     */
    @Composable
    private fun renderProductItem(product: Product) {
        ProductCard(viewModel, product)
    }

    /**
     * Card for a purchase or consultation dispute, with full refund, release and split-refund
     * actions.
     */
    @Composable
    private fun renderDisputeItem(dispute: Dispute) {
        // Both values are held by remember for this item rather than on the Dispute. They reset to
        // hidden and empty if the item leaves composition, for example after scrolling far enough
        // in the lazy list.
        val showSplit = remember { mutableStateOf(false) }
        val splitAmount = remember { mutableStateOf("") }
        Column(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(ChatTheme.cardColor()).padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // Any relatedType other than exactly "purchase", including an empty one, is
                // labeled as a consultation dispute.
                Text(
                    text = if (dispute.relatedType == "purchase") "\uD83D\uDECD\uFE0F Purchase Dispute" else "\uD83E\uDE7A Consultation Dispute",
                    color = ChatTheme.secondaryTextColor(),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
                // Kobo are integer-divided by 100 and grouped with the default locale's separator.
                // For example, 12345650 becomes 123456 and shows as 123,456 in an English locale,
                // with the leftover kobo dropped.
                Text(text = "\u20A6${String.format("%,d", dispute.amountKobo / 100)}", color = ChatTheme.typingStatusColor(), fontSize = 13.sp)
            }
            Text(text = dispute.reason, color = ChatTheme.secondaryTextColor(), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            if (dispute.description.isNotBlank()) Text(text = dispute.description, color = ChatTheme.typingStatusColor(), fontSize = 13.sp)
            // The evidence image appears only when a URL is set, and it is cropped to fill a fixed
            // 140 dp height.
            if (dispute.evidencePhotoUrl.isNotBlank()) {
                AsyncImage(
                    model = dispute.evidencePhotoUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().height(140.dp).clip(RoundedCornerShape(10.dp)),
                    contentScale = ContentScale.Crop
                )
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Refund sends 0 and Release sends 1 to DisputeActionHandler; both are disabled
                // while isResolvingDispute() returns true.
                OutlinedButton(
                    onClick = { DisputeActionHandler(viewModel, dispute, 0).invoke() },
                    modifier = Modifier.weight(1f),
                    enabled = !viewModel.isResolvingDispute(),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = ChatTheme.infoColor)
                ) { Text(text = "Refund") }
                Button(
                    onClick = { DisputeActionHandler(viewModel, dispute, 1).invoke() },
                    modifier = Modifier.weight(1f),
                    enabled = !viewModel.isResolvingDispute(),
                    colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.accentColor)
                ) { Text(text = "Release") }
            }
            // Toggles the split panel. Cancel only hides it and leaves splitAmount unchanged, so
            // reopening shows the earlier text.
            TextButton(onClick = { showSplit.value = !showSplit.value }) {
                Text(text = if (showSplit.value) "Cancel" else "Split refund")
            }
            // partial refund: the admin enters the buyer's share
            if (showSplit.value) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Accepts any text; this card neither checks nor converts it to a number.
                    TextField(
                        value = splitAmount.value,
                        onValueChange = { splitAmount.value = it },
                        modifier = Modifier.weight(1f),
                        label = { Text(text = "Refund amount") },
                        singleLine = true
                    )
                    // Passes the MutableState itself, not its current string, with code 3, so
                    // SplitRefundAction reads whatever the field holds when it runs. The button
                    // needs non-blank input and no dispute resolution in progress, so
                    // whitespace-only input keeps it disabled.
                    Button(
                        onClick = { SplitRefundAction(viewModel, dispute, splitAmount, 3).invoke() },
                        enabled = !viewModel.isResolvingDispute() && splitAmount.value.isNotBlank()
                    ) { Text(text = "Split") }
                }
                // Explanatory text only; no remainder or platform amount is computed or shown in
                // this card.
                Text(
                    text = "Remainder goes to the seller/doctor, minus the usual platform cut.",
                    color = ChatTheme.typingStatusColor(),
                    fontSize = 10.sp
                )
            }
        }
    }

}
