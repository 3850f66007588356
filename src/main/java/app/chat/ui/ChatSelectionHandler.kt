package app.chat.ui

import androidx.navigation.NavController
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.User

import app.chat.viewmodel.ChatViewModel

/**
 * kind picks what is written to the view model and which route opens. Kinds 0, 3 and any kind
 * above 5 behave alike, as do 2 and 4.
 */
class ChatSelectionHandler(
    val viewModel: ChatViewModel,
    val navigator: NavController,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * This form fixes kind 5: it pops the back stack and shows a toast. The String is only type-checked.
     */
    constructor(navigator: NavController, viewModel: ChatViewModel) : this(viewModel, navigator, 5)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Each branch writes the selection before navigating, so the route opens with the new
            // value already set.
            0 -> { viewModel.target.value = p1 as User; navigator.navigate("storefront"); return Unit }
            1 -> { viewModel.setSelectedUser(p1 as User); navigator.navigate("contact_profile"); return Unit }
            2 -> { viewModel.openConversation((p1 as Conversation).id, null); navigator.navigate("group_chat"); return Unit }
            3 -> { viewModel.target.value = p1 as User; navigator.navigate("storefront"); return Unit }
            4 -> { viewModel.openConversation((p1 as Conversation).id, null); navigator.navigate("group_chat"); return Unit }
            5 -> { p1 as String; navigator.popBackStack(); viewModel.showToast("✅ Joined the group"); return Unit }
            else -> { viewModel.target.value = p1 as User; navigator.navigate("storefront"); return Unit }
        }
    }
}
