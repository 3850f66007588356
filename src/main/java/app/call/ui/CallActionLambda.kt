/*
 * Provides one two-argument callback that either re-emits one of six composable screens or applies
 * a picked music track to a call. Each secondary constructor fixes kind and packs its values into
 * five generic slots, sometimes in a slot that doesn't match the parameter name. invoke casts the
 * slots back by kind. For the composable kinds the first argument must be the composer m_2. For
 * the music kind both arguments must be Strings, which are written into the f0_2 states captured
 * at construction.
 */
package app.call.ui

import D0.f0_2
import D0.m_2
import android.content.Context
import app.chat.local.AppUiUtils
import app.chat.local.QrGenerateScreen
import app.chat.ui2.CallScreens
import app.chat.viewmodel.ChatViewModel
import app.helpers.ViewerList
import app.logging.LogHelper
import app.ui.common.IncomingCallContent
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.User

/**
 * Two-argument callback whose behaviour is chosen by [kind]: kinds 0 to 5 re-run a composable
 * with the captured arguments, kind 6 applies a picked music track (title, url).
 */
@Suppress("UNCHECKED_CAST")
class CallActionLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val data: Any?,
    @JvmField val extra: Any?,
    @JvmField val action: Any?,
    @JvmField val secondary: Any?
) : (Any?, Any?) -> Unit {

    /**
     * Builds kind 3. The text goes into target and the context into data, and the kind 3 branch
     * reorders them for SupportDialogContent. The changed value is not kept, since invoke computes
     * its own.
     */
    constructor(
        context: Context,
        action: () -> Unit,
        text: String,
        secondary: () -> Unit,
        extra: () -> Unit,
        changed: Int
    ) : this(3, text, context, extra, action, secondary)

    /**
     * The caller picks kind, and the five values keep their slots unchanged. They must match the
     * types that branch casts to, for example ChatViewModel, User and CallKind for kind 1.
     */
    constructor(
        target: Any?,
        data: Any?,
        extra: Any?,
        action: () -> Unit,
        secondary: () -> Unit,
        changed: Int,
        kind: Int
    ) : this(kind, target, data, extra, action, secondary)

    /**
     * Builds kind 2 with a crosswise layout: styles go into secondary and the Function2 into
     * extra, which is how the kind 2 branch reads them back.
     */
    constructor(
        text: String,
        items: List<*>,
        styles: Map<*, *>,
        action: () -> Unit,
        extra: Function2<*, *, *>,
        changed: Int
    ) : this(2, text, items, extra, action, styles)

    constructor(
        items: List<*>,
        extra: List<*>,
        text: String,
        action: () -> Unit,
        secondary: Function1<*, *>,
        changed: Int
    ) : this(5, text, items, extra, action, secondary)

    /**
     * Builds kind 6. The view model sits in target, and the title, url, volume and visibility
     * states fill data, extra, action and secondary in that order.
     */
    constructor(
        viewModel: ChatViewModel,
        titleState: f0_2<Any?>,
        urlState: f0_2<Any?>,
        volumeState: f0_2<Any?>,
        visibleState: f0_2<Any?>
    ) : this(6, viewModel, titleState, urlState, volumeState, visibleState)

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // Every composable kind ignores p2. The changed value passed on comes from
                // D0.d_2.b0 on a fixed constant per kind, not from the caller.
                val composer = p1 as m_2
                val changed = D0.d_2.b0(27649)
                QrGenerateScreen(
                    target as String,
                    data as String,
                    extra as Function2<*, *, *>,
                    action as () -> Unit,
                    secondary as () -> Unit,
                    composer,
                    changed,
                )
                return
            }
            1 -> {
                val composer = p1 as m_2
                val changed = D0.d_2.b0(27649)
                CallScreens.UserCallScreen(
                    target as ChatViewModel,
                    data as User,
                    extra as CallKind,
                    action as () -> Unit,
                    secondary as () -> Unit,
                    composer,
                    changed,
                )
                return
            }
            2 -> {
                val composer = p1 as m_2
                val changed = D0.d_2.b0(3073)
                android.support.v4.media.session.b_2.v(
                    target as String,
                    data as List<*>,
                    secondary as Map<*, *>,
                    action as () -> Unit,
                    extra as Function2<*, *, *>,
                    composer,
                    changed,
                )
                return
            }
            3 -> {
                val composer = p1 as m_2
                val changed = D0.d_2.b0(3121)
                AppUiUtils.SupportDialogContent(
                    data as Context,
                    action as () -> Unit,
                    target as String,
                    secondary as () -> Unit,
                    extra as () -> Unit,
                    composer,
                    changed,
                )
                return
            }
            4 -> {
                val composer = p1 as m_2
                val changed = D0.d_2.b0(1)
                IncomingCallContent(
                    target as ChatViewModel,
                    data as CallInfo,
                    extra as Int?,
                    action as () -> Unit,
                    secondary as () -> Unit,
                    composer,
                    changed,
                )
                return
            }
            5 -> {
                val composer = p1 as m_2
                val changed = D0.d_2.b0(3073)
                ViewerList(
                    data as List<*>,
                    extra as List<*>,
                    target as String,
                    action as () -> Unit,
                    secondary as Function1<*, *>,
                    composer,
                    changed,
                )
                return
            }
            else -> {
                // Title and url are stored in their states before playback is tried, so they keep
                // the picked values even if mixing fails.
                val title = p1 as String
                val url = p2 as String
                (data as f0_2<Any?>).value = title
                (extra as f0_2<Any?>).value = url
                val repository = (target as ChatViewModel).callRepository
                // A blank url skips mixing, but the volume is still applied and the visibility
                // state still cleared below.
                if (!url.isBlank()) {
                    try {
                        val engine = repository.engine
                        // With no engine the call is skipped silently. Only an exception from
                        // startAudioMixing is logged, and the method then carries on.
                        if (engine != null) {
                            engine.startAudioMixing(url, false, -1)
                        }
                    } catch (e: Exception) {
                        LogHelper.logWithTag("startAudioMixing failed (continuing without music): ", e.message, "NimbusLiveMusic")
                    }
                }
                // The volume state may hold any Number. It goes through Float to Int, so 42.7
                // becomes 42 and -0.5 becomes 0.
                repository.setPlaybackVolume(((action as f0_2<Any?>).value as Number).toFloat().toInt())
                (secondary as f0_2<Any?>).value = false
                return
            }
        }
    }
}
