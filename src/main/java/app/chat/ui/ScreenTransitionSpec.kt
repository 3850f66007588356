package app.chat.ui

class ScreenTransitionSpec(
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Kind 5 runs for 150 and kinds 16 and 27 for 300. The listed kinds use d at 200, and every
     * other kind uses c at 200.
     */
    override fun invoke(p1: Any?): Any? {
        p1 as d0.o_2
        return when (kind) {
            5 -> d0.J_2.d(e0.d_2.r(150, 0, null, 6), 2)
            16 -> d0.J_2.c(e0.d_2.r(300, 0, null, 6), 2)
            27 -> d0.J_2.d(e0.d_2.r(300, 0, null, 6), 2)
            1, 3, 6, 8, 10, 12, 14, 17, 19, 21, 23, 25, 28 -> d0.J_2.d(e0.d_2.r(200, 0, null, 6), 2)
            else -> d0.J_2.c(e0.d_2.r(200, 0, null, 6), 2)
        }
    }
}
