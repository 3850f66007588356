/*
 * Suspends until the wrapped deferred finishes and returns its value untyped; a failure is
 * rethrown.
 */
package app.chat.firebase

import kotlinx.coroutines.Deferred

class AwaitSourceRunner(private val source: Deferred<*>) {
    suspend fun run(): Any? {
        return source.await()
    }
}
