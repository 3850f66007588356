/*
 * Renders one of three pieces of UI for a chat user, chosen by `mode`: a column of chat actions,
 * an account details card, or a full-screen photo viewer. The object is itself a composable
 * function of type (Composer, Int) -> Unit, so callers can pass it where such a lambda is
 * expected. Its invoke forwards to the `content` lambda, which picks the branch. The two
 * MutableState fields are untyped, and what they hold depends on the mode. The actions pass them
 * to ToggleStateAction and StateUpdateAction, the details card also hands both to SheetContent,
 * and the viewer reads a Uri from `secondaryState`.
 */
package app.chat.ui2

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.drarito.chat.data.model.User
import app.chat.local.ActionItems
import java.util.Locale
import app.chat.ChatTheme
import app.chat.LocalizedStrings

class UserProfileSheet(
    val user: User?,
    val primaryState: MutableState<*>,
    val secondaryState: MutableState<*>,
    val mode: Int
) : (Composer, Int) -> Unit {

    /**
     * Fixes the mode to 2, which selects the photo viewer, and takes the two states in a different
     * order from the primary constructor.
     */
    constructor(primaryState: MutableState<*>, user: User?, secondaryState: MutableState<*>) :
        this(user, primaryState, secondaryState, 2)

    // Mode 0: chat actions, mode 1: account details card, otherwise: full-screen photo.
    private val content: @Composable () -> Unit = {
        when (mode) {
            0 -> ChatActions()
            1 -> AccountDetails()
            else -> PhotoViewer()
        }
    }

    /**
     * The composer and the `changed` flags are passed through unchanged, so the wrapped lambda
     * takes part in recomposition exactly as if the caller had invoked it directly.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // A composable lambda is compiled to a (Composer, Int) -> Unit function.
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun ChatActions() {
        Column {
            // `remember` keeps the same action instance across recompositions, so the click
            // handler object does not change on every redraw.
            val onClear = remember { ToggleStateAction(12, primaryState) }
            ActionItems.actionItem("\uD83D\uDDD1\uFE0F", "Clear Chat History", color = ChatTheme.danger, onClick = onClear)
            HorizontalDivider(modifier = Modifier.padding(start = 52.dp), color = ChatTheme.divider)
            // This branch requires a non-null user; the `!!` throws a NullPointerException
            // otherwise.
            val name = "Block " + user!!.name
            val onBlockAction = remember { ToggleStateAction(13, secondaryState) }
            ActionItems.actionItem("\uD83D\uDEAB", name, color = ChatTheme.danger, onClick = onBlockAction)
        }
    }

    @Composable
    private fun AccountDetails() {
        Box(
            ChatTheme.glassBackground(
                Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                20.dp,
                Color.White.copy(alpha = 0.97f),
                Color.White.copy(alpha = 0.94f),
                elevation = 16.dp
            )
        ) {
            Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
                Text(
                    LocalizedStrings.get("dialog_account_title"),
                    color = ChatTheme.textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                HorizontalDivider(color = ChatTheme.divider)
                Row(
                    Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(LocalizedStrings.get("account_name"), color = ChatTheme.textSecondary, fontSize = 14.sp)
                    // Shows "—" when there is no user or the user's name is null; the phone row
                    // below follows the same rule.
                    Text(user?.name ?: "—", color = ChatTheme.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                }
                HorizontalDivider(color = ChatTheme.divider)
                Row(
                    Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(LocalizedStrings.get("account_phone"), color = ChatTheme.textSecondary, fontSize = 14.sp)
                    Text(user?.phone ?: "—", color = ChatTheme.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                }
                HorizontalDivider(color = ChatTheme.divider)
                Row(
                    Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(LocalizedStrings.get("account_id"), color = ChatTheme.textSecondary, fontSize = 14.sp)
                    // The handle is derived from the name: it is lowercased with Locale.ROOT, so
                    // the result does not depend on the device language, then each space becomes
                    // an underscore and the result is cut to 16 characters. For example, "Alpha
                    // Beta Gamma Delta" becomes "alpha_beta_gamma_delta" and then
                    // "alpha_beta_gamma".
                    var handle = "—"
                    val name = user?.name
                    if (name != null) {
                        handle = name.lowercase(Locale.ROOT).replace(" ", "_").take(16)
                    }
                    // The "@" prefix is also added to the placeholder, so a missing name shows
                    // "@—".
                    Text("@" + handle, color = ChatTheme.accent, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                }
                HorizontalDivider(color = ChatTheme.divider)
                Surface(shape = RoundedCornerShape(10.dp), color = ChatTheme.card) {
                    // SheetContent is called directly as a composable function with the current
                    // composer and zero `changed` flags, and receives both of this sheet's states.
                    SheetContent(primaryState, secondaryState, 6).invoke(currentComposer, 0)
                }
                // The close button's action is remembered like the chat actions, so recompositions
                // keep the same handler.
                val onClose = remember { StateUpdateAction(14, primaryState) }
                Button(
                    onClick = onClose,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.accent)
                ) {
                    // The shared button content is a composable with a receiver; it is given this
                    // RowScope as the receiver together with the current composer.
                    SheetComposables.buttonContent.invoke(this, currentComposer, 0)
                }
            }
        }
    }

    @Composable
    private fun PhotoViewer() {
        // A tap anywhere on the black backdrop runs this action, because the clickable modifier
        // covers the whole screen.
        val onClose = remember { StateUpdateAction(22, primaryState) }
        Box(
            Modifier.fillMaxSize().background(Color.Black).clickable(onClick = onClose),
            contentAlignment = Alignment.Center
        ) {
            // A freshly picked photo wins over the user's stored photo.
            val photo: Any? = secondaryState.value as Uri? ?: user?.photoUrl
            // The model is either a Uri or the stored photo URL. `secondaryState` must hold a Uri
            // or null in this mode, or the cast above throws. ContentScale.Fit keeps the whole
            // photo visible inside the screen.
            AsyncImage(
                model = photo,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
            // The hint is drawn after the image, so it sits on top, aligned to the bottom centre.
            Text(
                "Tap to close",
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 32.dp),
                color = Color.White.copy(alpha = 0.5f),
                fontSize = 11.sp
            )
        }
    }
}
