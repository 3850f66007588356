/*
 * Builds no-argument callbacks that, when invoked later, start or end the given consultation on
 * the view model by its id; creating them triggers no call.
 */
package app.chat.ui2

import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Consultation

internal fun consultationStartAction(
    consultation: Consultation,
    viewModel: ChatViewModel
): () -> Unit = {
    viewModel.startConsultation(consultation.id)
}

internal fun consultationEndAction(
    consultation: Consultation,
    viewModel: ChatViewModel
): () -> Unit = {
    viewModel.endConsultation(consultation.id)
}
