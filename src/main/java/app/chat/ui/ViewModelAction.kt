package app.chat.ui

import app.chat.viewmodel.ChatViewModel

/** A click handler that runs one view-model action; [id] picks it (16: dismiss the update prompt). */
class ViewModelAction(private val viewModel: ChatViewModel, private val id: Int) : () -> Unit {
    override fun invoke() {
        when (id) {
            16 -> viewModel.hideUpdateModal()
        }
    }
}
