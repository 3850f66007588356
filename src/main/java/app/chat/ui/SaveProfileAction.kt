/*
 * Saves the profile entered in the shop sheet. It requires a signed-in user and uses
 * `shopSheetBusy` as a guard against overlapping saves. The upload runs as `ShopMediaUpload` in
 * the view model's coroutine scope.
 */
package app.chat.ui

import app.shop.ShopMediaPick
import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.ShopMediaUpload
import kotlinx.coroutines.launch

class SaveProfileAction(val viewModel: ChatViewModel) : Function5<String, String, String, Any?, Any?, Any> {

    override fun invoke(name: String, bio: String, cat: String, emoji: Any?, media: Any?): Any {
        val emojiText = emoji as String
        val pick = media as ShopMediaPick?
        val userId: String? = viewModel.currentUid.ifEmpty { null }
        if (userId == null) {
            viewModel.showError("Not signed in")
        } else {
            val saving = viewModel.shopSheetBusy
            // Ignore repeated taps while a save is running
            if (!(saving.value as Boolean)) {
                // The flag is set before launching, so a second tap that arrives during the upload
                // is ignored.
                saving.value = true
                viewModel.viewModelScope.launch {
                    ShopMediaUpload(pick, viewModel, userId, name, bio, cat, emojiText).invoke()
                }
            }
        }
        return Unit
    }
}
