/*
 * Defines top-level composable lambdas that each emit one Text or Icon for slots in chat menus,
 * chat settings, the input bar, note and question fields, and dialogs. Labels come either from
 * StringResources keys or from string literals written in place. Most icons take their vectors
 * from helper objects and their tint from ChatTheme. The attach-file icon is the exception: it is
 * built here from path data on first use and kept in the file-level attachFileVector, which is the
 * only state these lambdas share.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.StringResources
import app.chat.input.InputIcons
import app.chat.local.AppUiUtils
import app.chat.media.MediaIcons
import app.chat.menu.MenuIcons
import app.health.HealthUiUtils
import app.tasks.BackHandler
import app.ui.UiComponents

// Built on first use and reused afterwards
private var attachFileVector: ImageVector? = null

/**
 * Unlike the 14.sp menu entries, this entry and the two font entries set no size, so they take the
 * size from the surrounding text style.
 */
val wallpaperItem: @Composable () -> Unit = {
    Text(text = StringResources.getString("change_wallpaper"))
}
val chatBackupItem: @Composable () -> Unit = {
    Text(text = StringResources.getString("chat_menu_chat_backup"), fontSize = 14.sp)
}
/**
 * This entry and reportUserItem use the same fixed color literal instead of a ChatTheme value, so
 * their color does not change with the theme.
 */
val clearAllMessagesItem: @Composable () -> Unit = {
    Text(
        text = StringResources.getString("chat_menu_clear_all_messages"),
        color = Color(0xFFE53935),
        fontSize = 14.sp
    )
}
val disappearingMessagesItem: @Composable () -> Unit = {
    Text(text = StringResources.getString("chat_menu_disappearing_messages"), fontSize = 14.sp)
}
val chatFontItem: @Composable () -> Unit = {
    Text(text = StringResources.getString("chat_settings_font"))
}
val fontSizeItem: @Composable () -> Unit = {
    Text(text = StringResources.getString("chat_settings_font_size"))
}
val merchantQrItem: @Composable () -> Unit = {
    Text(text = StringResources.getString("chat_menu_merchant_qr"), fontSize = 14.sp)
}
val reportUserItem: @Composable () -> Unit = {
    Text(
        text = StringResources.getString("chat_menu_report_user"),
        color = Color(0xFFE53935),
        fontSize = 14.sp
    )
}
val transferToPhoneItem: @Composable () -> Unit = {
    Text(text = StringResources.getString("chat_menu_transfer_to_phone"), fontSize = 14.sp)
}
val verifyEncryptionItem: @Composable () -> Unit = {
    Text(text = StringResources.getString("chat_menu_verify_encryption"), fontSize = 14.sp)
}
/**
 * A null contentDescription makes accessibility services skip the icon, and it is tinted white
 * whatever the theme.
 */
val settingsHeaderIcon: @Composable () -> Unit = {
    Icon(imageVector = BackHandler.icon(), contentDescription = null, tint = Color.White)
}
/**
 * The 22.dp size matches attachFileIcon, so both input-bar icons render at the same size.
 */
val inputBarIcon: @Composable () -> Unit = {
    Icon(imageVector = InputIcons.icon(), contentDescription = null, modifier = Modifier.size(22.dp), tint = ChatTheme.iconTint)
}
/**
 * A plain variable, not Compose state, holds the cached vector, so storing it triggers no
 * recomposition. Only the first composition that finds it null pays the cost of building it.
 */
val attachFileIcon: @Composable () -> Unit = {
    var icon = attachFileVector
    if (icon == null) {
        // The viewport is the same as the default size (24 by 24), so path coordinates map one to
        // one onto 24.dp before Icon scales the drawing to 22.dp.
        icon = ImageVector.Builder(
            name = "Filled.AttachFile",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        ).apply {
            // The black fill has no effect on the final color, because Icon applies its tint as a
            // color filter when drawing.
            path(fill = SolidColor(Color.Black)) {
                // Relative commands move from the current point and absolute ones go to viewport
                // coordinates. For example, moveTo(16.5, 6) followed by
                // verticalLineToRelative(11.5) ends at (16.5, 17.5). Each reflective curve mirrors
                // the previous curve's second control point.
                moveTo(16.5f, 6.0f)
                verticalLineToRelative(11.5f)
                curveToRelative(0.0f, 2.21f, -1.79f, 4.0f, -4.0f, 4.0f)
                reflectiveCurveToRelative(-4.0f, -1.79f, -4.0f, -4.0f)
                verticalLineTo(5.0f)
                curveToRelative(0.0f, -1.38f, 1.12f, -2.5f, 2.5f, -2.5f)
                reflectiveCurveToRelative(2.5f, 1.12f, 2.5f, 2.5f)
                verticalLineToRelative(10.5f)
                curveToRelative(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f)
                reflectiveCurveToRelative(-1.0f, -0.45f, -1.0f, -1.0f)
                verticalLineTo(6.0f)
                horizontalLineTo(10.0f)
                verticalLineToRelative(9.5f)
                curveToRelative(0.0f, 1.38f, 1.12f, 2.5f, 2.5f, 2.5f)
                reflectiveCurveToRelative(2.5f, -1.12f, 2.5f, -2.5f)
                verticalLineTo(5.0f)
                curveToRelative(0.0f, -2.21f, -1.79f, -4.0f, -4.0f, -4.0f)
                reflectiveCurveTo(7.0f, 2.79f, 7.0f, 5.0f)
                verticalLineToRelative(12.5f)
                curveToRelative(0.0f, 3.04f, 2.46f, 5.5f, 5.5f, 5.5f)
                reflectiveCurveToRelative(5.5f, -2.46f, 5.5f, -5.5f)
                verticalLineTo(6.0f)
                horizontalLineToRelative(-1.5f)
                // close() draws a straight segment back to the start point (16.5, 6), which makes
                // the outline a closed shape for filling.
                close()
            }
        }.build()
        // Later compositions read this cached vector and skip the builder.
        attachFileVector = icon
    }
    Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = ChatTheme.iconTint)
}
/**
 * A round badge with a caption under it, centered in a Column.
 */
val videoSection: @Composable () -> Unit = {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The clip comes before background, so the background fills only the 48.dp circle. In the
        // opposite order it would paint a square.
        Box(
            modifier = Modifier.size(48.dp).clip(CircleShape).background(Color(0xFF075E54)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = MediaIcons.video(),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.White
            )
        }
        // The caption is a literal and does not go through StringResources.
        Text(text = "Video", color = ChatTheme.iconTint, fontSize = 11.sp)
    }
}
/**
 * This is the only icon here with a contentDescription, so it is the only one that screen readers
 * announce.
 */
val moreItem: @Composable () -> Unit = {
    Icon(imageVector = MenuIcons.more(), contentDescription = "More", modifier = Modifier.size(24.dp), tint = ChatTheme.iconTint)
}
val messageInputPlaceholder: @Composable () -> Unit = {
    Text(
        text = StringResources.getString("message_input_placeholder"),
        color = ChatTheme.placeholderColor,
        fontSize = 16.sp
    )
}
val noteIcon: @Composable () -> Unit = {
    Icon(imageVector = AppUiUtils.icon(), contentDescription = null, tint = ChatTheme.iconTint)
}
val notePlaceholder: @Composable () -> Unit = {
    Text(text = "Add a note (optional)\u2026", color = ChatTheme.placeholderColor)
}
/**
 * This has the same vector and tint as noteIcon.
 */
val noteHeaderIcon: @Composable () -> Unit = {
    Icon(imageVector = AppUiUtils.icon(), contentDescription = null, tint = ChatTheme.iconTint)
}
val questionLabel: @Composable () -> Unit = {
    Text(text = "Question")
}
val meetingTimeIcon: @Composable () -> Unit = {
    Icon(imageVector = HealthUiUtils.icon(), contentDescription = null, tint = Color.White)
}
val meetingTimePlaceholder: @Composable () -> Unit = {
    Text(text = "e.g. What time should we meet?")
}
/**
 * This icon is smaller (18.dp) and uses the accent tint rather than the icon tint.
 */
val dialogIconSection: @Composable () -> Unit = {
    Icon(imageVector = AppUiUtils.icon(), contentDescription = null, modifier = Modifier.size(18.dp), tint = ChatTheme.accent)
}
val deleteDialogIcon: @Composable () -> Unit = {
    Icon(imageVector = UiComponents.icon(), contentDescription = null, tint = ChatTheme.secondaryTint)
}
/**
 * This icon takes the same vector source as the badge in videoSection.
 */
val deleteDialogHeaderIcon: @Composable () -> Unit = {
    Icon(imageVector = MediaIcons.video(), contentDescription = null, tint = Color.White)
}
val fontStyleTitle: @Composable () -> Unit = {
    Text(text = StringResources.getString("font_style_title"), fontWeight = FontWeight.Bold)
}
/**
 * This title uses the same string key as fontSizeItem, shown in bold.
 */
val fontSizeTitle: @Composable () -> Unit = {
    Text(text = StringResources.getString("chat_settings_font_size"), fontWeight = FontWeight.Bold)
}
val clearAllMessagesTitle: @Composable () -> Unit = {
    Text(text = "Clear All Messages?", fontWeight = FontWeight.Bold)
}
/**
 * The whole sentence is a literal, so it is not localized through StringResources.
 */
val clearAllMessagesBody: @Composable () -> Unit = {
    Text(
        text = "This will delete all messages in this chat. The conversation will remain open, just like WhatsApp. This action cannot be undone."
    )
}
/**
 * This title resolves its text from a string key and shows it in bold.
 */
val transferDialogTitle: @Composable () -> Unit = {
    Text(text = StringResources.getString("chat_transfer_dialog_title"), fontWeight = FontWeight.Bold)
}
