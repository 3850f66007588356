/*
 * Fills the inherited map a with every entry of initialExtras.a when built.
 */
package v2

class c_2(initialExtras: b_2 = a_2.b) : b_2() {
    init {
        a.putAll(initialExtras.a)
    }
}
