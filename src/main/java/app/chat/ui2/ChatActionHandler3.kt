/*
 * Runs one of many chat, call, market and settings actions when invoked, chosen by the fixed kind
 * given at construction. Each branch reads or writes the single shared state holder, whose content
 * type depends on the kind: a Boolean toggle, a text field or a dialog flag. It then calls into
 * ChatViewModel or AppSettings. Several branches build a worker object from view model data and
 * pass it to z8.G_2.x together with the view model's scope instead of doing the work inline.
 * Callers must pair each kind with a state of the type that branch casts to, or the cast fails
 * when invoke runs.
 */
package app.chat.ui2

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.chat.AppSettings
import app.chat.firebase.AudioRoute
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.ClearChatContinuation
import app.chat.viewmodel.LoadCallerProfileCoroutine
import app.chat.viewmodel.LoadShops
import app.chat.viewmodel.PostAnnouncementCoroutine
import app.chat.viewmodel.PostMessage
import app.chat.viewmodel.SearchUsers
import app.chat.viewmodel.SessionRequestSender
import app.chat.viewmodel.SubmitApplication
import com.drarito.chat.data.model.Channel
import com.drarito.chat.data.model.Message

/**
 * One instance serves one kind for its whole life. Kinds 0 through 28 have their own branch, and
 * any other value, negative ones included, falls into the vehicle application branch at the end.
 */
class ChatActionHandler3(
    val viewModel: ChatViewModel,
    val state: MutableState<Any?>,
    val kind: Int
) : Function0<Any> {
    /**
     * The result is always Unit, so all work happens through side effects on state and the view
     * model.
     */
    override fun invoke(): Any {
        // Kinds 0, 2, 3, 4, 6 and 19 run the same microphone toggle, and kinds 1 and 5 run the
        // same video toggle.
        when (kind) {
            0 -> {
                NoFlags
                // The Boolean is flipped before it is read, so the mic call receives the new
                // value. For example, false becomes true and setMicMuted(true) is called.
                state.setValue(state.getValue() as Boolean == false)
                val muted = state.getValue() as Boolean
                viewModel.getCallManager().setMicMuted(muted)
            }

            1 -> {
                NoFlags
                state.setValue(state.getValue() as Boolean == false)
                val off = state.getValue() as Boolean
                val engine = viewModel.getCallManager().getEngine()
                // When getEngine returns null no mute call is made, yet state keeps its flipped
                // value.
                engine?.muteLocalVideoStream(off)
            }

            2 -> {
                NoFlags
                state.setValue(state.getValue() as Boolean == false)
                val muted = state.getValue() as Boolean
                viewModel.getCallManager().setMicMuted(muted)
            }

            3 -> {
                NoFlags
                state.setValue(state.getValue() as Boolean == false)
                val muted = state.getValue() as Boolean
                viewModel.getCallManager().setMicMuted(muted)
            }

            4 -> {
                NoFlags
                state.setValue(state.getValue() as Boolean == false)
                val muted = state.getValue() as Boolean
                viewModel.getCallManager().setMicMuted(muted)
            }

            5 -> {
                NoFlags
                state.setValue(state.getValue() as Boolean == false)
                val off = state.getValue() as Boolean
                val engine = viewModel.getCallManager().getEngine()
                engine?.muteLocalVideoStream(off)
            }

            6 -> {
                NoFlags
                state.setValue(state.getValue() as Boolean == false)
                val muted = state.getValue() as Boolean
                viewModel.getCallManager().setMicMuted(muted)
            }

            7 -> {
                // Here state holds the search text, and it is passed unchanged, blank or not, into
                // SearchUsers.
                val query = state.getValue() as String
                z8.G_2.x(
                    viewModel.viewModelScope,
                    null,
                    SearchUsers(null, query, viewModel),
                    3
                )
            }

            8 -> {
                val text = state.getValue() as String
                // The message targets the Channel held in call state 2. With no channel, or a
                // channel without an id, or blank text, nothing is handed off.
                val channel = viewModel.getCallState2().getValue() as Channel?
                if (channel != null) {
                    val id = channel.getId()
                    if (id != null && !text.isBlank()) {
                        z8.G_2.x(
                            viewModel.viewModelScope,
                            null,
                            PostMessage(null, id, text, viewModel),
                            3
                        )
                    }
                }
                // The field is emptied on every path, including when nothing was posted, so blank
                // or unsendable text is dropped.
                state.setValue("")
            }

            9 -> {
                avatarGradients
                // Blank announcements are ignored and, unlike kind 8, leave the field as it was.
                if (!(state.getValue() as String).isBlank()) {
                    val text = state.getValue() as String
                    z8.G_2.x(
                        viewModel.viewModelScope,
                        null,
                        PostAnnouncementCoroutine(null, text, viewModel),
                        3
                    )
                    // The field is cleared only after a post has been handed off.
                    state.setValue("")
                }
            }

            10 -> {
                // Kinds 10 and 11 close the search UI through ChatListContent4 and then show a
                // fixed text through showError.
                ChatListContent4.setSearchVisible(state, false)
                viewModel.showError("Open any chat - tap robot icon")
            }

            11 -> {
                ChatListContent4.setSearchVisible(state, false)
                viewModel.showError("drariTo v1.0.0 - Developed in Nigeria")
            }

            12 -> {
                avatarGradients
                // Kinds 12 and 13 close the dialog behind state and confirm with a fixed text; no
                // setting value is written here.
                state.setValue(false)
                viewModel.showError("Notifications saved")
            }

            13 -> {
                avatarGradients
                state.setValue(false)
                viewModel.showError("Privacy settings saved")
            }

            14 -> {
                // The dialog is hidden first, then the clear is handed off for whatever
                // getActiveConversationId returns, which kind 15 shows can be empty.
                state.setValue(false)
                val conversationId = viewModel.getActiveConversationId()
                z8.G_2.x(
                    viewModel.viewModelScope,
                    null,
                    ClearChatContinuation(null, conversationId, viewModel),
                    3
                )
            }

            15 -> {
                // This branch acts only inside a conversation with at least one selected message;
                // otherwise only the dialog flag is reset at the end.
                if (viewModel.getActiveConversationId().length != 0) {
                    val selected = viewModel.getSelectedMessageIds()
                    if (!selected.isEmpty()) {
                        // ids is read from the selection while it is still filled; selected is
                        // cleared only after both passes below have used ids.
                        val ids = selected.k().c
                        val conversationId = viewModel.getActiveConversationId()
                        val idIterator = ids.iterator()
                        var messages: C8.U_2
                        while (true) {
                            val hasNext = idIterator.hasNext()
                            // messages is re-read on every pass, including the final one, so after
                            // the loop it refers to the list current at exit.
                            messages = viewModel.getMessages()
                            if (!hasNext) {
                                break
                            }
                            val messageId = idIterator.next() as String
                            // This is a linear search for the message with this id. o ends as null
                            // when no message matches, for example when an id no longer has a
                            // message in the list.
                            val messageIterator = (messages.getValue() as Iterable<*>).iterator()
                            var o: Any?
                            do {
                                if (!messageIterator.hasNext()) {
                                    o = null
                                    break
                                }
                                o = messageIterator.next()
                            } while ((o as Message).id != messageId)
                            val message = o as Message?
                            if (message != null && message.deleted) {
                                z8.G_2.x(
                                    viewModel.viewModelScope,
                                    z8.P_2.b,
                                    SessionRequestSender(
                                        null,
                                        conversationId,
                                        messageId,
                                        viewModel
                                    ),
                                    2
                                )
                            } else {
                                viewModel.deleteMessageForMe(messageId)
                            }
                        }
                        // keep only the messages that were not selected
                        val value = messages.getValue() as Iterable<*>
                        // Example: messages a, b and c with a and c selected give the list [b],
                        // which is then passed to messages.h.
                        val list = ArrayList<Any?>()
                        for (item in value) {
                            if (!ids.contains((item as Message).id)) {
                                list.add(item)
                            }
                        }
                        messages.h(null, list)
                        // Leaving selection mode and clearing the selection come last, because
                        // both earlier passes read ids.
                        viewModel.isSelectionMode().setValue(false)
                        selected.clear()
                    }
                }
                // The confirm dialog closes whether or not anything was removed.
                state.setValue(false)
            }

            16 -> {
                if (viewModel.getActiveConversationId().length != 0) {
                    val selected = viewModel.getSelectedMessageIds()
                    if (!selected.isEmpty()) {
                        // The same guards as kind 15 apply, but here the list is searched again
                        // for every id and is not filtered afterwards.
                        val ids = selected.k().c
                        val senderId = viewModel.getCurrentUid2()
                        for (messageId in ids as Iterable<String>) {
                            val messageIterator = (viewModel.getMessages()
                                .getValue() as Iterable<*>).iterator()
                            var o: Any?
                            do {
                                if (!messageIterator.hasNext()) {
                                    o = null
                                    break
                                }
                                o = messageIterator.next()
                            } while ((o as Message).id != messageId)
                            val message = o as Message?
                            if (message != null && !message.deleted && message.senderId == senderId) {
                                viewModel.markMessageRead(messageId)
                            } else {
                                viewModel.deleteMessageForMe(messageId)
                            }
                        }
                        viewModel.isSelectionMode().setValue(false)
                        selected.clear()
                    }
                }
                state.setValue(false)
            }

            17 -> {
                val fontFamily = AppSettings.getFontFamily()
                // Stores the wallpaper choice "photo" for the active conversation through
                // AppSettings, then closes the picker.
                AppSettings.setWallpaper(viewModel.getActiveConversationId(), "photo")
                ChatMessageContent.quickReactionEmojis
                state.setValue(false)
            }

            18 -> {
                val fontFamily = AppSettings.getFontFamily()
                val conversationId = viewModel.getActiveConversationId()
                // The wallpaper is removed from both the in-memory map and the stored preferences.
                // The preference key is chat_wallpaper_ followed by the conversation id, so id c42
                // gives chat_wallpaper_c42. apply writes asynchronously, and each null check skips
                // the write when preferences or an editor are unavailable.
                AppSettings.wallpapers.remove(conversationId)
                val sharedPrefs: SharedPreferences? = AppSettings.getSharedPrefs()
                if (sharedPrefs != null) {
                    val editor = sharedPrefs.edit()
                    if (editor != null) {
                        val editor1 = editor.remove("chat_wallpaper_" + conversationId)
                        if (editor1 != null) {
                            editor1.apply()
                        }
                    }
                }
                ChatMessageContent.setBooleanState(state, false)
            }

            19 -> {
                state.setValue(state.getValue() as Boolean == false)
                val muted = state.getValue() as Boolean
                viewModel.getCallManager().setMicMuted(muted)
            }

            20 -> {
                state.setValue(state.getValue() as Boolean == false)
                val speaker = state.getValue() as Boolean
                val callEngine = viewModel.getCallManager()
                // The flipped state picks the route: true sends audio to the speaker and false to
                // the earpiece.
                val route = if (speaker) AudioRoute.SPEAKER else AudioRoute.EARPIECE
                callEngine.setAudioRoute(route)
            }

            21 -> {
                // The status flag, value and text are all reset before state is set to true.
                viewModel.getStatusFlag().setValue(false)
                viewModel.getStatusValue().setValue(null)
                viewModel.setStatusText(null)
                state.setValue(true)
            }

            22 -> {
                state.setValue(false)
                viewModel.showError("Connecting you to a support agent...")
            }

            23 -> {
                state.setValue(false)
                viewModel.stopCallListener()
            }

            24 -> {
                state.setValue(state.getValue() as Boolean == false)
                val mute = state.getValue() as Boolean
                val agoraEngine = viewModel.getCallRepository()
                // Any exception from getting or using the engine is swallowed, so state stays
                // flipped whether or not the mute took effect.
                try {
                    val engine = agoraEngine.getEngine()
                    engine?.muteLocalAudioStream(mute)
                } catch (_: Exception) {
                }
            }

            25 -> {
                MarketUi.setBooleanState(state, false)
                viewModel.getOrdersRequested().setValue(true)
                // backupChats(false) runs only while the order list is empty, so reopening with
                // orders already loaded makes no call.
                if ((viewModel.getOrders().getValue() as List<*>).isEmpty()) {
                    viewModel.backupChats(false)
                }
            }

            26 -> {
                MarketUi.setBooleanState(state, false)
                viewModel.getBlockedUsersStore().setValue(true)
                val token = viewModel.xmppToken()
                // Without a token nothing is loaded, although the request flag has already been
                // set to true; kind 27 follows the same rule for shops.
                if (token != null) {
                    z8.G_2.x(
                        viewModel.viewModelScope,
                        null,
                        LoadCallerProfileCoroutine(null, token, viewModel),
                        3
                    )
                }
            }

            27 -> {
                MarketUi.setBooleanState(state, false)
                viewModel.getShopsRequested().setValue(true)
                val token = viewModel.xmppToken()
                if (token != null) {
                    z8.G_2.x(
                        viewModel.viewModelScope,
                        null,
                        LoadShops(null, token, viewModel, false),
                        3
                    )
                }
            }

            28 -> {
                state.setValue(false)
                viewModel.stopStatusListener()
            }

            else -> {
                // Here state holds the chosen vehicle type text, and blank means nothing was
                // picked, which shows a prompt instead of submitting.
                val vehicleTypes = VehicleTypeSelector.vehicleTypes
                val value = state.getValue() as String
                if (value.isBlank()) {
                    viewModel.showError("Choose what you'll be delivering with")
                } else {
                    z8.G_2.x(
                        viewModel.viewModelScope,
                        null,
                        SubmitApplication(null, value, viewModel),
                        3
                    )
                }
            }
        }
        return Unit
    }
}
