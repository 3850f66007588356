/*
 * Stores text-field or switch changes into one Compose MutableState, with caseId choosing how the
 * incoming value is cast and filtered. Boolean cases store the value as is, most string cases
 * store it unchanged, and a few keep only digits, cap the length, or reject overlong input. Each
 * instance handles exactly one caseId for its whole life.
 */
package app.chat.ui2

/**
 * Input change handlers that store the new value, optionally filtered or shortened,
 * in [state]; [caseId] selects which handling applies.
 */
internal class StateSetter(private val caseId: Int, private val state: androidx.compose.runtime.MutableState<Any?>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(v: Any?) {
        when (caseId) {
            // Cases 0, 3 and 9 cast to Boolean, so passing a String to them throws
            // ClassCastException.
            0 -> (state as androidx.compose.runtime.MutableState<Boolean>).value = v as Boolean
            1 -> (state as androidx.compose.runtime.MutableState<String>).value = v as String
            2 -> (state as androidx.compose.runtime.MutableState<String>).value = v as String
            3 -> (state as androidx.compose.runtime.MutableState<Boolean>).value = v as Boolean
            4 -> (state as androidx.compose.runtime.MutableState<String>).value = v as String
            // Length is tested on the raw input before filtering, so any input over 10 characters
            // is ignored and the previous value stays. Shorter input keeps digits and dots, so
            // "1a2.50" becomes "12.50". Several dots are allowed through.
            5 -> { val raw = v as String; if (raw.length <= 10) (state as androidx.compose.runtime.MutableState<String>).value = raw.filter { it.isDigit() || it == '.' } }
            // Strips non-digits, then keeps the first six, so "12-34-5678" becomes "123456".
            6 -> (state as androidx.compose.runtime.MutableState<String>).value = (v as String).filter { it.isDigit() }.take(6)
            // Same raw-length rule as case 5 but digits only: "0123 45678" (10 characters) becomes
            // "012345678", while an 11-character input is dropped.
            7 -> { val raw = v as String; if (raw.length <= 10) (state as androidx.compose.runtime.MutableState<String>).value = raw.filter { it.isDigit() } }
            8 -> (state as androidx.compose.runtime.MutableState<String>).value = v as String
            9 -> (state as androidx.compose.runtime.MutableState<Boolean>).value = v as Boolean
            10 -> (state as androidx.compose.runtime.MutableState<String>).value = (v as String)
            11 -> (state as androidx.compose.runtime.MutableState<String>).value = (v as String)
            12 -> (state as androidx.compose.runtime.MutableState<String>).value = (v as String)
            13 -> (state as androidx.compose.runtime.MutableState<String>).value = (v as String)
            14 -> (state as androidx.compose.runtime.MutableState<String>).value = (v as String)
            15 -> (state as androidx.compose.runtime.MutableState<String>).value = (v as String)
            16 -> (state as androidx.compose.runtime.MutableState<String>).value = (v as String)
            // Keeps at most seven digits, as case 28 does.
            17 -> (state as androidx.compose.runtime.MutableState<String>).value = (v as String).filter { it.isDigit() }.take(7)
            18 -> (state as androidx.compose.runtime.MutableState<String>).value = (v as String)
            19 -> (state as androidx.compose.runtime.MutableState<String>).value = (v as String)
            20 -> (state as androidx.compose.runtime.MutableState<String>).value = (v as String)
            // Cases 21 and 22 keep the first two digits only, so "2025" becomes "20".
            21 -> (state as androidx.compose.runtime.MutableState<String>).value = (v as String).filter { it.isDigit() }.take(2)
            22 -> (state as androidx.compose.runtime.MutableState<String>).value = (v as String).filter { it.isDigit() }.take(2)
            23 -> (state as androidx.compose.runtime.MutableState<String>).value = (v as String)
            24 -> (state as androidx.compose.runtime.MutableState<String>).value = (v as String)
            25 -> (state as androidx.compose.runtime.MutableState<String>).value = (v as String)
            26 -> (state as androidx.compose.runtime.MutableState<String>).value = (v as String)
            27 -> (state as androidx.compose.runtime.MutableState<String>).value = (v as String)
            // Any caseId not listed, including negatives, falls to the else branch and stores the
            // string unfiltered.
            28 -> (state as androidx.compose.runtime.MutableState<String>).value = (v as String).filter { it.isDigit() }.take(7)
            else -> (state as androidx.compose.runtime.MutableState<String>).value = (v as String)
        }
    }
}
