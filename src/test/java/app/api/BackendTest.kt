package app.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import localbackend.LocalBackend
import localbackend.Tokens
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Starts the local backend with two signed-in users, ada and ben, whose bearer tokens are ADA and BEN. */
@RunWith(RobolectricTestRunner::class)
abstract class BackendTest {
    @Before
    fun startBackend() {
        LocalBackend.start()
        LocalBackend.reset()
        Tokens.register(ADA, "ada")
        Tokens.register(BEN, "ben")
    }

    /** Runs an app/api coroutine body the way its callers do: withContext(Dispatchers.IO, body). */
    @Suppress("UNCHECKED_CAST")
    fun <T> call(body: Any): T = runBlocking { withContext(Dispatchers.IO, body as suspend CoroutineScope.() -> Any?) } as T

    fun <T> success(result: Any?): T {
        @Suppress("UNCHECKED_CAST")
        return when (result) {
            is ApiSuccess<*> -> result.data as T
            is RedPacketSuccess -> result.data as T
            is ItemsSuccess -> result.data as T
            is SuccessResult -> result.data as T
            else -> throw AssertionError("expected a success, got $result")
        }
    }

    companion object {
        const val ADA = "token-ada"
        const val BEN = "token-ben"
    }
}
