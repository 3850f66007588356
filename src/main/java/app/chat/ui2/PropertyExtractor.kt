/*
 * One function object whose behavior the constructor index picks. Index 0 stores and persists a
 * Boolean setting. Indices 3 to 10 cast the argument to a model type and return its uid or id.
 * Index 15 draws the content with a gradient over it, and every other index returns Unit.
 */
package app.chat.ui2

import app.chat.firebase.Stake
import app.chat.AppSettings
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Consultation
import com.drarito.chat.data.model.Space
import com.drarito.chat.data.model.SpaceParticipant
import com.drarito.chat.data.model.StatusViewerEntry

class PropertyExtractor(val index: Int) : Function1<Any, Any?> {
    override fun invoke(arg0: Any): Any? {
        when (index) {
        0 -> {
            val enabled = arg0 as Boolean
            AppSettings.floatingUiEnabled.setValue(enabled)
            // The preference write mirrors the in-memory value under "floating_ui_enabled". When
            // preferences is null, the safe calls skip the write, so only
            // AppSettings.floatingUiEnabled changes.
            AppSettings.preferences?.edit()?.putBoolean("floating_ui_enabled", enabled)?.apply()
            return Unit
        }
        1 -> return Unit
        2 -> return Unit
        3 -> return (arg0 as SpaceParticipant).uid
        4 -> return (arg0 as Space).id
        5 -> return (arg0 as Stake).id
        6 -> return (arg0 as UserItem).user.uid
        7 -> return (arg0 as StatusViewerEntry).uid
        8 -> return (arg0 as Consultation).id
        9 -> return (arg0 as Consultation).id
        10 -> return (arg0 as Consultation).id
        11 -> return Unit
        12 -> return Unit
        13 -> return Unit
        14 -> return Unit
        15 -> {
            // Draws the content, then a gradient over the top 58% of its height.
            val contentDrawScope = arg0 as Y0.c_2
            val nodeDrawScope = contentDrawScope as o1.F_2
            nodeDrawScope.b()
            // The brush runs from ChatTheme.fadeColor to W0.x_2.h.
            val colors = listOf(W0.x_2(ChatTheme.fadeColor), W0.x_2(W0.x_2.h))
            val brush = q5.b_2.x(colors)
            val canvasScope = nodeDrawScope.a
            // The size argument keeps the V0.f_2.d value of canvasScope.c() unchanged and scales
            // the V0.f_2.b value by 0.58f, so 1000 becomes 580.
            Y0.e_2.w(
                contentDrawScope,
                brush,
                0L,
                X3.a_2.j(V0.f_2.d(canvasScope.c()), V0.f_2.b(canvasScope.c()) * 0.58f),
                0.0f,
                null,
                122
            )
            return Unit
        }
        else -> {
            val stateFlow = ChatViewModel.stateFlow
            return Unit
        }
    }
}
}
