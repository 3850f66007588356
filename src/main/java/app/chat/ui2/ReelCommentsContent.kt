/*
 * Draws one of two reel comment UIs as a composable lambda, chosen by a mode that is fixed by
 * whichever public constructor built it. Mode 0 draws a height-capped column with either an
 * empty-state message or a lazy list of comments, then a single-line reply field and a send
 * button. Mode 1 draws a single submit button whose enabled state depends on the text in the first
 * state and on the second state. Click and change handlers are wrapped in remember so
 * recomposition reuses them instead of building new ones.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.common.ReelSubmitAction
import app.chat.common.updateWeight
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Reel

class ReelCommentsContent private constructor(
    private val mode: Int,
    private val comments: MutableState<*>,
    private val viewModel: ChatViewModel,
    private val reel: Reel,
    private val onAction: () -> Unit,
    private val replyText: MutableState<*>,
) : Function2<Composer, Int, Unit> {
    /**
     * Both public constructors take the same five values and differ only in parameter order.
     * Leading with the comments state gives mode 0, and leading with the view model gives mode 1.
     */
    constructor(
        comments: MutableState<*>,
        viewModel: ChatViewModel,
        reel: Reel,
        onAction: () -> Unit,
        replyText: MutableState<*>,
    ) : this(0, comments, viewModel, reel, onAction, replyText)

    // Submit button mode: the first state holds the entered number as text.
    constructor(
        viewModel: ChatViewModel,
        reel: Reel,
        onAction: () -> Unit,
        comments: MutableState<*>,
        replyText: MutableState<*>,
    ) : this(1, comments, viewModel, reel, onAction, replyText)

    @Composable
    override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Following the Compose convention, the low two bits equal 2 when no argument changed. If
        // the composer can also skip, the whole body is skipped and the previous output stays.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            when (mode) {
                0 -> {
                    // The 440 dp cap bounds the whole block, so the weighted list takes whatever
                    // height the spacer and input row leave.
                    Column(
                        modifier = Modifier.heightIn(max = 440.dp),
                    ) {
                        // Comments list
                        if ((comments.value as List<*>).isEmpty()) {
                            // An empty list shows a centred message in the same weighted slot the
                            // list would fill, so the input row keeps its position.
                            Box(
                                modifier = Modifier.weight(1f).fillMaxSize(),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    "No comments yet.\nBe the first to reply!",
                                    color = ChatTheme.typingStatusColor(),
                                    fontSize = 13.sp,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        } else {
                            // The item builder is remembered with the comments state object as its
                            // key, so a new builder is made only when a different state object is
                            // passed in.
                            LazyColumn(
                                modifier = Modifier.weight(1f),
                                content = remember(comments) { updateReplyState(2, comments) },
                            )
                        }

                        Spacer(modifier = Modifier.height(8.dp))

                        // Input
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The second state is read as a String here. Its change handler is
                            // remembered with no key, so it is created once for this call site.
                            TextField(
                                value = replyText.value as String,
                                onValueChange = remember { updateReplyState(3, replyText) },
                                modifier = Modifier.weight(1f),
                                placeholder = ReplyFieldComposables.placeholder,
                                singleLine = true,
                            )

                            Spacer(modifier = Modifier.width(8.dp))

                            // The send button stays disabled while the reply is empty or only
                            // whitespace.
                            IconButton(
                                onClick = remember(viewModel, reel, onAction) {
                                    updateWeight(viewModel, reel, onAction, replyText, 23)
                                },
                                enabled = !(replyText.value as String).isBlank(),
                                content = ScreenContent2(7, replyText),
                            )
                        }
                    }
                }
                else -> {
                    // The remember key leaves out both states, so the same handler is reused while
                    // the view model, reel and callback stay equal.
                    val onClick = remember(viewModel, reel, onAction) {
                        ReelSubmitAction(viewModel, reel, comments, replyText, onAction, 14)
                    }
                    var enabled = false
                    // The button is enabled only when isSubmitting reports false and the first
                    // state's text parses as a whole number of at least 50. Text that does not
                    // parse counts as 0, so "49", "abc" or "12.5" keep it disabled, while "50"
                    // enables it.
                    if (!isSubmitting(replyText)) {
                        val amount = (comments.value as String).toLongOrNull()
                        if ((amount ?: 0L) >= 50L) {
                            enabled = true
                        }
                    }
                    Button(
                        onClick = onClick,
                        enabled = enabled,
                        content = SubmitButtonContent(24, replyText),
                    )
                }
            }
        }
    }
}
