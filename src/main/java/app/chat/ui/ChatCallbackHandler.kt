/*
 * Dispatches one callable to one of many chat-screen actions on a view model: showing errors,
 * routing call audio, building video frames, filling lazy lists, launching coroutines for
 * delivery, uploads, deletion and presence, handling call answer, decline and end, and tracking
 * upload progress. Each instance is bound to one view model and a fixed kind, so the same class
 * serves as many different callbacks. The single argument is cast to whatever type the chosen kind
 * expects, and results differ by kind: Unit for actions, a view for the frame factories, a
 * callback object for kind 18.
 */
package app.chat.ui

import android.content.Context
import android.net.Uri
import android.view.SurfaceView
import android.widget.FrameLayout
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.viewModelScope
import app.chat.firebase.AudioRoute
import app.chat.local.coerceIn
import app.chat.StringResources
import app.chat.effects.ChatDisposeCallback
import app.chat.scan.QrScanResult
import app.chat.ui2.IdKeySelector
import app.chat.ui2.ListItemAccessor
import app.chat.ui2.ModerationListContent
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.DeliveryConfirm
import app.chat.viewmodel.MessageBatchDeleter
import app.chat.viewmodel.SetAvailability
import app.chat.viewmodel.SetOnlineContinuation
import app.chat.viewmodel.ToggleConsultationsAction
import app.chat.viewmodel.UploadVideoMessageWork
import app.compose.animation.ItemSelectedCallback
import com.google.firebase.storage.UploadTask
import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.data.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** One of several chat UI callbacks on [viewModel], chosen by [kind]. */
class ChatCallbackHandler(private val viewModel: ChatViewModel, private val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch casts p1 without checking, so passing a type other than the one its kind expects
     * throws ClassCastException. Any kind outside 0 to 27 falls through to the upload-progress
     * branch at the end.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> viewModel.showError(p1 as String)
        1 -> {
            val postId = p1 as String
            val xmppToken = viewModel.xmppToken()
            // Without a token no coroutine starts and the user sees an error instead.
            if (xmppToken == null) {
                viewModel.showError("Not signed in")
            } else {
                // The work runs in the view model's scope, so it is cancelled when the view model
                // is cleared.
                viewModel.viewModelScope.launch(
                    block = DeliveryConfirm(null, xmppToken, postId, viewModel)
                )
            }
            // Unit is returned explicitly so the branch yields the same value whichever side of
            // the if ran.
            Unit
        }
        2 -> viewModel.showError(p1 as String)
        3 -> viewModel.showError("Status: ${(p1 as User).name}")
        // Kinds 4, 6, 9 and 10 all do the same thing: they pass the route straight to the call
        // manager.
        4 -> viewModel.callManager.setAudioRoute(p1 as AudioRoute)
        5 -> {
            val ctx = p1 as Context
            // The frame is returned even when no video view was created, so the caller always gets
            // a view, possibly empty; kinds 7, 8 and 17 are identical.
            FrameLayout(ctx).also { frame ->
                val sv: SurfaceView? = viewModel.callManager.createVideoView(ctx)
                if (sv != null) frame.addView(sv)
            }
        }
        6 -> viewModel.callManager.setAudioRoute(p1 as AudioRoute)
        7 -> {
            val ctx = p1 as Context
            FrameLayout(ctx).also { frame ->
                val sv: SurfaceView? = viewModel.callManager.createVideoView(ctx)
                if (sv != null) frame.addView(sv)
            }
        }
        8 -> {
            val ctx = p1 as Context
            FrameLayout(ctx).also { frame ->
                val sv: SurfaceView? = viewModel.callManager.createVideoView(ctx)
                if (sv != null) frame.addView(sv)
            }
        }
        9 -> viewModel.callManager.setAudioRoute(p1 as AudioRoute)
        10 -> viewModel.callManager.setAudioRoute(p1 as AudioRoute)
        11 -> {
            val scope = p1 as LazyListScope
            val keySelector = IdKeySelector(4)
            val repo = viewModel.authRepository
            // The item count is read once, when the list is built; the key and content type are
            // then derived from the same repository for each index.
            val size = repo.size
            scope.items(
                count = size,
                key = ItemSelectedCallback(28, keySelector, repo),
                contentType = ItemContentType(repo, 8),
                itemContent = L0.d_2(
                    ModerationListContent(repo, viewModel, 1), true, -632812321
                )
            )
        }
        12 -> {
            // The cast only checks the argument's type; its value is not used.
            p1 as Boolean
            viewModel.triggerSos()
        }
        13 -> {
            viewModel.inputText.value = p1 as String
            Unit
        }
        14 -> {
            // A null Uri does nothing.
            val uri = p1 as Uri?
            if (uri != null) {
                val convId = viewModel.currentConversationId()
                val senderId = viewModel.senderId()
                // A blank sender id skips the upload without any message to the user.
                if (!senderId.isBlank()) {
                    viewModel.viewModelScope.launch(
                        block = UploadVideoMessageWork(null, uri, senderId, convId, viewModel)
                    )
                }
            }
            Unit
        }
        15 -> {
            (p1 as LazyListScope).let { scope ->
                val replies = listOf(
                    StringResources.get("quick_reply_okay"), StringResources.get("quick_reply_sure"),
                    StringResources.get("quick_reply_on_my_way"), StringResources.get("quick_reply_give_minute"),
                    StringResources.get("quick_reply_thanks"), StringResources.get("quick_reply_see_you_soon"),
                    StringResources.get("quick_reply_call_later"), StringResources.get("quick_reply_noted"),
                    StringResources.get("quick_reply_no_problem"), StringResources.get("quick_reply_insha_allah")
                )
                scope.items(
                    count = replies.size,
                    key = null,
                    contentType = ListItemAccessor(replies, 7),
                    itemContent = L0.d_2(
                        ModerationListContent(replies, viewModel, 8), true, -632812321
                    )
                )
            }
        }
        16 -> {
            val pairs = p1 as List<Pair<String, String>>
            // Second values are grouped under their first value, in input order; for example
            // [("c1","a"),("c2","b"),("c1","c")] becomes c1 to [a, c] and c2 to [b].
            val byConversation = pairs.groupBy ( Pair<String, String> :: first, Pair<String, String> :: second
                    )
            byConversation.forEach { (conversationId, firebaseIds) ->
                if (conversationId.isNotEmpty() && firebaseIds.isNotEmpty()) {
                    // One coroutine on the IO dispatcher is started per conversation, so each
                    // conversation's batch is deleted independently.
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = MessageBatchDeleter(firebaseIds, conversationId, null)
                    )
                }
            }
        }
        17 -> {
            val ctx = p1 as Context
            FrameLayout(ctx).also { frame ->
                val sv: SurfaceView? = viewModel.callManager.createVideoView(ctx)
                if (sv != null) frame.addView(sv)
            }
        }
        18 -> {
            p1 as DisposableEffectScope
            // The scope is only type-checked; the returned callback object is the branch's result.
            ChatDisposeCallback(viewModel, 13)
        }
        19 -> {
            (p1 as QrScanResult).value?.let { qr ->
                viewModel.onQrCodeScanned(qr)
            }
            Unit
        }
        20 -> {
            val token = p1 as String
            val pending = viewModel.cameraState2
            // The pending flag is cleared even when nothing was pending.
            viewModel.withdrawalPending.value = false
            if (pending != null) {
                // The pending data is cleared before it is used, so a second token finds nothing
                // and creates no second post.
                viewModel.cameraState2 = null
                viewModel.createStatusPost(
                    pending.accountName, pending.accountNumber,
                    pending.bankCode, token, pending.pin, pending.amountNaira
                )
            }
            Unit
        }
        21 -> viewModel.openConversation(p1 as String)
        22 -> {
            val online = p1 as Boolean
            // The coroutine is launched and its Job is discarded; the branch returns Unit.
            viewModel.viewModelScope.launch(
                block = SetOnlineContinuation(viewModel, online, null)
            )
            Unit
        }
        23 -> {
            val avail = p1 as Boolean
            viewModel.viewModelScope.launch(
                block = SetAvailability(viewModel, avail, null)
            )
            Unit
        }
        24 -> {
            val enabled = p1 as Boolean
            // Without a token nothing happens, and unlike kind 1 no error is shown.
            viewModel.xmppToken()?.let { xmppToken ->
                viewModel.viewModelScope.launch(
                    block = ToggleConsultationsAction(null, xmppToken, viewModel, enabled)
                )
            }
            Unit
        }
        25 -> {
            val callId = p1 as String
            val active = viewModel.getCallUiState()
            // The call is declined only when an incoming call with this id is showing; any other
            // id is ignored.
            if (active is CallUiState.Incoming && active.call.id == callId) viewModel.declineCall()
            Unit
        }
        26 -> {
            val callId = p1 as String
            val active = viewModel.getCallUiState()
            // Only outgoing or active calls yield an id; any other state gives null, which never
            // equals the String argument, so nothing is ended.
            val activeCallId = when (active) {
                is CallUiState.Outgoing -> active.call.id
                is CallUiState.Active -> active.call.id
                else -> null
            }
            if (activeCallId == callId) viewModel.endCall()
            Unit
        }
        27 -> {
            val callId = p1 as String
            val active = viewModel.getCallUiState()
            // The call is answered only when the incoming call matches the given id.
            if (active is CallUiState.Incoming && active.call.id == callId) viewModel.answerIncomingCall()
            Unit
        }
        else -> {
            val snap = p1 as UploadTask.TaskSnapshot
            // A total of zero or below gives 0 percent. Otherwise, for example, 512 of 1024 bytes
            // gives 50, and 1024 of 1024 gives 100, which is capped to 99.
            val total = snap.totalByteCount
            // Capped at 99 so the bar only reaches 100 once the upload has finished.
            val pct = if (total > 0) ((snap.bytesTransferred * 100 / total).toInt()).coerceIn(0, 99) else 0
            viewModel.uploadProgress.value = pct
            // The update time is stored with every progress value.
            viewModel.uploadProgressUpdatedAt.value = System.currentTimeMillis()
            viewModel.setRinging(false)
            // The notification text shows the same capped percentage as the progress value.
            ChatViewModel.showUploadNotification(pct, 12, "Posting reel\u2026 $pct%", viewModel)
        }
    }
}
