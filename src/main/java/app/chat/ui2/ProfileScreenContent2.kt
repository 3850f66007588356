/*
 * Serves as a composable lambda that emits one node holding a bar built from three slots: a title,
 * a navigation icon and an action area. The title slot gets the view model, onDismiss,
 * selectedState and currentUser. The navigation icon gets the view model and onSave. The action
 * area gets the view model, the context, pickerLauncher and every other field state from nameState
 * to snapchatState. Each slot is wrapped by L0.e_2.b under its own fixed key, and the three
 * results go together to z0.u_2.b.
 */
package app.chat.ui2

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.chat.local.ActivityLauncherCallback
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.User

class ProfileScreenContent2(
    val viewModel: ChatViewModel,
    val onDismiss: () -> Any?,
    val selectedState: MutableState<Any?>,
    val currentUser: User,
    val onSave: () -> Any?,
    val nameState: MutableState<Any?>,
    val context: Context,
    val pickerLauncher: ActivityLauncherCallback,
    val photoState: MutableState<Any?>,
    val titleState: MutableState<Any?>,
    val ageState: MutableState<Any?>,
    val cityState: MutableState<Any?>,
    val streetState: MutableState<Any?>,
    val zipState: MutableState<Any?>,
    val countryState: MutableState<Any?>,
    val genderState: MutableState<Any?>,
    val bioState: MutableState<Any?>,
    val linkState: MutableState<Any?>,
    val websiteState: MutableState<Any?>,
    val facebookState: MutableState<Any?>,
    val twitterState: MutableState<Any?>,
    val instagramState: MutableState<Any?>,
    val whatsappState: MutableState<Any?>,
    val telegramState: MutableState<Any?>,
    val tiktokState: MutableState<Any?>,
    val snapchatState: MutableState<Any?>
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Drawing is skipped only when the low two bits of changed are exactly 2 and C() also
        // returns true. For example, changed = 6 gives 6 and 3 = 2, so C() decides; changed = 5
        // gives 1, so the bar is always rebuilt.
        if ((changed and 3) == 2 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
        } else {
            // Column holding the top bar
            val modifier = P0.n_2.a
            val measurePolicy = k0.v_2.a(k0.j_2.c, P0.b_2.i0, composer, 0)
            val composerImpl = composer as D0.q_2
            val keyHash = composerImpl.P
            val localMap = composerImpl.n()
            val materialized = P0.a_2.c(composer, modifier)
            val nodeFactory = o1.j_2.b
            composerImpl.Z()
            // Exactly one of m(nodeFactory) or i0() runs, chosen by O, between Z() and the X calls
            // for the policy, locals, key hash and modifier.
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.i0()
            }
            D0.d_2.X(composer, o1.j_2.f, measurePolicy)
            D0.d_2.X(composer, o1.j_2.e, localMap)
            val setKeyHash = o1.j_2.g
            if (composerImpl.O || composerImpl.L() != keyHash) {
                app.chat.ui.Z_2.o(keyHash, composerImpl, keyHash, setKeyHash)
            }
            D0.d_2.X(composer, o1.j_2.d, materialized)
            val title = L0.e_2.b(
                -171201266,
                ScreenTitleContent(viewModel, onDismiss, selectedState, currentUser, 5),
                composer
            )
            // onSave goes to the navigation icon slot, built with mode 1, while onDismiss goes to
            // the title slot.
            val navigationIcon = L0.e_2.b(323933072, NavigationIconContent(1, viewModel, onSave), composer)
            val actions = L0.e_2.b(
                -500628359,
                ProfileActionsContent(
                    viewModel, nameState, currentUser, context, pickerLauncher, photoState, titleState,
                    ageState, cityState, streetState, zipState, countryState, genderState, bioState, linkState,
                    websiteState, facebookState, twitterState, instagramState, whatsappState, telegramState,
                    tiktokState, snapchatState
                ),
                composer
            )
            z0.u_2.b(
                title, null, navigationIcon, actions, 0.0f, null,
                z0.o4_2.b(W0.x_2.h, 0L, 0L, 0L, composer, 30), composer, 3462, 178
            )
            // This q(true) is the last call on the drawing path and matches the single Z() above.
            composerImpl.q(true)
        }
    }
}
