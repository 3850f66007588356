/*
 * Runs one of many UI click actions through a single function object. Each instance holds four
 * untyped slots and an action code, and invoke casts the slots to the types that code expects,
 * then runs the matching branch. The secondary constructors only reorder their arguments into the
 * slots, so where a value lands depends on which constructor built the handler. A value in the
 * wrong slot fails with a ClassCastException only when invoke runs. Most branches read Compose
 * state, call a view model or launcher, then clear or reset state holders so the triggering dialog
 * or selection closes, and suspending work is launched rather than awaited.
 */
package app.chat.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.PowerManager
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.print.PrintHelper
import com.google.firebase.Timestamp
import com.drarito.chat.data.model.Ad
import com.drarito.chat.data.model.BackupMetadata
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.Product
import com.drarito.chat.data.model.Reel
import com.drarito.chat.data.model.ReelComment
import com.drarito.chat.data.model.User
import app.chat.firebase.Bank
import app.chat.firebase.FlaggedTxn
import app.chat.format.messageCopyText
import app.chat.ui2.PermissionItem
import app.chat.ui2.StatusPost
import app.chat.ui2.SupportCategory
import app.chat.ui2.likeReel
import app.chat.ui2.loadBillHistory
import app.chat.ui2.loadVaultItems
import app.chat.viewmodel.AuthViewModel
import app.chat.viewmodel.ChatViewModel
import app.backup.BackupManager
import app.security.showBiometricPrompt
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.regex.Pattern

/**
 * Click handlers shared by several screens. [action] picks the handler;
 * [first] to [fourth] are the values it works on.
 */
class UiActionHandler(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val action: Int
) : () -> Unit {

    /**
     * Fixes the action at 17 and places activity in first, authViewModel in second,
     * keyboardController in third and termsDialogVisible in fourth, which is the layout branch 17
     * casts against.
     */
    constructor(
        activity: Activity?,
        keyboardController: SoftwareKeyboardController?,
        termsDialogVisible: MutableState<*>,
        authViewModel: AuthViewModel
    ) : this(activity, authViewModel, keyboardController, termsDialogVisible, 17)

    /**
     * Fixes the action at 25 and places bitmap in first, context in second, chatViewModel in third
     * and user in fourth, matching the casts in branch 25.
     */
    constructor(
        context: Context,
        bitmap: Bitmap?,
        user: User,
        chatViewModel: ChatViewModel
    ) : this(bitmap, context, chatViewModel, user, 25)

    /**
     * Moves chatViewModel into the third slot. The arguments named second and fourth keep their
     * own slots, and first stays first.
     */
    constructor(
        first: Any?,
        chatViewModel: ChatViewModel,
        second: Any?,
        fourth: Any?,
        action: Int
    ) : this(first, second, chatViewModel, fourth, action)

    /**
     * Moves authViewModel into the second slot, as branches 1, 17 and 26 expect. The first, third
     * and fourth arguments keep their slots.
     */
    constructor(
        authViewModel: AuthViewModel,
        first: Any?,
        third: Any?,
        fourth: MutableState<*>,
        action: Int
    ) : this(first, authViewModel, third, fourth, action)

    /**
     * Produces the same slot layout as the constructor that takes the view model second: the view
     * model goes to third, and the other values keep the slots their names give.
     */
    constructor(
        chatViewModel: ChatViewModel,
        first: Any?,
        second: Any?,
        fourth: Any?,
        action: Int
    ) : this(first, second, chatViewModel, fourth, action)

    /**
     * The generic casts are unchecked, so a state holder with the wrong element type passes the
     * cast and fails only when its value is read or written.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() { when (action) {
        // With a null activity nothing happens. Third and fourth are both cast to ChatViewModel:
        // the success callback uses third and the error callback uses fourth.
        0  -> {
            val activity = first as FragmentActivity?
            if (activity != null) {
                val authViewModel = second as AuthViewModel
                val chatViewModel = third as ChatViewModel
                val messageViewModel = fourth as ChatViewModel
                showBiometricPrompt(
                    activity,
                    title    = "Unlock Chatwell",
                    subtitle = "Use your fingerprint, face, or device PIN to continue",
                    onSuccess = { chatViewModel.loginWithBiometricTokens(authViewModel) },
                    onError   = { messageViewModel.showError(it) }
                )
            }
        }
        // Checks run in order and the first failure sets the error and stops: blank name, then a
        // trimmed legal name shorter than 2 characters, then the username rule. For example, "Al"
        // passes the legal name check, while " A " trims to "A" and fails.
        1  -> {
            val photoUri = (fourth as MutableState<Uri?>).value
            val authViewModel = second as AuthViewModel
            val legalName = authViewModel.legalName.value
            val username = authViewModel.username()
            val extraValue = first as String?
            val extraDetail = third as String?

            // Validate the input shape & legal name BEFORE committing.
            if (authViewModel.nameInput().isBlank()) {
                authViewModel.setErrorMessage("Please enter your name")
            } else {
                // The trimmed, lowercased username is used both for the pattern check and for the
                // claim, while legalName is passed on untrimmed.
                val normalizedUsername = username.trim().lowercase()
                if (legalName.trim().length < 2) {
                    authViewModel.setErrorMessage("Please enter your legal name — this is what depositors will see on your account")
                } else if (!run {
                        val pat = Pattern.compile("^[a-z0-9_]{3,20}$")
                        // The input is lowercased first, so "Alice_1" passes as "alice_1". The any
                        // check requires a letter, so "123" and "_12" fail but "a_1"
                        // passes.
                        pat.matcher(normalizedUsername).matches() && normalizedUsername.any { ch -> ch.isLetter() }
                    }) {
                    authViewModel.setErrorMessage("Pick an iPay username: 3-20 characters, letters/numbers/underscore, at least one letter")
                } else {
                    // Loading is switched on and the old error cleared before the claim is
                    // launched, and invoke returns without waiting for it.
                    authViewModel.setLoading(true)
                    authViewModel.setErrorMessage(null)
                    authViewModel.viewModelScope.launch {
                        authViewModel.claimIpayUsername(legalName, normalizedUsername, extraValue, extraDetail, photoUri)
                    }
                }
            }
        }
        // The restore runs in the caller's scope, which receives restoreState to report progress.
        2  -> {
            val metadata = third as BackupMetadata
            val restoreState = fourth as MutableState<Any?>
            val backupManager = second as BackupManager
            (first as CoroutineScope).launch {
                backupManager.restoreBackup(metadata, restoreState)
            }
        }
        3  -> {
            val context = first as Context
            // A result of 0 is PERMISSION_GRANTED. The call proceeds if fine location is granted
            // or the user already dismissed the location prompt. Otherwise only the permission
            // request is launched, and the call is not started here.
            val permissionState = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION")
            val chatViewModel = third as ChatViewModel
            if (permissionState == 0 || chatViewModel.locationPromptDismissed.value) {
                chatViewModel.proceedWithCall(second as CallInfo, context)
            } else {
                (fourth as ActivityResultLauncher<String>).launch("android.permission.ACCESS_FINE_LOCATION")
            }
        }
        // Acts as a toggle. While sharing, it stops the manager and clears the flag. Otherwise it
        // only launches the system capture consent screen, and this branch never sets the flag to
        // true.
        4  -> {
            val sharing = fourth as MutableState<Boolean>
            if (sharing.value) {
                (third as ChatViewModel).screenShareManager.stop()
                sharing.value = false
            } else {
                // "media_projection" is the value of Context.MEDIA_PROJECTION_SERVICE.
                val manager = (first as Context).getSystemService("media_projection") as MediaProjectionManager
                val intent = manager.createScreenCaptureIntent()
                (second as ActivityResultLauncher<Intent>).launch(intent)
            }
        }
        5  -> {
            val chatViewModel = third as ChatViewModel
            val contact = first as User
            val kind = second as CallKind
            // The call state and start time are reset before startCall so leftovers from a
            // previous call are gone. The fourth callback runs right after, without waiting for
            // the call.
            chatViewModel.setCallUiState(CallUiState.Idle)
            chatViewModel.callStartedAt = 0L
            chatViewModel.startCall(contact, kind)
            (fourth as () -> Unit)()
        }
        // Both state holders are handed to loadVaultItems inside the caller's scope, so any
        // loading and result updates happen there.
        6  -> {
            val scope = first as CoroutineScope
            val items = fourth as MutableState<Any?>
            val context = second as Context
            val loading = third as MutableState<Any?>
            scope.launch {
                loadVaultItems(loading, items, context)
            }
        }
        // A blank note becomes null. The dialog state in fourth is cleared at once, before the
        // launched review finishes.
        7  -> {
            val txn = first as FlaggedTxn
            val note = (second as MutableState<String>).value
            val reviewNote = if (note.isBlank()) null else note
            val chatViewModel = third as ChatViewModel
            val transactionId = txn.transactionId
            chatViewModel.viewModelScope.launch {
                chatViewModel.reviewTransaction(transactionId, reviewNote)
            }
            (fourth as MutableState<Any?>).value = null
        }
        // A blank note is replaced with "Not specified", and false is passed as the third
        // argument. The dialog state is cleared without waiting for the update.
        8  -> {
            val adId = (first as Ad).id
            val note = (second as MutableState<String>).value
            val rejectNote = if (note.isBlank()) "Not specified" else note
            val chatViewModel = third as ChatViewModel
            chatViewModel.viewModelScope.launch {
                chatViewModel.updateAdApproval(adId, rejectNote, false)
            }
            (fourth as MutableState<Any?>).value = null
        }
        // A days field that does not parse counts as 0. "abc" and "-3" are both rejected with an
        // error, while "7" is accepted. onDone runs only if addBeneficiary reports true.
        9  -> {
            val userId = (first as MutableState<String>).value
            val days = (second as MutableState<String>).value.toIntOrNull() ?: 0
            val onDone = fourth as () -> Unit
            val onResult = { success: Boolean -> if (success) onDone() }
            val chatViewModel = third as ChatViewModel
            if (userId.isBlank()) {
                chatViewModel.showError("Enter a User ID")
            } else if (days <= 0) {
                chatViewModel.showError("Enter a duration in days")
            } else {
                chatViewModel.viewModelScope.launch {
                    chatViewModel.addBeneficiary(userId, days, onResult)
                }
            }
        }
        // Bill history loading runs in the caller's scope, writing into the shared list and state
        // holder.
        10 -> {
            val scope = first as CoroutineScope
            val chatViewModel = third as ChatViewModel
            val entries = second as SnapshotStateList<Any?>
            val state = fourth as MutableState<Any?>
            scope.launch {
                loadBillHistory(state, entries, chatViewModel)
            }
        }
        // The dialog state is cleared first, then the callback in first gets the user from second
        // and the call type taken from the CallInfo.
        11 -> {
            (fourth as MutableState<Any?>).value = null
            val type = (third as CallInfo).type
            (first as (User, CallKind) -> Unit)(second as User, type)
        }
        12 -> {
            val chatViewModel = third as ChatViewModel
            // With no signed-in user the uid is the empty string, and messageCopyText still
            // receives it.
            val uid = chatViewModel.currentUser()?.uid ?: ""
            val copyText = messageCopyText(second as Message, uid)
            (first as ClipboardManager).setText(AnnotatedString(copyText))
            // showError doubles as the confirmation message here.
            chatViewModel.showError("📋 Copied to clipboard")
            (fourth as MutableState<Any?>).value = null
        }
        // Toggles the message id in the starred list held by the Ref. The message is chosen after
        // the toggle, so it reflects the new membership.
        13 -> {
            val starredRef = first as Ref.ObjectRef<SnapshotStateList<String>>
            val msg = second as Message
            if (starredRef.element.contains(msg.id)) starredRef.element.remove(msg.id) else starredRef.element.add(msg.id)
            (third as ChatViewModel).showError(if (starredRef.element.contains(msg.id)) "⭐ Message starred" else "Removed from starred")
            (fourth as MutableState<Any?>).value = null
        }
        // Wraps the single message in a list, clears the state in third and sets the flag in
        // fourth to true.
        14 -> {
            (second as MutableState<Any?>).value = listOf(first as Message)
            (third as MutableState<Any?>).value = null
            (fourth as MutableState<Boolean>).value = true
        }
        // Blank options are dropped before numbering, so the numbers stay consecutive. With
        // question "Lunch?" and options Pizza, "", Sushi, the lines are "  1. Pizza" and "  2.
        // Sushi". With a blank question or fewer than two non-blank options nothing happens and no
        // error is shown.
        15 -> {
            val u = first as SnapshotStateList<String>
            val options = u.filter { o -> !o.isBlank() }
            val question = second as MutableState<String>
            if (!question.value.isBlank() && options.size >= 2) {
                val pollMsg = buildString {
                    append("\uD83D\uDCCA POLL: " + question.value)
                    append('\n')
                    options.forEachIndexed { i, o ->
                        append("  " + (i + 1) + ". " + o)
                        append('\n')
                    }
                    append("Reply with a number to vote!")
                }.trim()
                (third as ChatViewModel).sendMessage(pollMsg)
                (fourth as MutableState<Boolean>).value = false
                // After sending, the question is cleared and the options reset to the two
                // defaults.
                question.value = ""
                u.clear()
                u.addAll(listOf("Option A", "Option B"))
            }
        }
        // Works as a back step: with a category selected it clears the selection and empties the
        // related states, otherwise it runs the callback in first.
        16 -> {
            val selected = second as MutableState<SupportCategory?>
            if (selected.value != null) {
                selected.value = null
                (third as MutableState<Any?>).value = null
                (fourth as MutableState<Any?>).value = emptyList<Any?>()
            } else {
                (first as () -> Unit)()
            }
        }
        // Mode 0 is MODE_PRIVATE. The acceptance time and version 1 are written with apply, which
        // saves in the background. The dialog then closes, the keyboard hides and the auth flow
        // continues. With a null activity nothing happens.
        17 -> {
            val activity = first as Activity?
            if (activity != null) {
                val now = System.currentTimeMillis()
                activity.getSharedPreferences("drarito_prefs", 0).edit()
                    .putLong("terms_accepted_timestamp", now)
                    .putInt("terms_accepted_version", 1).apply()
                (fourth as MutableState<Boolean>).value = false
                (third as SoftwareKeyboardController?)?.hide()
                (second as AuthViewModel).continueAfterTerms(activity)
            }
        }
        // The state in fourth is cleared only when loadStorefront delivers its result, just before
        // onLoaded receives it.
        18 -> {
            val sellerUid = (first as Product).sellerUid
            val onLoaded = second as (Any?) -> Unit
            val state = fourth as MutableState<Any?>
            val onResult = { result: Any? ->
                state.value = null
                onLoaded(result)
            }
            val chatViewModel = third as ChatViewModel
            chatViewModel.viewModelScope.launch {
                chatViewModel.loadStorefront(sellerUid, onResult)
            }
        }
        // The state in second is cleared first. resetChatState gets the seller uid, and its
        // callback forwards the user and conversation id to fourth.
        19 -> {
            (second as MutableState<Any?>).value = null
            val sellerUid = (first as Product).sellerUid
            val onOpenChat = fourth as (User, String) -> Unit
            (third as ChatViewModel).resetChatState(sellerUid) { user: User, conversationId: String ->
                onOpenChat(user, conversationId)
            }
        }
        // Copies the chosen bank's name and code into their states and closes the picker by
        // setting fourth to false.
        20 -> {
            val bank = first as Bank
            (second as MutableState<String?>).value = bank.bankName
            (third as MutableState<String?>).value = bank.bankCode
            (fourth as MutableState<Boolean>).value = false
        }
        // Every listed item with a non-null manifest permission is requested in one launch, and
        // the launcher is skipped when the list holds none. The battery request is then attempted
        // and any exception is swallowed, so the fourth callback always runs, without waiting for
        // the user's answers.
        21 -> {
            val context = third as Context
            // Request all missing runtime permissions
            val required = java.util.ArrayList<String>()
            val iterator = (first as List<PermissionItem>).iterator()
            while (iterator.hasNext()) {
                val perm = iterator.next().manifestPermission
                if (perm != null) required.add(perm)
            }
            val missing = required.toTypedArray()
            if (missing.isNotEmpty()) (second as ActivityResultLauncher<Array<String>>).launch(missing)

            // Request ignore battery optimization
            try {
                // "power" is Context.POWER_SERVICE. The settings intent opens only if the app is
                // not already exempt from battery optimizations.
                val pm = context.getSystemService("power") as? PowerManager
                if (pm != null && !pm.isIgnoringBatteryOptimizations(context.packageName)) {
                    val intent = Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
                    intent.data = Uri.parse("package:" + context.packageName)
                    context.startActivity(intent)
                }
            } catch (_: Exception) {}

            (fourth as () -> Unit)()
        }
        // Unliking updates the local state first, then calls unlikeReel with an empty callback, so
        // the count shown drops by one at once. Liking is left entirely to likeReel.
        22 -> {
            val isLiked = second as MutableState<Boolean>
            val chatViewModel = third as ChatViewModel
            val reel = first as Reel
            val likeCount = fourth as MutableState<Int>
            if (isLiked.value) {
                isLiked.value = false
                likeCount.value = likeCount.value - 1
                chatViewModel.unlikeReel(reel.id) {}
            } else {
                likeReel(chatViewModel, reel, isLiked, likeCount)
            }
        }
        // With a blank field nothing happens. With a non-blank field the input is cleared and the
        // callback in second runs, whether or not a comment is posted.
        23 -> {
            // Post reel comment via ViewModel
            val reelComment = fourth as MutableState<String>
            if (!reelComment.value.isBlank()) {
                val reelId = (first as Reel).id
                val value = reelComment.value
                val chatViewModel = third as ChatViewModel
                val uid = chatViewModel.currentUid()
                val text = value.trim()
                if (!uid.isBlank() && text.length != 0) {
                    // The comment gets a temporary "local_" id from the clock, is appended to
                    // reelComments so it shows at once, and is then saved on the IO dispatcher
                    // along with the same comment object.
                    val timestamp = Timestamp.now()
                    val localId = "local_" + System.currentTimeMillis()
                    val name = chatViewModel.currentUser()?.name ?: "You"
                    val emoji = chatViewModel.currentUser()?.emoji ?: "😊"
                    val comment = ReelComment(localId, reelId, uid, name, emoji, text, timestamp)
                    // Show the comment right away, then save it in the background
                    val comments = chatViewModel.reelComments
                    comments.value = comments.value + listOf(comment)
                    chatViewModel.viewModelScope.launch(Dispatchers.IO) {
                        chatViewModel.postReelComment(reelId, uid, text, timestamp, comment)
                    }
                }
                (second as () -> Unit)()
                reelComment.value = ""
            }
        }
        // Reads the three text fields and passes them, in order, to the callback in first.
        24 -> {
            val price = (second as MutableState<String>).value
            val currency = (third as MutableState<String>).value
            val note = (fourth as MutableState<String>).value
            (first as (String, String, String) -> Unit)(price, currency, note)
        }
        // With a null bitmap nothing happens. insertImage returns a content URI string, or null
        // when saving fails, and null shows an error instead of sharing.
        25 -> {
            val bitmap = first as Bitmap?
            if (bitmap != null) {
                val context = second as Context
                val user = fourth as User
                val inserted = MediaStore.Images.Media.insertImage(
                    context.contentResolver,
                    bitmap,
                    "${user.merchantBusinessName} Chatwell QR",
                    "Printable payment QR code"
                )
                if (inserted != null) {
                    val sendIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "image/png"
                        putExtra(Intent.EXTRA_STREAM, Uri.parse(inserted))
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    // Printing is tried before the chooser opens, and any exception from it is
                    // ignored, so the share chooser still starts.
                    try {
                        val printHelper = PrintHelper(context)
                        printHelper.scaleMode = PrintHelper.SCALE_MODE_FIT
                        printHelper.printBitmap("${user.merchantBusinessName} QR Code", bitmap)
                    } catch (_: Exception) {}
                    context.startActivity(Intent.createChooser(sendIntent, "Share or print your QR"))
                } else {
                    (third as ChatViewModel).showError("Couldn't save QR code")
                }
            }
        }
        // If the two password fields differ, nothing happens and no message is shown.
        26 -> {
            // Only proceed when the password confirmation matches
            val passwordState = first as MutableState<String>
            if (passwordState.value == (third as MutableState<String>).value) {
                val email = (fourth as MutableState<String>).value
                val password = passwordState.value
                val authViewModel = second as AuthViewModel
                val testEmail = email.trim().lowercase()
                when {
                    // The email check only asks for "@" and "." somewhere, so "a.b@c" passes. The
                    // password length is counted untrimmed.
                    !testEmail.contains("@") || !testEmail.contains(".") ->
                        authViewModel.setToastMessage("Enter a valid email address")
                    password.length < 6 ->
                        authViewModel.setToastMessage("Password must be at least 6 characters")
                    else -> {
                        // The progress flag and both messages are reset before launching the link,
                        // and the trimmed, lowercased email is what gets linked.
                        authViewModel.emailLinkInProgress.value = true
                        authViewModel.setToastMessage(null)
                        authViewModel.emailLinkMessage.value = null
                        authViewModel.viewModelScope.launch {
                            authViewModel.linkEmailCredential(testEmail, password)
                        }
                    }
                }
            }
        }
        27 -> {
            // Toggle the user's reaction on this status; choosing the current one clears it.
            val selected = fourth as MutableState<String>
            val emoji = first as String
            // Picking the same emoji again clears the selection to "". Either way the view model
            // gets the tapped emoji for the toggle.
            selected.value = if (selected.value != emoji) emoji else ""
            val statusPost = second as StatusPost
            (third as ChatViewModel).toggleStatusReaction(statusPost.id, emoji)
        }
        else -> {
            // Adds the new items to the existing set, keeping the first occurrence of each. For
            // example {a, b} plus [b, c] gives [a, b, c], which the callback in first receives
            // together with 0.0, 0.0 and the note.
            val state = third as MutableState<Set<Any?>>
            val merged = (state.value.toList() + (second as List<Any?>)).distinct()
            val note = (fourth as MutableState<String?>).value
            (first as (List<Any?>, Double, Double, String?) -> Unit)(merged, 0.0, 0.0, note)
        }
    } }
}
