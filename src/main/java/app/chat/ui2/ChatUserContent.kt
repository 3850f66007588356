/*
 * Renders one of three chat-user screens from a function object that the Compose runtime calls
 * with a composer and changed flags. invoke either skips the group or picks a private composable
 * by kind. Every screen reads the same user and writes the same nullable Boolean state. The status
 * screen sets that state to true on any tap, and the encryption panel's button sets it to false,
 * so all screens drive one shared flag. The card variant only wraps the encryption panel in an
 * elevated surface.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import com.drarito.chat.data.model.User
import com.drarito.chat.ui.EmojiImage

/**
 * Composable content for a chat user: kind 0 is the status header, kind 1 the encryption panel,
 * any other kind the encryption panel inside an elevated surface.
 */
class ChatUserContent(
  val user: User,
  val state: MutableState<Boolean?>,
  val kind: Int,
) : (Any?, Any?) -> Unit {

  /**
   * Secondary constructor that fixes kind at 0, so it always builds the status screen. Its
   * arguments come in the opposite order from the primary constructor's.
   */
  constructor(state: MutableState<Boolean?>, user: User) : this(user, state, 0)

  override fun invoke(p1: Any?, p2: Any?) {
    val composer = p1 as Composer
    // The low two bits of the changed flags decide skipping. Flags 6 give 6 and 3 = 2, so the
    // group is skipped when the composer allows it and the earlier UI stays. Flags 0 or 1 always
    // recompose.
    if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    // Kinds other than 0 and 1, negative ones included, fall through to the card.
    when (kind) {
      0 -> composer.runContent { ChatUserStatus(this.user, this.state) }
      1 -> composer.runContent { ChatUserEncryption(this.user, this.state) }
      else -> composer.runContent { ChatUserEncryptionCard(this.user, this.state) }
    }
  }
}

// Runs composable content against the composer that the runtime passed to invoke.
@Suppress("UNCHECKED_CAST")
internal fun Composer.runContent(content: @Composable () -> Unit) {
  (content as (Composer, Int) -> Unit).invoke(this, 0)
}

@Composable
private fun ChatUserStatus(user: User, state: MutableState<Boolean?>) {
  // The whole screen is clickable, not only the avatar or the text, and a tap writes true into the
  // shared state.
  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(
        Brush.verticalGradient(
          listOf(Color(0xFF0D0D2B), Color(0xFF1A1645), Color(0xFF0D0D2B))
        )
      )
      .clickable { state.value = true },
    contentAlignment = Alignment.Center,
  ) {
    Column(
      verticalArrangement = Arrangement.spacedBy(14.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      EmojiImage(user.emoji, ChatTheme.AvatarBackground, user.photoUrl, 96.dp)
      Text(
        user.name,
        color = Color.White,
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
      )
      Text(
        "No active status right now",
        color = ChatTheme.TextSecondary,
        fontSize = 14.sp,
      )
    }
  }
}

@Composable
private fun ChatUserEncryption(user: User, state: MutableState<Boolean?>) {
  Column(
    modifier = Modifier.padding(24.dp),
    verticalArrangement = Arrangement.spacedBy(14.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Text(
      "\ud83d\udd10 Encryption",
      color = ChatTheme.TextPrimary,
      fontSize = 18.sp,
      fontWeight = FontWeight.SemiBold,
    )
    Text("\ud83d\udd12", fontSize = 52.sp)
    Surface(
      shape = RoundedCornerShape(12.dp),
      color = ChatTheme.SurfaceVariant,
    ) {
      EncryptionDetails(user)
    }
    // Writing false here is the encryption panel's only way to change the shared state.
    Button(
      onClick = { state.value = false },
      modifier = Modifier.fillMaxWidth(),
      shape = RoundedCornerShape(12.dp),
      colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.Primary),
    ) {
      EncryptionDismissLabel()
    }
  }
}

@Composable
private fun ChatUserEncryptionCard(user: User, state: MutableState<Boolean?>) {
  Surface(
    shape = RoundedCornerShape(20.dp),
    color = ChatTheme.DialogSurface,
    shadowElevation = 16.dp,
  ) {
    // Reuses the panel unchanged, so its 24dp padding sits inside the 20dp rounded surface with
    // its 16dp shadow.
    ChatUserEncryption(user, state)
  }
}
