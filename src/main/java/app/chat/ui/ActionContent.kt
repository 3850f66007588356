/*
 * Renders one small composable body, chosen by `index`, from a single function object that screens
 * can pass wherever a `@Composable (Any?) -> Unit` slot is expected. `invoke` switches on `index`,
 * and each branch casts the shared `state` to the type it needs: String, Boolean, Number or
 * nullable Bitmap. The caller must pair each index with a state of that type, or composition
 * throws a ClassCastException. Many branches show a progress spinner while a Boolean flag is true
 * and a label or icon otherwise. Text-field branches write every edit back into `state`, and
 * dismiss or back branches reset the flag to false. Any index outside 0–28, including a negative
 * one, falls back to a single-line String field labelled `EditorSlots.label`.
 */
package app.chat.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.CloudSync
import androidx.compose.material.icons.filled.ContactMail
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.CreditIconUtils
import app.chat.local.ChatUiUtils
import app.icons.StatusIconUtils
import app.overlay.OverlayScreen
import app.screens.EditorSlots
import app.screens.FieldSlots
import app.screens.PanelContent
import app.screens.TopBarSlots
import app.chat.ChatTheme
import app.chat.StringResources
import app.tools.SettingsIconUtils

// Composable content shared by several screens; [index] selects the content, [state] is the state it reads.
@Suppress("UNCHECKED_CAST")
class ActionContent(val index: Int, val state: MutableState<*>) : @Composable (Any?) -> Unit {
  /**
   * Controlled single-line field over a String state. Each keystroke replaces `state.value`, so
   * the field only shows new text after recomposition reads the updated state.
   */
  @Composable
  private fun addFirstTextItem(): Unit =
    TextField(
      value = state.value as String, onValueChange = { (state as MutableState<String>).value = it },
      modifier = Modifier.fillMaxWidth(),
      label = FieldSlots.firstLabel, placeholder = FieldSlots.firstPlaceholder,
      singleLine = true, shape = RoundedCornerShape(14.dp),
    )

  /**
   * Same controlled String field as `addFirstTextItem`, differing only in the `FieldSlots` label
   * and placeholder slots.
   */
  @Composable
  private fun addSecondTextItem(): Unit =
    TextField(
      value = state.value as String, onValueChange = { (state as MutableState<String>).value = it },
      modifier = Modifier.fillMaxWidth(),
      label = FieldSlots.secondLabel, placeholder = FieldSlots.secondPlaceholder,
      singleLine = true, shape = RoundedCornerShape(14.dp),
    )

  /**
   * Unlike the other three fields, this one is not single-line: `maxLines = 6` lets the text wrap
   * and show up to six lines.
   */
  @Composable
  private fun addThirdTextItem(): Unit =
    TextField(
      value = state.value as String, onValueChange = { (state as MutableState<String>).value = it },
      modifier = Modifier.fillMaxWidth(),
      label = FieldSlots.thirdLabel, placeholder = FieldSlots.thirdPlaceholder,
      maxLines = 6, shape = RoundedCornerShape(14.dp),
    )

  /**
   * Same single-line String field pattern, using the fourth `FieldSlots` label and placeholder.
   */
  @Composable
  private fun addFourthTextItem(): Unit =
    TextField(
      value = state.value as String, onValueChange = { (state as MutableState<String>).value = it },
      modifier = Modifier.fillMaxWidth(),
      label = FieldSlots.fourthLabel, placeholder = FieldSlots.fourthPlaceholder,
      singleLine = true, shape = RoundedCornerShape(14.dp),
    )

  /**
   * The state is a Boolean busy flag. While it is true, the label is replaced by an 18dp white
   * spinner.
   */
  @Composable
  private fun acceptDeliveryButton(): Unit =
    if (state.value as Boolean) {
      CircularProgressIndicator(
        modifier = Modifier.size(18.dp),
        color = Color.White, strokeWidth = 2.dp
      )
    } else {
      Text("Accept Delivery", fontWeight = FontWeight.SemiBold)
    }

  /**
   * Same busy-flag pattern as `acceptDeliveryButton`, with a plain-weight label.
   */
  @Composable
  private fun confirmBuyButton(): Unit =
    if (state.value as Boolean) {
      CircularProgressIndicator(
        modifier = Modifier.size(18.dp),
        color = Color.White, strokeWidth = 2.dp
      )
    } else {
      Text("Confirm Buy")
    }

  /**
   * Same busy-flag pattern, showing the sell label when idle.
   */
  @Composable
  private fun confirmSellButton(): Unit =
    if (state.value as Boolean) {
      CircularProgressIndicator(
        modifier = Modifier.size(18.dp),
        color = Color.White, strokeWidth = 2.dp
      )
    } else {
      Text("Confirm Sell")
    }

  /**
   * Busy-flag pattern with a smaller 16dp spinner. The idle label is looked up by key through
   * `StringResources`.
   */
  @Composable
  private fun newChatFindButton(): Unit =
    if (state.value as Boolean) {
      CircularProgressIndicator(
        modifier = Modifier.size(16.dp),
        color = Color.White, strokeWidth = 2.dp
      )
    } else {
      Text(StringResources.get("new_chat_find_button"))
    }

  /**
   * Any Number works because it is truncated with `toInt()`. For example, 0.5 becomes 0 and shows
   * "Cancel", while 2.7 becomes 2 and shows "Back".
   */
  @Composable
  private fun cancelBackButton(): Unit =
    Text(if ((state.value as Number).toInt() == 0) "Cancel" else "Back")

  /**
   * The state is a step counter. Steps 0 and 1 show the "next" text, and any other value shows the
   * create-group text; for example, 2 gives create_group.
   */
  @Composable
  private fun createGroupButton(): Unit =
    Text(when ((state.value as Number).toInt()) {
      0, 1 -> StringResources.get("common_next")
      else -> StringResources.get("create_group")
    })

  /**
   * The Box stacks its children, so the hint is drawn first and `content` (the inner text field
   * passed through `p1`) is drawn over it. The hint appears only while the String state is empty.
   */
  @Composable
  private fun amountEntryField(content: @Composable () -> Unit): Unit =
    Box {
      if ((state.value as String).isEmpty())
        Text(
          text = "Tap to enter amount",
          color = ChatTheme.onlineStatusColor(),
          fontSize = 24.sp,
          fontWeight = FontWeight.Normal,
        )
      content()
    }

  /**
   * Same placeholder overlay as `amountEntryField`, used by index 27.
   */
  @Composable
  private fun splitAmountEntryField(content: @Composable () -> Unit): Unit =
    Box {
      if ((state.value as String).isEmpty())
        Text(
          text = "Tap to enter amount",
          color = ChatTheme.onlineStatusColor(),
          fontSize = 24.sp,
          fontWeight = FontWeight.Normal,
        )
      content()
    }

  /**
   * A white surface at 72% alpha, clipped through `ChatTheme.clipToGlass`. Its body is
   * `PanelContent` index 2 with the same `state`, so the state must also fit what that content
   * expects.
   */
  @Composable
  private fun animatedVisibilityContent(): Unit =
    Surface(
      modifier = ChatTheme.clipToGlass(Modifier.fillMaxWidth()),
      color = Color.White.copy(alpha = 0.72f),
      content = PanelContent(2, state),
    )

  // p1 is the receiver scope, the tab positions or the inner text field, depending on index.
  @Composable
  override fun invoke(p1: Any?) {
    // Only branches 22, 26 and 27 read `p1`; every other branch ignores it.
    when (index) {
      // Dismissing the overlay writes false into the shared Boolean state.
      0 -> OverlayScreen(onDismiss = { (state as MutableState<Boolean>).value = false })

      // The icon or spinner and the label both read the same flag, so they switch together. Both
      // indicator forms are 20dp, so the row width changes only with the text.
      1 -> {
        if (state.value as Boolean) {
          CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = Color.White, strokeWidth = 2.dp
          )
        } else {
          Icon(ChatUiUtils.icon(), contentDescription = null, modifier = Modifier.size(20.dp))
        }
        Spacer(Modifier.width(8.dp))
        Text(
          text = if (state.value as Boolean) "Generating..." else "Generate QR",
          fontSize = 15.sp,
          fontWeight = FontWeight.SemiBold,
        )
      }

      // The state must hold a non-null Bitmap at this point, because `!!` throws a
      // NullPointerException on null. `ContentScale.Fit` scales the image inside the 28dp padding
      // while keeping its aspect ratio.
      2 -> Box(
        modifier = Modifier.fillMaxSize().padding(28.dp),
        contentAlignment = Alignment.Center,
      ) {
        Image(
          bitmap = (state.value as Bitmap?)!!.asImageBitmap(),
          contentDescription = "Merchant QR Code",
          modifier = Modifier.fillMaxSize(),
          contentScale = ContentScale.Fit,
        )
      }

      // The label toggles on the Boolean state: true offers to cancel, false offers to split.
      3 -> Text(
        text = if (state.value as Boolean) "Cancel split" else "Split instead…",
        fontSize = 12.sp,
      )

      // The back button clears the Boolean state by setting it to false.
      4 -> IconButton(
        onClick = { (state as MutableState<Boolean>).value = false },
        content = TopBarSlots.backIcon,
      )

      // Busy-flag pattern for a compact 13sp label with a 16dp white spinner.
      5 -> when {
        state.value as Boolean -> CircularProgressIndicator(
          modifier = Modifier.size(16.dp),
          color = Color.White, strokeWidth = 2.dp
        )
        else -> Text("Assign", fontSize = 13.sp, fontWeight = FontWeight.Medium)
      }

      // Indices 6 to 13 share this shape: an 18dp spinner in the default indicator color or an
      // 18dp icon, then a spacer and a label. Index 8 has no spacer or label, and index 11 uses a
      // narrower spacer.
      6 -> {
        if (state.value as Boolean) {
          CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
        } else {
          Icon(StatusIconUtils.refreshIcon(), contentDescription = null,
            modifier = Modifier.size(18.dp)
          )
        }
        Spacer(Modifier.width(8.dp))
        Text("Check Server Health")
      }

      7 -> {
        if (state.value as Boolean) {
          CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
        } else {
          Icon(
            Icons.Filled.CloudSync, contentDescription = null,
            modifier = Modifier.size(18.dp)
          )
        }
        Spacer(Modifier.width(8.dp))
        Text("Migrate ALL Balances (Firestore → Postgres)")
      }

      // Icon-only variant: there is no spacer or text, so only the indicator toggles.
      8 ->
        if (state.value as Boolean) {
          CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
        } else {
          Icon(SettingsIconUtils.settingsIcon(), contentDescription = null,
            modifier = Modifier.size(18.dp)
          )
        }

      9 -> {
        if (state.value as Boolean) {
          CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
        } else {
          Icon(
            Icons.Filled.ContactMail, contentDescription = null,
            modifier = Modifier.size(18.dp)
          )
        }
        Spacer(Modifier.width(8.dp))
        Text("Backfill Contact UIDs")
      }

      10 -> {
        if (state.value as Boolean) {
          CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
        } else {
          Icon(ChatUiUtils.verifyIcon(), contentDescription = null,
            modifier = Modifier.size(18.dp)
          )
        }
        Spacer(Modifier.width(8.dp))
        Text("Verify Admin Identity")
      }

      // A 4dp spacer instead of 8dp puts the short label closer to its icon.
      11 -> {
        if (state.value as Boolean) {
          CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
        } else {
          Icon(CreditIconUtils.creditIcon(), contentDescription = null,
            modifier = Modifier.size(18.dp)
          )
        }
        Spacer(Modifier.width(4.dp))
        Text("Credit")
      }

      12 -> {
        if (state.value as Boolean) {
          CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
        } else {
          Icon(StatusIconUtils.flagIcon(), contentDescription = null,
            modifier = Modifier.size(18.dp)
          )
        }
        Spacer(Modifier.width(8.dp))
        Text("Check Flagged Transactions")
      }

      13 -> {
        if (state.value as Boolean) {
          CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
        } else {
          Icon(Icons.Filled.BarChart, contentDescription = null,
            modifier = Modifier.size(18.dp)
          )
        }
        Spacer(Modifier.width(8.dp))
        Text("Fetch Financial Summary")
      }

      // Same flag-clearing back button as index 4, but its icon comes from `FieldSlots.backIcon`.
      14 -> IconButton(
        onClick = { (state as MutableState<Boolean>).value = false },
        content = FieldSlots.backIcon,
      )

      // Indices 15 to 18 are the four String text fields defined above.
      15 -> addFirstTextItem()
      16 -> addSecondTextItem()
      17 -> addThirdTextItem()
      18 -> addFourthTextItem()
      // Indices 19 to 21 are the busy-flag button labels defined above.
      19 -> acceptDeliveryButton()
      20 -> confirmBuyButton()
      21 -> confirmSellButton()
      // `p1` is the list of tab positions and the state holds the selected tab index. If that
      // index is not below the list size, nothing is drawn; for example, a state of 3 with three
      // tabs skips the indicator.
      22 -> {
        val all = p1 as List<*>
        if ((state.value as Number).toInt() < all.size) {
          // `SecondaryIndicator` and the `tabIndicatorOffset` modifier extension are members of
          // `TabRowDefaults`, so they are only reachable inside its scope.
          with(TabRowDefaults) {
            SecondaryIndicator(
              modifier = Modifier.tabIndicatorOffset(all[(state.value as Number).toInt()] as TabPosition),
              height = 3.dp,
              color = ChatTheme.accentColor,
            )
          }
        }
      }
      // Indices 23 to 25 use the button labels defined above.
      23 -> newChatFindButton()
      24 -> cancelBackButton()
      25 -> createGroupButton()
      // `p1` must be a composable lambda here. The cast is unchecked, so a lambda of another shape
      // fails only when it is called.
      26 -> amountEntryField(content = p1 as @Composable () -> Unit)
      // Same as index 26, but routed through `splitAmountEntryField`.
      27 -> splitAmountEntryField(content = p1 as @Composable () -> Unit)
      // Shows the translucent panel whose body is delegated to `PanelContent`.
      28 -> animatedVisibilityContent()

      else -> TextField(
        value = state.value as String,
        onValueChange = { (state as MutableState<String>).value = it },
        modifier = Modifier.fillMaxWidth(),
        label = EditorSlots.label,
        singleLine = true,
      )
    }
  }
}
