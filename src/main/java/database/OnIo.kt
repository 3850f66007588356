package database

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * room-compiler 2.6.1 cannot read the Kotlin 2.1 metadata of kotlin.coroutines.Continuation, so
 * the DAOs declare blocking queries for Room to generate and their suspend calls run those on IO.
 */
internal suspend fun <T> onIo(query: () -> T): T = withContext(Dispatchers.IO) { query() }
