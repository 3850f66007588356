/*
 * Implements a single-argument callback whose behaviour is picked by kind, working on a Compose
 * MutableState and the chat view model. Each kind casts the argument to the type its caller
 * delivers, such as a permission result map, Boolean, Uri, Float, String, video filter, view
 * container or list scope. It then reads or writes state and calls into the view model. Several
 * kinds consume a pending value held in state and clear it, while others launch view-model
 * coroutines for code submission or for URI upload, save and import, passing a callback built over
 * the same state. Every kind except 18 returns Unit.
 */
package app.chat.ui

import android.net.Uri
import android.view.SurfaceView
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.chat.call.VideoFilter
import app.chat.shared.KeySelectors
import app.chat.ui2.EntryContentType
import app.chat.ui2.EntryKeys
import app.chat.ui2.ImportedUriCallback
import app.chat.ui2.IndexedEntryKey
import app.chat.ui2.ListHeaders
import app.chat.ui2.ListItemKey
import app.chat.ui2.ListRowContent
import app.chat.ui2.PickedUriCallback
import app.chat.ui2.ResultStateCallback
import app.chat.ui2.RowKeys
import app.chat.ui2.SavedUriCallback
import app.chat.ui2.ScreenStates
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.SubmitCodeTask
import app.chat.viewmodel.UriImportTask
import app.chat.viewmodel.UriSaveTask
import app.chat.viewmodel.UriUploadTask
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.User
import io.agora.rtc2.video.VideoCanvas
import kotlinx.coroutines.launch

/**
 * The value type of state depends on kind: a CallInfo, a Pair, a VideoFilter, a number, a list, a
 * Boolean, a Uri, a String or a Float.
 */
class CallStateCallback(
    val state: MutableState<Any?>,
    val viewModel: ChatViewModel,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Takes the view model first and forwards to the primary constructor with the arguments
     * reordered.
     */
    constructor(viewModel: ChatViewModel, state: MutableState<Any?>, kind: Int) : this(state, viewModel, kind)

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 handles permission results for answering an incoming call. The microphone
                // must be granted, and for video calls the camera must not be denied. A missing
                // camera entry does not block the call, because only an explicit false counts as
                // denied.
                val results = arg as Map<*, *>
                val micGranted = results["android.permission.RECORD_AUDIO"] == true
                val cameraDenied = results["android.permission.CAMERA"] == false
                val call = state.value as CallInfo?
                state.value = null
                if (call != null) {
                    if (!micGranted) {
                        viewModel.showError("Microphone permission is needed to answer")
                        viewModel.declineCall()
                    } else if (call.type == CallKind.VIDEO && cameraDenied) {
                        viewModel.showError("Camera permission is needed for video calls")
                        viewModel.declineCall()
                    } else {
                        viewModel.answerCall()
                    }
                }
            }
            1 -> {
                // Kind 1 only casts the Boolean and never reads it. Any pending
                // attachments-and-text pair is sent with zero coordinates, and state is cleared
                // whether or not a pair was present.
                arg as Boolean
                val pending = state.value as Pair<*, *>?
                if (pending != null) {
                    val attachments = pending.first as List<*>
                    val text = pending.second as String
                    viewModel.sendPendingMessage(0.0, 0.0, text, attachments)
                }
                state.value = null
            }
            2 -> {
                // Kinds 2 and 3 keep the chosen filter in state for the UI and also make it the
                // call engine's active filter.
                val filter = arg as VideoFilter
                state.value = filter
                viewModel.callEngine.activeFilter = filter
            }
            3 -> {
                val filter = arg as VideoFilter
                state.value = filter
                viewModel.callEngine.activeFilter = filter
            }
            4 -> {
                val container = arg as FrameLayout
                // Reading the state keeps this update tied to its changes.
                (state.value as Number).toInt()
                // Only a SurfaceView that is the container's first child is bound as the local
                // video canvas. Any other child, or an empty container, leaves the engine
                // untouched, and a null rtcEngine skips the setup. The media-overlay z-order lifts
                // this surface above other SurfaceViews.
                val surface = container.getChildAt(0) as? SurfaceView
                if (surface != null) {
                    val engine = viewModel.callEngine
                    surface.setZOrderMediaOverlay(true)
                    engine.rtcEngine?.setupLocalVideo(VideoCanvas(surface, 1, 0))
                }
            }
            5 -> {
                val container = arg as FrameLayout
                // Reading the state keeps this update tied to its changes.
                (state.value as Number).toInt()
                val surface = container.getChildAt(0) as? SurfaceView
                if (surface != null) {
                    val engine = viewModel.callEngine
                    surface.setZOrderMediaOverlay(true)
                    engine.rtcEngine?.setupLocalVideo(VideoCanvas(surface, 1, 0))
                }
            }
            6 -> {
                val scope = arg as l0.f_2
                // Kind 6 adds a header entry before its rows; kinds 7 to 10, 12 and 25 add rows
                // the same way but without a header.
                l0.f_2.W(scope, null, ListHeaders.header, 3)
                // The item count given to the scope is rows.size, and the key, content-type and
                // content builders all receive the same rows list read from state.
                val rows = state.value as List<*>
                val rowKeys = KeySelectors(29)
                val size = rows.size
                val key = ListItemKey(rowKeys, rows, 3)
                val contentType = ListContentType(rows, 13)
                val content = ListRowContent(rows, viewModel, 5)
                scope.X(size, key, contentType, L0.d_2(content, true, -632812321))
            }
            7 -> {
                val scope = arg as l0.f_2
                val rows = state.value as List<*>
                val rowKeys = RowKeys(6)
                val size = rows.size
                val key = e0.w0(25, rowKeys, rows)
                val contentType = ListContentType(rows, 5)
                val content = ListRowContent(rows, viewModel, 0)
                scope.X(size, key, contentType, L0.d_2(content, true, -632812321))
            }
            8 -> {
                val scope = arg as l0.f_2
                val rows = state.value as List<*>
                val rowKeys = RowKeys(1)
                val size = rows.size
                val key = ListItemKey(rowKeys, rows, 0)
                val contentType = ListContentType(rows, 10)
                val content = ListRowContent(rows, viewModel, 2)
                scope.X(size, key, contentType, L0.d_2(content, true, -632812321))
            }
            9 -> {
                val scope = arg as l0.f_2
                val rows = state.value as List<*>
                val rowKeys = RowKeys(0)
                val size = rows.size
                val key = ListItemKey(rowKeys, rows, 1)
                val contentType = ListContentType(rows, 11)
                val content = ListRowContent(rows, viewModel, 3)
                scope.X(size, key, contentType, L0.d_2(content, true, -632812321))
            }
            10 -> {
                val scope = arg as l0.f_2
                val rows = state.value as List<*>
                val rowKeys = RowKeys(5)
                val size = rows.size
                val key = ListItemKey(rowKeys, rows, 2)
                val contentType = ListContentType(rows, 12)
                val content = ListRowContent(rows, viewModel, 4)
                scope.X(size, key, contentType, L0.d_2(content, true, -632812321))
            }
            11 -> {
                val code = arg as String
                // Kind 11 sets state to false before the submission coroutine is launched, so the
                // change is visible before the code is processed.
                state.value = false
                viewModel.viewModelScope.launch(block = SubmitCodeTask(null, code, viewModel))
            }
            12 -> {
                val scope = arg as l0.f_2
                val rows = state.value as List<*>
                val rowKeys = RowKeys(10)
                val size = rows.size
                val key = ListItemKey(rowKeys, rows, 7)
                val contentType = ListContentType(rows, 18)
                val content = ListRowContent(rows, viewModel, 6)
                scope.X(size, key, contentType, L0.d_2(content, true, -632812321))
            }
            13 -> {
                // Kind 13 applies the same permission rules as kind 0 to an outgoing call, whose
                // target user and call kind were stored as a pair. A refusal only shows an error,
                // since there is no call yet to decline.
                val results = arg as Map<*, *>
                val micGranted = results["android.permission.RECORD_AUDIO"] == true
                val cameraDenied = results["android.permission.CAMERA"] == false
                val pending = state.value as Pair<*, *>?
                state.value = null
                if (pending != null) {
                    val user = pending.first as User
                    val callKind = pending.second as CallKind
                    if (!micGranted) {
                        viewModel.showError("Microphone permission is needed to call")
                    } else if (callKind == CallKind.VIDEO && cameraDenied) {
                        viewModel.showError("Camera permission is needed for video calls")
                    } else {
                        viewModel.startCall(user, callKind)
                    }
                }
            }
            14 -> {
                // Kind 14 sends the photo at the Uri in state only when the Boolean is true, and
                // leaves state as it is in both cases.
                if (arg as Boolean) {
                    val photo = state.value as Uri?
                    if (photo != null) {
                        viewModel.sendCapturedPhoto(photo)
                    }
                }
            }
            15 -> {
                if (arg as Boolean) {
                    // Kind 15 passes state to ScreenStates.setEnabled only when location
                    // permission was granted.
                    ScreenStates.setEnabled(state, true)
                } else {
                    viewModel.showError("Location permission denied")
                }
            }
            16 -> {
                val text = arg as String
                // Kind 16 stores the chosen text before telling the view model, so the UI reflects
                // the selection at once.
                state.value = text
                viewModel.selectOption(text)
            }
            17 -> {
                val uri = arg as Uri?
                if (uri != null) {
                    // Kinds 17, 22, 24 and the default ignore a null Uri, which is what a
                    // cancelled picker delivers. Otherwise they launch a view-model coroutine with
                    // a callback built over state, so the result reaches the UI through that
                    // state.
                    val onDone = ResultStateCallback(28, state)
                    viewModel.viewModelScope.launch(block = UriUploadTask(viewModel, uri, onDone, null))
                }
            }
            // Kind 18 returns whatever this call yields instead of Unit.
            18 -> return H3.n_2(11, viewModel, state)
            19 -> {
                val level = arg as Float
                state.value = level
                // The level is truncated and clamped to 0..100, so 57.9 gives 57 and 150.0 gives
                // 100. Exceptions from the engine are swallowed, leaving only the stored level
                // changed.
                val volume = level.toInt()
                val audio = viewModel.audioController
                try {
                    audio.rtcEngine?.adjustRecordingSignalVolume(volume.coerceIn(0, 100))
                } catch (e: Exception) {
                    // Engine failures are ignored here.
                }
            }
            20 -> {
                val level = arg as Float
                state.value = level
                // Kind 20 truncates the same way, so 42.7 becomes 42, and passes the result on
                // without clamping.
                viewModel.audioController.setPlaybackVolume(level.toInt())
            }
            21 -> {
                val show = arg as Boolean
                // Kind 21 changes visibility only once banks exist. While the list is empty, it
                // reports whether loading is still running or finished with nothing.
                if (viewModel.banks.isNotEmpty()) {
                    state.value = show
                } else {
                    viewModel.showError(
                        if (viewModel.banksLoading.value) "Still loading banks\u2026"
                        else "No banks loaded \u2014 reopen this dialog to retry"
                    )
                }
            }
            22 -> {
                val uri = arg as Uri?
                if (uri != null) {
                    val onDone = PickedUriCallback(29, state)
                    viewModel.viewModelScope.launch(block = UriUploadTask(viewModel, uri, onDone, null))
                }
            }
            23 -> {
                // Kind 23 stores the grant result either way and warns only on refusal.
                val granted = arg as Boolean
                state.value = granted
                if (!granted) {
                    viewModel.showError("Storage permission is needed to save reels on Android 8-9")
                }
            }
            24 -> {
                val uri = arg as Uri?
                if (uri != null) {
                    val onDone = SavedUriCallback(12, state)
                    viewModel.viewModelScope.launch(block = UriSaveTask(viewModel, uri, onDone, null))
                }
            }
            25 -> {
                val scope = arg as l0.f_2
                val rows = state.value as List<*>
                val entryKeys = EntryKeys(4)
                val size = rows.size
                val key = IndexedEntryKey(12, entryKeys, rows)
                val contentType = EntryContentType(rows, 10)
                val content = ListRowContent(rows, viewModel, 9)
                scope.X(size, key, contentType, L0.d_2(content, true, -632812321))
            }
            else -> {
                // The default kind imports the picked Uri rather than uploading or saving it.
                val uri = arg as Uri?
                if (uri != null) {
                    val onDone = ImportedUriCallback(29, state)
                    viewModel.viewModelScope.launch(block = UriImportTask(viewModel, uri, onDone, null))
                }
            }
        }
        return Unit
    }
}
