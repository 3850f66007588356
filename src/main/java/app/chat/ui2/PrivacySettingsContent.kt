/*
 * Renders one of two settings pages in Jetpack Compose from six shared MutableState holders,
 * choosing by kind when the instance is invoked like a function. Kind 0 draws a column of five
 * privacy toggles and a button. Kind 1 draws that same page inside a rounded, elevated surface by
 * invoking a fresh kind-0 instance with the same states. Any other kind draws the status settings
 * card. Rows read the states during composition and write them back in click or toggle callbacks,
 * so Compose recomposes and the UI follows the new values. The holders mean different things per
 * page: the privacy page casts five of them to Boolean, while the status page treats the first
 * three as selected option strings and the next two as Booleans.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.local.SettingsToggleRow
import app.chat.local.UiHelpers
import app.chat.ChatTheme
import app.chat.StringResources
import app.chat.viewmodel.ChatViewModel

/**
 * Kind 0 draws the privacy page, kind 1 wraps it in a card surface,
 * any other kind draws the status settings page. The states are shared
 * between the pages and hold booleans or selected option strings.
 */
class PrivacySettingsContent(
    val viewModel: ChatViewModel,
    val lastSeenState: MutableState<Any?>,
    val profilePhotoState: MutableState<Any?>,
    val statusState: MutableState<Any?>,
    val readReceiptsState: MutableState<Any?>,
    val twoStepState: MutableState<Any?>,
    val pinCodeState: MutableState<Any?>,
    val kind: Int,
) {

    /**
     * Marked operator so an instance can be called like a function, which the kind-1 branch does
     * by building a new instance and appending ().
     */
    @Composable
    operator fun invoke() {
        // Any kind other than 0 or 1, negative values included, falls to the status page, so kind
        // 2 and kind -1 render the same thing.
        when (this.kind) {
            0 -> PrivacyPage()
            // The surface adds 20dp of horizontal outer padding, 20dp rounded corners and a 16dp
            // shadow, and its content is the kind-0 page, so the card and bare variants share one
            // layout.
            1 -> Surface(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                shape = RoundedCornerShape(20.dp),
                color = ChatTheme.glassPanelDefault(),
                shadowElevation = 16.dp
            ) {
                // A new instance is built each time this surface composes, but it only holds
                // references to the same MutableState objects and view model, so toggles made
                // inside the card write the holders the caller owns. Passing 0 here is what keeps
                // this branch from nesting another card.
                PrivacySettingsContent(
                    this.viewModel, this.lastSeenState,
                    this.profilePhotoState, this.statusState,
                    this.readReceiptsState, this.twoStepState,
                    this.pinCodeState, 0
                )()
            }
            else -> StatusSettingsPage()
        }
    }

    @Composable
    private fun PrivacyPage() {
        // These locals only copy holder references; reading .value inside the rows below is what
        // subscribes this composable to recomposition when a state changes.
        val lastSeen = this.lastSeenState
        val profilePhoto = this.profilePhotoState
        val statusPrivacy = this.statusState
        val readReceipts = this.readReceiptsState
        val twoStep = this.twoStepState
        val pinCode = this.pinCodeState

        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                text = "Privacy & Security",
                color = ChatTheme.secondaryTextColor(),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
            // A divider precedes each toggle, five in all, and each one asks the theme for its
            // colour separately.
            val dividerColor = ChatTheme.dividerColors()
            HorizontalDivider(
                color = dividerColor
            )
            // The cast requires lastSeenState to hold a non-null Boolean; null or any other type,
            // such as a String, throws during composition. The callback stores the new switch
            // position, so turning it off writes false and the next recomposition draws the row
            // unchecked.
            OptionRow(
                title = "Last Seen",
                subtitle = "Show last online",
                checked = lastSeen.value as Boolean
            ) { checked ->
                lastSeen.value = checked
            }
            val divider1 = ChatTheme.dividerColors()
            HorizontalDivider(
                color = divider1
            )
            OptionRow(
                title = "Profile Photo",
                subtitle = "Show photo to contacts",
                checked = profilePhoto.value as Boolean
            ) { checked ->
                profilePhoto.value = checked
            }
            val divider2 = ChatTheme.dividerColors()
            HorizontalDivider(
                color = divider2
            )
            OptionRow(
                title = "Status",
                subtitle = "Show status text",
                checked = statusPrivacy.value as Boolean
            ) { checked ->
                statusPrivacy.value = checked
            }
            val divider3 = ChatTheme.dividerColors()
            HorizontalDivider(
                color = divider3
            )
            OptionRow(
                title = "Read Receipts",
                subtitle = "Show blue ticks",
                checked = readReceipts.value as Boolean
            ) { checked ->
                readReceipts.value = checked
            }
            val divider4 = ChatTheme.dividerColors()
            HorizontalDivider(
                color = divider4
            )
            // This row only flips the twoStepState flag; the PIN is not touched here but goes
            // through the button below, which receives pinCodeState.
            OptionRow(
                title = "Two-Step Verification",
                subtitle = "Require PIN on login",
                checked = twoStep.value as Boolean
            ) { checked ->
                twoStep.value = checked
            }
            // The 10dp-rounded tinted box takes its contents from PrivacyComposables.cardContent,
            // passed as the Surface content lambda.
            Surface(
                shape = RoundedCornerShape(10.dp),
                color = ChatTheme.glassTintValue(),
                content = PrivacyComposables.cardContent
            )
            // The label selects the class's view model rather than anything reachable through the
            // ColumnScope receiver; it is read once per composition and captured by the click
            // lambda.
            val viewModel = this@PrivacySettingsContent.viewModel
            // The click passes the pinCodeState holder itself, not its current value, so the view
            // model receives an object it can read or write later; nothing here changes any state
            // before the call.
            Button(
                onClick = {
                    viewModel.setPinCodeVisible(pinCode)
                },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.buttonColor),
                content = PrivacyComposables.buttonContent
            )
        }
    }

    /**
     * Builds one glass card with three single-choice groups, two toggles and a save button. Each
     * group follows one pattern: the row whose option string equals the bound state's value gets a
     * tinted background and a selection mark, and tapping a row writes that option string into the
     * state.
     */
    @Composable
    private fun StatusSettingsPage() {
        // These lists hold the stored values rather than display text. Labels come from
        // UiHelpers.localizeVideoQuality, and the icon and description branches below compare against these
        // exact strings.
        val whoSees = listOf("My Contacts", "My Contacts except...", "Only share with...")
        // The image-quality icon and description branches test only the first two strings, so
        // anything else lands in the third branch.
        val qualities = listOf("High (original)", "Medium (compressed)", "Low (data saver)")
        val videoQualities = listOf("HD 720p", "SD 480p", "Low 360p")
        // On this page the lastSeen, profilePhoto and status holders back the three option groups,
        // and the readReceipts and twoStep holders back the two toggles, so each holder's stored
        // type must match the page being shown.
        val visibility = this.lastSeenState
        val postQuality = this.profilePhotoState
        val viewQuality = this.statusState
        val autoDownload = this.readReceiptsState
        val readReceipts = this.twoStepState
        val pinCode = this.pinCodeState
        val viewModel = this.viewModel

        // glassCard takes its arguments positionally: the padded full-width modifier, 20dp, two
        // white tones at 0.97 and 0.94 alpha, then 16dp. Keep that order when editing.
        Box(
            modifier = ChatTheme.glassCard(
                Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                20.dp,
                Color.White.copy(alpha = 0.97f),
                Color.White.copy(alpha = 0.94f),
                16.dp
            )
        ) {
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Text(
                    text = StringResources.get("status_settings_title"),
                    color = ChatTheme.secondaryTextColor(),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = StringResources.get("status_who_sees"),
                    color = ChatTheme.mutedTextColor(),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 1.sp
                )
                // The comparison uses Any? equality against the option string, so a row is marked
                // only when the state holds exactly that string. With null or an unknown value no
                // row is highlighted, and tapping any row restores a valid value.
                whoSees.forEach { option ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(
                            if (visibility.value == option) {
                                // Modifier order matters here: clip comes before background, so
                                // the tint takes the 10dp rounded shape, and clickable comes
                                // before padding, so the whole padded 12dp area reacts to taps.
                                ChatTheme.primaryColor.copy(alpha = 0.08f)
                            } else {
                                Color.Transparent
                            }
                        ).clickable {
                            // Writing the option triggers recomposition, which moves the tint and
                            // the mark. For example, with "My Contacts" stored, tapping the third
                            // row stores "Only share with..." and the first row turns transparent.
                            visibility.value = option
                        }.padding(12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = UiHelpers.localizeVideoQuality(option),
                            color = ChatTheme.secondaryTextColor(),
                            fontSize = 14.sp
                        )
                        // The mark repeats the background condition, so the highlight and the mark
                        // always agree for a row.
                        if (visibility.value == option) {
                            Text(
                                text = "\u2713",
                                color = ChatTheme.primaryColor,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                }
                val dividerColor = ChatTheme.dividerColors()
                HorizontalDivider(
                    color = dividerColor
                )
                Text(
                    text = StringResources.get("status_image_quality"),
                    color = ChatTheme.mutedTextColor(),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 1.sp
                )
                // Image quality binds profilePhotoState. For example, when it holds "Medium
                // (compressed)", the second row gets the tint and the mark and shows the second
                // icon and the opt_desc_medium description.
                qualities.forEach { quality ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(
                            if (postQuality.value == quality) {
                                ChatTheme.primaryColor.copy(alpha = 0.08f)
                            } else {
                                Color.Transparent
                            }
                        ).clickable {
                            postQuality.value = quality
                        }.padding(12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The icon is picked by exact string; the final else covers only "Low
                            // (data saver)", because quality always comes from the list above.
                            Text(
                                text = if (quality == "High (original)") {
                                    "\ud83d\uddbc\ufe0f"
                                } else if (quality == "Medium (compressed)") {
                                    "\ud83d\udcf7"
                                } else {
                                    "\ud83d\udcf1"
                                },
                                fontSize = 18.sp
                            )
                            Column {
                                Text(
                                    text = UiHelpers.localizeVideoQuality(quality),
                                    color = ChatTheme.secondaryTextColor(),
                                    fontSize = 14.sp
                                )
                                // Description keys go through StringResources. A new option needs
                                // both a list entry and its own key branch; without the branch it
                                // would show the low description.
                                Text(
                                    text = StringResources.get(
                                        if (quality == "High (original)") {
                                            "opt_desc_high"
                                        } else if (quality == "Medium (compressed)") {
                                            "opt_desc_medium"
                                        } else {
                                            "opt_desc_low"
                                        }
                                    ),
                                    color = ChatTheme.mutedTextColor(),
                                    fontSize = 11.sp
                                )
                            }
                        }
                        if (postQuality.value == quality) {
                            Text(
                                text = "\u2713",
                                color = ChatTheme.primaryColor,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                }
                val dividerColor2 = ChatTheme.dividerColors()
                HorizontalDivider(
                    color = dividerColor2
                )
                Text(
                    text = StringResources.get("status_video_quality"),
                    color = ChatTheme.mutedTextColor(),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 1.sp
                )
                // Video quality binds statusState. Every row shares one icon, and only the label
                // and the description key differ.
                videoQualities.forEach { quality ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(
                            if (viewQuality.value == quality) {
                                ChatTheme.primaryColor.copy(alpha = 0.08f)
                            } else {
                                Color.Transparent
                            }
                        ).clickable {
                            viewQuality.value = quality
                        }.padding(12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "\ud83c\udfac",
                                fontSize = 18.sp
                            )
                            Column {
                                Text(
                                    text = UiHelpers.localizeVideoQuality(quality),
                                    color = ChatTheme.secondaryTextColor(),
                                    fontSize = 14.sp
                                )
                                // HD 720p and SD 480p have their own keys; the else maps Low 360p,
                                // the only remaining list entry, to opt_desc_low360.
                                Text(
                                    text = StringResources.get(
                                        if (quality == "HD 720p") {
                                            "opt_desc_hd720"
                                        } else if (quality == "SD 480p") {
                                            "opt_desc_sd480"
                                        } else {
                                            "opt_desc_low360"
                                        }
                                    ),
                                    color = ChatTheme.mutedTextColor(),
                                    fontSize = 11.sp
                                )
                            }
                        }
                        // As in the other groups, the mark appears only on the row whose string
                        // equals viewQuality's value.
                        if (viewQuality.value == quality) {
                            Text(
                                text = "\u2713",
                                color = ChatTheme.primaryColor,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                }
                val dividerColor3 = ChatTheme.dividerColors()
                HorizontalDivider(
                    color = dividerColor3
                )
                // Unlike the privacy page, these toggles use SettingsToggleRow with localized
                // labels. Here readReceiptsState means auto-download and must hold a Boolean, or
                // the cast throws.
                SettingsToggleRow(
                    StringResources.get("status_auto_download"),
                    StringResources.get("status_auto_download_sub"),
                    autoDownload.value as Boolean
                ) { checked ->
                    autoDownload.value = checked
                }
                val dividerColor4 = ChatTheme.dividerColors()
                HorizontalDivider(
                    color = dividerColor4
                )
                // On this page twoStepState backs the read-receipts toggle, not two-step
                // verification.
                SettingsToggleRow(
                    StringResources.get("status_read_receipts"),
                    StringResources.get("status_read_receipts_sub"),
                    readReceipts.value as Boolean
                ) { checked ->
                    readReceipts.value = checked
                }
                // Only the pinCodeState holder is handed to saveStatusSettings; the other five
                // holders were already updated by the rows as the user tapped them.
                Button(
                    onClick = {
                        viewModel.saveStatusSettings(pinCode)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.primaryColor),
                    content = StatusComposables.buttonContent
                )
            }
        }
    }
}
