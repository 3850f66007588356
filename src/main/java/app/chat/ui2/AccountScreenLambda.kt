/*
 * Wraps each fixed piece of account, settings and form UI (a hint row, a label, a title, a glyph
 * or an icon) in an object chosen by an integer selector, so callers can pass a stored instance
 * where a composable lambda is expected. Calling an instance runs invoke, which branches once on
 * its selector to emit a single Text, Icon or Row. Some texts are looked up by key in
 * StringResources, and the others are literal strings. The companion builds one shared instance
 * for each selector from 0 to 29.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.StringResources
import app.chat.local.AppUiUtils
import app.chat.local.CallScreenUi

/** Small composable pieces (labels, titles, icons) picked by [which]; any unknown value shows the staking label. */
class AccountScreenLambda(
  val which: Int,
) {
  @Composable
  operator fun invoke() {
    // The selector is a val, so a given instance always renders the same branch. Selectors 0
    // through 28 have their own branch, and every other value, including 29 and negatives, falls
    // to else.
    when (which) {
      0 -> {
        // The row fills the width with 12dp padding and an 8dp gap, and centres its children
        // vertically so the 16sp glyph and the 12sp note stay aligned.
        Row(
          modifier = Modifier.fillMaxWidth().padding(12.dp),
          horizontalArrangement = Arrangement.spacedBy(8.dp),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          Text("\uD83D\uDD10", fontSize = 16.sp)
          // The key is resolved through StringResources on every recomposition, so the note
          // follows whatever that lookup returns at that point.
          Text(
            StringResources.get("privacy_encryption_note"),
            color = ChatTheme.textHint,
            fontSize = 12.sp,
          )
        }
      }
      1 -> {
        Text(StringResources.get("edit_profile_your_name"), color = ChatTheme.textPlaceholder)
      }
      2 -> {
        Text(StringResources.get("edit_profile_hey_there"), color = ChatTheme.textPlaceholder)
      }
      3 -> {
        // Literal strings like this one do not go through StringResources, unlike the keyed
        // branches.
        Text("Email & Password Login", fontWeight = FontWeight.SemiBold)
      }
      4 -> {
        Text("Email", fontSize = 13.sp)
      }
      5 -> {
        Text("Password (min 6 chars)", fontSize = 13.sp)
      }
      6 -> {
        Text("Confirm password", fontSize = 13.sp)
      }
      7 -> {
        Text("Legal Name & iPay Username", fontWeight = FontWeight.SemiBold)
      }
      8 -> {
        Text("Legal name", fontSize = 13.sp)
      }
      9 -> {
        Text("Username (e.g. ada_okeke)", fontSize = 13.sp)
      }
      10 -> {
        // This emits only the bold character, so the caller decides what sits beside it.
        Text("@", fontWeight = FontWeight.SemiBold)
      }
      11 -> {
        Text("\uD83D\uDC4B", fontSize = 32.sp)
      }
      12 -> {
        Text(StringResources.get("logout_confirm_title"), fontWeight = FontWeight.SemiBold)
      }
      13 -> {
        Text("\u26A0\uFE0F", fontSize = 32.sp)
      }
      14 -> {
        Text(StringResources.get("sign_out_completely_title"), fontWeight = FontWeight.SemiBold)
      }
      15 -> {
        Text(
          StringResources.get("sign_out_completely_body"),
          color = ChatTheme.textSecondary,
          fontSize = 14.sp,
        )
      }
      16 -> {
        // This branch emits the same glyph at the same size as branch 13, but a change to one does
        // not affect the other.
        Text("\u26A0\uFE0F", fontSize = 32.sp)
      }
      17 -> {
        // This title is the only content here tinted with ChatTheme.danger.
        Text(
          StringResources.get("delete_account_confirm_title"),
          color = ChatTheme.danger,
          fontWeight = FontWeight.SemiBold,
        )
      }
      18 -> {
        Text(
          StringResources.get("delete_account_confirm_body"),
          color = ChatTheme.textSecondary,
          fontSize = 14.sp,
        )
      }
      19 -> {
        Text(StringResources.get("settings_language"), fontWeight = FontWeight.SemiBold)
      }
      20 -> {
        Text("Not signed in")
      }
      21 -> {
        // A null contentDescription gives this icon no spoken label for accessibility services.
        Icon(AppUiUtils.headerIcon, contentDescription = null, tint = ChatTheme.textSecondary)
      }
      22 -> {
        Text("What's this space about?")
      }
      23 -> {
        Text("Description (optional)")
      }
      24 -> {
        Text("Ticket price in NGN (0 = free)")
      }
      25 -> {
        // The tint is a fixed Color.White, not a ChatTheme colour, so it does not follow theme
        // changes.
        Icon(CallScreenUi.overlayIcon, contentDescription = null, tint = Color.White)
      }
      26 -> {
        Text("Name")
      }
      27 -> {
        Text("User ID")
      }
      28 -> {
        Text("Phone Number")
      }
      else -> {
        // Only selectors outside 0 to 28 reach this branch. Among the companion instances, that is
        // only AMOUNT_STAKING_LABEL.
        Text("Amount Staking")
      }
    }
  }

  /**
   * Each entry is a val built once, so every access returns the same object and callers receive a
   * stable reference across recompositions.
   */
  companion object {
    val PRIVACY_NOTE = AccountScreenLambda(0)

    val EDIT_YOUR_NAME = AccountScreenLambda(1)

    val EDIT_HEY_THERE = AccountScreenLambda(2)

    val EMAIL_PASSWORD_LOGIN_TITLE = AccountScreenLambda(3)

    val EMAIL_LABEL = AccountScreenLambda(4)

    val PASSWORD_LABEL = AccountScreenLambda(5)

    val CONFIRM_PASSWORD_LABEL = AccountScreenLambda(6)

    val LEGAL_NAME_USERNAME_LABEL = AccountScreenLambda(7)

    val LEGAL_NAME_LABEL = AccountScreenLambda(8)

    val USERNAME_LABEL = AccountScreenLambda(9)

    val HANDLE_PREFIX = AccountScreenLambda(10)

    val WAVE_EMOJI = AccountScreenLambda(11)

    val LOGOUT_CONFIRM_TITLE = AccountScreenLambda(12)

    val WARNING_EMOJI = AccountScreenLambda(13)

    val SIGN_OUT_COMPLETELY_TITLE = AccountScreenLambda(14)

    val SIGN_OUT_COMPLETELY_BODY = AccountScreenLambda(15)

    val WARNING_EMOJI_BANNER = AccountScreenLambda(16)

    val DELETE_ACCOUNT_TITLE = AccountScreenLambda(17)

    val DELETE_ACCOUNT_BODY = AccountScreenLambda(18)

    val SETTINGS_LANGUAGE = AccountScreenLambda(19)

    val NOT_SIGNED_IN = AccountScreenLambda(20)

    val HEADER_ICON = AccountScreenLambda(21)

    val SPACE_DESCRIPTION_PROMPT = AccountScreenLambda(22)

    val DESCRIPTION_OPTIONAL = AccountScreenLambda(23)

    val TICKET_PRICE_HINT = AccountScreenLambda(24)

    val WHITE_ICON = AccountScreenLambda(25)

    val NAME_LABEL = AccountScreenLambda(26)

    val USER_ID_LABEL = AccountScreenLambda(27)

    val PHONE_NUMBER_LABEL = AccountScreenLambda(28)

    /**
     * Selector 29 matches no when branch, so this instance renders through else.
     */
    val AMOUNT_STAKING_LABEL = AccountScreenLambda(29)
  }
}
