/*
 * Checks that failing backend calls come back as ApiError holding the code and message the local
 * backend sent. This holds both for the HTTP client extensions and for bodies run through
 * BackendTest.call.
 */
package app.api

import org.junit.Assert.assertEquals
import kotlinx.coroutines.runBlocking
import org.junit.Test

/** Error answers come back as the app's ApiError carrying the server's message. */
class ApiErrorsTest : BackendTest() {
    private fun error(result: Any?) = result as ApiError

    @Test
    fun errorAnswersCarryTheServersMessage() {
        // The token is never registered with Tokens, so the request is refused as unauthorized.
        assertEquals(ApiError("ERROR", "unauthorized"), error(runBlocking { ApiHelpers.httpClient.fetchGoals("not-a-token") }))
        assertEquals(ApiError("ERROR", "goal not found"), error(call(ContributeToGoal(999, ADA, 100, null))))
        assertEquals(ApiError("ERROR", "goal name is required"), error(call(CreateGoal(10_000, null, ADA, " "))))
        // Booking without a subscription gets its own error code instead of "ERROR".
        assertEquals(ApiError("SUBSCRIPTION_REQUIRED", "An active iHealth subscription is required for consultations"),
            error(runBlocking { ApiHelpers.httpClient.doctorBookCall(ADA, "ben") }))
    }
}
