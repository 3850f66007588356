/*
 * A single Firestore snapshot listener that sends each event to one of six handlers, picked by the
 * kind fixed at construction, and writes the parsed result into ChatViewModel state. Reel queries
 * are parsed field by field with defaults, then published, cached and enqueued; the user document
 * refreshes profile fields; live documents go through the view model's parseLiveReel. The call
 * query picks the newest still-ringing call, marks expired ones missed, and moves the call state
 * machine on. The set activeSessionIds is shared with the view model and records document ids
 * already acted on, so repeated snapshots do not repeat side effects.
 */
package app.chat.viewmodel

import android.app.Application
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewModelScope
import app.assistant.CallSocketManager
import app.chat.local.AppHelpers
import app.chat.local.AppUiUtils
import app.chat.util.Logger2
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.data.model.GroupCallUiState
import com.drarito.chat.data.model.Reel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Snapshot listener for [ChatViewModel]; [kind] selects which Firestore snapshot is handled.
 */
internal class FirestoreListener(
    private val viewModel: ChatViewModel,
    private val kind: Int,
) : EventListener<Any> {

    /**
     * Each branch casts value with as?, so a value of the wrong type becomes null; the reel and
     * feed branches then do nothing, while the own-live branch writes null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onEvent(value: Any?, error: FirebaseFirestoreException?) {
        when (kind) {
            KIND_REELS -> {
                val snap = value as? QuerySnapshot
                if (snap != null) {
                    // Parsing runs per document inside try, so one bad document is dropped instead
                    // of failing the whole list; for example, a non-numeric or null entry in
                    // reactionCounts throws on the Number cast and that reel is skipped.
                    val items = snap.documents.mapNotNull { doc ->
                        try {
                            @Suppress("UNCHECKED_CAST")
                            val rc = (doc.get("reactionCounts") as? Map<String, Any?>)
                                ?.mapValues { (it.value as Number).toInt() } ?: emptyMap()
                            // Missing fields take defaults: empty strings, zero counts, -1 for
                            // both volumes and the current time for both timestamps, so a document
                            // without createdAt sorts as the newest.
                            Reel(
                                id = doc.id,
                                authorUid = doc.getString("authorUid") ?: "",
                                authorName = doc.getString("authorName") ?: "",
                                authorEmoji = doc.getString("authorEmoji") ?: "\uD83D\uDE0A",
                                videoUrl = doc.getString("videoUrl") ?: "",
                                thumbnailUrl = doc.getString("thumbnailUrl") ?: "",
                                caption = doc.getString("caption") ?: "",
                                musicName = doc.getString("musicName") ?: "",
                                musicUrl = doc.getString("musicUrl") ?: "",
                                durationMs = doc.getLong("durationMs") ?: 0L,
                                viewCount = (doc.getLong("viewCount") ?: 0L).toInt(),
                                likeCount = (doc.getLong("likeCount") ?: 0L).toInt(),
                                shareCount = (doc.getLong("shareCount") ?: 0L).toInt(),
                                reactionCounts = rc,
                                likedBy = (doc.get("likedBy") as? List<*>)?.mapNotNull { it as? String } ?: emptyList(),
                                reactions = (doc.get("reactions") as? Map<String, Any>)
                                    ?.mapValues { it.value.toString() } ?: emptyMap(),
                                commentCount = (doc.getLong("commentCount") ?: 0L).toInt(),
                                sharedFromId = doc.getString("sharedFromId") ?: "",
                                sharedFromName = doc.getString("sharedFromName") ?: "",
                                filterId = doc.getString("filterId") ?: "",
                                originalVolume = (doc.getLong("originalVolume") ?: -1L).toInt(),
                                musicVolume = (doc.getLong("musicVolume") ?: -1L).toInt(),
                                createdAt = doc.getTimestamp("createdAt") ?: Timestamp.now(),
                                expiresAt = doc.getTimestamp("expiresAt") ?: Timestamp.now(),
                            )
                        } catch (_: Exception) { null }
                    }
                        .filter { it.isActive }
                        .sortedByDescending { it.createdAt }
                    // The full active list is published here, and the next line publishes only the
                    // current user's reels; with three reels of which one has authorUid equal to
                    // currentUid, the second list holds one reel.
                    viewModel._announcements.value = items
                    viewModel._contactListReels.value = items.filter { reel ->
                        reel.authorUid == viewModel.currentUid
                    }
                    // Caching and enqueueing both receive the same filtered, newest-first list.
                    viewModel.cacheReels(items)
                    viewModel.enqueueReels(items)
                }
            }
            KIND_USER -> {
                val snapshot = value as? DocumentSnapshot
                // Snapshot errors are only logged, and a missing or deleted document leaves the
                // user unchanged; if currentUser is null, copy is skipped and it stays null.
                if (error != null) {
                    Log.e("DrariToCallDiag", "observeIncomingCalls snapshot error: ${error.code}", error)
                } else if (snapshot != null && snapshot.exists()) {
                    // Keep the signed-in user's profile fields in sync with their document
                    viewModel.currentUser = viewModel.currentUser?.copy(
                        photoUrl = snapshot.getString("photoUrl") ?: "",
                        statusText = snapshot.getString("statusText") ?: viewModel.currentUser?.statusText ?: "",
                        name = snapshot.getString("name") ?: viewModel.currentUser?.name ?: "",
                        emoji = snapshot.getString("emoji") ?: viewModel.currentUser?.emoji ?: "\uD83D\uDE0A",
                        lastSeen = viewModel.currentUser?.lastSeen ?: Timestamp.now(),
                    )
                }
            }
            KIND_OWN_LIVE -> {
                val snapshot = value as? DocumentSnapshot
                if (error != null) {
                    Logger2.error("own-doc listener error: ", error.message, "DrariToLive")
                } else {
                    // A null snapshot sets the group call state to null; otherwise it becomes
                    // whatever parseLiveReel returns, which may also be null.
                    viewModel._groupCallUiState.value = snapshot?.let { viewModel.parseLiveReel(it) }
                }
            }
            KIND_FEED -> {
                val snap = value as? QuerySnapshot
                if (snap != null) {
                    // Documents that parseLiveReel rejects are dropped, then only live entries are
                    // kept, newest first.
                    viewModel._profileReels.value = snap.documents
                        .mapNotNull { doc -> viewModel.parseLiveReel(doc) }
                        .filter { it.isLive }
                        .sortedByDescending { it.createdAt }
                }
            }
            KIND_CALL -> {
                val snap = value as? QuerySnapshot
                if (error != null) {
                    Log.e("DrariToCallDiag", "observeIncomingCalls snapshot error: ${error.code}", error)
                } else {
                    // The time is read once so that choosing the ringing call and marking missed
                    // calls use the same instant.
                    val nowMs = System.currentTimeMillis()
                    // Each parsed call is paired with its document id, because marking a call
                    // missed uses the document id; any document whose parsing throws is skipped.
                    val candidates = snap?.documents
                        ?.mapNotNull { doc -> runCatching { viewModel.parseCallInfo(doc) }.getOrNull()?.let { it to doc.id } }
                        ?: emptyList()
                    // Only the newest call counts, and only while younger than callRingTimeoutMs;
                    // if that timeout were 30000 ms, a call created 31000 ms ago gives null here
                    // and is marked missed below.
                    val maybeCall = candidates.maxByOrNull { it.first.createdAtMillis }?.first
                        ?.takeIf { (nowMs - it.createdAtMillis) < viewModel.callRingTimeoutMs }

                    // Mark stale calls as missed, once per document
                    for ((call, docId) in candidates) {
                        // Every candidate at or past the timeout is handled, not just the newest.
                        val age = nowMs - call.createdAtMillis
                        if (age >= viewModel.callRingTimeoutMs) {
                            val seen = viewModel.activeSessionIds
                            // Adding the id before the write starts means later snapshots skip
                            // this document even if the write fails.
                            if (docId !in seen) {
                                seen.add(docId)
                                // After the 51st id is added, the set is cut back to the last 50
                                // in its own iteration order.
                                if (seen.size > 50) {
                                    seen.retainAll(seen.toList().takeLast(50).toSet())
                                }
                                // The missed marker is written off the main thread, and any
                                // failure is swallowed.
                                viewModel.viewModelScope.launch(Dispatchers.IO) {
                                    try {
                                        viewModel.callRepo.markCallMissed(docId)
                                    } catch (_: Exception) {}
                                }
                            }
                        }
                    }

                    // Snapshots arrive again for the same document, so a call already showing as
                    // Incoming is left alone and no second notification or delivered marker is
                    // sent.
                    if (maybeCall != null && viewModel.callUiState is CallUiState.Incoming &&
                        (viewModel.callUiState as CallUiState.Incoming).call.id == maybeCall.id
                    ) return
                    // Group call active — auto-send busy to incoming 1v1 calls
                    if (maybeCall != null && viewModel.groupCallUiState !is GroupCallUiState.Idle) {
                        // While a group call is not Idle, each incoming one-to-one call gets one
                        // busy reply, and the early return keeps the one-to-one state untouched.
                        if (maybeCall.id !in viewModel.activeSessionIds) {
                            viewModel.activeSessionIds.add(maybeCall.id)
                            CallSocketManager.sendMessage("call_busy", maybeCall.id)
                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                try { viewModel.callRepo.markCallBusy(maybeCall.id) } catch (_: Exception) {}
                            }
                        }
                        return
                    }
                    if (maybeCall != null && viewModel.callUiState is CallUiState.Active) {
                        // During an active call the new call is only parked for after the call
                        // ends; if a call is already waiting, the first one is kept.
                        if (viewModel._waitingCallAfterEnd.value == null) {
                            viewModel._waitingCallAfterEnd.value = maybeCall
                        }
                    } else if (maybeCall != null && viewModel.callUiState !is CallUiState.Idle && viewModel.callUiState !is CallUiState.Active) {
                        // Check if current call state is stale (stuck outgoing/incoming)
                        val currentState = viewModel.callUiState
                        // Outgoing and Incoming count as stuck after 90 s from their start stamp,
                        // and a zero stamp never counts as stuck; NoAnswer counts as stuck once 5
                        // s pass or when startedAt is zero. For example, an Outgoing state whose
                        // callStartTime is 100 s old is cleared.
                        val isStale = when (currentState) {
                            is CallUiState.Outgoing -> viewModel.callStartTime > 0 &&
                                System.currentTimeMillis() - viewModel.callStartTime > 90_000L
                            is CallUiState.Incoming -> viewModel.latestTimestamp > 0 &&
                                System.currentTimeMillis() - viewModel.latestTimestamp > 90_000L
                            is CallUiState.NoAnswer -> viewModel.startedAt == 0L ||
                                System.currentTimeMillis() - viewModel.startedAt > 5000
                            else -> false
                        }

                        if (isStale) {
                            Log.w("DrariToCallDiag", "Stale callUiState — auto-clearing for new call ${maybeCall.id}")
                            // Clear all stale resources
                            viewModel.stopOutgoingVideoIfActive()
                            // State and timers are reset before the new call is shown, so nothing
                            // from the stuck call carries over.
                            viewModel.callUiState = CallUiState.Idle
                            viewModel.callStartTime = 0L
                            viewModel.startedAt = 0L

                            // Accept the new call
                            val seen = viewModel.activeSessionIds
                            seen.add(maybeCall.id)
                            if (seen.size > 50) {
                                seen.retainAll(seen.toList().takeLast(50).toSet())
                            }
                            // From here the steps match the Idle path below: show the call,
                            // remember it, notify, stamp the time, report ringing and mark it
                            // delivered.
                            viewModel.callUiState = CallUiState.Incoming(maybeCall)
                            viewModel.rememberIncomingCall(maybeCall)
                            try {
                                AppUiUtils.showIncomingCallNotification(
                                    viewModel.getApplication<Application>(), maybeCall.id, maybeCall.callerName, maybeCall.callerEmoji, maybeCall.type == CallKind.VIDEO)
                            } catch (_: Exception) { /* ignore */ }
                            viewModel.latestTimestamp = System.currentTimeMillis()
                            CallSocketManager.sendMessage("call_received", maybeCall.id)
                            viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.callRepo.markCallDelivered(maybeCall.id) }
                        } else {
                            // Current call is legitimate — mark as busy
                            CallSocketManager.sendMessage("call_busy", maybeCall.id)
                            // The existing call is kept and the caller gets a busy reply.
                            viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.callRepo.markCallBusy(maybeCall.id) }
                        }
                    } else if (maybeCall != null && viewModel.callUiState is CallUiState.Idle) {
                        // Notification failures are ignored, so the in-app Incoming state and the
                        // delivered report still go ahead.
                        viewModel.callUiState = CallUiState.Incoming(maybeCall)
                        viewModel.rememberIncomingCall(maybeCall)
                        try {
                            AppUiUtils.showIncomingCallNotification(
                                viewModel.getApplication<Application>(), maybeCall.id, maybeCall.callerName, maybeCall.callerEmoji, maybeCall.type == CallKind.VIDEO)
                        } catch (_: Exception) { /* ignore */ }
                        // This stamp is what the stuck-Incoming check above and the idle timeout
                        // below measure from.
                        viewModel.latestTimestamp = System.currentTimeMillis()
                        // Report that the call is ringing
                        CallSocketManager.sendMessage("call_received", maybeCall.id)
                        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.callRepo.markCallDelivered(maybeCall.id) }
                    } else if (maybeCall == null && viewModel.callUiState is CallUiState.Incoming) {
                        // No call is ringing but the screen still shows Incoming; it is cleared
                        // only once idleTimeoutMillis has passed since latestTimestamp, so a brief
                        // empty snapshot does not dismiss it.
                        if (System.currentTimeMillis() - viewModel.latestTimestamp > viewModel.idleTimeoutMillis) {
                            // Capture call ID before clearing — used below to cancel the notification
                            val callIdToCancel = (viewModel.callUiState as? CallUiState.Incoming)?.call?.id

                            // If a call id is still set, the session is signed out and the media
                            // channel left before the state returns to Idle.
                            if (viewModel.activeCallId != null) {
                                viewModel.signOut()
                                try { viewModel.callManager.leaveChannel() } catch (_: Exception) { /* ignore */ }
                            }
                            viewModel.clearOutgoingOfferState()
                            viewModel.callUiState = CallUiState.Idle
                            // Cancel the incoming-call notification for the captured call ID
                            if (callIdToCancel != null && callIdToCancel.isNotBlank()) {
                                try { NotificationManagerCompat.from(viewModel.getApplication<Application>()).cancel(AppHelpers.callNotificationId(callIdToCancel)) } catch (_: Exception) { }
                            }
                        }
                    }
                }
            }
            KIND_BLOCKS -> {
                if (error != null) return
                val snap = value as? DocumentSnapshot
                // A missing document or a missing field produces an empty set, which clears
                // every block. On error the previous set is kept.
                val ids = (snap?.get("blockedUsers") as? List<*>)?.mapNotNull { it as? String } ?: emptyList()
                // Turning the list into a set collapses duplicate ids.
                viewModel._blockedUserIds.value = ids.toSet()
            }
        }
    }

    /**
     * The kind passed at construction is matched against these values; any other value matches no
     * branch, and every event is ignored.
     */
    companion object {
        const val KIND_USER = 0
        const val KIND_OWN_LIVE = 1
        const val KIND_CALL = 2
        const val KIND_BLOCKS = 3
        const val KIND_FEED = 4
        const val KIND_REELS = 5
    }
}
