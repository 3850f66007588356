package app.chat.ui2

import com.drarito.chat.data.model.User

// Reusable Function1 adapter for several same-shaped lambdas.
class ValueSetterLambda2 (
    val caseIndex: Int,
    val liveData: D0.f0_2<*>,
) : Function1<Any,Any> {
    /**
     * Each case casts liveData and p1 to the type that case expects. Generic arguments are erased,
     * so only the p1 casts are checked at runtime. A wrong caseIndex for the given p1 throws
     * ClassCastException.
     */
    override fun invoke(p1: Any): Any {
        when (caseIndex) {
            5 -> { liveData as D0.f0_2<String>; p1 as String; liveData.value = p1; }
            4 -> { liveData as D0.f0_2<String>; p1 as String; liveData.value = p1; }
            3 -> { liveData as D0.f0_2<String>; p1 as String; liveData.value = p1; }
            // Input longer than 60 characters is dropped and the previous value stays.
            2 -> { liveData as D0.f0_2<String>; p1 as String; val it = p1; if (it.length <= 60) { liveData.value = it } }
            1 -> { liveData as D0.f0_2<String>; p1 as String; val it = p1; if (it.length <= 500) { liveData.value = it } }
            0 -> { liveData as D0.f0_2<String>; p1 as String; val it = p1; if (it.length <= 30) { liveData.value = it } }
            6 -> { liveData as D0.f0_2<String>; p1 as String; liveData.value = p1; }
            7 -> { liveData as D0.f0_2<String>; p1 as String; val it = p1; liveData.value = it.uppercase() }
            // Ignores p1 and always stores false.
            8 -> { liveData as D0.f0_2<Boolean>; p1 as Boolean; liveData.value = false }
            // Keeps only digits and dots, so "1a2.5.b" becomes "12.5.", with any number of dots.
            9 -> { liveData as D0.f0_2<String>; p1 as String; val it = p1; liveData.value = it.filter { char -> char.isDigit() || char == '.' } }
            10 -> { liveData as D0.f0_2<String>; p1 as String; liveData.value = p1 }
            11 -> { liveData as D0.f0_2<String>; p1 as String; val it = p1; liveData.value = it.filter { char -> char.isDigit() || char == '.' } }
            12 -> { liveData as D0.f0_2<String>; p1 as String; liveData.value = p1 }
            // Keeps digits only, so "+1 (23)" becomes "123".
            13 -> { liveData as D0.f0_2<String>; p1 as String; val it = p1; liveData.value = it.filter { char -> char.isDigit() } }
            14 -> { liveData as D0.f0_2<String>; p1 as String; val it = p1; liveData.value = it.filter { char -> char.isDigit() } }
            15 -> { liveData as D0.f0_2<String>; p1 as String; val it = p1; liveData.value = y8.g_2.e0(80, it) }
            16 -> { liveData as D0.f0_2<String>; p1 as String; liveData.value = p1 }
            // Accepts at most 2 characters; longer input leaves the value unchanged.
            17 -> { liveData as D0.f0_2<String>; p1 as String; val it = p1; if (it.length <= 2) { liveData.value = it } }
            18 -> { liveData as D0.f0_2<String>; p1 as String; liveData.value = p1 }
            19 -> { liveData as D0.f0_2<String>; p1 as String; liveData.value = p1 }
            20 -> { liveData as D0.f0_2<User?>; p1 as User?; liveData.value = p1 }
            21 -> { liveData as D0.f0_2<User?>; p1 as User?; liveData.value = p1 }
            22 -> { liveData as D0.f0_2<User?>; p1 as User?; liveData.value = p1 }
            23 -> { liveData as D0.f0_2<User?>; p1 as User?; liveData.value = p1 }
            24 -> { liveData as D0.f0_2<User?>; p1 as User?; liveData.value = p1 }
            25 -> { liveData as D0.f0_2<User?>; p1 as User?; liveData.value = p1 }
            26 -> { liveData as D0.f0_2<User?>; p1 as User?; liveData.value = p1 }
            27 -> { liveData as D0.f0_2<User?>; p1 as User?; liveData.value = p1 }
            // Only this case returns a computed value. It needs liveData to currently hold a
            // Number.
            28 -> { p1 as J1.b_2; val y = (liveData.value as Number).toFloat(); return J1.h_2(a.a_2.h(0, j7.a_2.J(y))) }
            // Stores the low 32 bits of the packed long as a float.
            else -> { p1 as m1.s_2; liveData as D0.f0_2<Float>; liveData.value = (p1.z() and 0xffffffffL).toInt().toFloat() }
        }
        return Unit
    }
}
