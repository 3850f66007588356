/*
 * Packs many small callbacks into one Function1, and the constructor's kind picks which one runs.
 * Most branches return an identifying value taken from a model: an id, a uid, a tuple element or a
 * derived string. Others only check the argument's type, draw a striped placeholder, build a fade
 * transition, or emit the rowItems entries into a lazy list scope.
 */
package app.chat.ui2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.chat.data.rowItems
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.FakeDrugReport
import com.drarito.chat.data.model.LiveReel
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.Product
import com.drarito.chat.data.model.ReelComment
import com.drarito.chat.data.model.Review
import com.drarito.chat.data.model.User
import com.drarito.chat.data.model.WalletTxn
import java.text.SimpleDateFormat

/**
 * Each instance runs the single branch chosen by kind. A branch casts its argument to the type it
 * expects, so an argument of the wrong type throws ClassCastException.
 */
class SelectorLambda(val kind: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Branches like this one only check the argument's type and return Unit.
            0 -> { p1 as String; Unit }
            1 -> with(p1 as DrawScope) {
                // Light background crossed by a horizontal and a vertical white stripe
                drawRect(Color(0xFFEAE6DC), size = size)
                // The stripes are 10 px thick and start at 45% of the height and width. On a
                // 200×100 canvas the horizontal stripe starts at y = 45 and the vertical stripe at
                // x = 90.
                drawRect(Color.White, topLeft = Offset(0f, size.height * 0.45f), size = Size(size.width, 10f))
                drawRect(Color.White, topLeft = Offset(size.width * 0.45f, 0f), size = Size(10f, size.height))
                Unit
            }
            2 -> { p1 as Boolean; Unit }
            3 -> { p1 as String; Unit }
            // Key branches return the model's own id or uid unchanged.
            4 -> (p1 as FakeDrugReport).id
            5 -> (p1 as FakeDrugReport).id
            6 -> { p1 as String; Unit }
            // Uses the triple's third element as the result.
            7 -> (p1 as Triple<*, *, *>).third
            8 -> (p1 as Conversation).id
            9 -> (p1 as User).uid
            10 -> (p1 as Message).id
            11 -> {
                p1 as Int
                val format: SimpleDateFormat = timestampFormat
                Unit
            }
            12 -> (p1 as User).uid
            13 -> p1 as String
            14 -> (p1 as ReelComment).id
            15 -> (p1 as Conversation).id
            16 -> {
                p1 as AnimatedContentTransitionScope<*>
                // The new content fades in over 250 ms while the old content fades out over 200
                // ms, both at once.
                fadeIn(tween(250)) togetherWith fadeOut(tween(200))
            }
            17 -> { p1 as Map<*, *>; Unit }
            18 -> { p1 as String; Unit }
            19 -> (p1 as Product).id
            20 -> (p1 as WalletTxn).id
            21 -> { p1 as String; Unit }
            22 -> {
                val live = p1 as LiveReel
                "live-${live.id}"
            }
            23 -> (p1 as ReelComment).id
            24 -> (p1 as ReelFilterOption).id
            25 -> (p1 as User).uid
            26 -> (p1 as Review).id
            27 -> (p1 as Product).id
            28 -> (p1 as User).uid
            else -> {
                val scope = p1 as LazyListScope
                val list = rowItems
                // One row item per list entry; content type and content are looked up by index
                scope.items(
                    list.size,
                    null,
                    IndexedListLambda(list, 8),
                    composableLambdaInstance(-632812321, true, ListItemContentLambda(list, 14))
                        as @Composable LazyItemScope.(Int) -> Unit,
                )
                Unit
            }
        }
}
