/*
 * Passes the given scope and a MergedLambda(26) to h0.h1_2.e.
 */
package app.chat.ui2

class ReelStateCollector : suspend (i1.C_2) -> Unit {
    override suspend fun invoke(scope: i1.C_2) {
        h0.h1_2.e(scope, null, null, MergedLambda(26), 7)
    }
}
