package app.chat.ui

import app.shop.ShopMediaPick
import viewmodel.ChatViewModel
import app.chat.viewmodel.ShopMediaUpload

/**
 * Starts saving the profile for the signed-in user, with an optional picked media item.
 */
class SaveProfileAction(val viewModel: ChatViewModel) : h7.q_2 {

    override fun e(name: String, bio: String, cat: String, emoji: Any?, media: Any?): Any {
        val emojiText = emoji as String
        val pick = media as ShopMediaPick?
        val userId: String? = viewModel.currentUserId()
        // Without a user id, an error is shown and nothing is launched.
        if (userId == null) {
            viewModel.showError("Not signed in")
        } else {
            val saving = viewModel.profileSaving
            // Ignore repeated taps while a save is running
            if (!(saving.value as Boolean)) {
                saving.value = true
                z8.G_2.x(androidx.lifecycle.T_2.i(viewModel), null,
                    ShopMediaUpload(pick, viewModel, userId, name, bio, cat, emojiText, null), 3)
            }
        }
        return U6.r_2.a
    }
}
