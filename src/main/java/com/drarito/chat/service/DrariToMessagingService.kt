/*
 * Receives push messages and turns each one into a posted notification or a call-control action,
 * based on the payload's "type" field. Each push first makes sure four notification channels
 * exist. It then reads every payload field with a default and branches: security alerts, incoming
 * calls, call-control signals, payments, and chat messages for every other type. Notification ids
 * and PendingIntent request codes come from hash codes of ids with fixed prefixes.
 * PaymentActionReceiver relies on the same "pay_" id to cancel and replace the payment
 * notification. Token refreshes go to ServiceStateSyncer on a background coroutine scope.
 */
package com.drarito.chat.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import app.assistant.CallAcceptedSignal
import app.assistant.CallAnsweredSignal
import app.assistant.CallBusySignal
import app.assistant.CallDeclinedSignal
import app.assistant.CallEndedSignal
import app.assistant.CallNotificationManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.drarito.chat.MainActivity
import app.chat.local.AppUiUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.chat.viewmodel.ChatViewModel

class DrariToMessagingService : FirebaseMessagingService() {

    /**
     * Lazy wrapper, so ServiceFactory is built only when onNewToken first reads factory.value;
     * message handling never touches it.
     */
    val factory = lazy { ServiceFactory() }
    /**
     * Scope on the IO dispatcher used for token sync; coroutines launched here are not tied to the
     * onNewToken call that starts them.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Builds the tap action that opens MainActivity on one conversation. PendingIntents that
     * differ only in extras count as the same one, so the request code is the conversation id's
     * hash. With a shared code, FLAG_UPDATE_CURRENT would rewrite the conversationId of every
     * earlier notification to the newest one. CLEAR_TOP with SINGLE_TOP reuses a running
     * MainActivity, which then gets the extra through onNewIntent.
     */
    fun createContentIntent(conversationId: String): PendingIntent {
        val intent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("conversationId", conversationId)
        }
        return PendingIntent.getActivity(this, conversationId.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Channels are created before branching so that every branch can post to its channel. Once a
     * channel exists, the system keeps its vibration, light and sound settings and the app cannot
     * change them. So editing the values below only affects devices that have never created that
     * channel id.
     */
    override fun onMessageReceived(msg: RemoteMessage) {
        super.onMessageReceived(msg)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // ── Message channel ──
        if (notificationManager.getNotificationChannel("drarito_messages") == null) {
            val channel = NotificationChannel(
                "drarito_messages",
                "drariTo Messages",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                enableVibration(true)
                enableLights(true)
                lightColor = Color.parseColor("#6C63FF")
                // Pattern alternates wait and vibrate times in milliseconds: start at once, 250
                // on, 100 off, 250 on.
                vibrationPattern = longArrayOf(0, 250, 100, 250)
                setShowBadge(true)
            }
            notificationManager.createNotificationChannel(channel)
        }

        // ── Payment channel ──
        if (notificationManager.getNotificationChannel("drarito_payments") == null) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "drarito_payments",
                    "drariTo Payments",
                    NotificationManager.IMPORTANCE_MAX  // Max = heads-up + sound
                ).apply {
                    enableVibration(true)
                    enableLights(true)
                    lightColor = Color.parseColor("#43C6AC")
                    vibrationPattern = longArrayOf(0, 400, 200, 400, 200, 400)
                    setShowBadge(true)
                    description = "Alerts when someone sends you money via drariTo Pay"
                }
            )
        }

        // The call channel has no sound of its own (setSound null) and only vibrates, with long
        // pulses.
        if (notificationManager.getNotificationChannel("drarito_calls_v3") == null) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "drarito_calls_v3",
                    "drariTo Calls",
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    enableVibration(true)
                    vibrationPattern = longArrayOf(0, 800, 600, 800, 600)
                    setSound(null, null)
                    enableLights(true)
                    lightColor = Color.parseColor("#7B5CFA")
                    setShowBadge(true)
                    description = "Incoming audio/video calls"
                }
            )
        }

        // ── Security Alerts channel ──
        if (notificationManager.getNotificationChannel("drarito_security_alerts") == null) {
            // Security alerts use the default alarm sound with alarm usage, so they play as an
            // alarm rather than as an ordinary notification sound.
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "drarito_security_alerts",
                    "drariTo Security Alerts",
                    NotificationManager.IMPORTANCE_MAX   // loudest possible — always heads-up
                ).apply {
                    enableVibration(true)
                    enableLights(true)
                    lightColor = Color.parseColor("#E74C3C")
                    // 3 long bursts
                    vibrationPattern = longArrayOf(0, 600, 200, 600, 200, 600)
                    setShowBadge(true)
                    // Alarm sound with alarm usage
                    setSound(
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM),
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_ALARM)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build()
                    )
                    description = "Nearby danger reports from other drariTo users"
                }
            )
        }

        val data = msg.data
        // Returns the default only when the key is absent; a key sent with an empty value yields
        // the empty string, not the default.
        fun getData(key: String, default: String): String = data[key] ?: default

        val type          = getData("type", "message")
        // The sender name falls back to the notification title, then to "Someone"; the message
        // text falls back to the notification body in the same way.
        val senderName    = getData("senderName",    msg.notification?.title ?: "Someone")
        val senderEmoji   = getData("senderEmoji",   "💬")
        val msgText       = getData("messageText",   msg.notification?.body  ?: "sent you a message")
        // Ids default to empty strings. An empty conversationId still hashes to one fixed
        // notification id, so all messages without a conversation share a single notification
        // slot.
        val conversationId = getData("conversationId", "")
        val amount        = getData("amount",        "")
        val pendingTransferId = getData("pendingTransferId", "")
        val callId        = getData("callId",        "")
        // ── Security alert fields ──
        val alertId       = getData("alertId",       "")
        val threatType    = getData("threatType",    "Alert")
        val distanceText  = getData("distanceText",  "")

        // Any type not listed below, including the "message" default, falls to the chat-message
        // branch.
        when (type) {
            "security_alert" -> {
                // ── Nearby danger notification ──
                val tapPi = PendingIntent.getActivity(
                    this,
                    alertId.hashCode(),
                    Intent(this, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        // Request code and notification id are both alertId's hash, so a repeat
                        // push for the same alert replaces the existing notification and its
                        // extras instead of stacking.
                        putExtra("securityAlertId", alertId)
                    },
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                // Example: threatType "Fire" and distanceText "300 m" give "⚠️ Fire reported
                // nearby · 300 m away"; a blank distance leaves only "⚠️ Fire reported nearby".
                val title = "⚠️ $threatType reported nearby" +
                        if (distanceText.isNotBlank()) " · $distanceText away" else ""
                val notification = NotificationCompat.Builder(this, "drarito_security_alerts")
                    .setSmallIcon(android.R.drawable.ic_dialog_alert)
                    .setContentTitle(title)
                    .setContentText(msgText)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(msgText))
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setCategory(NotificationCompat.CATEGORY_ALARM)
                    .setLights(Color.parseColor("#E74C3C"), 300, 300)
                    .setVibrate(longArrayOf(0, 600, 200, 600, 200, 600))
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
                    .setAutoCancel(true)
                    .setContentIntent(tapPi)
                    .build()
                // notify can throw SecurityException; it is swallowed so that posting failures
                // never crash the service, and the alert is then not shown.
                try {
                    getSystemService(Context.NOTIFICATION_SERVICE).let {
                        (it as NotificationManager).notify(alertId.hashCode(), notification)
                    }
                } catch (_: SecurityException) {}
            }

            "call", "incoming_call", "group_call" -> {
                // With no signed-in user the push is dropped and nothing rings.
                if (FirebaseAuth.getInstance().currentUser == null) return

                msg.messageId
                // Any callType other than exactly "video", including a missing one, rings as
                // audio.
                val isVideo = getData("callType", "audio") == "video"

                // All three call types take this one path, so group calls are shown the same way
                // as one-to-one calls.
                AppUiUtils.showIncomingCallNotification(
                    applicationContext,
                    callId,
                    senderName,
                    senderEmoji,
                    isVideo
                )
            }

            // ── Call control notifications — dismiss ringing UI on remote party ──────
            "call_reject", "call_busy", "call_received", "call_answer", "call_end" -> {
                // Remote side rejected, was busy, received, answered or ended — cancel our ringing notification
                if (callId.isNotBlank()) {
                    // Each cleanup step has its own try, so a failure in one still lets the later
                    // ones run.
                    try {
                        NotificationManagerCompat.from(applicationContext).cancel(callNotificationId(callId))
                    } catch (_: Exception) {}
                    try {
                        CallNotificationManager.cancelNotification(callId)
                    } catch (_: Exception) {}
                    // Disconnect the telecom connection of this call
                    try {
                        // Only reject and busy get their own telecom cause; received, answer and
                        // end all map to CANCELED. A callId with no entry in connectionsById is
                        // skipped by the safe call.
                        val disconnectCause = when (type) {
                            "call_reject"  -> android.telecom.DisconnectCause.REJECTED
                            "call_busy"    -> android.telecom.DisconnectCause.BUSY
                            else           -> android.telecom.DisconnectCause.CANCELED
                        }
                        DrariToConnectionService.connectionsById[callId]?.disconnectWithCause(disconnectCause)
                    } catch (_: Exception) {}
                    // Forward the signal to the in-app call flow
                    try {
                        // The mapping keeps the types' own naming: call_answer becomes
                        // CallAcceptedSignal, call_received becomes CallAnsweredSignal, and
                        // call_end falls to CallEndedSignal with reason "ended". The result of
                        // tryEmit is ignored.
                        ChatViewModel.callSignals.tryEmit(
                            when (type) {
                                "call_busy" -> CallBusySignal(callId)
                                "call_answer" -> CallAcceptedSignal(callId)
                                "call_received" -> CallAnsweredSignal(callId)
                                "call_reject" -> CallDeclinedSignal(callId)
                                else -> CallEndedSignal(callId, "ended")
                            }
                        )
                    } catch (_: Exception) {}
                }
            }

            "payment" -> {
                // Listeners are signalled before anything is posted, so the app can refresh even
                // if posting the notification fails.
                try { ChatViewModel.notificationEvents.tryEmit(Unit) } catch (_: Exception) {}

                // Detect if a call is active so notification properties match active state
                val audioManager = getSystemService(Context.AUDIO_SERVICE) as? android.media.AudioManager
                // A call counts as active when the audio mode is in-call or in-communication; a
                // null AudioManager yields false.
                val isCallActive = (audioManager?.mode == android.media.AudioManager.MODE_IN_CALL ||
                                    audioManager?.mode == android.media.AudioManager.MODE_IN_COMMUNICATION)

                val tapIntent = createContentIntent(conversationId)

                val title = "💸 drariTo Pay — Money Received!"
                // Example: amount "2500" with the default sender gives "₦2500 from Someone"; a
                // blank amount gives "Payment from Someone".
                val body  = if (amount.isNotBlank()) "₦$amount from $senderName" else "Payment from $senderName"

                // Accept and Decline both target PaymentActionReceiver with the same extras; only
                // the action string tells them apart.
                val acceptIntent = Intent(this, PaymentActionReceiver::class.java).apply {
                    action = "com.drarito.chat.ACTION_ACCEPT_TRANSFER"
                    putExtra("pendingTransferId", pendingTransferId)
                    putExtra("conversationId", conversationId)
                }
                // Request codes are prefixed per action and keyed by conversation, so each button
                // of each conversation keeps its own PendingIntent and extras.
                val acceptPi = PendingIntent.getBroadcast(
                    this, "pay_accept_$conversationId".hashCode(),
                    acceptIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                val declineIntent = Intent(this, PaymentActionReceiver::class.java).apply {
                    action = "com.drarito.chat.ACTION_DECLINE_TRANSFER"
                    putExtra("pendingTransferId", pendingTransferId)
                    putExtra("conversationId", conversationId)
                }
                val declinePi = PendingIntent.getBroadcast(
                    this, "pay_decline_$conversationId".hashCode(),
                    declineIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                val notification = NotificationCompat.Builder(this, "drarito_payments")
                    .setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(
                        "$senderEmoji $senderName sent you ${if (amount.isNotBlank()) "₦$amount" else "a payment"}\n\nTap Accept to receive or Decline to refund."
                    ))
                    .setPriority(
                        if (isCallActive) NotificationCompat.PRIORITY_LOW
                        else NotificationCompat.PRIORITY_MAX      // heads-up / peek
                    )
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setLights(
                        Color.parseColor("#43C6AC"),         // teal drariTo colour
                        500, 500
                    )
                    .setVibrate(longArrayOf(0, 400, 200, 400, 200, 400))
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setAutoCancel(true)
                    .setContentIntent(tapIntent)
                    .apply {
                        // Buttons appear only when a transfer id is present, so these actions
                        // never send PaymentActionReceiver an empty pendingTransferId.
                        if (pendingTransferId.isNotBlank()) {
                            addAction(android.R.drawable.ic_input_add, "Accept", acceptPi)
                            addAction(android.R.drawable.ic_menu_close_clear_cancel, "Decline", declinePi)
                        }
                    }
                    .build()
                // Posted under "pay_" plus the conversation id. PaymentActionReceiver cancels and
                // reposts that same id, and a newer payment in the same conversation replaces one
                // that was not answered.
                try {
                    (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                        .notify("pay_$conversationId".hashCode(), notification)
                } catch (_: SecurityException) {}
            }

            else -> {
                // Listeners are signalled before the mute check, so a muted conversation still
                // updates in the app but shows no notification.
                try { ChatViewModel.notificationEvents.tryEmit(Unit) } catch (_: Exception) {}

                // ── @Mention capture ─────────────────────────────────────────────────
                // mentionedUids is comma-separated. If the current user is in that list,
                // prepend "Mentioned you" to the preview.
                val rawMentioned = getData("mentionedUids", "")
                // Example: mentionedUids " u1, u2,,u3" becomes [u1, u2, u3] after split, trim and
                // blank removal. It is a mention if recipientUid or the signed-in uid equals one
                // of them. An absent field gives [""], then an empty list, so false.
                val isMentioned  = rawMentioned.split(",")
                    .map { it.trim() }
                    .filter { it.isNotEmpty() }
                    .let { uids ->
                        // recipientUid and the signed-in uid both count as "me"
                        val myUids = listOfNotNull(
                            data["recipientUid"],
                            com.google.firebase.auth.FirebaseAuth.getInstance().currentUser?.uid
                        )
                        myUids.any { uids.contains(it) }
                    }

                val displayText = when {
                    isMentioned -> "📣 Mentioned you: $msgText"
                    // A payload can instead carry mentionedMe set to the string "true"; both paths
                    // produce the same prefix.
                    getData("mentionedMe", "") == "true" -> "📣 Mentioned you: $msgText"
                    else -> msgText
                }

                // Check per-conversation mute
                try {
                    // The mute entry is an expiry time in milliseconds, per signed-in user and
                    // conversation. A later expiry returns before posting, and a missing key reads
                    // 0, which never mutes. Any exception while reading is ignored and the message
                    // is posted.
                    val myUidMute = com.google.firebase.auth.FirebaseAuth.getInstance().currentUser?.uid ?: ""
                    val muteUntil = getSharedPreferences("drarito_prefs", 0)
                        .getLong("muted_conv_${myUidMute}_$conversationId", 0L)
                    if (muteUntil > System.currentTimeMillis()) return
                } catch (_: Exception) {}

                val audioManager = getSystemService(Context.AUDIO_SERVICE) as? android.media.AudioManager
                val isCallActive = (audioManager?.mode == android.media.AudioManager.MODE_IN_CALL ||
                        audioManager?.mode == android.media.AudioManager.MODE_IN_COMMUNICATION)

                val openIntent  = createContentIntent(conversationId)
                // The mark-as-read broadcast carries only the conversation id.
                val markReadIntent = Intent(this, MessageActionReceiver::class.java).apply {
                    action = "com.drarito.chat.ACTION_MARK_MESSAGE_READ"
                    putExtra("conversationId", conversationId)
                }
                val markReadPi = PendingIntent.getBroadcast(
                    this, "msg_read_$conversationId".hashCode(), markReadIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                val replyIntent = Intent(this, MessageActionReceiver::class.java).apply {
                    action = "com.drarito.chat.ACTION_REPLY_MESSAGE"
                    putExtra("conversationId", conversationId)
                }
                // The reply PendingIntent must be mutable so the system can add the typed text
                // under the RemoteInput key "reply_text".
                val replyPi = PendingIntent.getBroadcast(
                    this, "msg_reply_$conversationId".hashCode(), replyIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )

                val replyAction = NotificationCompat.Action.Builder(
                    android.R.drawable.ic_menu_send,
                    "Reply", replyPi
                )
                    .addRemoteInput(RemoteInput.Builder("reply_text").setLabel("Reply").build())
                    .setAllowGeneratedReplies(true).build()

                val notification = NotificationCompat.Builder(this, "drarito_messages")
                    .setSmallIcon(android.R.drawable.ic_dialog_email)
                    .setContentTitle("$senderEmoji  $senderName")
                    .setContentText(displayText)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(displayText))
                    .setPriority(if (isCallActive) NotificationCompat.PRIORITY_LOW else NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setLights(Color.parseColor("#6C63FF"), 300, 1000)
                    .apply {
                        // During an active call the notification gets low priority and no
                        // vibration or sound, so it does not interrupt the call; otherwise it uses
                        // the default notification sound.
                        if (!isCallActive) setVibrate(longArrayOf(0, 250, 100, 250)) else setVibrate(null)
                        setSound(if (!isCallActive) RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) else null)
                    }
                    .setAutoCancel(true).setContentIntent(openIntent)
                    .addAction(replyAction)
                    .addAction(android.R.drawable.ic_menu_view, "Mark as read", markReadPi)
                    .build()
                // Keyed by the conversation id's hash, so each conversation keeps one notification
                // and a new message replaces the previous preview.
                try {
                    (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                        .notify(conversationId.hashCode(), notification)
                } catch (_: SecurityException) {}
            }
        }
    }

    /**
     * The new token is passed to ServiceStateSyncer on the IO scope, with the factory's apiClient;
     * reading factory.value here builds ServiceFactory the first time.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        scope.launch {
            ServiceStateSyncer(this@DrariToMessagingService, apiService = factory.value.apiClient).syncToken(token)
        }
    }

    companion object {
        const val FLAG_NONE = 0

        /** The id the incoming-call notification is posted under (AppUiUtils), for cancelling it. */
        @JvmStatic
        fun callNotificationId(callId: String): Int = "call_$callId".hashCode()
    }
}
