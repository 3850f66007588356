package app.chat.firebase

import z8.t_2

class AwaitSourceRunner(private val source: t_2) {
    /**
     * The result is untyped, so callers cast it themselves.
     */
    suspend fun run(): Any? {
        return source.p()
    }
}
