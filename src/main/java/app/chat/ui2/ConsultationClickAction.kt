/*
 * A click handler for one consultation: kind 0 declines it and any other kind accepts it, each
 * launched in the view model's scope so the click returns before the call ends.
 */
package app.chat.ui2

import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Consultation
import kotlinx.coroutines.launch

internal class ConsultationClickAction(
	private val viewModel: ChatViewModel,
	private val consultation: Consultation,
	private val kind: Int
) : (() -> Unit) {

	override fun invoke() {
		when (kind) {
			0 -> {
		// The id is read when the click happens, not when the action is built.
		val consultationId = consultation.id
		viewModel.viewModelScope.launch {
		viewModel.declineConsultation(consultationId)
	}
			}
			else -> {
		val consultationId = consultation.id
		viewModel.viewModelScope.launch {
		viewModel.acceptConsultation(consultationId)
	}
			}
		}
	}
}
