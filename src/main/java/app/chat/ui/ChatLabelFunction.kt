/*
 * Picks one of eight two-argument behaviours by the kind fixed at construction, and any argument
 * of the wrong type throws on its cast. Kinds 0, 5 and 6 emit a composable, and kinds 1 and 2
 * format a Long amount held in hundredths. Kinds 3 and 4 build a key from a User or a Reel. Any
 * other kind only type-checks its arguments and returns Unit.
 */
package app.chat.ui

import com.drarito.chat.data.model.Reel
import com.drarito.chat.data.model.User

import java.util.Locale

import app.ui.UiComponents
import app.chat.host.ScreenHost

class ChatLabelFunction(
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * Both secondary constructors discard their first argument and keep only kind.
     */
    constructor(host: ScreenHost, kind: Int) : this(kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                p2 as Int
                MainScreenKt.setFallback(D0.d_2.b0(1), p1 as D0.m_2)
                return Unit
            }
            1 -> {
                val name = p1 as String?
                val amount = (p2 as Long) / 100.0
                // The Long is divided by 100, so 123456 becomes 1234.56 and is formatted with US
                // grouping as "Bought 1,234.56 " followed by name. A null name is printed as
                // "null".
                return "Bought " + String.format(Locale.US, "%,.2f", amount) + " " + name
            }
            2 -> {
                p1 as String?
                val amount = (p2 as Long) / 100.0
                return "Sold for ₦" + String.format(Locale.US, "%,.2f", amount)
            }
            3 -> {
                p1 as Int
                val user = p2 as User
                return "recent_" + user.uid
            }
            4 -> {
                p1 as Int
                return (p2 as Reel).id
            }
            5 -> {
                p2 as Int
                UiComponents.PrimaryContent(D0.d_2.b0(1), p1 as D0.m_2)
                return Unit
            }
            6 -> {
                p2 as Int
                UiComponents.SecondaryContent(D0.d_2.b0(1), p1 as D0.m_2)
                return Unit
            }
            else -> {
                p1 as Boolean
                p2 as String
                return Unit
            }
        }
    }
}
