package app.chat.ui2

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.User

/**
 * Pointer-input block that reacts to a long press on the shown image.
 */
suspend fun PointerInputScope.BalanceMigrationJob2(
    context: Context,
    bitmap: Bitmap,
    user: User,
    viewModel: ChatViewModel,
) {
    // Only long presses are handled. detectTapGestures keeps suspending for as long as this
    // pointer input block stays active.
    detectTapGestures(
        onLongPress = { handleImageLongPress(context, bitmap, user, viewModel) }
    )
}
