/*
 * Tests the Health tab's blood pressure and sugar readings, savings goals and medication reminders
 * through MainActivity. openHealthTab opens the main route through openRoute, switches to the
 * Health tab and returns the signed-in uid. The scenario is kept in a field so tearDown closes it
 * after each test. The type helper scrolls to a labelled field, clears it and types, and tap
 * scrolls to a clickable node with the label and clicks it. The h3000dp qualifier gives
 * Robolectric a very tall screen for this long form.
 */
package app.chat.ui

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.test.core.app.ActivityScenario
import com.drarito.chat.MainActivity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.chat.AppSettings
import localbackend.LocalBackend
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Health tab's readings, savings goals and medication reminders, from MainActivity with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class HealthHubTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Null until openHealthTab runs; tearDown closes it only when set.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun setUp() {
        LocalBackend.start()
        // Each test calls reset right after start.
        LocalBackend.reset()
        AppSettings.preferences = null
    }

    @After
    fun tearDown() { scenario?.close() }

    /**
     * Clearing first lets a field be retyped; for example, HH goes from "25" to "8" in the
     * reminder test and ends up holding only "8".
     */
    private fun type(label: String, text: String) =
        compose.onNode(hasSetTextAction() and hasText(label)).run { performScrollTo(); performTextClearance(); performTextInput(text) }

    /**
     * hasClickAction picks the button when the same words also appear as plain text, such as a
     * label or a list entry.
     */
    private fun tap(label: String) = compose.onNode(hasText(label) and hasClickAction()).run { performScrollTo(); performClick() }

    private fun openHealthTab(): String {
        val (uid, launched, _) = openRoute("main")
        scenario = launched
        compose.waitForText("Health")
        compose.onNodeWithText("Health").performClick()
        compose.waitForText("Blood pressure")
        return uid
    }

    @Test
    fun bpAndSugarReadingsAreSavedAndListedAndABlankOneCannotBeSent() {
        openHealthTab()
        type("Systolic", "120")
        // With only Systolic filled, the save button stays disabled.
        compose.onNode(hasText("Save BP reading") and hasClickAction()).assertIsNotEnabled()
        type("Diastolic", "80")
        type("Pulse", "70")
        tap("Save BP reading")
        compose.waitForText("✅ BP reading saved")
        // The saved reading is listed as systolic/diastolic mmHg followed by pulse bpm.
        compose.waitForText("120/80 mmHg · 70 bpm")
        type("Sugar level", "5.4")
        // Picks the mmol/L unit; Fasting shows in the listing without being chosen here.
        tap("mmol/L")
        tap("Save sugar reading")
        compose.waitForText("5.4 mmol/L · Fasting")
    }

    @Test
    fun aSavingsGoalIsCreatedShownAndFundedAndAnUnnamedOneRefused() {
        // Credits the wallet of the uid that openHealthTab returns, so the later ₦300 saving can
        // be paid.
        LocalBackend.credit(openHealthTab(), 100_000)
        type("Target amount", "5000")
        tap("Create savings goal")
        // A target without a name is refused with this message, and no goal is made.
        compose.waitForText("goal name is required")
        type("Goal name", "Surgery fund")
        tap("Create savings goal")
        compose.waitForText("₦0 of ₦5,000 saved")
        type("Amount", "300")
        tap("Save")
        compose.waitForText("₦300 of ₦5,000 saved")
        type("Goal name", "Drugs")
        // The listing shows ₦1,500 for a target of 1500.50.
        type("Target amount", "1500.50")
        tap("Create savings goal")
        compose.waitForText("₦0 of ₦1,500 saved")
    }

    @Test
    fun aMedicationReminderIsSetPausedAndABadTimeRefused() {
        openHealthTab()
        type("Medication", "Aspirin")
        type("HH", "25")
        type("MM", "30")
        tap("Add reminder")
        // Hour 25 is out of the 0–23 range, so the reminder is refused.
        compose.waitForText("Enter a medicine name and a time (HH 0-23, MM 0-59)")
        // Only the hour changes; MM keeps "30", so the reminder reads 08:30 with the hour
        // zero-padded.
        type("HH", "8")
        tap("Add reminder")
        compose.waitForText("08:30 daily")
        tap("Pause")
        // After a pause, the reminder's button offers Resume instead.
        compose.waitForText("Resume")
    }
}
