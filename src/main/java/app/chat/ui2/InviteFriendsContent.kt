/*
 * Renders the invite-friends prompt in one of three forms chosen by the layout code. The framed
 * form calls this function again with layout 0, so both forms show the same emoji, title and two
 * buttons. Click handlers are objects built from the context or the invite link state rather than
 * inline lambdas.
 */
package app.chat.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import common.ContextStateAction
import app.chat.ChatTheme
import app.chat.StringResources

// layout 0: invite body, 1: the body inside a rounded surface, otherwise a single invite button
@Composable
fun InviteFriendsContent(
    layout: Int,
    context: Context,
    inviteLinkState: MutableState<String?>,
) {
    // Any value other than 0 or 1, including a negative one, falls to the single text button.
    when (layout) {
        0 -> Column(
            modifier            = Modifier.padding(24.dp),
            verticalArrangement   = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.j0,
        ) {
            Text("😊", fontSize = 48.sp)
            Text(
                StringResources.get("invite_friends_title"),
                color      = ChatTheme.availableContacts,
                fontSize   = 20.sp,
                fontWeight = FontWeight.Y,
                textAlign  = TextAlign.Center,
            )
            // A full-width 50 dp button with a fixed green fill. Its handler is built from the
            // context, and its label comes from InviteFriendsLabels.
            Button(
                onClick  = coil.decode.b_2(context, 2),
                modifier = Modifier.fillMaxWidth().height(50.dp),
                shape    = RoundedCornerShape(12.dp),
                colors   = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF25D366),
                ),
                content  = InviteFriendsLabels.primaryButtonLabel,
            )
            // In this body, only the secondary button's handler receives the invite link state.
            TextButton(
                onClick = StateAction(28, inviteLinkState),
                content = InviteFriendsLabels.secondaryButtonLabel,
            )
        }

        1 -> Surface(
            modifier        = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            shape           = RoundedCornerShape(20.dp),
            color           = ChatTheme.cardColor,
            shadowElevation = 16.dp,
        ) {
            // Recursing with 0 keeps a single body definition. Layout 1 adds only the 20 dp
            // horizontal padding, rounded corners, card colour and shadow.
            InviteFriendsContent(0, context, inviteLinkState)
        }

        else -> TextButton(
            onClick = ContextStateAction(22, context, inviteLinkState),
            content = InviteButtonLabels.label,
        )
    }
}
