/*
 * Turns an item into a list key chosen by an integer kind fixed at construction; for two kinds it
 * instead draws onto a DrawScope passed as the item. Most kinds cast the item to a model type and
 * return its id. A few kinds add a prefix, so keys built from different sources stay distinct.
 * Kinds 13 to 15, 26 and any unknown kind return Unit. The casts are unchecked, so an item of the
 * wrong type for its kind throws ClassCastException.
 */
package app.chat.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.chat.ChatTheme
import app.chat.firebase.Beneficiary
import app.chat.wallet.FlaggedTransaction
import app.chat.wallet.TransactionRecord
import com.drarito.chat.data.model.AjoCircle
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.Channel
import com.drarito.chat.data.model.ChannelPost
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.Dispute
import com.drarito.chat.data.model.FakeDrugReport
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.Product
import com.drarito.chat.data.model.User

/** Item keys and draw callbacks for lists and canvases, chosen by [kind]. */
class IdKeySelector(private val kind: Int) : Function1<Any, Any> {
    /**
     * The return type is Any, so the same class can act both as a key function and as a draw
     * callback returning Unit.
     */
    override fun invoke(item: Any): Any {
        when (kind) {
            0 -> return (item as User).uid
            1 -> return (item as User).uid
            2 -> return (item as com.drarito.chat.data.model.Ad).id
            3 -> return (item as FlaggedTransaction).flaggedTxnId
            4 -> return (item as User).uid
            5 -> return (item as FakeDrugReport).id
            6 -> return (item as Dispute).id
            7 -> {
                val p = item as ContactEntry
                // An empty userId falls back to the phone, so a contact with no account is still
                // keyed by its phone string.
                return p.userId.ifEmpty { p.phone }
            }
            8 -> return (item as com.drarito.chat.data.model.Ad).id
            9 -> return (item as AjoCircle).groupId
            10 -> return (item as Product).id
            11 -> return (item as TransactionRecord).transactionId
            12 -> return (item as Beneficiary).beneficiaryId
            13 -> return Unit
            14 -> return Unit
            15 -> return Unit
            16 -> return (item as ChannelPost).id
            17 -> return (item as Channel).id
            // The prefix keeps these keys apart from plain uid keys; for example, uid "u1" becomes
            // "contact_u1".
            18 -> return "contact_" + (item as User).uid
            19 -> {
                with(item as DrawScope) {
                    val w = size.width
                    val h = size.height
                    // The shadow is a band 2dp tall, converted to pixels, running along the bottom
                    // edge from h minus the pad down to h. It fades from transparent to the theme
                    // shadow colour at 0.78 alpha.
                    val shadowPad = 2.dp.toPx()
                    val shadowBrush = Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            ChatTheme.glassShadowColor.copy(alpha = 0.78f)
                        )
                    )
                    drawRect(
                        brush = shadowBrush,
                        topLeft = Offset(0f, h - shadowPad),
                        size = Size(w, shadowPad)
                    )
                }
                return Unit
            }
            20 -> return (item as User).uid
            21 -> return "archived_" + (item as Conversation).id
            22 -> return (item as Conversation).id
            23 -> return (item as Conversation).id
            24 -> return (item as PeerEntry).peerUid
            25 -> return (item as CallInfo).id
            26 -> {
                return Unit
            }
            27 -> {
                // The first element wins when it is non-null; otherwise the second element must be
                // a Message and its id is used. A non-String first element fails the cast.
                val (a, b) = item as Pair<*, *>
                return (a ?: (b as Message).id) as String
            }
            28 -> {
                with(item as DrawScope) {
                    val w = size.width
                    val h = size.height
                    // The vertical white stripe starts at 45% of the width, and the horizontal one
                    // at 45% of the height, both 8px thick. For example, on a 200×100 canvas they
                    // sit at x=90 and y=45.
                    val m = w * 0.45f
                    val stem = 8f
                    drawRect(
                        color = Color(0xFFEAE6DC),
                        topLeft = Offset.Zero,
                        size = size
                    )
                    drawRect(
                        color = Color.White,
                        topLeft = Offset(0f, h * 0.45f),
                        size = Size(w, stem)
                    )
                    drawRect(
                        color = Color.White,
                        topLeft = Offset(m, 0f),
                        size = Size(stem, h)
                    )
                    // A tan strip 5px tall sits at 20% of the height and spans 65% of the width;
                    // on a 200×100 canvas it starts at y=20 and is 130px wide.
                    drawRect(
                        color = Color(0xFFD4C5A9),
                        topLeft = Offset(0f, h * 0.2f),
                        size = Size(w * 0.65f, 5f)
                    )
                }
                return Unit
            }
            else -> return Unit
        }
    }
}
