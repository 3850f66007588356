package app.chat.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Consultation

/** Lazy list item that shows a consultation card; [kind] 0 passes true as the card's flag, any other kind false. */
internal class ConsultationItem(
    private val viewModel: ChatViewModel,
    private val consultation: Consultation,
    private val onAction: (Any?, Any?) -> Unit,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Only 0 selects the true flag; every other value, including negatives, takes the false
        // branch.
        when (kind) {
            0 -> ConsultationCard(viewModel, consultation, true, onAction)
            else -> ConsultationCard(viewModel, consultation, false, onAction)
        }
    }
}
