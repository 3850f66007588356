/*
 * Runs one of many small UI actions chosen by kind, casting target and payload to whatever that
 * kind needs, so one class can serve as a no-argument callback for many screens. Most branches do
 * one of three things: write straight into a view-model field, hand a task object to G_2.x along
 * with a scope from T_2.i, or start an Android intent. The like, resend, reshare, amount and
 * payment branches first check the signed-in uid, cooldown or busy state. When that check fails
 * they return early, having launched no task. Every branch returns Unit.
 */
package app.chat.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.T_2
import com.google.firebase.Timestamp
import com.google.firebase.firestore.ListenerRegistration
import com.drarito.chat.data.model.AjoCircle
import com.drarito.chat.data.model.BackupMetadata
import com.drarito.chat.data.model.Channel
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.GroupType
import com.drarito.chat.data.model.LiveReel
import com.drarito.chat.data.model.NigerianLanguage
import com.drarito.chat.data.model.Product
import com.drarito.chat.data.model.ScheduleEntry
import com.drarito.chat.data.model.Status
import com.drarito.chat.data.model.User
import C8.U_2
import D0.f0_2
import G3.I_2
import audio.MusicPlayer
import common.ListUtils
import entries.AmountOption
import entries.CodeEntry
import entries.IdMatcher
import entries.PaymentOption
import h7.n_2
import java.util.UUID
import kotlin.jvm.internal.Ref
import listings.ListingCard
import listings.ListingEntry
import listings.StakeCard
import options.ModeChoice
import app.handlers.O0_2
import app.handlers.k0_2
import screens.CallbackAdapter
import screens.SelectionItem
import screens.StatusItem
import viewmodel.AmountRequestTask
import viewmodel.BackupViewModel
import viewmodel.ChatViewModel
import viewmodel.CreateBackupTask
import viewmodel.LikeLiveReelTask
import viewmodel.OpenListingTask
import viewmodel.PaymentRequestTask
import viewmodel.PhoneAuthViewModel
import viewmodel.PredicateAdapter
import viewmodel.ProductActionTask
import viewmodel.ReshareStatusTask
import viewmodel.StakeActionTask
import z8.G_2
import z8.H0_2
import z8.P_2

/**
 * kind must match the types its branch expects; a mismatched target or payload is only detected
 * when invoked, as a ClassCastException, not at construction.
 */
class ActionCallback(
  @JvmField val kind: Int,
  @JvmField val target: Any?,
  @JvmField val payload: Any?,
) : () -> Any? {
  override fun invoke(): Any? {
    when (kind) {
      // The permissions_requested flag is put into the editor and applied before m is called with
      // "main", so it is set even if m is what fails.
      0 -> {
        (target as Context).getSharedPreferences("drarito_prefs", 0).edit()
          .putBoolean("permissions_requested", true)
          .apply()
        (payload as I_2).m(
          "main",
          NavOptionsBlock(9)
        )
        return Unit
      }
      1 -> {
        val viewModel = payload as ChatViewModel
        // resendRequested is set before the trigger changes; the trigger's value must be a Number,
        // and h receives that value plus one, so 3 becomes 4.
        viewModel.resendRequested.value = true
        val counter = (target as PhoneAuthViewModel).resendTrigger
        counter.h(null, (counter.value as Number).toLong() + 1L)
        return Unit
      }
      // Removes the target registration, then the one held in the Ref if it has been set; a null
      // element is skipped.
      2 -> {
        (target as ListenerRegistration).remove()
        ((payload as Ref.ObjectRef<*>).element as ListenerRegistration?)?.remove()
        return Unit
      }
      3 -> {
        (target as ListenerRegistration).remove()
        (payload as H0_2).cancel(null)
        return Unit
      }
      4 -> {
        (payload as f0_2).value = target as ModeChoice
        return Unit
      }
      // Kinds 5, 6 and 7 forward the payload, or for 7 only its inviteCode, to the target function
      // and discard its result.
      5 -> {
        (target as (Any?) -> Any?).invoke(payload as ListingEntry)
        return Unit
      }
      6 -> {
        (target as (Any?) -> Any?).invoke(payload as SelectionItem)
        return Unit
      }
      7 -> {
        val inviteCode = (payload as AjoCircle).inviteCode
        (target as (Any?) -> Any?).invoke(inviteCode)
        return Unit
      }
      8 -> {
        // Opening a listing goes through G_2.x with the view model's T_2.i scope and last argument
        // 3, the same call shape used for products and stakes.
        val id = (payload as ListingCard).id
        val viewModel = target as ChatViewModel
        G_2.x(
          T_2.i(viewModel),
          null,
          OpenListingTask(
            null,
            id,
            viewModel
          ),
          3
        )
        return Unit
      }
      9 -> {
        val id = (payload as Channel).id
        (target as ChatViewModel).selectChannel(id)
        return Unit
      }
      10 -> {
        val musicUrl = (payload as Status).musicUrl
        val player = target as MusicPlayer
        // Acts as a toggle: anything playing is stopped, even when it belongs to another status;
        // otherwise this status's musicUrl plays with false and 1.0f.
        if (player.playing.value as Boolean) {
          player.stop()
        } else {
          player.play(musicUrl, false, 1.0f)
        }
        return Unit
      }
      11 -> {
        (payload as f0_2).value = target as GroupType
        return Unit
      }
      12 -> {
        // Shares only a plain-text line naming the user through the system chooser titled Export
        // chat; no message content is included.
        val intent = Intent("android.intent.action.SEND")
        intent.setType("text/plain")
        val user = payload as User
        intent.putExtra("android.intent.extra.TEXT", "Beamly chat with " + user.name)
        intent.putExtra("android.intent.extra.SUBJECT", "Chat with " + user.name)
        val chooser = Intent.createChooser(intent, "Export chat")
        (target as Context).startActivity(chooser)
        return Unit
      }
      13 -> {
        (target as ChatViewModel).selectedLanguage.value = payload as NigerianLanguage
        return Unit
      }
      14 -> {
        // Each tap creates a new backup id from a random UUID, stamped with the current epoch
        // milliseconds and isManual = true.
        val id = UUID.randomUUID().toString()
        val ownerId = (payload as ChatViewModel).backupOwnerId()
        val currentTimeMillis = System.currentTimeMillis()
        val metadata = BackupMetadata(id, ownerId, currentTimeMillis, isManual = true)
        val backupViewModel = target as BackupViewModel
        G_2.x(
          T_2.i(backupViewModel),
          null,
          CreateBackupTask(
            backupViewModel,
            metadata,
            null
          ),
          3
        )
        return Unit
      }
      15 -> {
        val id = (payload as ScheduleEntry).id
        // Removes every scheduleEntries element that the IdMatcher built from this id accepts,
        // wrapped in PredicateAdapter for removeIf.
        val l = IdMatcher(
          id, 1
        )
        (target as ChatViewModel).scheduleEntries.removeIf(
          PredicateAdapter(
            l
          )
        )
        return Unit
      }
      16 -> {
        // Copies the scanned string to the clipboard under the label Scanned code; the payload
        // must be a String.
        val service = (target as Context).getSystemService("clipboard")
        val newPlainText2 =
          ClipData.newPlainText(
            "Scanned code",
            payload as String
          )
        (service as ClipboardManager).setPrimaryClip(newPlainText2)
        return Unit
      }
      17 -> {
        val it = (payload as Conversation).id
        val viewModel = target as ChatViewModel
        // The id and open panel are set first, the active message cleared and the menu closed, so
        // onConversationOpened runs with all of that state already in place.
        viewModel.selectedConversationId.value = it
        viewModel.conversationPanelOpen.value = true
        viewModel.setActiveMessage(null)
        viewModel.conversationMenuOpen.value = false
        viewModel.onConversationOpened()
        return Unit
      }
      18 -> {
        val reelId = (payload as LiveReel).id
        val viewModel = (target as ChatViewModel)
        val vmUid = viewModel.currentUid()
        // A blank uid means there is no user to like as, so nothing happens.
        if (!vmUid.isBlank()) {
          val reel =
            (viewModel.liveReels.value as Iterable<*>)
              .firstOrNull { (it as LiveReel).id == reelId } as LiveReel?
          if (reel == null || reel.likedBy.contains(vmUid)) {
            return Unit
          }
          G_2.x(
            T_2.i(viewModel),
            P_2.b,
            LikeLiveReelTask(
              reelId,
              vmUid,
              null
            ),
            2
          )
        }
        return Unit
      }
      19 -> {
        // Resend needs a non-null Activity, a cooldown of zero or less and no busy state;
        // otherwise the tap is ignored without any message.
        if ((target as Activity?) != null) {
          val viewModel = payload as PhoneAuthViewModel
          if (viewModel.resendCooldown() <= 0 && !viewModel.isBusy()) {
            // A null stored number shows an error instead of sending; otherwise the entered code
            // is cleared before a new one is requested.
            val e164 = viewModel.phoneNumber.value as String?
            if (e164 == null) {
              viewModel.showError("Enter your number again first")
            } else {
              viewModel.code.value = ""
              viewModel.sendCode(e164)
            }
          }
        }
        return Unit
      }
      20 -> {
        val id_12 = (payload as Product).id
        val viewModel = target as ChatViewModel
        G_2.x(
          T_2.i(viewModel),
          null,
          ProductActionTask(
            null,
            id_12,
            viewModel
          ),
          3
        )
        return Unit
      }
      21 -> {
        // Calls a() on the controller, when present, before running the payload function.
        val controller = target as O0_2?
        if (controller != null) {
          (controller as k0_2).a()
        }
        (payload as () -> Any?).invoke()
        return Unit
      }
      22 -> {
        (payload as f0_2).value = false
        val context = target as Context
        val parse = Uri.fromParts("package", context.packageName, null)
        context.startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS", parse))
        return Unit
      }
      23 -> {
        val callback = payload as n_2
        // Wraps the callback in CallbackAdapter with kind 2 and passes it to the static
        // applyCallback.
        val adapter = CallbackAdapter(callback, 2)
        ChatViewModel.applyCallback(target as ChatViewModel, adapter)
        return Unit
      }
      24 -> {
        val stakeId = (payload as StakeCard).stakeId
        val viewModel = target as ChatViewModel
        G_2.x(
          T_2.i(viewModel),
          null,
          StakeActionTask(
            null,
            stakeId,
            viewModel
          ),
          3
        )
        return Unit
      }
      25 -> {
        val viewModel = target as ChatViewModel
        val targetPayload = payload as StatusItem
        // Looks the tapped status up by statusId in the feed; if it is no longer there nothing
        // happens.
        val status =
          ((viewModel.statusFeed.statuses as U_2).value as Iterable<*>)
            .firstOrNull { (it as Status).id == targetPayload.statusId } as Status?
        if (status != null) {
          val authorLabel = targetPayload.owner.name
          val currentUid = viewModel.currentUid()
          if (!currentUid.isBlank() && !status.id.isBlank()) {
            // Resharing your own original is refused with a message, but your own reshare can be
            // reshared again.
            if (status.uid == currentUid && !status.isReshare) {
              viewModel.showMessage("That's already your own status")
            } else {
              // resharing a reshare points back at the original status
              val originalStatusId = if (status.isReshare) status.resharedFromStatusId else status.id
              val originalUid = if (status.isReshare) status.resharedFromUid else status.uid
              val originalName = if (status.isReshare) status.resharedFromName else authorLabel
              // The copy keeps the content but takes the current uid and time; resharing B's
              // reshare of A's status S1 gives resharedFromStatusId S1, resharedFromUid A and the
              // stored resharedFromName, while resharing S1 directly uses the card owner's name.
              val status_4 = status.copy(
                id = "",
                uid = currentUid,
                timestamp = Timestamp.now(),
                isReshare = true,
                resharedFromStatusId = originalStatusId,
                resharedFromUid = originalUid,
                resharedFromName = originalName,
              )
              // The optimistic copy gets a local_reshare_ id from the current milliseconds, goes
              // to the front of myStatuses and is cached; status_4, still with an empty id, goes
              // to ReshareStatusTask together with localId.
              val localId = "local_reshare_" + System.currentTimeMillis()
              val optimistic =
                status_4.copy(
                  id = localId
                )
              val oldList = viewModel.myStatuses
              oldList.h(
                null,
                ListUtils.prepend(
                  optimistic,
                  (oldList.value as Collection<*>)
                )
              )
              viewModel.cacheStatuses(
                oldList.value as List<*>
              )
              G_2.x(
                T_2.i(viewModel),
                P_2.b,
                ReshareStatusTask(
                  status_4,
                  viewModel,
                  localId,
                  null
                ),
                2
              )
            }
          }
        }
        return Unit
      }
      26 -> {
        val item = payload as StatusItem
        val player =
          target as MusicPlayer
        val url = item.musicUrl
        // Same toggle as kind 10, using the StatusItem's musicUrl.
        if (player.playing.value as Boolean) {
          player.stop()
        } else {
          player.play(url, false, 1.0f)
        }
        return Unit
      }
      27 -> {
        val option = payload as AmountOption
        val vm = target as ChatViewModel
        // Without a signed-in uid only a message is shown; otherwise the option's amount goes to
        // AmountRequestTask.
        val uid = vm.signedInUid()
        if (uid == null) {
          vm.showMessage("Not signed in")
        } else {
          val scope = T_2.i(vm)
          val amount = option.amount
          G_2.x(
            scope,
            null,
            AmountRequestTask(
              amount,
              null,
              uid,
              vm
            ),
            3
          )
        }
        return Unit
      }
      28 -> {
        val item = payload as PaymentOption
        val accountId = item.accountId
        // amountMinor is divided by 100 before use, so 15000 becomes 150.
        val amount = (item.amountMinor) / 100
        val it = target as ChatViewModel
        val reference = item.reference
        val viewerUid = it.signedInUid()
        if (viewerUid == null) {
          it.showMessage("Not signed in")
        } else {
          G_2.x(
            T_2.i(it),
            null,
            PaymentRequestTask(
              amount,
              null,
              viewerUid,
              accountId,
              reference,
              it
            ),
            3
          )
        }
        return Unit
      }
      else -> {
        // Any kind not listed above lands here and passes the CodeEntry's value to the target
        // function.
        val value = (payload as CodeEntry).value
        (target as (Any?) -> Any?).invoke(value)
        return Unit
      }
    }
  }
}
