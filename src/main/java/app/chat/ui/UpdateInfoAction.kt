package app.chat.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.AppUpdateInfo

/** Click handler of the update prompt; [id] 2 opens the update's download page and closes the prompt. */
class UpdateInfoAction(
    private val info: AppUpdateInfo,
    private val context: Context,
    private val viewModel: ChatViewModel,
    private val id: Int
) : () -> Unit {
    override fun invoke() {
        when (id) {
            2 -> {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.updateUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                viewModel.pendingUpdate.value = null
            }
        }
    }
}
