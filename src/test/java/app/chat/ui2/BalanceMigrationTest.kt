/*
 * Calls migrateAllBalances and migrateSingleBalance with no UI, then checks the state and snackbar
 * text they produce. Each run is launched into the test's runBlocking scope. finish waits for the
 * snackbar, checks that the run is still flagged on, dismisses the snackbar and then waits for the
 * flag to clear. Before each test, the backend is reset and two tokens are registered: one for an
 * operator and one for a user who is not.
 */
package app.chat.ui2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import localbackend.BalanceMigration
import localbackend.LocalBackend
import localbackend.Tokens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BalanceMigrationTest {
    private val snackbar = SnackbarHostState()
    private val migrating = mutableStateOf(false)
    /**
     * Starts non-null so that a run can be seen clearing it.
     */
    private val result = mutableStateOf<String?>("an earlier summary")

    @Before
    fun start() {
        LocalBackend.start()
        LocalBackend.reset()
        BalanceMigration.clear()
        LocalBackend.operators += "admin"
        Tokens.register("admin-token", "admin")
        Tokens.register("user-token", "someone")
    }

    /** Waits for the run's snackbar, dismisses it and waits for the run to end; answers the snackbar's text. */
    private suspend fun finish(flag: MutableState<Boolean>): String {
        // Polls every 10 ms; withTimeout throws if no snackbar appears within 5 s.
        val shown = withTimeout(5_000) { while (snackbar.currentSnackbarData == null) delay(10); snackbar.currentSnackbarData!! }
        assertTrue(flag.value)
        shown.dismiss()
        withTimeout(5_000) { while (flag.value) delay(10) }
        // The text of the snackbar that was shown, read after it is dismissed.
        return shown.visuals.message
    }

    @Test
    fun allBalancesMigrateOnceWithProgressThenTheCounts() = runBlocking {
        // A positive, a zero and a negative balance, which give one migration, one skip and one
        // error.
        BalanceMigration.oldBalances += mapOf("+2348011111111" to 150_050L, "+2348022222222" to 0L, "+2348033333333" to -5L)
        migrateAllBalances(this, snackbar, migrating, result, "admin-token")
        // Lets the launched run start and reach its first suspension before the checks.
        yield()
        // The run is shown as going and the old summary is gone before the backend answers.
        assertTrue(migrating.value)
        assertNull(result.value)
        // Of the 3 checked, 150_050 migrates and -5 is the error; 0 counts as neither.
        assertEquals("Migration complete: 1 migrated, 1 errors", finish(migrating))
        assertEquals("Checked: 3 | Migrated: 1 | Errors: 1", result.value)
        assertEquals(150_050L, LocalBackend.balance("+2348011111111"))

        migrateAllBalances(this, snackbar, migrating, result, "admin-token")
        finish(migrating)
        // A second run migrates nothing new and still counts the negative balance as an error.
        assertEquals("Checked: 3 | Migrated: 0 | Errors: 1", result.value)
        // The balance is not added to a second time.
        assertEquals(150_050L, LocalBackend.balance("+2348011111111"))
    }

    @Test
    fun oneUserMigratesByPhoneAndFailedStepsAreReported() = runBlocking {
        BalanceMigration.oldBalances += mapOf("+2348011111111" to 150_050L, "+2348033333333" to -5L)
        val phone = mutableStateOf("+2348011111111")
        // Runs one migration for the current phone and returns its snackbar text once the run has
        // ended.
        suspend fun single(token: String): String {
            migrateSingleBalance(this@runBlocking, snackbar, phone, migrating, result, token)
            return finish(migrating)
        }
        // 150_050 hundredths is ₦1500.5, and with no earlier balance the new balance is the same
        // amount.
        assertEquals("✅ Migrated ₦1500.5 → New balance: ₦1500.5", single("admin-token"))
        // The same phone a second time is reported as already migrated.
        assertEquals("Already migrated — balance: ₦1500.5", single("admin-token"))
        phone.value = "+2348033333333"
        assertEquals("Error: negative balance in the old store", single("admin-token"))

        // "someone" is not an operator, so the backend refuses the request with 403, and result
        // carries the error text.
        assertEquals("Migration failed: Request failed (403)", single("user-token"))
        assertEquals("Error: Request failed (403)", result.value)
        migrateAllBalances(this, snackbar, migrating, result, "user-token")
        // The full run is refused in the same way.
        assertEquals("Migration failed: Request failed (403)", finish(migrating))
        assertEquals("Error: Request failed (403)", result.value)
        // Neither refused run changed the migrated balance.
        assertEquals(150_050L, LocalBackend.balance("+2348011111111"))
    }
}
