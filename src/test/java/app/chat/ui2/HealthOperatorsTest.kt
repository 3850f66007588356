/*
 * Covers Health and operator flows through MainActivity under Robolectric: FAQ management feeding
 * Help and the support bot, a telemedicine consultation gated by the plan, doctor booking and
 * application, and an SOS with a simulated GPS fix. setUp resets the backend and preferences, so
 * each test builds its own roster, payments and contacts. The helpers putOnRoster and
 * subscribeToTelemedicine set backend state directly, skipping UI steps the tests don't cover. tap
 * waits for a label before clicking it, so every step stays in order.
 */
package app.chat.ui2

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.chat.AppSettings
import app.chat.ui.waitForText
import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import app.api.ApiHelpers
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.Health
import localbackend.LocalBackend
import localbackend.Tokens
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Health and operators' jobs, from MainActivity under Robolectric with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp")
class HealthOperatorsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        LocalBackend.start()
        LocalBackend.reset()
        AppSettings.preferences = null
    }

    /** Taps the first node that shows [text], scrolled into view where it sits in a scrolled list. */
    private fun tap(text: String) {
        // Waits first, so a tap never races a screen that is still loading.
        compose.waitForText(text)
        // performScrollTo throws on a node outside a scrollable container, so runCatching lets the
        // click happen either way.
        compose.onAllNodesWithText(text).onFirst().run { runCatching { performScrollTo() }; performClick() }
    }

    @Test
    fun aQuestionAddedInFaqManagementShowsInHelpAndAnswersInSupport() {
        compose.openProfileRow("FAQ Management").second.use {
            compose.waitForText("Answer")
            // Replaced rather than typed into, so any text already in the field doesn't end up in
            // the category.
            compose.onNode(hasSetTextAction() and hasText("Category")).performTextReplacement("Payments")
            compose.onNodeWithText("Question").performTextInput("How do I reset my PIN?")
            compose.onNodeWithText("Answer").performTextInput("Use Change PIN in Settings.")
            compose.onNodeWithText("Save").performClick()
            compose.waitForText("FAQ saved")
            // Leaves the management screen and reopens Help & FAQ from Profile, where the newly
            // saved question must now be listed.
            tap("Back")
            tap("Profile")
            tap("Help & FAQ")
            compose.waitForText("How do I reset my PIN?")
            tap("Back")
            tap("Profile")
            tap("Support")
            // The typed category "Payments" shows up as a support category, so the bot knows the
            // FAQ under it.
            compose.waitForText("Payments")
            tap("Payments")
            compose.waitForText("Type your question")
            // The question's wording differs from the saved one, yet the saved answer is expected
            // back.
            compose.onNodeWithText("Type your question").performTextInput("forgot my pin")
            compose.onNodeWithText("Send").performClick()
            compose.waitForText("Use Change PIN in Settings.")
        }
    }

    @Test
    fun aConsultationIsRefusedWithoutThePlanAndChargesTheDoctorsFeeWithIt() {
        // A doctor must be on the roster, so a paid consultation has someone to be matched with.
        putOnRoster("drben", "Dr Ben Okafor", "General Practice")
        val (uid, scenario) = compose.openTab("Health", operator = false)
        scenario.use {
            tap("Telemedicine")
            compose.onNodeWithText("Symptoms").performTextInput("Headache")
            tap("Request consultation")
            // Without the plan, the request is refused with subscription_required.
            compose.waitForText("subscription_required")
            subscribeToTelemedicine(uid)
            // pressBack leaves the screen; Health and Telemedicine are opened again, so the
            // request is retried after the plan was bought.
            Espresso.pressBack()
            tap("Health")
            tap("Telemedicine")
            compose.onNodeWithText("Symptoms").performTextInput("Headache")
            tap("Request consultation")
            compose.waitForText("Waiting for a doctor")
            compose.onNodeWithText("Dr Ben Okafor").assertExists()
            // The balance is worked out in kobo: 400_000 paid, minus 300_000 for the plan, leaves
            // 100_000. The doctor's 20_000 fee then leaves 80_000.
            assertEquals(80_000L, LocalBackend.balance(uid))
        }
    }

    @Test
    fun aDoctorIsListedAndBookedAndAnApplicationIsSent() {
        putOnRoster("drben", "Dr Ben Okafor", "General Practice")
        val (uid, scenario) = compose.openTab("Health", operator = false)
        subscribeToTelemedicine(uid)
        scenario.use {
            // ₦200 is the 20_000 kobo fee that putOnRoster registered for the doctor.
            compose.waitForText("General Practice • ₦200")
            tap("Book")
            compose.waitForText("Dr Ben Okafor booked — ₦200 held securely")
            tap("Telemedicine")
            tap("Become a doctor")
            compose.onNodeWithText("Full name").performTextInput("Ada Obi")
            compose.onNodeWithText("Phone").performTextInput("MDCN-7")
            tap("Submit")
            compose.waitForText("Application submitted")
            // The submitted application must be stored on the user as pending.
            assertEquals("pending", runBlocking { FirebaseFirestore.getInstance().collection("users").document(uid).get().await().getString("doctorStatus") })
        }
    }

    @Test
    fun anSosGoesOutWithThisDevicesPosition() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The permission is granted and a GPS fix is simulated before launch, so the SOS screen
        // finds this position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 6.5244; longitude = 3.3792; time = System.currentTimeMillis() })
        // Kemi is added as a user, giving the SOS screen a contact to select.
        runBlocking { FirebaseFirestore.getInstance().collection("users").document("kemi").set(mapOf("uid" to "kemi", "name" to "Kemi")).await() }
        val (uid, scenario) = compose.openTab("Health", operator = false)
        scenario.use {
            tap("SOS")
            compose.waitForText("Kemi")
            // Turns on the first toggle, which picks a contact for the alert.
            compose.onAllNodes(isToggleable()).onFirst().performScrollTo().performClick()
            tap("Send SOS")
            compose.waitForText("\uD83C\uDD98 Alert logged")
            // single requires exactly one alert from this user; the coordinates must equal the
            // simulated fix.
            val alert = Health.sosAlerts.single { it.optString("uid") == uid }
            assertEquals(6.5244 to 3.3792, alert.getDouble("lat") to alert.getDouble("lng"))
        }
    }
}

/** [uid] on the doctors' roster as [name]: the application goes through the backend and an operator approves it (the test's own call). */
fun putOnRoster(uid: String, name: String, specialty: String) {
    // Maps the token to the uid, so the backend call below acts as that user.
    Tokens.register("token-$uid", uid)
    // 20_000 is the consultation fee in kobo, shown as ₦200 on the Health tab.
    runBlocking { ApiHelpers.submitDoctorRegistration("token-$uid", name, specialty, 20_000, "MDCN-1", "") }
    // The approval is made in the backend directly, without an operator screen.
    Health.approveDoctor(uid)
}

/** A payment of ₦4,000 on record for [uid] (only a test makes one) and the telemedicine plan (₦3,000) bought with it. */
fun subscribeToTelemedicine(uid: String) {
    // 400_000 kobo is ₦4,000; renew takes the ₦3,000 plan out of it, leaving 100_000.
    LocalBackend.pay(uid, 400_000)
    Health.plan.renew(uid)
}
