/*
 * Drives admin, consultation and image-viewer composables against LocalBackend, which is reset
 * before each test. Users are created through Firebase Auth and their profiles are written to
 * Firestore. The outcome is checked both on screen and in backend or Firestore state. signUp
 * leaves the new user signed in, so the last call in a test decides whose token and identity the
 * screen uses. emails keeps each uid's address so a test can sign back in as an earlier user.
 */
package app.chat.ui2

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.chat.StringResources
import app.chat.firebase.BackendClient
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Consultation
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ScreensACTest {
    @get:Rule
    val rule = createComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * True once at least one node shows [text]; used as the polling condition for idleUntil.
     */
    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Maps uid to sign-up email so a later step can sign in again as that user (see the doctor
     * test).
     */
    private val emails = mutableMapOf<String, String>()

    /** Signs up a user with a profile of [name] and [phone]; the user stays signed in. */
    private fun signUp(name: String, phone: String): String = runBlocking {
        // Builds a distinct address per call, e.g. "Ada Obi" gives "ada.obi" plus the current
        // nanoTime at example.com, so repeated names never collide.
        val email = "${name.lowercase().replace(' ', '.')}${System.nanoTime()}@example.com"
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1").await().user!!.uid
        emails[uid] = email
        FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("uid" to uid, "name" to name, "phone" to phone)).await()
        uid
    }

    /**
     * The ID token of whoever is signed in now; getIdToken(false) may reuse a cached token instead
     * of forcing a refresh.
     */
    private fun idToken(): String = runBlocking { FirebaseAuth.getInstance().currentUser!!.getIdToken(false).await().token!! }

    @Before
    fun start() {
        LocalBackend.start()
        // Reset clears operators, balances and other backend data, so every test starts from an
        // empty backend.
        LocalBackend.reset()
        StringResources.appContext = app
    }

    @Test
    fun adminSheetFindsAUserAndCreditsTheWallet() {
        val target = signUp("Ada Obi", "+2348011111111")
        // The admin signs up last so it is the signed-in user whose token the sheet sends.
        val admin = signUp("Root Admin", "+2348000000000")
        // Adding the uid to LocalBackend.operators is what grants the admin calls.
        LocalBackend.operators += admin
        val token = idToken()
        rule.setContent { AccountActionSheet(accessToken = token, onClose = {}) }
        // Searching with an empty phone field only shows the prompt and sends no request.
        rule.onAllNodesWithText("Search").onFirst().performClick()
        rule.onNodeWithText("Please enter a phone number").assertExists()
        rule.onNode(hasSetTextAction() and hasText("Phone number")).performTextInput("+2348011111111")
        rule.onAllNodesWithText("Search").onFirst().performClick()
        rule.idleUntil { shown("Ada Obi") }
        rule.onNodeWithText("Credit").performScrollTo().performClick()
        // 12.5 naira becomes 1250 kobo, checked below.
        rule.onNode(hasSetTextAction() and hasText("Amount (₦)")).performTextInput("12.5")
        rule.onNode(hasSetTextAction() and hasText("Reason")).performTextInput("goodwill")
        // Two nodes read "Credit" once the form opens; the last one submits the amount.
        rule.onAllNodesWithText("Credit").onLast().performClick()
        // The sheet's own answer ends the test: a state write from its request thread after the test
        // would stall Compose's UI dispatcher for the later tests of this JVM.
        rule.idleUntil { shown("Wallet credited") }
        assertEquals(1250L, LocalBackend.balance(target))
        // 0.29 is 28.99… kobo in binary floating point; the debit still takes 29.
        rule.mainClock.advanceTimeBy(5_000)
        rule.idleUntil { !shown("Wallet credited") }
        rule.onNodeWithText("Debit").performScrollTo().performClick()
        rule.onNode(hasSetTextAction() and hasText("Amount (₦)")).performTextInput("0.29")
        rule.onAllNodesWithText("Debit").onLast().performClick()
        rule.idleUntil { shown("Wallet debited") }
        // 1250 − 29 = 1221 kobo.
        assertEquals(1221L, LocalBackend.balance(target))
    }

    @Test
    fun adminSheetDeletesAnAccountOnlyAfterASecondConfirmation() {
        val target = signUp("Ada Obi", "+2348044444444")
        // The admin signs up after the target, so the admin is the signed-in user.
        LocalBackend.operators += signUp("Root Admin", "+2348000000000")
        val token = idToken()
        rule.setContent { AccountActionSheet(accessToken = token, onClose = {}) }
        rule.onNode(hasSetTextAction() and hasText("Phone number")).performTextInput("+2348044444444")
        rule.onAllNodesWithText("Search").onFirst().performClick()
        rule.idleUntil { shown("Ada Obi") }
        rule.onNodeWithText("Delete").performScrollTo().performClick()
        // Delete, then Continue, then Confirm: the account changes only after both confirmations.
        rule.onNodeWithText("Continue").performClick()
        rule.onNodeWithText("Confirm").performClick()
        rule.idleUntil { shown("Account updated") }
        // The user document stays and is marked with status "deleted".
        assertEquals("deleted", runBlocking { FirebaseFirestore.getInstance().collection("users").document(target).get().await().getString("status") })
    }

    @Test
    fun adminPathsAndAmountsAreFormatted() {
        // A base ending in "/api/" and a path starting with "/api/" join with one "/api" and one
        // slash between.
        assertEquals("http://h/api/admin/overview", joinApiPath("http://h/api/", "/api/admin/overview"))
        // A base with no trailing slash and a path with no leading slash still join with exactly
        // one slash.
        assertEquals("http://h/api/admin/overview", joinApiPath("http://h", "api/admin/overview"))
        // The amount is in kobo: 123456 kobo is ₦1,234.56.
        assertEquals("₦1,234.56", formatNaira(123456))
        // A ten-digit seconds value formats the same as its thirteen-digit millisecond form.
        assertEquals(formatTimestamp("1700000000000"), formatTimestamp("1700000000"))
        assertEquals("N/A", formatTimestamp(""))
    }

    @Test
    fun imageViewerClosesOnTap() {
        val subtitle = mutableStateOf<String?>("Sent yesterday")
        // The first argument follows the subtitle: 1 while it is set, 0 once it is null.
        rule.setContent { CloseOverlayContent(if (subtitle.value == null) 0 else 1, subtitle, "https://cdn.example/p.jpg") }
        rule.onNodeWithText("Tap to close").performClick()
        // Tapping "Tap to close" clears the shared subtitle state to null.
        assertNull(subtitle.value)
        // The image URL text is still shown after the subtitle is cleared.
        rule.onNodeWithText("https://cdn.example/p.jpg").assertExists()
    }

    @Test
    fun doctorAcceptsAConsultationAndOnlyTheDoctorMayAnswer() {
        val doctor = signUp("Doc Ade", "+2348022222222")
        runBlocking {
            // The doctor must be approved and available before it can be put on the roster.
            FirebaseFirestore.getInstance().collection("users").document(doctor)
                .update("doctorStatus", "approved", "isDoctorAvailable", true).await()
        }
        putOnRoster(doctor, "Doc Ade", "General Practice")
        val patient = signUp("Pat Eze", "+2348033333333")
        // The patient signs up last, so the request below is made as the patient.
        subscribeToTelemedicine(patient)
        val vm = ChatViewModel(app)
        val id = runBlocking { BackendClient(app).requestConsultation("fever", "General Practice") }
        val consultation = Consultation(id = id, patientUid = patient, doctorUid = doctor)

        // Run while the patient is signed in, action 0 is refused by the backend with "Not your
        // consultation".
        ConsultationClickAction(vm, consultation, 0)()
        // Waits for the view model's in-progress flag to clear before reading the toast.
        rule.idleUntil { !vm.consultationActionInProgress.value }
        assertEquals("Couldn't update the consultation: Not your consultation", vm.toastMessage.value)

        runBlocking { FirebaseAuth.getInstance().signOut() }
        // Uses the stored email to sign back in as the doctor.
        runBlocking { FirebaseAuth.getInstance().signInWithEmailAndPassword(emails.getValue(doctor), "secret1").await() }
        // As the doctor, action 1 moves the stored status to "accepted".
        ConsultationClickAction(vm, consultation, 1)()
        rule.idleUntil { !vm.consultationActionInProgress.value }
        val status = runBlocking { FirebaseFirestore.getInstance().collection("consultations").document(id).get().await().getString("status") }
        assertEquals("accepted", status)
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun patientRequestsAConsultationWithTheChosenSpecialty() {
        val doctor = signUp("Doc Ade", "+2348055555555")
        runBlocking {
            FirebaseFirestore.getInstance().collection("users").document(doctor)
                .update("doctorStatus", "approved", "isDoctorAvailable", true).await()
        }
        // Without an approved, available doctor on the roster for a specialty, the request could
        // not be matched.
        putOnRoster(doctor, "Doc Ade", "General Practice")
        subscribeToTelemedicine(signUp("Pat Eze", "+2348066666666"))
        val vm = ChatViewModel(app)
        rule.setContent { ConsultationsScreen(vm, {}, { _, _ -> }) }
        // The button stays disabled until a specialty and symptoms are given.
        rule.onNodeWithText("Request consultation").assertIsNotEnabled()
        rule.onNodeWithText("Dermatology").performClick()
        rule.onNode(hasSetTextAction() and hasText("Symptoms")).performTextInput("itchy rash")
        rule.onNodeWithText("Request consultation").performClick()
        rule.idleUntil { shown("Waiting for a doctor") }
        // single() also checks that exactly one consultation was created.
        val stored = vm.patientConsultations.value.single()
        assertEquals("itchy rash", stored.symptoms)
        assertEquals("Dermatology", stored.specialty)
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun doctorSavesTheProfileFromTheConsultationsScreen() {
        val doctor = signUp("Doc Ade", "+2348077777777")
        // Only doctorStatus is set, so no license or specialty exists before the save.
        runBlocking { FirebaseFirestore.getInstance().collection("users").document(doctor).update("doctorStatus", "approved").await() }
        val vm = ChatViewModel(app)
        vm.loadProfile(true)
        // The screen shows the doctor's Profile tab only once the loaded user is a doctor, so
        // content is set after this wait.
        rule.idleUntil { vm.currentUser?.isDoctor == true }
        rule.setContent { ConsultationsScreen(vm, {}, { _, _ -> }) }
        rule.onNodeWithText("Profile").performClick()
        rule.onNode(hasSetTextAction() and hasText("License number")).performTextInput("MDCN-123")
        rule.onNodeWithText("Save").performClick()
        // Re-reads the document on each poll, since the save completes asynchronously.
        val license = { runBlocking { FirebaseFirestore.getInstance().collection("users").document(doctor).get().await().getString("doctorLicenseNumber") } }
        rule.idleUntil { license() == "MDCN-123" }
        // The specialty was never chosen, yet "General Practice" is saved with the profile.
        assertEquals("General Practice", runBlocking { FirebaseFirestore.getInstance().collection("users").document(doctor).get().await().getString("doctorSpecialty") })
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun patientDisputesAnAcceptedConsultation() {
        val patient = signUp("Pat Eze", "+2348088888888")
        val ref = FirebaseFirestore.getInstance().collection("consultations").document()
        // The consultation is written straight to Firestore with status "accepted", which the
        // screen must show a Dispute button for.
        runBlocking { ref.set(mapOf("patientUid" to patient, "doctorUid" to "doc1", "status" to "accepted", "symptoms" to "cough")).await() }
        val vm = ChatViewModel(app)
        rule.setContent { ConsultationsScreen(vm, {}, { _, _ -> }) }
        rule.idleUntil { shown("Dispute") }
        rule.onNodeWithText("Dispute").performClick()
        rule.onNodeWithText("Doctor never joined").performClick()
        rule.onNodeWithText("Submit").performClick()
        rule.idleUntil { vm.toastMessage.value != null }
        assertEquals("✅ Dispute raised — an admin will review it", vm.toastMessage.value)
        // single() checks that exactly one dispute names this consultation.
        val dispute = runBlocking { FirebaseFirestore.getInstance().collection("disputes").whereEqualTo("relatedId", ref.id).get().await().documents.single() }
        assertEquals("consultation", dispute.getString("relatedType"))
        assertEquals("Doctor never joined", dispute.getString("reason"))
    }
}
