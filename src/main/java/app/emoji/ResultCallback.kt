/*
 * Completion callback taking three untyped arguments whose meaning depends on kind, which the
 * constructor overload picks from the handler's type. Kind 0 receives a music search outcome: it
 * publishes either the results or an empty list plus an error message. Kind 1 receives a status
 * post request: it takes the picked video Uri out of content and either reports that none was
 * picked or posts it with the caption and music. Both kinds set loading to false first.
 */
package app.emoji

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.MusicSearchResult

internal class ResultCallback(
    private val kind: Int,
    private val loading: MutableState<Boolean>,
    private val content: MutableState<Any?>,
    private val handler: Any
) : (Any?, Any?, Any?) -> Unit {
    constructor(loading: MutableState<Boolean>, content: MutableState<Any?>, handler: MutableState<String>) : this(0, loading, content, handler)
    constructor(loading: MutableState<Boolean>, content: MutableState<Any?>, handler: ChatViewModel) : this(1, loading, content, handler)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val ok = p1 as Boolean
                val msg = p2 as String
                val results = p3 as List<MusicSearchResult>
                loading.value = false
                if (ok) {
                    content.value = results
                } else {
                    val mutable = handler as MutableState<String>
                    // A blank or empty failure message is replaced with a fixed one.
                    mutable.value = msg.ifBlank { "Search failed" }
                    // A failed search replaces any earlier results with an empty list rather than
                    // leaving them in place.
                    content.value = emptyList<MusicSearchResult>()
                }
            }
            else -> {
                val caption = p1 as String
                val music = p2 as String
                val musicUrl = p3 as String
                loading.value = false
                // The Uri is read and content is cleared before posting, so a second call finds
                // null and shows the error instead of posting the same video again.
                val video = content.value as Uri?
                content.value = null
                val viewModel = handler as ChatViewModel
                if (video == null) {
                    viewModel.showError("Pick a video first")
                } else {
                    // The outcome's message shows in the toast (what ChatActionHandler3's kind 12 does).
                    viewModel.postStatusWithMusic(video, caption, music, musicUrl, expiryFilter = 1) { _, message -> viewModel.showError(message) }
                }
            }
        }
    }
}
