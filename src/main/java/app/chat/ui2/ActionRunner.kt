/*
 * Runs one of several chat-screen click actions from a single no-argument function object whose
 * fields are typed Any? and cast back inside invoke according to kind. Each secondary constructor
 * takes the arguments one action needs and maps them onto the shared fields, fixing kind, so a
 * field holds a different type per action: owner is a scope, a Message or a ChatViewModel. Invoke
 * reads and validates Compose MutableState values, then either reports a problem through the view
 * model's showMessage or launches a coroutine that does the real work. It also resets or sets the
 * states it was handed.
 */
package app.chat.ui2

import android.content.Context
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.PendingWithdrawal
import app.chat.viewmodel.RaiseDisputeCoroutine
import app.chat.viewmodel.SetWalletPinJob
import app.emoji.DelegatingAction
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.MessageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click actions such as bank account checks, media saving, withdrawals, disputes
 * and wallet PIN changes; [kind] selects which one runs.
 */
internal class ActionRunner(private val owner: Any?, private val contextArg: Any?, private val extraArg: Any?, private val inputState: androidx.compose.runtime.MutableState<Any?>, private val pinState: androidx.compose.runtime.MutableState<Any?>, private val flagState: Any?, private val dataState: Any?, private val kind: Int) : () -> Any {
    /**
     * The secondary constructors fix kind to 7, 6, 2, 1, 3 and 5, so kinds 0 and 4 are reached
     * only through the primary constructor. Kind 7 has no case of its own and runs the else
     * branch.
     */
    constructor(inputState: androidx.compose.runtime.MutableState<Any?>, pinState: androidx.compose.runtime.MutableState<Any?>, flagState: androidx.compose.runtime.MutableState<Any?>, dataState: androidx.compose.runtime.MutableState<Any?>, owner: CoroutineScope, contextArg: ChatViewModel, extraArg: z0.r3_2) : this(owner, contextArg, extraArg, inputState, pinState, flagState, dataState, 7)
    constructor(inputState: androidx.compose.runtime.MutableState<Any?>, owner: CoroutineScope, ctx: android.content.Context, pinState: androidx.compose.runtime.MutableState<Any?>, flagState: androidx.compose.runtime.MutableState<Any?>, dataState: androidx.compose.runtime.MutableState<Any?>, extraArg: androidx.compose.runtime.MutableState<Any?>) : this(owner, ctx, extraArg, inputState, pinState, flagState, dataState, 6)
    constructor(owner: Message, ctx: android.content.Context, extraArg: CoroutineScope, flagState: e.j_2, dataState: ChatViewModel, inputState: androidx.compose.runtime.MutableState<Any?>, pinState: androidx.compose.runtime.MutableState<Any?>) : this(owner, ctx, extraArg, inputState, pinState, flagState, dataState, 2)
    constructor(contextArg: app.handlers.O0_2?, extraArg: ChatViewModel, owner: CoroutineScope, inputState: androidx.compose.runtime.MutableState<Any?>, pinState: androidx.compose.runtime.MutableState<Any?>, flagState: androidx.compose.runtime.MutableState<Any?>, dataState: androidx.compose.runtime.MutableState<Any?>) : this(owner, contextArg, extraArg, inputState, pinState, flagState, dataState, 1)
    constructor(owner: ChatViewModel, inputState: androidx.compose.runtime.MutableState<Any?>, pinState: androidx.compose.runtime.MutableState<Any?>, flagState: androidx.compose.runtime.MutableState<Any?>, dataState: androidx.compose.runtime.MutableState<Any?>, contextArg: androidx.compose.runtime.MutableState<Any?>, extraArg: androidx.compose.runtime.MutableState<Any?>) : this(owner, contextArg, extraArg, inputState, pinState, flagState, dataState, 3)
    constructor(owner: ChatViewModel, ctx: android.content.Context, inputState: androidx.compose.runtime.MutableState<Any?>, pinState: androidx.compose.runtime.MutableState<Any?>, flagState: androidx.compose.runtime.MutableState<Any?>, dataState: androidx.compose.runtime.MutableState<Any?>, extraArg: androidx.compose.runtime.MutableState<Any?>) : this(owner, ctx, extraArg, inputState, pinState, flagState, dataState, 5)

    /**
     * Each cast matches the constructor that set kind, so a mismatched kind and argument layout
     * fails with ClassCastException. The result is Unit except on kind 3's early return.
     */
    override fun invoke(): Any {
        when (kind) {
            // Only forwards the scope, casted fields and all four states to C without checking
            // anything here.
            0 -> { val scope = (owner as CoroutineScope); val target = (contextArg as g6.q_2); val host = (extraArg as z0.r3_2); android.support.v4.media.session.b_2.C(scope, target, host, inputState, pinState, (flagState as androidx.compose.runtime.MutableState<Any?>), (dataState as androidx.compose.runtime.MutableState<Any?>)) }
            1 -> {
                val host = (contextArg as app.handlers.O0_2?)
                host?.a()
                val bank = DefaultLists.banks
                val chosen = (inputState.value as Pair<*, *>?)
                val vm = (extraArg as ChatViewModel)
                // Checks run in order: a missing bank pair, then an account shorter than 10
                // characters, so "0123456789" passes while "012345678" is rejected. On success
                // flagState is set to true before AccountResolver is launched, and that same state
                // is passed into it.
                if (chosen == null) vm.showMessage("Please select a bank")
                else { val acct = (pinState.value as String); if (acct.length < 10) vm.showMessage("Enter a valid 10-digit account number") else { (flagState as androidx.compose.runtime.MutableState<Any?>).value = true; (owner as CoroutineScope).launch(block = AccountResolver(vm, inputState, pinState, (dataState as androidx.compose.runtime.MutableState<Any?>), (flagState as androidx.compose.runtime.MutableState<Any?>), null)) } }
            }
            2 -> {
                val m = (owner as Message)
                // Only image and video messages yield a url. Any other type gives "", so the blank
                // check below skips saving.
                val url = when (m.type) { MessageType.IMAGE -> m.imageUrl; MessageType.VIDEO -> m.fileUrl; else -> "" }
                val video = (m.type == MessageType.VIDEO)
                if (!url.isBlank()) {
                    val c = (contextArg as android.content.Context)
                    // From API 29 (Q) onward no storage permission is checked. Below it the save
                    // starts only if WRITE_EXTERNAL_STORAGE is granted. Otherwise the url and
                    // video flag are kept in inputState as a Pair and the permission name goes to
                    // flagState's a.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || Q1.h_2.checkSelfPermission(c, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED)
                        (extraArg as CoroutineScope).launch(block = SaveImageToGalleryCoroutine(c, url, video, (dataState as ChatViewModel), null))
                    else { inputState.value = Pair(url, video); (flagState as e.j_2).a(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) }
                }
                // Runs on every path, including a blank url or a pending permission request.
                pinState.value = null
            }
            // A non-numeric amount returns at once with showMessage's result, leaving all fields
            // untouched, and a null walletId also skips the resets. An amount at or above
            // withdrawalConfirmThreshold is only stored as a PendingWithdrawal and shows the
            // confirm dialog, while a smaller one calls createStatusPost immediately. With a
            // threshold of 5000, 5000 waits for confirmation and 4999 posts at once. Both paths
            // then clear the form.
            3 -> { val minor = (inputState.value as String).toLongOrNull() ?: return (owner as ChatViewModel).showMessage("Enter a valid amount"); val vm = (owner as ChatViewModel); val acct = vm.walletId.value; if (acct != null) { val accountNumber = (pinState.value as String); val bankCode = (flagState as androidx.compose.runtime.MutableState<Any?>).value as String; val sort = (dataState as androidx.compose.runtime.MutableState<Any?>).value as String; if (minor >= vm.withdrawalConfirmThreshold) { vm.pendingWithdrawal = PendingWithdrawal(minor, accountNumber, bankCode, acct, sort); vm.showWithdrawalConfirm.value = true } else vm.createStatusPost(accountNumber, bankCode, acct, null, sort, minor); (contextArg as androidx.compose.runtime.MutableState<Any?>).value = false; (extraArg as androidx.compose.runtime.MutableState<Any?>).value = ""; pinState.value = ""; inputState.value = ""; (flagState as androidx.compose.runtime.MutableState<Any?>).value = "" } }
            // The description is trimmed but the reason is only tested for blankness. The dispute
            // runs on the view model's own scope rather than a passed-in scope, and the dataState
            // callback is wrapped in DelegatingAction with 24.
            4 -> { val reasons = DisputeDialogs.purchaseReasons; val reason = inputState.value as String; val desc = (pinState.value as String).trim(); val evidence = (flagState as androidx.compose.runtime.MutableState<Any?>).value as String; val cb = DelegatingAction(dataState as () -> Unit, 24); val vm = (owner as ChatViewModel); val cardId = contextArg as String; val relatedId = extraArg as String; if (reason.isBlank()) vm.showMessage("Please select a reason") else vm.viewModelScope.launch(block = RaiseDisputeCoroutine(vm, cardId, relatedId, reason, desc, evidence, cb, null)) }
            // The earlier error is cleared first, then checks run in order: current PIN length 4,
            // new PIN length 4, new equals confirmation, new differs from current, and finally
            // current equals walletPin with a digits-only new PIN. With walletPin "1234", current
            // "1234", new and confirm "5678" passes. On success walletPin updates, the
            // "wallet_pin" preference is written asynchronously via apply, SetWalletPinJob gets
            // old and new, and extraArg is set to true.
            5 -> { inputState.value = null; if ((pinState.value as String).length != 4) inputState.value = "Enter your current 4-digit PIN" else { val screen = (flagState as androidx.compose.runtime.MutableState<Any?>); if ((screen.value as String).length != 4) inputState.value = "New PIN must be 4 digits" else if (screen.value != (dataState as androidx.compose.runtime.MutableState<Any?>).value) inputState.value = "New PINs don't match" else if (screen.value == (pinState.value as String)) inputState.value = "New PIN must be different from current" else { val old = pinState.value as String; val cand = screen.value as String; val vm = (owner as ChatViewModel); val ctx = (contextArg as android.content.Context); if (old != vm.walletPin.value || !cand.all { it.isDigit() } || cand.length != 4) inputState.value = "Current PIN is incorrect" else { vm.walletPin.value = cand; ctx.getSharedPreferences("drarito_prefs", android.content.Context.MODE_PRIVATE).edit().putString("wallet_pin", cand).apply(); vm.viewModelScope.launch(block = SetWalletPinJob(null, old, cand, vm)); (extraArg as androidx.compose.runtime.MutableState<Any?>).value = true; vm.showMessage("\ud83d\udd10 Wallet PIN changed") } } } }
            // The body text is read here, at click time, and passed with the context and four
            // states to SupportFormReset.
            6 -> { val type = ChatHelpers.lazyValue; val body = inputState.value as String; (owner as CoroutineScope).launch(block = SupportFormReset(body, (contextArg as android.content.Context), pinState, (flagState as androidx.compose.runtime.MutableState<Any?>), (dataState as androidx.compose.runtime.MutableState<Any?>), (extraArg as androidx.compose.runtime.MutableState<Any?>), null)) }
            else -> { inputState.value = false; (owner as CoroutineScope).launch(block = SignInCoroutine((contextArg as ChatViewModel), pinState, (flagState as androidx.compose.runtime.MutableState<Any?>), (owner as CoroutineScope), (dataState as androidx.compose.runtime.MutableState<Any?>), (extraArg as z0.r3_2), null)) }
        }
        return Unit
    }
}
