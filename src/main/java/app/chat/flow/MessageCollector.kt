/*
 * Handles each flow value according to kind: it can restart a launched block, drop repeats, drop a
 * leading run, emit within another context, derive a boolean from input state, store chat messages
 * with a last-message preview, or track ongoing interactions. The secondary constructors cover
 * only kinds 0, 1 and 3. The Refs and list passed in keep state between emits, so each collection
 * needs its own instance.
 */
package app.chat.flow

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.drarito.chat.data.model.Message
import contextsupport.threadContextElements
import elevation.InteractionIndicator
import flowsupport.NO_VALUE
import flowsupport.withContextUndispatched
import input.InputStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import app.chat.local.ChatRepository

// One collector class whose behaviour is chosen by `kind`; key, owner and extra hold that behaviour's state.
class MessageCollector(val key: Any?, val owner: Any?, val extra: Any?, val kind: Int) : FlowCollector<Any?> {

    /**
     * Kind 1 puts previous in key and downstream in extra; distinct lands in owner, which emit
     * never reads. If previous starts as NO_VALUE, the first value always passes.
     */
    constructor(distinct: Flow<*>, previous: Ref.ObjectRef<Any?>, downstream: FlowCollector<Any?>) : this(previous, distinct, downstream, 1)

    constructor(previous: Ref.ObjectRef<Job?>, scope: CoroutineScope, block: suspend (Any?) -> Unit) : this(previous, scope, block, 0)

    /**
     * Kind 3 puts the context in key, its thread context elements in owner and a reference to
     * downstream.emit in extra.
     */
    constructor(downstream: FlowCollector<Any?>, context: CoroutineContext) : this(context, threadContextElements(context), downstream::emit, 3)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Cancels the previous run, waits for it, then starts the block for the new value.
                val previous = key as Ref.ObjectRef<Job?>
                // Joining before launching keeps this collector to one block run at a time. For
                // values A then B, A's job is cancelled with DragCancelledException and awaited
                // before B starts.
                previous.element?.let {
                    it.cancel(DragCancelledException())
                    it.join()
                }
                val scope = owner as CoroutineScope
                // The new job is stored so the next value can cancel it, and emit returns without
                // waiting for the block.
                previous.element = scope.launch { (extra as suspend (Any?) -> Unit)(value) }
            }
            1 -> {
                // Passes a value on only when it differs from the one before.
                val previous = key as Ref.ObjectRef<Any?>
                val last = previous.element
                // The comparison uses equals, so the values 1, 1, 2 pass only 1 and 2. The stored
                // value is updated before the downstream emit.
                if (last === NO_VALUE || last != value) {
                    previous.element = value
                    (extra as FlowCollector<Any?>).emit(value)
                }
            }
            2 -> {
                // Skips values while the predicate holds, then passes everything on.
                val matched = key as Ref.BooleanRef
                val downstream = owner as FlowCollector<Any?>
                // With the predicate x < 3, the values 1, 2, 5, 1 pass 5 and 1, because the
                // predicate is never called again once matched is set.
                if (matched.element) {
                    downstream.emit(value)
                    return
                }
                if ((extra as suspend (Any?) -> Boolean)(value)) return
                matched.element = true
                downstream.emit(value)
            }
            3 -> withContextUndispatched(key as CoroutineContext, value, owner, extra as suspend (Any?) -> Unit)
            4 -> {
                // A false value stores false without calling the predicate. A true value reads the
                // predicate from the State at that moment, so the latest predicate is used.
                val result = if (value as Boolean) {
                    val predicate = (extra as State<*>).value as (Any?, Any?) -> Any?
                    val holder = owner as InputStateHolder
                    predicate(holder.buffer.snapshot(), holder.selection.value) as Boolean
                } else false
                (key as MutableState<Boolean>).value = result
            }
            5 -> updateLastMessage(value as List<Message>)
            else -> {
                // Keeps the list of ongoing interactions and reacts to the most recent one.
                val interaction = value as Interaction
                val interactions = key as ArrayList<Interaction>
                when (interaction) {
                    is HoverInteraction.Enter -> interactions.add(interaction)
                    is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                    is FocusInteraction.Focus -> interactions.add(interaction)
                    is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                }
                // After Hover.Enter, Press and Release, the list holds only the hover event, so
                // latest is that event; an empty list gives null. Other interaction types leave
                // the list unchanged but still trigger an update.
                val latest = interactions.lastOrNull()
                val indicator = extra as InteractionIndicator
                (owner as CoroutineScope).launch { indicator.update(latest) }
            }
        }
    }

    suspend fun updateLastMessage(list: List<Message>) {
        val t = owner as ChatRepository
        val currentUid = t.currentUid
        val chatId = key as String
        val localUid = extra as String
        // The cutoff is kept per current user and chat, in milliseconds. A missing entry reads as
        // 0, which turns the filtering off.
        val clearedAt = t.prefs.value.getLong("cleared_at_${currentUid}_$chatId", 0L)
        // With a cutoff of 5000, a message at 5 s (5000 ms) is dropped and one at 6 s is kept. A
        // missing timestamp counts as 0, so that message is dropped.
        val filtered = if (clearedAt > 0) list.filter { (it.timestamp?.seconds ?: 0L) * 1000 > clearedAt } else list
        val mapped = filtered.map { app.chat.local.toCallInfo(it, currentUid, localUid) }
        t.messageStore.insertAll(mapped)
        // insertAll has already run, even on an empty list. When nothing is left, the saved
        // preview is not touched.
        if (filtered.isEmpty()) return
        val deletedForMe = t.loadDeletedForMeIds()
        // Hidden messages are kept out of the preview text and the sender. The newest message
        // after the cutoff still supplies the timestamp and the delivered and read flags.
        val visibleMessages = filtered.filter { !t.isMessageHidden(it, localUid, deletedForMe) }
        val last = visibleMessages.maxByOrNull { it.timestamp?.seconds ?: 0L }
        val lastRaw = filtered.maxByOrNull { it.timestamp?.seconds ?: 0L }
        if (lastRaw != null) {
            // The preview falls back to a label for attachments when the text is blank.
            val preview = if (last != null) {
                (if (last.text.isNullOrBlank()) when {
                    // When the text is blank, the preview takes the first attachment label in the
                    // order image, voice, file. With no attachment the preview is empty.
                    last.imageUrl.isNotEmpty() -> "📷 Photo"
                    last.voiceUrl.isNotEmpty() -> "🎙️ Voice"
                    last.fileUrl.isNotEmpty() -> "📎 ${last.fileName}"
                    else -> ""
                } else last.text) ?: ""
            } else ""
            // When every message is hidden, the preview and sender are empty, but the timestamp
            // still comes from lastRaw.
            val senderId = last?.senderId ?: ""
            val timestamp = (lastRaw.timestamp?.seconds ?: 0L) * 1000
            t.messageDao.saveMessage(t.currentUid, chatId, preview, timestamp, senderId, lastRaw.delivered, lastRaw.read)
        }
    }
}
