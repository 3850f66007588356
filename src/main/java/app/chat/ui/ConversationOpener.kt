package app.chat.ui

import androidx.navigation.NavController
import com.drarito.chat.data.model.User
import app.chat.viewmodel.ChatViewModel

/**
 * Opens the conversation with the given user and shows the conversation screen.
 */
class ConversationOpener(
    private val chatRepository: ChatViewModel,
    private val navController: NavController,
) : Function2<User, String, Unit> {
    /**
     * convId is passed first to openConversation, though it is the second parameter here.
     */
    override fun invoke(user: User, convId: String) {
        chatRepository.openConversation(convId, user)
        navController.navigate("conversation")
    }
}
