/*
 * Sends one message through getFriendsCoroutine and records its delivery state in
 * chatViewModel.retryStates, queueing a PendingSend in chatViewModel.listeners whenever the send
 * cannot complete. It first tries to restore a Firebase session if nobody is signed in, then
 * resolves reply context, then checks connectivity. Being offline, an 8-second timeout, an auth
 * error or any thrown Exception each mark the message PENDING and queue it with retries = 0. A
 * non-auth error marks it FAILED and shows an error, while any other result clears its retry state
 * and launches DeleteLocalMessage on IO. Each exit path, normal or thrown, sets sendingState back
 * to false.
 */
package app.chat.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.api.TokenRepository
import com.google.firebase.auth.FirebaseAuth
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.Result
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

suspend fun sendMessageCoroutine3(
    chatViewModel: ChatViewModel,
    isReply: Boolean,
    replyToMessageId: String?,
    createdAt: Long,
    message: Message,
    chatId: String,
    textPrefix: String,
    messageType: String,
    thumbnailUrl: String?,
    fileName: String?,
    mediaId: String?,
    notifyPeers: Boolean,
    sendTimestamp: Long,
    encryptionFlag: Boolean
) {
    // These holders are passed by reference to getFriendsCoroutine and stay readable in the catch
    // block, which rebuilds the PendingSend from whatever was resolved before the failure; their
    // elements start as null.
    val replyTextRef = Ref.ObjectRef<String>()
    val replyToSenderIdRef = Ref.ObjectRef<String>()
    val hasReplyRef = Ref.BooleanRef()
    try {
        val threadName = Thread.currentThread().name

        // Runs only when no Firebase user exists. Sign-in counts as successful only if a token
        // came back and a current user now exists.
        if (FirebaseAuth.getInstance().currentUser == null) {
            // A failed sign-in attempt does not stop the send.
            val signedIn = try {
                val token = TokenRepository.getTokenThrottled(chatViewModel.getApplication<Application>())
                token != null && FirebaseAuth.getInstance().currentUser != null
            } catch (e: Exception) {
                false
            }
            if (signedIn) {
                try {
                    chatViewModel.restoreSession()
                } catch (e: Exception) {
                    // Ignored: sending continues without the restored session.
                }
            }
        }

        // A null or blank id skips this, leaving both refs null; the pair's first value becomes
        // the reply text and its second the sender id.
        if (isReply && !replyToMessageId.isNullOrBlank()) {
            val replyContext = withContext(Dispatchers.Default) {
                createEphemeralKey(replyToMessageId, textPrefix)
            }
            replyTextRef.element = replyContext.first
            replyToSenderIdRef.element = replyContext.second
        }

        // hasReply is true only when both values were set, so a reply whose id is blank is queued
        // and sent as a plain message.
        hasReplyRef.element =
            replyTextRef.element != null && replyToSenderIdRef.element != null

        val sendStartTime = System.currentTimeMillis()
        // Offline: the message is marked PENDING and queued with empty strings in place of missing
        // reply fields, then the function returns early.
        if (!chatViewModel.hasInternet()) {
            chatViewModel.retryStates[message.id] = MessageCallback.PENDING
            chatViewModel.listeners.add(
                PendingSend(
                    messageId = message.id,
                    chatId = chatId,
                    receiverId = textPrefix,
                    timestamp = message.timestamp,
                    hasReply = hasReplyRef.element,
                    replyText = replyTextRef.element ?: "",
                    replyToMessageId = replyToSenderIdRef.element ?: "",
                    retries = 0,
                    messageType = messageType,
                    thumbnailUrl = thumbnailUrl,
                    fileName = fileName,
                    mimeType = mediaId
                )
            )
            // Peers are still notified for a message that was only queued.
            if (notifyPeers) {
                chatViewModel.viewModelScope.launch {
                    AskAiAssistant(chatId, chatViewModel)
                }
            }
            chatViewModel.sendingState.value = false
            return
        }

        // SENDING marks the message as in flight so its state differs from the queued PENDING
        // ones.
        chatViewModel.retryStates[message.id] = MessageCallback.SENDING
        val networkQueueTime = System.currentTimeMillis() - sendStartTime

        // withTimeoutOrNull cancels getFriendsCoroutine after 8000 ms and yields null instead of
        // throwing, so a slow send falls into the queueing branch below.
        val timeoutResult = withTimeoutOrNull(8000L) {
            getFriendsCoroutine(
                hasReplyRef,
                chatViewModel,
                chatId,
                replyTextRef,
                replyToSenderIdRef,
                sendTimestamp,
                encryptionFlag,
                textPrefix,
                messageType,
                thumbnailUrl,
                fileName,
                mediaId
            )
        }

        val result = timeoutResult
        // A timeout is handled exactly like the offline case, except that the function continues
        // to the notify step.
        if (result == null) {
            chatViewModel.retryStates[message.id] = MessageCallback.PENDING
            chatViewModel.listeners.add(
                PendingSend(
                    messageId = message.id,
                    chatId = chatId,
                    receiverId = textPrefix,
                    timestamp = message.timestamp,
                    hasReply = hasReplyRef.element,
                    replyText = replyTextRef.element ?: "",
                    replyToMessageId = replyToSenderIdRef.element ?: "",
                    retries = 0,
                    messageType = messageType,
                    thumbnailUrl = thumbnailUrl,
                    fileName = fileName,
                    mimeType = mediaId
                )
            )
        } else {
            when (result) {
                is Result.Error -> {
                    val error = result
                    // Auth errors are treated as recoverable: the message is queued and
                    // AppStartupTask is launched in the view model scope.
                    if (ChatViewModel.isAuthError(error.message)) {
                        chatViewModel.retryStates[message.id] = MessageCallback.PENDING
                        chatViewModel.listeners.add(
                            PendingSend(
                                messageId = message.id,
                                chatId = chatId,
                                receiverId = textPrefix,
                                timestamp = message.timestamp,
                                hasReply = hasReplyRef.element,
                                replyText = replyTextRef.element ?: "",
                                replyToMessageId = replyToSenderIdRef.element ?: "",
                                retries = 0,
                                messageType = messageType,
                                thumbnailUrl = thumbnailUrl,
                                fileName = fileName,
                                mimeType = mediaId
                            )
                        )
                        chatViewModel.viewModelScope.launch {
                            AppStartupTask(chatViewModel)
                        }
                    } else {
                        // Any other error is final for this attempt: FAILED, with the error
                        // message shown to the user.
                        chatViewModel.retryStates[message.id] = MessageCallback.FAILED
                        chatViewModel.showError("Message not sent: ${error.message}")
                    }
                }
                else -> {
                    // Every non-Error result, Loading included, counts as delivered: the retry
                    // entry is dropped and DeleteLocalMessage runs on the IO dispatcher.
                    chatViewModel.retryStates.remove(message.id)
                    val msg = message
                    chatViewModel.viewModelScope.launch(Dispatchers.IO) {
                        DeleteLocalMessage(msg, chatId, chatViewModel)
                    }
                }
            }
        }

        // Runs after a timeout, an error or a success alike, but not when an Exception was thrown.
        if (notifyPeers) {
            chatViewModel.viewModelScope.launch {
                AskAiAssistant(chatId, chatViewModel)
            }
        }

        chatViewModel.sendingState.value = false

    } catch (e: Exception) {
        // Any failure leaves the message queued for a later retry.
        try {
            chatViewModel.retryStates[message.id] = MessageCallback.PENDING
            chatViewModel.listeners.add(
                PendingSend(
                    messageId = message.id,
                    chatId = chatId,
                    receiverId = textPrefix,
                    timestamp = message.timestamp,
                    hasReply = hasReplyRef.element,
                    replyText = replyTextRef.element ?: "",
                    replyToMessageId = replyToSenderIdRef.element ?: "",
                    retries = 0,
                    messageType = messageType,
                    thumbnailUrl = thumbnailUrl,
                    fileName = fileName,
                    mimeType = mediaId
                )
            )
        } finally {
            // finally resets the flag even if queueing the PendingSend itself throws.
            chatViewModel.sendingState.value = false
        }
    } catch (e: Throwable) {
        chatViewModel.sendingState.value = false
        throw e
    }
}
