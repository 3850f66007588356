/*
 * Builds each row of a lazy list of SupportCategory items. For the row at a given index it caches
 * a LaunchChatTask built from the item, the scope, callbacks and four shared states, and passes it
 * with the item to UiComponents.ChatInputBar.
 */
package app.chat.ui2

import app.ui.UiComponents
import app.chat.viewmodel.ChatViewModel
import kotlin.jvm.internal.Lambda

class SelectableItemContent(
    val items: List<SupportCategory>,
    val scope: z8.E_2,
    val callbacks: ChatViewModel,
    val nameState: D0.f0_2,
    val amountState: D0.f0_2,
    val limitState: D0.f0_2,
    val labelState: D0.f0_2,
) : Lambda<Any?>(4),
    h7.p_2 {
    override fun c(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val itemScope = o as androidx.compose.foundation.lazy.a_2
        val index = (o1 as Number).toInt()
        val composer = o2 as D0.m_2
        val changed = (o3 as Number).toInt()
        val composerImpl = composer as D0.q_2
        var dirty = changed
        // Bits are added to dirty only when the caller left them unset. The item scope adds 4 or
        // 2, and the index adds 32 or 16.
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.g(itemScope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.e(index)) 32 else 16)
        }
        // The bits masked by 0x93 equal 146 only when neither tracked argument changed; if C() is
        // also true, P() is called and no row is emitted.
        if ((dirty and 0x93) == 146 && composerImpl.C()) {
            composerImpl.P()
        } else {
            // An index outside items throws IndexOutOfBoundsException.
            val item = items[index]
            composerImpl.V(-1021970873)
            composerImpl.V(-1695533425)
            val changedFlag = composerImpl.i(scope) or composerImpl.i(callbacks) or composerImpl.i(item)
            var rememberedValue = composerImpl.L()
            // The task is rebuilt when scope, callbacks or the item reports a change, or when the
            // slot is still empty.
            if (changedFlag || rememberedValue === D0.l_2.a) {
                rememberedValue = LaunchChatTask(
                    item,
                    scope,
                    callbacks,
                    nameState,
                    amountState,
                    limitState,
                    labelState,
                )
                composerImpl.f0(rememberedValue)
            }
            val h = rememberedValue as h7.a_2
            composerImpl.q(false)
            UiComponents.ChatInputBar(item, h, composerImpl, 0)
            composerImpl.q(false)
        }
        return U6.r_2.a
    }
}
