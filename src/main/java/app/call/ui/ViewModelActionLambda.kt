/*
 * Routes eight click actions for payment, admin, BVN, PIN and swap screens through one no-argument
 * callback. Each of the eight secondary constructors fixes kind and fills twelve shared slots, so
 * a slot often holds something other than its name says. For example, scope may be a
 * ChatViewModel, extra a snackbar host or PaymentSigner, and loadingState and messageState hold
 * Strings in kind 7. invoke checks the current state values and sets flags such as loading or
 * in-progress. It then either hands a job carrying the same states to G_2.x with the scope, calls
 * AdminScreens3 helpers, or registers with a router.
 */
package app.call.ui

import D0.f0_2
import E8.e_2
import android.content.Context
import androidx.lifecycle.T_2
import app.chat.ui2.ActionResultHandler
import app.chat.ui2.AdminScreens3
import app.chat.ui2.BvnVerifyCoroutine
import app.chat.ui2.GroupActionJob
import app.chat.ui2.ScreenState
import app.chat.ui2.SwapCoroutine
import app.chat.ui2.UserAccountInfo
import app.chat.ui2.UserActionJob
import app.chat.ui2.WalletUtils
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.VerifyUsernameRoutine
import app.compose.ComposeHelpers
import app.events.EventRouter
import app.payment.PaymentSigner
import app.services.AppStateViewModel
import app.handlers.O0_2
import app.handlers.k0_2
import z0.r3_2
import z8.G_2

/**
 * Click callback whose behaviour is chosen by [kind]; each constructor captures the states
 * and values needed by one kind.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelActionLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val state: f0_2<Any?>,
    @JvmField val source: Any?,
    @JvmField val target: Any?,
    @JvmField val flagState: f0_2<Any?>,
    @JvmField val loadingState: f0_2<Any?>,
    @JvmField val messageState: f0_2<Any?>,
    @JvmField val statusState: f0_2<Any?>,
    @JvmField val scope: Any?,
    @JvmField val valueState: f0_2<Any?>,
    @JvmField val extra: Any?,
    @JvmField val input: Any?,
    @JvmField val detail: Any?
) : () -> Unit {

    /**
     * Kind 4 layout: the router goes in source, the context in target, the app-state view model in
     * extra and the result callback in input. state acts as the busy flag.
     */
    constructor(
        state: f0_2<Any?>,
        router: EventRouter,
        context: Context,
        flagState: f0_2<Any?>,
        loadingState: f0_2<Any?>,
        messageState: f0_2<Any?>,
        statusState: f0_2<Any?>,
        scope: e_2,
        valueState: f0_2<Any?>,
        appState: AppStateViewModel,
        onResult: Function1<*, *>,
        detail: f0_2<Any?>
    ) : this(4, state, router, context, flagState, loadingState, messageState, statusState, scope, valueState, appState, onResult, detail)

    /**
     * Kind 1 layout: the snackbar host goes in target and the source string in source. The user to
     * act on is read from state at click time.
     */
    constructor(
        state: f0_2<Any?>,
        flagState: f0_2<Any?>,
        loadingState: f0_2<Any?>,
        messageState: f0_2<Any?>,
        statusState: f0_2<Any?>,
        valueState: f0_2<Any?>,
        extra: f0_2<Any?>,
        scope: e_2,
        input: String,
        detail: String,
        source: String,
        snackbarHost: r3_2
    ) : this(1, state, source, snackbarHost, flagState, loadingState, messageState, statusState, scope, valueState, extra, input, detail)

    /**
     * Kind 0 layout: onSuccess goes in source, the context in target and the signer in extra.
     * state says whether an amount is required, and flagState holds the typed amount text.
     */
    constructor(
        state: f0_2<Any?>,
        flagState: f0_2<Any?>,
        loadingState: f0_2<Any?>,
        messageState: f0_2<Any?>,
        statusState: f0_2<Any?>,
        valueState: f0_2<Any?>,
        scope: e_2,
        context: Context,
        onSuccess: Function2<*, *, *>,
        input: String,
        detail: String,
        signer: PaymentSigner
    ) : this(0, state, onSuccess, context, flagState, loadingState, messageState, statusState, scope, valueState, signer, input, detail)

    /**
     * Kind 2 layout: the snackbar host lands in extra, while source and target hold Strings passed
     * on to GroupActionJob.
     */
    constructor(
        state: f0_2<Any?>,
        flagState: f0_2<Any?>,
        loadingState: f0_2<Any?>,
        messageState: f0_2<Any?>,
        statusState: f0_2<Any?>,
        valueState: f0_2<Any?>,
        scope: e_2,
        input: String,
        detail: String,
        source: String,
        target: String,
        snackbarHost: r3_2
    ) : this(2, state, source, target, flagState, loadingState, messageState, statusState, scope, valueState, snackbarHost, input, detail)

    /**
     * Kind 7 keeps parameters in their named slots. state holds the amount, and flagState,
     * loadingState and messageState must hold Strings for the swap checks.
     */
    constructor(
        scope: e_2,
        state: f0_2<Any?>,
        flagState: f0_2<Any?>,
        loadingState: f0_2<Any?>,
        messageState: f0_2<Any?>,
        input: String,
        statusState: f0_2<Any?>,
        valueState: f0_2<Any?>,
        source: f0_2<Any?>,
        target: f0_2<Any?>,
        extra: f0_2<Any?>,
        detail: f0_2<Any?>
    ) : this(7, state, source, target, flagState, loadingState, messageState, statusState, scope, valueState, extra, input, detail)

    /**
     * Kind 3 layout: scope is used as the client for the AdminScreens3 calls, and source holds the
     * selected-user state. target and extra hold the states passed to submitPhoneNumber.
     */
    constructor(
        scope: e_2,
        input: String,
        detail: String,
        state: f0_2<Any?>,
        flagState: f0_2<Any?>,
        loadingState: f0_2<Any?>,
        messageState: f0_2<Any?>,
        statusState: f0_2<Any?>,
        valueState: f0_2<Any?>,
        source: f0_2<Any?>,
        target: f0_2<Any?>,
        extra: f0_2<Any?>
    ) : this(3, state, source, target, flagState, loadingState, messageState, statusState, scope, valueState, extra, input, detail)

    /**
     * Kind 6, the PIN pad: input is the pressed key, state the PIN so far and flagState the
     * in-progress flag. The view model is kept in scope.
     */
    constructor(
        input: String,
        viewModel: ChatViewModel,
        state: f0_2<Any?>,
        flagState: f0_2<Any?>,
        loadingState: f0_2<Any?>,
        messageState: f0_2<Any?>,
        statusState: f0_2<Any?>,
        valueState: f0_2<Any?>,
        source: f0_2<Any?>,
        target: f0_2<Any?>,
        extra: f0_2<Any?>,
        detail: f0_2<Any?>
    ) : this(6, state, source, target, flagState, loadingState, messageState, statusState, viewModel, valueState, extra, input, detail)

    /**
     * Kind 5 layout: the optional keyboard controller goes in source and the view model in target.
     * state holds the typed BVN.
     */
    constructor(
        keyboard: O0_2?,
        viewModel: ChatViewModel,
        scope: e_2,
        state: f0_2<Any?>,
        flagState: f0_2<Any?>,
        loadingState: f0_2<Any?>,
        messageState: f0_2<Any?>,
        statusState: f0_2<Any?>,
        valueState: f0_2<Any?>,
        extra: f0_2<Any?>,
        input: f0_2<Any?>,
        detail: f0_2<Any?>
    ) : this(5, state, keyboard, viewModel, flagState, loadingState, messageState, statusState, scope, valueState, extra, input, detail)

    override fun invoke() {
        when (kind) {
            0 -> {
                // When state is true, the amount text is read as whole units and scaled to cents,
                // so "25" gives 2500. Text that isn't a Long, such as "2.5", gives 0.
                val amountCents: Long = if (state.value as Boolean) {
                    ((flagState.value as String).toLongOrNull() ?: 0L) * 100
                } else {
                    0L
                }
                // A launch needs either no amount requirement or a positive amount. With state
                // true, an empty or zero entry does nothing.
                if (!(state.value as Boolean) || amountCents > 0L) {
                    // Loading is set before the job is handed off, so the busy state shows at
                    // once.
                    loadingState.value = true
                    val job = PaymentJob(
                        source as Function2<*, *, *>,
                        amountCents,
                        target as Context,
                        extra as PaymentSigner,
                        input as String,
                        detail as String,
                        state,
                        messageState,
                        statusState,
                        loadingState,
                        valueState,
                        null,
                    )
                    G_2.x(scope as e_2, null, job, 3)
                }
            }
            1 -> {
                val coroutineScope = scope as e_2
                val sharedValue = AdminScreens3.sharedValue
                // With no selected user nothing happens. The job gets false as its first argument
                // plus the scope itself.
                val userInfo = state.value as UserAccountInfo?
                if (userInfo != null) {
                    G_2.x(
                        coroutineScope,
                        null,
                        UserActionJob(
                            false,
                            detail as String,
                            userInfo,
                            input as String,
                            source as String,
                            target as r3_2,
                            flagState,
                            loadingState,
                            messageState,
                            statusState,
                            coroutineScope,
                            valueState,
                            extra as f0_2<Any?>,
                            state,
                            null,
                        ),
                        3,
                    )
                }
            }
            2 -> {
                val sharedValue = AdminScreens3.sharedValue
                // The state is cleared to null before the job starts, and the job always carries
                // the fixed action "delete".
                state.value = null
                val coroutineScope = scope as e_2
                G_2.x(
                    coroutineScope,
                    null,
                    GroupActionJob(
                        input as String,
                        "delete",
                        source as String,
                        target as String,
                        extra as r3_2,
                        detail as String,
                        flagState,
                        loadingState,
                        coroutineScope,
                        messageState,
                        statusState,
                        valueState,
                        null,
                    ),
                    3,
                )
            }
            3 -> {
                val apiClient = scope as e_2
                val accountType = detail as String
                val accountId = input as String
                // The two launch helpers run first, in this order. The phone submission then runs
                // only if a user is selected and has a phone; a null user or phone skips just that
                // step.
                AdminScreens3.launchAccountChange(apiClient, accountId, accountType, state, flagState, loadingState)
                AdminScreens3.launchAccountAction(apiClient, accountId, accountType, messageState, statusState, valueState)
                val selectedUser = source as f0_2<Any?>
                val user = selectedUser.value as UserAccountInfo?
                if (user != null) {
                    val phone = user.phone
                    if (phone != null) {
                        AdminScreens3.submitPhoneNumber(
                            apiClient,
                            target as f0_2<Any?>,
                            accountId,
                            accountType,
                            extra as f0_2<Any?>,
                            selectedUser,
                            phone,
                        )
                    }
                }
            }
            4 -> {
                val isLoading = state
                // The busy flag blocks a second registration: while it is true the click is
                // ignored, and it is set to true before registering.
                if (!(isLoading.value as Boolean)) {
                    isLoading.value = true
                    val mainExecutor = Q1.h_2.getMainExecutor(target as Context)
                    val ref = ScreenState(
                        flagState,
                        isLoading,
                        loadingState,
                        messageState,
                        statusState,
                        scope as e_2,
                        valueState,
                        extra as AppStateViewModel,
                        input as Function1<*, *>,
                        detail as f0_2<Any?>,
                    )
                    (source as EventRouter).register(mainExecutor, ref)
                }
            }
            5 -> {
                val keyboard = source as O0_2?
                if (keyboard != null) {
                    (keyboard as k0_2).a()
                }
                val length = (state.value as String).length
                val viewModel = target as ChatViewModel
                // Validation here is by length: 11 characters pass, while any other length, such
                // as 10, shows the error and launches nothing.
                if (length != 11) {
                    viewModel.showError("BVN must be 11 digits")
                } else {
                    // On a valid length, flagState is set through setFlagOne and loadingState is
                    // cleared to null before BvnVerifyCoroutine starts.
                    ComposeHelpers.setFlagOne(flagState, true)
                    loadingState.value = null
                    val job = BvnVerifyCoroutine(
                        viewModel,
                        state,
                        messageState,
                        statusState,
                        valueState,
                        extra as f0_2<Any?>,
                        loadingState,
                        input as f0_2<Any?>,
                        detail as f0_2<Any?>,
                        flagState,
                        null,
                    )
                    G_2.x(scope as e_2, null, job, 3)
                }
            }
            6 -> {
                val key = input as String
                val isBackspace = key == "⌫"
                val pin = state
                // Backspace ignores the in-progress flag and leaves an empty PIN unchanged; "1234"
                // becomes "123".
                if (isBackspace) {
                    if ((pin.value as String).length > 0) {
                        val value = pin.value as String
                        val end = value.length - 1
                        pin.value = value.take(if (end < 0) 0 else end)
                    }
                } else if (key.length > 0 && (pin.value as String).length < 4) {
                    val inProgress = flagState
                    if (!(inProgress.value as Boolean)) {
                        pin.value = (pin.value as String) + key
                        // Each accepted key resets loadingState to false and clears messageState.
                        loadingState.value = false
                        messageState.value = null
                        // The fourth key, such as "123" plus "4", sets the in-progress flag so
                        // later keys are refused, then starts the check with the
                        // ActionResultHandler.
                        if ((pin.value as String).length == 4) {
                            inProgress.value = true
                            val pinVal = pin.value as String
                            val viewModel = scope as ChatViewModel
                            val handler = ActionResultHandler(
                                inProgress,
                                pin,
                                statusState,
                                valueState,
                                loadingState,
                                source as f0_2<Any?>,
                                target as f0_2<Any?>,
                                extra as f0_2<Any?>,
                                detail as f0_2<Any?>,
                                messageState,
                                viewModel,
                            )
                            // The PIN is checked in a coroutine when the view model asks for it, else against the stored one
                            if (viewModel.remotePinCheck.value == true) {
                                G_2.x(T_2.i(viewModel), null, VerifyUsernameRoutine(viewModel, pinVal, handler, null), 3)
                            } else {
                                // The handler gets true only on an exact match with storedPin,
                                // such as "1234" against "1234". A null stored value never
                                // matches.
                                handler.invoke(pinVal == viewModel.storedPin.value, null)
                            }
                        }
                    }
                }
            }
            else -> {
                // The swap starts only when every check passes: at least 100 cents, a flagState
                // string of exactly 10 characters, and non-blank loadingState and messageState
                // strings. Any failed check, such as 99 cents, does nothing and shows no message.
                val amountCents = WalletUtils.parseCents(state)
                if (amountCents >= 100L) {
                    if ((flagState.value as String).length == 10) {
                        if (!(loadingState.value as String).isBlank()) {
                            if (!(messageState.value as String).isBlank()) {
                                val coroutineScope = scope as e_2
                                G_2.x(
                                    coroutineScope,
                                    null,
                                    SwapCoroutine(
                                        input as String,
                                        amountCents,
                                        statusState,
                                        valueState,
                                        flagState,
                                        loadingState,
                                        messageState,
                                        source as f0_2<Any?>,
                                        state,
                                        target as f0_2<Any?>,
                                        coroutineScope,
                                        extra as f0_2<Any?>,
                                        detail as f0_2<Any?>,
                                        null,
                                    ),
                                    3
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
