/*
 * Routes each value from one of many flows into the matching ChatViewModel state. The branch is
 * fixed by caseIndex at construction, so one collector instance serves one flow. Most branches
 * cast the value to a list and assign it. A few also cache data, such as presence or products
 * written as JSON to shared preferences, or readings paired with doctors. The conversation branch
 * posts local notifications for fresh unread messages and merges the new snapshot with
 * conversations kept from the previous state.
 */
package app.chat.viewmodel

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.lifecycle.viewModelScope
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.Product
import com.drarito.chat.data.model.User
import image.AvatarPrefetcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class ConversationCollector(
    private val viewModel: ChatViewModel,
    private val caseIndex: Int
) : FlowCollector<Any?> {
    /**
     * The value's type depends on caseIndex. A non-list value makes the cast throw, and that
     * exception leaves emit and reaches the collecting coroutine.
     */
    override suspend fun emit(value: Any?) {
        val vm = viewModel
        when (caseIndex) {
            0 -> {
                val reels = value as List<Nothing>
                vm.reels.value = reels
                vm.restoreReadings(reels)
            }
            1 -> {
                val cards = value as List<Nothing>
                vm.bpReadings.value = cards
                // Readings and doctors arrive on separate flows, so each branch caches its new
                // list together with the other flow's latest stored value. Whichever list arrives
                // second produces a cache that holds both.
                ChatViewModel.cacheHealthReadings(vm, cards, vm.doctorsFlow.value)
            }
            2 -> {
                val docs = value as List<Nothing>
                vm.doctorsFlow.value = docs
                ChatViewModel.cacheHealthReadings(vm, vm.bpReadings.value, docs)
            }
            // The emitted value is ignored. Each emission only starts the status listener again,
            // and any failure is swallowed so collection continues.
            3 -> { try { vm.startStatusListener() } catch (_: Exception) {} }
            // Blocked users are removed first, so the stored list, the avatar prefetch, the
            // presence sync and the presence cache all see only unblocked users.
            4 -> {
                // Filter out blocked users
                val filtered = (value as List<User>).filter { u -> u.uid !in vm.blockedUids }
                vm.allUsers.value = filtered
                // Prefetch avatar images
                try {
                    val urls = filtered.map { it.photoUrl }.filter { u -> !u.isBlank() }
                    AvatarPrefetcher.prefetch(vm.getApplication<Application>(), urls)
                } catch (_: Exception) {}
                // Sync the selected user's presence from the all-users snapshot
                val signed = vm.getSelectedUser()
                // A copy is written back only when a user is selected, that user is found in the
                // snapshot, and the online flag or last-seen time changed. An unchanged snapshot
                // leaves the selected user untouched.
                if (signed != null) {
                    val fresh = filtered.firstOrNull { entry -> entry.uid == signed.uid }
                    if (fresh != null && (fresh.isOnline != signed.isOnline
                            || fresh.lastSeen != signed.lastSeen)) {
                        vm.setSelectedUser(signed.copy(
                            isOnline = fresh.isOnline,
                            lastSeen = fresh.lastSeen
                        ))
                    }
                }
                // Persist a presence snapshot to shared preferences
                try {
                    val prefs = vm.getApplication<Application>().getSharedPreferences(
                        "drarito_presence_cache", Context.MODE_PRIVATE)
                    val arr = org.json.JSONArray()
                    filtered.forEach { u ->
                        arr.put(org.json.JSONObject().apply {
                            put("uid",      u.uid)
                            put("isOnline", u.isOnline)
                            // Last-seen is stored as whole seconds times 1000, which drops
                            // sub-second precision. A lastSeen of 90 seconds is stored as 90000.
                            put("lastSeen", u.lastSeen.seconds * 1000L)
                        })
                    }
                    // The whole list replaces the previous snapshot under one key. apply writes
                    // asynchronously, and any JSON or preferences failure is ignored.
                    prefs.edit().putString("presence_json", arr.toString()).apply()
                } catch (_: Exception) {}
            }
            5 -> vm.blockedUids2.value = value as List<Nothing>
            6 -> {
                val filtered = (value as List<User>).filter { u -> u.uid !in vm.blockedUids }
                vm.allUsers.value = filtered
            }
            7 -> vm.channelIds.value = value as List<Nothing>
            8 -> vm.archivedConvIds.value = value as List<Nothing>
            9 -> vm.contactsState.value = value as List<Nothing>
            10 -> vm.savedItems.value = value as List<Nothing>
            11 -> {
                vm.callHistory2.value = (value as List<CallInfo>).filter {
                    // Only calls with one of these five statuses are kept, sorted newest first.
                    // Any other status never reaches callHistory2.
                    it.status in setOf("accepted", "declined", "ended", "missed", "busy")
                }.sortedByDescending { it.timestamp }
            }
            12 -> vm.chatListState.value = value as List<Nothing>
            13 -> vm.channelsState.value = value as List<Nothing>
            14 -> {
                val convs = value as List<Conversation>

                // Post a local notification for unread messages from the last two minutes,
                // unless the conversation is currently open.
                val uid = vm.getSignedInUser()?.uid
                // Reading per-user unread counts needs a signed-in uid. Without one, no
                // notifications are posted, but the merge below still runs.
                if (uid != null) convs.forEach { conv ->
                    val unread = conv.unreadCounts[uid]?.toInt() ?: 0
                    val ageMs = System.currentTimeMillis() - conv.lastMessageTime.toDate().time
                    // Three conditions must all hold: there are unread messages, the last message
                    // is at most two minutes old, and the conversation is not open. A message 90 s
                    // old gives 90000 and passes. One 180000 ms old, or one with a future time
                    // (negative age), is skipped.
                    if (unread > 0 && ageMs in 0..120_000 && conv.id != vm.activeConversationId) {
                        // During an active call, a direct chat's other participant gets
                        // cacheHealthSubscription. It runs on a new view-model coroutine, so this
                        // collector does not wait for it.
                        if (vm.activeCallUid.value && !conv.isGroup) {
                            val callerUid = conv.otherUid(vm.getCurrentUid2())
                            if (!callerUid.isBlank()) {
                                vm.viewModelScope.launch {
                                    vm.cacheHealthSubscription(vm, callerUid, conv)
                                }
                            }
                        }
                        // A fingerprint of id, last message text and time is remembered per
                        // conversation, so repeated emissions of the same message notify only
                        // once. A new message or time changes the fingerprint and notifies again.
                        val fp = "${conv.id}_${conv.lastMessage}_${conv.lastMessageTime}"
                        if (vm.encryptedState[conv.id] != fp) {
                            vm.encryptedState[conv.id] = fp
                            // The sender is the first participant other than the current user.
                            // When there is no such participant the uid is empty, and the name
                            // falls back to the default.
                            val senderUid2 = conv.participantIds.firstOrNull { it != uid } ?: ""
                            val senderName = vm.allUsers.value.firstOrNull { it.uid == senderUid2 }?.name ?: "Chatter"
                            // Messages that start with the camera, pin or money emoji get a fixed
                            // label. Other messages are cut to 60 characters, and a blank result
                            // becomes generic text.
                            val preview = when {
                                conv.lastMessage.startsWith("📷") -> "📷 Photo"
                                conv.lastMessage.startsWith("📍") -> "📍 Location"
                                conv.lastMessage.startsWith("💸") -> "💸 Payment"
                                else -> conv.lastMessage.take(60)
                            }.ifBlank { "New message" }
                            // Build and post the message notification
                            val convId = conv.id
                            val ctx    = vm.getApplication<Application>()
                            val nm     = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            val channelId = "drarito_messages"
                            // The channel is created only if absent. Android keeps a channel's
                            // settings once it is created, so editing importance or vibration here
                            // has no effect on an existing channel.
                            if (nm.getNotificationChannel(channelId) == null) {
                                val ch = NotificationChannel(channelId, "Chatter Messages", NotificationManager.IMPORTANCE_HIGH)
                                ch.enableVibration(true); ch.setShowBadge(true); ch.enableLights(true)
                                nm.createNotificationChannel(ch)
                            }
                            // The hash of the conversation id is the request code, so each
                            // conversation gets its own PendingIntent. FLAG_UPDATE_CURRENT
                            // refreshes its extras, and tapping opens MainActivity with the
                            // conversation id.
                            val openPi = PendingIntent.getActivity(
                                ctx, convId.hashCode(),
                                Intent(ctx, MainActivity::class.java).apply {
                                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    putExtra("conversationId", convId)
                                },
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                            val req = NotificationCompat.Builder(ctx, channelId)
                                .setSmallIcon(android.R.drawable.ic_dialog_email)
                                .setContentTitle(senderName)
                                .setContentText(preview.ifBlank { "Sent you a message" })
                                .setAutoCancel(true)
                                .setPriority(NotificationCompat.PRIORITY_HIGH)
                                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                .setVibrate(longArrayOf(0, 250, 100, 250))
                                .setContentIntent(openPi)
                                .build()
                            // The same hash serves as the notification id, so a newer message
                            // replaces the conversation's earlier notification. A
                            // SecurityException from posting is swallowed so collection goes on.
                            try { nm.notify(convId.hashCode(), req) } catch (_: SecurityException) {}
                        }
                    }
                }

                // Previous conversations that are missing from the new snapshot are kept, unless
                // their id is in seenIds or they are direct chats with a blocked participant.
                val liveIds = convs.map { it.id }.toSet()
                val kept = vm.conversationsState.value.filter { it.id !in liveIds && it.id !in vm.seenIds }
                    .filter {
                        if (!it.isGroup && it.participantIds.size == 2 &&
                            it.participantIds.any { uid2 -> uid2 in vm.blockedUids }
                        ) false else true
                    }
                // The merged list is sorted newest first by last-message time, with id breaking
                // ties. Times 5, 9, 9 with ids b, c, a give the order a, c, b. The blocked filter
                // then also covers the new snapshot.
                val merged = (kept + convs)
                    .sortedWith(compareByDescending<Conversation> { it.lastMessageTime }.thenBy { it.id })
                    .filter { convo ->
                        // Drop direct chats with a blocked participant
                        !(! convo.isGroup && convo.participantIds.size == 2 &&
                          convo.participantIds.any { it in vm.blockedUids })
                    }
                vm.conversationsState.value = merged
            }
            15 -> vm.messagesState.value = value as List<Nothing>
            16 -> vm.callInfoState.value = value as List<Nothing>
            17 -> vm.callHistory.value = value as List<Nothing>
            18 -> vm.blockedUsers.value = value as List<Nothing>
            19 -> vm.presenceState.value = value as List<Nothing>
            20 -> vm.blockStore.value = value as List<Nothing>
            21 -> vm.callHistoryStore.value = value as List<Nothing>
            22 -> vm.callsTabState.value = value as List<Nothing>
            23 -> vm.blockedUsersState.value = value as List<Nothing>
            24 -> vm.sosContacts.value = value as List<Nothing>
            25 -> vm.archivedChats.value = value as List<Nothing>
            26 -> vm.conversationsErrorState.value = value as List<Nothing>
            27 -> {
                val items = value as List<Product>
                vm.productsState.value = items
                // Cache products to shared preferences as JSON
                try {
                    // Each product becomes one JSON object, and the array replaces the cached
                    // products under one key. Failures are ignored, and the state has already been
                    // updated by then.
                    val arr = JSONArray()
                    items.forEach { p ->
                        arr.put(JSONObject().apply {
                            put("id",                 p.id)
                            put("sellerUid",          p.sellerUid)
                            put("sellerName",         p.sellerName)
                            put("title",              p.title)
                            put("description",        p.description)
                            put("emoji",              p.emoji)
                            put("priceKobo",          p.priceKobo)
                            put("category",           p.category)
                            put("status",             p.status)
                            put("createdAtMillis",    p.createdAtMillis)
                            put("buyerUid",           p.buyerUid ?: "")
                            put("escrowAmountKobo",   p.escrowAmountKobo)
                            put("escrowSellerShareKobo", p.escrowSellerShareKobo)
                            put("escrowPlatformCutKobo", p.escrowPlatformCutKobo)
                            put("escrowAutoReleaseAtMillis", p.escrowAutoReleaseAtMillis)
                            put("disputeId",          p.disputeId)
                            put("fulfillmentMode",    p.fulfillmentMode)
                            put("pickupLat",          p.pickupLat)
                            put("pickupLng",          p.pickupLng)
                            put("deliveryLat",        p.deliveryLat)
                            put("deliveryLng",        p.deliveryLng)
                            put("deliveryAddressLabel", p.deliveryAddressLabel)
                            put("deliveryDistanceKm", p.deliveryDistanceKm)
                            put("deliveryFeeKobo",    p.deliveryFeeKobo)
                            put("riderUid",           p.riderUid)
                            put("riderName",          p.riderName)
                            put("deliveryStatus",     p.deliveryStatus)
                            put("escrowRiderShareKobo", p.escrowRiderShareKobo)
                            put("riderAssignedAtMillis",    p.riderAssignedAtMillis)
                            put("deliveryConfirmedAtMillis", p.deliveryConfirmedAtMillis)
                        })
                    }
                    vm.getServicesCachePrefs().edit()
                        .putString("products_json", arr.toString())
                        .apply()
                } catch (_: Exception) {}
            }
            // Index 28 is the last explicit branch. Any other index, including a negative one,
            // falls through to sosContactsState.
            28 -> vm.cacheState.value = value as List<Nothing>
            else -> vm.sosContactsState.value = value as List<Nothing>
        }
    }
}
