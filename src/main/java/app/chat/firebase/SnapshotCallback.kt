/*
 * Adapts a get() success listener into a call to fetchDisplayName with the shared flag and
 * callback. Every mode value makes the same call.
 */
package app.chat.firebase

import com.google.firebase.firestore.DocumentSnapshot
import kotlin.jvm.internal.Ref

internal class SnapshotCallback(
    private val mode: Int,
    private val flag: Ref.BooleanRef,
    private val callback: Any,
) : (DocumentSnapshot?) -> Unit {
    override fun invoke(p1: DocumentSnapshot?) {

        when (mode) {

            0 -> fetchDisplayName(flag, callback, p1)
            else -> fetchDisplayName(flag, callback, p1)
        }
    }
}
