/*
 * Draws a confirmation for deleting one or more messages, as a composable function object that the
 * caller builds with its callbacks and then invokes during composition. With any mode but 0 it
 * builds a second instance with mode 0 inside a white rounded surface, so the rows are declared
 * once and only wrapped differently. The plural flag both changes the title ending and decides
 * whether the delete-for-all row appears.
 */
package app.chat.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme

class DeleteMessageDialog(
    val plural: Boolean,
    val onDeleteForAll: () -> Unit,
    val onDeleteForMe: () -> Unit,
    val onCancel: () -> Unit,
    val mode: Int
) : @Composable () -> Unit {
    // Mode 0 draws the dialog body; any other mode wraps that body in a surface.
    @Composable
    override fun invoke() {
        when(mode) {
            0 -> {
                val modifier = Modifier.padding(vertical = 8.dp)
                Column(modifier) {
                    Text(
                        text = "Delete message" + (if (plural) "s?" else "?"), modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
                        color = ChatTheme.darkSurface, fontSize = 17.sp, fontWeight = FontWeight.Bold
                    )
                    // The delete-for-all row exists only when plural is true; delete-for-me and
                    // Cancel are shown in every case.
                    if (plural) {
                        TextButtonRow("Delete for all", ChatTheme.infoColor, onDeleteForAll)
                    }
                    TextButtonRow("Delete for me", ChatTheme.infoColor, onDeleteForMe)
                    // Cancel matches TextButtonRow's padding and font but uses the border colour;
                    // clickable comes before padding, so the whole padded row takes the tap.
                    Text(text = "Cancel", modifier = Modifier.fillMaxWidth().clickable(onClick = onCancel).padding(horizontal = 20.dp, vertical = 14.dp),
                        color = ChatTheme.borderColor, fontSize = 15.sp, fontWeight = FontWeight.Medium
                    )
                }
            }
            else -> {
                // Whatever the content measures, the width stays between 260 and 320 dp.
                val modifier = Modifier.widthIn(260.dp, 320.dp)
                Surface(modifier, RoundedCornerShape(18.dp), Color.White, shadowElevation = 16.dp) {
                    // The inner instance gets mode 0, so the nesting stops after one level.
                    DeleteMessageDialog(
                        plural,
                        onDeleteForAll, onDeleteForMe,
                        onCancel,
                        0
                    ).invoke()
                }
            }
        }
    }
}

/** One option of the dialog: a full-width row of [text] in [color] that runs [onClick]. */
@Composable
private fun TextButtonRow(text: String, color: Color, onClick: () -> Unit) {
    Text(text = text, modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 14.dp),
        color = color, fontSize = 15.sp, fontWeight = FontWeight.Medium
    )
}
