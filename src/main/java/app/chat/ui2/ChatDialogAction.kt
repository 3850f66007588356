/*
 * One two-argument callback class serves as many composable dialog and screen lambdas and three
 * result handlers, with the integer kind choosing the behaviour. Each secondary constructor takes
 * its arguments in a different order, but every one of them funnels into the private constructor,
 * which keeps four slots typed Any?. invoke casts those slots back to whatever the chosen branch
 * expects, so a slot filled with the wrong type fails with ClassCastException only when the
 * callback runs. For kinds 6, 10 and 13, p1 and p2 carry data; for every other kind, p1 is the
 * Composer and p2 is ignored.
 */
package app.chat.ui2

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import app.chat.firebase.AudioRoute
import app.chat.firebase.BdcRate
import app.chat.firebase.DomAccount
import app.chat.dialogs.ChatDialogsKt
import app.chat.faq.FaqEditor
import app.chat.screens.AppHelpers
import app.chat.screens.ProfileScreens
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.User

class ChatDialogAction private constructor(
    private val kind: Int,
    private val onDone: Any?,
    private val target: Any?,
    private val extra: Any?,
    private val handler: Any?
) : (Any?, Any?) -> Unit
{
    // Fixes kind 10, whose branch reads target, extra and handler as MutableState and onDone as a
    // function.
    constructor(onDone: Function0<Unit>, target: MutableState<*>, extra: MutableState<*>, handler: MutableState<*>) :
        this(10, onDone, target, extra, handler)

    // As in most constructors below, the Int placed before kind is accepted but never stored.
    constructor(target: Any?, extra: User, onDone: Function0<Unit>, handler: Function<*>, unused: Int, kind: Int) :
        this(kind, onDone, target, extra, handler)

    constructor(target: Any?, handler: Any?, onDone: Function0<Unit>, extra: Function0<Unit>, unused: Int, kind: Int) :
        this(kind, onDone, target, extra, handler)

    // The only constructor without an ignored Int; the caller passes kind directly.
    constructor(target: Any?, onDone: Any?, extra: Any?, handler: MutableState<*>, kind: Int) :
        this(kind, onDone, target, extra, handler)

    constructor(target: Any?, extra: Any?, handler: Any?, onDone: Function0<Unit>, unused: Int, kind: Int) :
        this(kind, onDone, target, extra, handler)

    constructor(target: Any?, onDone: Any?, extra: Any?, handler: Function1<*, *>, unused: Int, kind: Int) :
        this(kind, onDone, target, extra, handler)

    constructor(extra: Any?, target: String, handler: Any?, onDone: Function0<Unit>, unused: Int, kind: Int) :
        this(kind, onDone, target, extra, handler)

    override fun invoke(p1: Any?, p2: Any?) {
        // The kind fixed at construction decides which casts apply, and any kind other than 0 to
        // 13 falls through to the reelCard branch.
        when (this.kind) {
            0 -> CallScreens.CallErrorDialog(this.target as String, this.onDone as Function0<Unit>, this.extra as Function0<Unit>, this.handler as Function1<Boolean, Unit>, p1 as Composer, D0.d_2.b0(1))
            1 -> CallScreens.AudioRouteDialog(this.target as AudioRoute, this.extra as Set<AudioRoute>, this.handler as Function1<AudioRoute, Unit>, this.onDone as Function0<Unit>, p1 as Composer, D0.d_2.b0(3073))
            2 -> CallScreens.CallingScreen(this.target as ChatViewModel, this.extra as CallInfo, this.handler as User, this.onDone as Function0<Unit>, p1 as Composer, D0.d_2.b0(1))
            3 -> FaqEditor.showFaqEditor(this.target as AdminFaqItem, this.onDone as Function0<Unit>, this.extra as Function0<Unit>, this.handler as Function1<Boolean, Unit>, p1 as Composer, D0.d_2.b0(1))
            4 -> android.support.v4.media.session.b_2.j(this.target as DomAccount, this.handler as BdcRate, this.onDone as Function0<Unit>, this.extra as Function0<Unit>, p1 as Composer, D0.d_2.b0(1))
            5 -> CallScreensKt.IconLabel(this.extra as c1.f_2?, this.target as String?, this.handler as Modifier?, this.onDone as Function0<Unit>, p1 as Composer, D0.d_2.b0(49))
            6 -> {
                // Starts the call when the needed permissions are granted, else asks for them
                val contact = p1 as User
                val callKind = p2 as CallKind
                // For a voice call the camera check is skipped, so hasCamera is true and only
                // RECORD_AUDIO must be granted.
                val isVideo = callKind == CallKind.VIDEO
                val context = this.target as Context
                // A result of 0 is PackageManager.PERMISSION_GRANTED.
                val hasAudio = ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == 0
                val hasCamera = !isVideo || ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0
                // With both permissions held, the view model starts the call at once. Otherwise
                // the (contact, kind) pair is first stored in the handler state, so it outlives
                // this call while the permission request is pending.
                if (hasAudio && hasCamera) {
                    (this.onDone as ChatViewModel).startCall(contact, callKind)
                } else {
                    (this.handler as MutableState<Pair<User, CallKind>?>).value =
                        Pair(contact, callKind)
                    // A video call asks for microphone and camera together, and a voice call asks
                    // for the microphone alone.
                    if (isVideo) (this.extra as ActivityResultLauncher<Array<String>>).launch(arrayOf("android.permission.RECORD_AUDIO", "android.permission.CAMERA")) else (this.extra as ActivityResultLauncher<Array<String>>).launch(arrayOf("android.permission.RECORD_AUDIO"))
                }
            }
            7 -> CallScreensKt.NewGroupSheet(this.target as List<User>, this.extra as User, this.onDone as Function0<Unit>, this.handler as Function1<List<String>, Unit>, p1 as Composer, D0.d_2.b0(385))
            8 -> AppHelpers.UserChatScreen(this.target as User, this.handler as ChatViewModel?, this.onDone as Function0<Unit>, this.extra as Function0<Unit>, p1 as Composer, D0.d_2.b0(1))
            9 -> ContactPicker.showContactPicker(this.target as ChatViewModel, this.extra as Conversation, this.handler as List<User>, this.onDone as Function0<Unit>, p1 as Composer, D0.d_2.b0(3073))
            10 -> {
                // p1 is the success flag and p2 the message. The target flag is cleared in both
                // cases; success then sets the extra flag and calls onDone, while failure only
                // stores the message in the handler state.
                val success = p1 as Boolean
                val msg = p2 as String
                (this.target as MutableState<Boolean>).value = false
                if (success) {
                    (this.extra as MutableState<Boolean>).value = true
                    (this.onDone as Function0<Unit>).invoke()
                } else {
                    (this.handler as MutableState<String?>).value = msg
                }
            }
            11 -> DisputeDialog.showDisputeDialog(this.extra as ChatViewModel, this.target as String, this.handler as String, this.onDone as Function0<Unit>, p1 as Composer, D0.d_2.b0(3121))
            12 -> ProfileScreens.ProfileScreen(this.target as ChatViewModel, this.extra as User, this.onDone as Function0<Unit>, this.handler as Function2<String, String, Unit>, p1 as Composer, D0.d_2.b0(1))
            13 -> {
                // Unlike kind 10, the slots hold different roles here: onDone is a Boolean state
                // and extra holds the error text.
                val success = p1 as Boolean
                val msg = p2 as String
                (this.onDone as MutableState<Boolean>).value = false
                (this.extra as MutableState<String?>).value = if (success) null else msg
                // Example: success true with msg "ok" sets extra to null, passes "Saved ✓ ok" to
                // showError and clears the handler flag; failure with "bad" leaves "bad" in extra
                // and leaves the handler flag untouched.
                if (success) {
                    (this.target as ChatViewModel).showError("Saved ✓ $msg")
                    (this.handler as MutableState<Boolean>).value = false
                }
            }
            else -> {
                // Also reached for any unknown kind, so a wrong kind fails here through the casts
                // rather than being ignored.
                ChatDialogsKt.reelCard(this.target as String?, this.onDone as String?, this.extra as String?, this.handler as Function1<String, Unit>, p1 as Composer, D0.d_2.b0(1))
            }
        }
    }
}
