/*
 * Renders the balance migration part of AdminScreenContent2 and drives its two runs against the
 * local backend: first every old balance, then one user by phone. Before setContent, the backend
 * is reset, an operator is registered with its token, and two old balances are seeded. The run's
 * button stays disabled until its snackbar is dismissed.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import localbackend.BalanceMigration
import localbackend.LocalBackend
import localbackend.Tokens
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdminToolsTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * True once any node reads text; idleUntil polls it.
     */
    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun operatorMigratesAllBalancesThenOneUserByPhone() {
        LocalBackend.start()
        LocalBackend.reset()
        BalanceMigration.clear()
        // The token resolves to a uid listed among the operators; a token for any other user is
        // refused with 403, as BalanceMigrationTest shows.
        LocalBackend.operators += "admin"
        Tokens.register("admin-token", "admin")
        // Amounts are in hundredths of a naira: 150_050 is shown as ₦1500.5, and 20_000 as ₦200.0.
        BalanceMigration.oldBalances += mapOf("+2348011111111" to 150_050L, "+2348022222222" to 20_000L)
        val snackbar = SnackbarHostState()
        rule.setContent {
            val section = AdminScreenContent2(
                rememberCoroutineScope(), "admin-token", mutableStateOf(false), snackbar, mutableStateOf(null),
                mutableStateOf(""), mutableStateOf(false), mutableStateOf(null),
            )
            // render is a member extension of the section, so it is called inside with(section),
            // within a Column.
            Column { with(section) { render() } }
        }
        rule.onNodeWithText("Migrate all balances").performClick()
        // Both seeded balances are positive, so both of them migrate and none fails.
        rule.idleUntil { shown("Checked: 2 | Migrated: 2 | Errors: 0") }
        // The run stays on, its button off, until the snackbar goes.
        rule.onNodeWithText("Migrating…").assertIsNotEnabled()
        snackbar.currentSnackbarData!!.dismiss()
        rule.idleUntil { shown("Migrate all balances") }
        // The migrated balance equals the old one.
        assertEquals(150_050L, LocalBackend.balance("+2348011111111"))

        // The single-user Migrate stays disabled while the phone field is empty.
        rule.onNodeWithText("Migrate").assertIsNotEnabled()
        rule.onNode(hasSetTextAction()).performTextInput("+2348022222222")
        rule.onNodeWithText("Migrate").assertIsEnabled().performClick()
        // That phone was covered by the full run, so it is reported as already migrated: 20_000
        // shows as ₦200.0.
        rule.idleUntil { shown("Already migrated — balance: ₦200.0") }
    }
}
