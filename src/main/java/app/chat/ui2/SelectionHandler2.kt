/*
 * Casts the incoming value to User when kind is 0 and to Offset otherwise. A value of the wrong
 * type throws ClassCastException.
 */
package app.chat.ui2

import androidx.compose.ui.geometry.Offset
import com.drarito.chat.data.model.User

class SelectionHandler2(val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
        0 -> {
            val user = value as User
        }
        else -> {
            val phone = value as Offset
        }
    }
    }

    companion object {
        val USER_CONSUMER = SelectionHandler2(0)
        val VALUE_CONSUMER = SelectionHandler2(1)
    }
}
