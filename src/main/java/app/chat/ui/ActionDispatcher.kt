/*
 * Turns one two-argument call into one of nineteen actions, picked by the kind fixed at
 * construction and fed by the three stored values. Most kinds read arg1 as a Composer and arg2 as
 * an Int and render a composable, passing the stored values as its first three parameters after
 * casting each to the type that screen expects. Kinds 9, 11 and 15 read the arguments as plain
 * values instead and act on a ChatViewModel and MutableState flags. The tag constructor parameter
 * is not kept in any property. Values that do not match the kind's expected types throw
 * ClassCastException when invoked.
 */
package app.chat.ui

import android.support.v4.media.session.AppHelpers
import androidx.lifecycle.viewModelScope
import app.call.CallInfoCard
import app.call.CallSessionScreen
import app.chat.firebase.BackendClient
import app.chat.firebase.BdcRate
import app.chat.local.CallScreenUi
import app.chat.local.UiHelpers
import app.chat.ui2.AdminFaqItem
import app.chat.ui2.AdminScreens2
import app.chat.ui2.CallScreens
import app.chat.ui2.LiveReelCard
import app.chat.ui2.MarketUi
import app.chat.ui2.RoleTypeInfo
import app.chat.ui2.SupportScreens
import app.chat.viewmodel.AuthViewModel
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.UpdateGroupSettings
import app.invite.JoinGroupScreen
import app.market.TextUnits
import app.profile.ProfileSetupScreen
import app.session.CallSession
import app.tasks.BackHandler
import app.ui.UiComponents
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.GroupCallInfo
import com.drarito.chat.data.model.LiveReel
import com.drarito.chat.data.model.Product
import kotlinx.coroutines.launch
import lambdas.ComposableLambda
import modifiers.Modifier2
import modifiers.ModifierCompanion
import runtime.Composer
import runtime.MutableState
import runtime.Updater
import vector.ImageVector

/**
 * Two-argument callback shared by several screens; [kind] selects the composable
 * or action that runs with the stored arguments.
 */
class ActionDispatcher(
    tag: Int,
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes kind to 16 and stores the icon as third, which branch 16 moves to the front, so
     * ActionDispatcher(icon, "Title", "Sub", 0) renders FeatureRow(icon, "Title", "Sub").
     */
    constructor(icon: ImageVector, first: String, second: String, tag: Int) :
        this(tag, 16, first, second, icon)

    /**
     * Puts the view model in first and the state in third with tag 0, the layout that kinds 9, 11
     * and 15 read: ChatViewModel from first, a MutableState from third.
     */
    constructor(viewModel: ChatViewModel, second: Any?, state: MutableState<*>, kind: Int) :
        this(0, kind, viewModel, second, state)

    /**
     * Every branch returns Unit, so the result only fills the Function2 contract; the meaning of
     * arg1 and arg2 depends entirely on kind.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        val unit = Unit
        when (kind) {
            0 -> {
                // Composable branches all share this shape: the composer from arg1 plus the three
                // stored values in constructor order, so a new screen must be stored in the order
                // its parameters are declared.
                val composer = arg1 as Composer; val flags = arg2 as Int
                ProfileSetupScreen((first as String), (second as String), (third as AuthViewModel), composer, Updater.updateChangedFlags(1))
                return unit
            }
            1 -> {
                val composer = arg1 as Composer; val flags = arg2 as Int
                CallSessionScreen((first as CallSession), (second as Function1<*, *>), (third as Function0<Unit>), composer, Updater.updateChangedFlags(385))
                return unit
            }
            2 -> {
                val composer = arg1 as Composer; val flags = arg2 as Int
                CallScreens.CallHeaderBar((first as String), (second as String), (third as Function0<Unit>), composer, Updater.updateChangedFlags(1))
                return unit
            }
            3 -> {
                val composer = arg1 as Composer; val flags = arg2 as Int
                BackHandler.FaqItemDialog((first as AdminFaqItem), (second as Function0<Unit>), (third as Function3<*, *, *, *>), composer, Updater.updateChangedFlags(49))
                return unit
            }
            4 -> {
                val composer = arg1 as Composer; val flags = arg2 as Int
                // The named locals only unpack the stored values; the call is the same as in the
                // other composable branches.
                val info: RoleTypeInfo = (first as RoleTypeInfo); val t: List<*> = (second as List<*>); val onIssueSelected: Function1<*, *> = (third as Function1<*, *>)
                SupportScreens.IssueCategoryCard(info, t, onIssueSelected, composer, Updater.updateChangedFlags(1))
                return unit
            }
            5 -> {
                val composer = arg1 as Composer; val flags = arg2 as Int
                AdminScreens2.showInfoBanner((first as String), (second as ImageVector), (third as ComposableLambda), composer, Updater.updateChangedFlags(391))
                return unit
            }
            6 -> {
                val composer = arg1 as Composer; val flags = arg2 as Int
                AppHelpers.SectionHeader((first as String), (second as BdcRate), (third as Function0<Unit>), composer, Updater.updateChangedFlags(1))
                return unit
            }
            7 -> {
                val composer = arg1 as Composer; val flags = arg2 as Int
                UiHelpers.showWalletVerification((first as BackendClient), (second as Function1<*, *>), (third as Function0<Unit>), composer, Updater.updateChangedFlags(1))
                return unit
            }
            8 -> {
                val composer = arg1 as Composer; val flags = arg2 as Int
                CallScreenUi.CallParticipantsPanel((first as ChatViewModel), (second as GroupCallInfo), (third as List<*>), composer, Updater.updateChangedFlags(1))
                return unit
            }
            9 -> {
                // Here the arguments are data, not composer and flags: an Int and a Boolean that
                // go straight into UpdateGroupSettings.
                val a11yReadReceipts = arg1 as Int
                val a11yScreenReader = arg2 as Boolean
                val conversationId = (second as Conversation).id
                val viewModel = first as ChatViewModel
                val token = viewModel.xmppToken
                // Without an XMPP token no update is launched and only an error is shown.
                if (token == null) {
                    viewModel.showError("Not signed in")
                } else {
                    // The update runs in viewModelScope, so it is cancelled if the view model is
                    // cleared before it finishes.
                    viewModel.viewModelScope.launch(
                        block = UpdateGroupSettings(
                            token, viewModel, conversationId,
                            a11yReadReceipts, a11yScreenReader, null,
                        ),
                    )
                }
                // The flag is reset on both paths, whether or not the update was launched.
                val rotationConfirmText = third as MutableState<Boolean>
                rotationConfirmText.value = false
                return unit
            }
            10 -> {
                val composer = arg1 as Composer; val flags = arg2 as Int
                CallInfoCard((first as CallInfo), (second as Function0<Unit>), (third as Function0<Unit>), composer, Updater.updateChangedFlags(1))
                return unit
            }
            11 -> {
                // The message in arg2 is always shown; the second flag is cleared only when arg1
                // is true, the third always. For example (true, "x") clears both flags, while
                // (false, "x") clears only the third.
                val isEmptyInput = arg1 as Boolean
                val editInput = arg2 as String
                val viewModel = first as ChatViewModel
                viewModel.showError(editInput)
                if (isEmptyInput) {
                    val requireRegistrationReauth = second as MutableState<Boolean>
                    requireRegistrationReauth.value = false
                }
                val requestConnectedWallet = third as MutableState<Boolean>
                requestConnectedWallet.value = false
                return unit
            }
            12 -> {
                val composer = arg1 as Composer; val flags = arg2 as Int
                MarketUi.ProductCardWithModifier((first as Product), (second as Modifier2), (third as Function0<Unit>), composer, Updater.updateChangedFlags(1))
                return unit
            }
            13 -> {
                val composer = arg1 as Composer; val flags = arg2 as Int
                TextUnits.ProductDetails((first as ChatViewModel), (second as Product), (third as Function0<Unit>), composer, Updater.updateChangedFlags(1))
                return unit
            }
            14 -> {
                val composer = arg1 as Composer; val flags = arg2 as Int
                LiveReelCard((first as ChatViewModel), (second as LiveReel), (third as Function1<*, *>), composer, Updater.updateChangedFlags(1))
                return unit
            }
            15 -> {
                // After the message is shown exactly one follow-up runs: arg1 true calls the
                // stored callback in second, false clears the flag in third.
                val shortPublicKey = arg1 as Boolean
                val isEmptyInput = arg2 as String
                (first as ChatViewModel).showError(isEmptyInput)
                if (shortPublicKey) {
                    (second as Function0<Unit>)()
                } else {
                    (third as MutableState<Boolean>).value = false
                }
                return unit
            }
            16 -> {
                val composer = arg1 as Composer; val flags = arg2 as Int
                // Argument order differs from storage here: the icon kept in third comes first,
                // then the two strings.
                UiComponents.FeatureRow((third as ImageVector), (first as String), (second as String), composer, Updater.updateChangedFlags(433))
                return unit
            }
            17 -> {
                val composer = arg1 as Composer; val flags = arg2 as Int
                // The third value must be a ModifierCompanion, not a modifier instance.
                BackHandler.BackNavigation((first as Function0<Unit>), (second as Function0<Unit>), (third as ModifierCompanion), composer, Updater.updateChangedFlags(49))
                return unit
            }
            else -> {
                // Any kind outside 0–17, negatives included, falls through to the join-group
                // screen.
                val composer = arg1 as Composer; val flags = arg2 as Int
                JoinGroupScreen((first as String), (second as Function1<*, *>), (third as Function0<Unit>), composer, Updater.updateChangedFlags(49))
                return unit
            }
        }
    }
}
