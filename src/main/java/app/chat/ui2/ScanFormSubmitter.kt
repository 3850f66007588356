/*
 * Sends the five form fields to viewModel.postAd and then sets state to false, so the flag is
 * cleared only if postAd returns without throwing.
 */
package app.chat.ui2

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel

class ScanFormSubmitter(val state: MutableState<Boolean>, val viewModel: ChatViewModel):
    Function5<String, String, String, String, Uri?, Unit> {
    override operator fun invoke(
        title: String, desc: String, contact: String, category: String, uri: Uri?
    ) { val viewModel = viewModel
        viewModel.postAd(title, desc, contact, category, uri)
        state.value = false
    }
}
