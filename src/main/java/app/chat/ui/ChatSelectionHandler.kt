package app.chat.ui

import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.User

import app.chat.viewmodel.ChatViewModel

/**
 * kind picks what is written to the view model and which route opens. Kinds 0, 3 and any kind
 * above 5 behave alike, as do 2 and 4.
 */
class ChatSelectionHandler(
    val viewModel: ChatViewModel,
    val navigator: G3.I_2,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * This form fixes kind 5: it calls o() and posts a status. The String is only type-checked.
     */
    constructor(navigator: G3.I_2, viewModel: ChatViewModel) : this(viewModel, navigator, 5)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Each branch writes the selection before calling n, so the route opens with the new
            // value already set.
            0 -> { viewModel.target.value = p1 as User; G3.I_2.n(navigator, "storefront", null, 6); return Unit }
            1 -> { viewModel.setSelectedUser(p1 as User); G3.I_2.n(navigator, "contact_profile", null, 6); return Unit }
            2 -> { viewModel.state.value = p1 as Conversation; G3.I_2.n(navigator, "group_chat", null, 6); return Unit }
            3 -> { viewModel.target.value = p1 as User; G3.I_2.n(navigator, "storefront", null, 6); return Unit }
            4 -> { viewModel.state.value = p1 as Conversation; G3.I_2.n(navigator, "group_chat", null, 6); return Unit }
            5 -> { p1 as String; navigator.o(); viewModel.setStatus("✅ Joined the group"); return Unit }
            else -> { viewModel.target.value = p1 as User; G3.I_2.n(navigator, "storefront", null, 6); return Unit }
        }
    }
}
