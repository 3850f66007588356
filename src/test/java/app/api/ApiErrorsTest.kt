package app.api

import org.junit.Assert.assertEquals
import org.junit.Test

/** Error answers come back as the app's ApiError (ApiResult2.Error) carrying the server's message. */
class ApiErrorsTest : BackendTest() {
    private fun error(result: Any?) = result as ApiResult2.Error

    @Test
    fun errorAnswersCarryTheServersMessage() {
        assertEquals(ApiResult2.Error("ERROR", "unauthorized"), error(call(FetchGoals("not-a-token", null))))
        assertEquals(ApiResult2.Error("ERROR", "goal not found"), error(call(ContributeToGoal(999, ADA, 100, null))))
        assertEquals(ApiResult2.Error("ERROR", "goal name is required"), error(call(CreateGoal(10_000, null, ADA, " "))))
        assertEquals(ApiResult2.Error("SUBSCRIPTION_REQUIRED", "An active iHealth subscription is required for consultations"),
            error(call(DoctorBookCall(ADA, "ben", null))))
    }
}
