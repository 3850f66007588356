package app.chat.ui2

/**
 * The id is passed through unchanged, so callers must already be in a coroutine.
 */
suspend fun repositoryQueryCoroutine(repository: z0.r3_2, id: String) {
    z0.r3_2.b(repository, id)
}
