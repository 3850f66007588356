/*
 * Builds list content or runs a reel tap, chosen by one of four constructors that each fix kind
 * from 0 to 3 and fill the same seven fields with different objects. The fields are stored loosely
 * typed and cast back inside invoke to the types that kind implies, so each constructor and its
 * branch must agree. Kinds 0, 1 and 3 treat the argument as an l0.f_2 scope and feed it
 * SettingKeys entries and content blocks wrapped by L0.d_2. Kind 2 ignores the argument, calls
 * likeReel and passes a ScalePulse to z8.G_2.x.
 */
package app.chat.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.chat.ui.ActionContent
import app.chat.ui.PaymentScreenContent
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Consultation
import com.drarito.chat.data.model.Reel
import kotlinx.coroutines.CoroutineScope

class ChatListContent2 : Function1<Any?, Any> {
    /**
     * kind is set only by the constructors, to 1, 3, 0 and 2 in the order they appear, and it
     * selects the invoke branch.
     */
    val kind: Int
    /**
     * The meaning of each field depends on kind. For example, state is a CoroutineScope for kinds
     * 1 and 2, a Consultation for kind 3 and a subject String for kind 0.
     */
    val state: Any?
    val viewModel: Any?
    val showSearch: Any?
    val showDropdown: MutableState<Any?>
    val showVideoSheet: MutableState<Any?>
    val selectedVehicle: Any?
    val selectedReel: Any?

    constructor(
        showDropdown: MutableState<Any?>,
        state: CoroutineScope,
        showVideoSheet: MutableState<Any?>,
        showSearch: MutableState<Any?>,
        viewModel: ChatViewModel,
        selectedVehicle: MutableState<Any?>,
        selectedReel: MutableState<Any?>
    ) {
        // For kind 1, showDropdown holds the row list and the other states and the scope are
        // passed on to SelectableItemContent.
        this.kind = 1
        this.showDropdown = showDropdown
        this.state = state
        this.viewModel = viewModel
        this.showVideoSheet = showVideoSheet
        this.showSearch = showSearch
        this.selectedVehicle = selectedVehicle
        this.selectedReel = selectedReel
    }

    constructor(
        state: Consultation?,
        viewModel: List<*>,
        showSearch: ChatViewModel,
        selectedVehicle: Function2<*, *, *>,
        showDropdown: MutableState<Any?>,
        showVideoSheet: MutableState<Any?>,
        selectedReel: MutableState<Any?>
    ) {
        // For kind 3, the viewModel field holds the consultation list and showSearch holds the
        // ChatViewModel, the reverse of what their names suggest.
        this.kind = 3
        this.state = state
        this.viewModel = viewModel
        this.showSearch = showSearch
        this.selectedVehicle = selectedVehicle
        this.showDropdown = showDropdown
        this.showVideoSheet = showVideoSheet
        this.selectedReel = selectedReel
    }

    constructor(
        state: String?,
        viewModel: () -> Unit,
        showSearch: () -> Unit,
        selectedReel: Context,
        showDropdown: MutableState<Any?>,
        showVideoSheet: MutableState<Any?>,
        selectedVehicle: () -> Unit
    ) {
        // For kind 0, viewModel, showSearch and selectedVehicle hold click callbacks and
        // selectedReel holds the Context.
        this.kind = 0
        this.state = state
        this.viewModel = viewModel
        this.showSearch = showSearch
        this.selectedReel = selectedReel
        this.showDropdown = showDropdown
        this.showVideoSheet = showVideoSheet
        this.selectedVehicle = selectedVehicle
    }

    constructor(
        state: CoroutineScope,
        viewModel: ChatViewModel,
        showSearch: Reel,
        showDropdown: MutableState<Any?>,
        showVideoSheet: MutableState<Any?>,
        selectedVehicle: MutableState<Any?>,
        selectedReel: e0.c_2
    ) {
        // For kind 2, showSearch holds the tapped Reel and selectedReel holds the e0.c_2 that is
        // handed to ScalePulse.
        this.kind = 2
        this.state = state
        this.viewModel = viewModel
        this.showSearch = showSearch
        this.showDropdown = showDropdown
        this.showVideoSheet = showVideoSheet
        this.selectedVehicle = selectedVehicle
        this.selectedReel = selectedReel
    }

    /**
     * p1 is used by kinds 0, 1 and 3 only, and every kind returns Unit.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val scope = p1 as l0.f_2
                // Kind 0 passes fixed SettingKeys entries and wrapped content blocks to l0.f_2.W
                // one call at a time, and only the payment block depends on data.
                l0.f_2.W(scope, null, SettingKeys.settingKey5, 3)

                l0.f_2.W(scope, null, SettingKeys.settingKey6, 3)

                val onClick = viewModel as () -> Unit
                val servicesItem = ServicesItemContent(onClick, 2)
                l0.f_2.W(scope, null, L0.d_2(servicesItem, true, 1385802112), 3)

                val subjectText = state as String?
                val context = selectedReel as Context

                // The subject payment block is added only when state holds a non-null String;
                // every other entry in this branch is unconditional.
                if (subjectText != null) {
                    val onSubmit = showSearch as () -> Unit
                    val paymentBlock = PaymentScreenContent(subjectText, onSubmit, context, 7)
                    l0.f_2.W(scope, null, L0.d_2(paymentBlock, true, 383894525), 3)
                }

                l0.f_2.W(scope, null, SettingKeys.settingKey11, 3)
                l0.f_2.W(scope, null, SettingKeys.settingKey12, 3)

                // showDropdown and showVideoSheet feed ActionContent and ComposeActionButtons and
                // also the later PaymentScreenContent, so those blocks share the same two states.
                val actionState = showDropdown
                val actionContent = ActionContent(29, actionState)
                l0.f_2.W(
                    scope,
                    null,
                    L0.d_2(actionContent, true, -623521251),
                    3
                )

                val sheet = showVideoSheet
                val composeButtons = ComposeActionButtons(0, sheet)
                l0.f_2.W(
                    scope,
                    null,
                    L0.d_2(composeButtons, true, 138360060),
                    3
                )

                val paymentContent = PaymentScreenContent(context, actionState, sheet, 8)
                l0.f_2.W(scope, null, L0.d_2(paymentContent, true, 900241371), 3)

                l0.f_2.W(scope, null, SettingKeys.settingKey16, 3)

                l0.f_2.W(scope, null, SettingKeys.settingKey17, 3)

                val supportCard = SupportCardContent(context, 0)
                l0.f_2.W(scope, null, L0.d_2(supportCard, true, -1925386465), 3)

                l0.f_2.W(scope, null, SettingKeys.settingKey19, 3)

                l0.f_2.W(scope, null, SettingKeys.settingKey20, 3)

                val trailingFn = selectedVehicle as () -> Unit
                val trailingBlock = ServicesItemContent(trailingFn, 3)
                l0.f_2.W(scope, null, L0.d_2(trailingBlock, true, 360257468), 3)

                l0.f_2.W(scope, null, SettingKeys.settingKey23, 3)
            }

            1 -> {
                val scope = p1 as l0.f_2
                l0.f_2.W(scope, null, StyleTokens.subtitleStyle, 3)

                // The row count is taken from the list in showDropdown at the time of this call,
                // and ListItemAccessor and SelectableItemContent receive that same list.
                val list = showDropdown.value as List<*>
                val size = list.size
                val accessor = ListItemAccessor(list, 22)

                val viewModel = this.viewModel as ChatViewModel
                val sheet = showVideoSheet
                val trailingState = selectedVehicle as MutableState<Any?>
                val extraState = selectedReel as MutableState<Any?>
                val subjectScope = state as CoroutineScope
                val fieldState = showSearch as MutableState<Any?>

                val ub = SelectableItemContent(list, subjectScope, viewModel, sheet, fieldState, trailingState, extraState)
                scope.X(size, null, accessor, L0.d_2(ub, true, -632812321))
            }

            2 -> {
                val viewModel = this.viewModel as ChatViewModel
                val actionState = showDropdown
                val sheet = showVideoSheet

                // likeReel runs first, then trailingState is set to true before ScalePulse, which
                // receives that same state, is passed to z8.G_2.x with the stored scope.
                likeReel(viewModel, showSearch as Reel, actionState, sheet)

                val trailingState = selectedVehicle as MutableState<Any?>
                trailingState.setValue(true)

                val pulse = ScalePulse(selectedReel as e0.c_2, trailingState, null)
                z8.G_2.x(state as CoroutineScope, null, pulse, 3)
            }

            else -> {
                val scope = p1 as l0.f_2
                val viewModel = showSearch as ChatViewModel
                val consultation = state as Consultation?

                if (consultation != null) {
                    val fn = selectedVehicle as Function2<*, *, *>
                    val consultationItem = ConsultationItem(viewModel, consultation, fn, 1)
                    l0.f_2.W(
                        scope,
                        null,
                        L0.d_2(
                            consultationItem,
                            true,
                            -1424985800
                        ),
                        3
                    )
                } else {
                    val sheet = showVideoSheet
                    val extraDataState = selectedReel as MutableState<Any?>
                    val actionState = showDropdown
                    val screen = ScreenLambda(viewModel, actionState, sheet, extraDataState, 7)
                    l0.f_2.W(scope, null, L0.d_2(screen, true, -277466687), 3)
                }

                // consultations that are no longer open
                val list = ArrayList<Any?>()
                val iterator = (this.viewModel as List<*>).iterator()
                while (iterator.hasNext()) {
                    val o = iterator.next()
                    val consultationItem = o as Consultation
                    // A consultation is kept unless contains reports its status among what
                    // V6.r_2.s0 builds from requested, accepted and in_progress.
                    if (!V6.r_2.s0(arrayOf("requested", "accepted", "in_progress"))
                            .contains(consultationItem.status)
                    ) {
                        list.add(o)
                    }
                }

                // The kept list goes through V6.q_2.m1 with SortComparator(11), and the header and
                // rows are added only when that result is non-empty.
                val list1 = V6.q_2.m1(SortComparator(11), list)
                if (!list1.isEmpty()) {
                    l0.f_2.W(scope, null, ChatSettingKeys4.setting08, 3)

                    val se = PropertyExtractor(10)
                    val size = list1.size
                    // Rows are keyed through ListKeyFactory with PropertyExtractor(10), while
                    // ListItemGetter and ChatListItemRenderer2 read from the same list1.
                    val keyFactory = ListKeyFactory(18, se, list1)
                    val accessor = ListItemGetter(list1, 20)
                    val renderer = ChatListItemRenderer2(list1, 20)
                    scope.X(size, keyFactory, accessor, L0.d_2(renderer, true, -632812321))
                }
            }
        }
        return Unit
    }
}
