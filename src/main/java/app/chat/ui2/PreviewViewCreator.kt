/*
 * Builds a SurfaceView through the view model's call repository for the current viewId and stores
 * it in viewResult; viewId must be set first, as null throws.
 */
package app.chat.ui2

import android.content.Context
import android.view.SurfaceView
import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel

class PreviewViewCreator(private val controller: ChatViewModel, private val context: Context, private val viewId: MutableState<Int?>, private val viewResult: MutableState<SurfaceView?>) {
    operator fun invoke() { viewResult.value = controller.callRepository.createSurfaceView(context, viewId.value!!) }
}
