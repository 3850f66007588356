/*
 * Checks ChatViewModel's health features: medicine reminders, the doctor application flow, saving
 * BP and sugar readings, and publishing a drug report. Reminders need no signed-in user and
 * persist across instances, so a fresh ChatViewModel(app) reads back what an earlier one saved.
 * The Firestore scenarios sign up a unique user whose uid locates the documents written. The
 * doctor flow idles the main looper after each call, while the reading and report scenarios run
 * their actions inline inside runBlocking.
 */
package app.chat.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.drarito.chat.data.model.BpReading
import com.drarito.chat.data.model.SugarReading
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ViewModelHealthTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun medicineReminderIsKeptAndFiresAtItsTime() {
        val vm = ChatViewModel(app)
        // An empty name is refused with a toast and no reminder is added.
        vm.addMedReminder("", "8", "0")
        assertTrue(vm.toastMessage.value!!.startsWith("Enter a medicine name"))
        assertTrue(vm.disappearingOptions.value.isEmpty())

        // Near the end of a minute it waits six seconds, so the hour and minute read next still
        // match when the loop checks them.
        if (Calendar.getInstance().get(Calendar.SECOND) > 55) Thread.sleep(6000)
        val now = Calendar.getInstance()
        vm.addMedReminder("Aspirin", now.get(Calendar.HOUR_OF_DAY).toString(), now.get(Calendar.MINUTE).toString())
        // A pass of the reminder loop in this minute finds the reminder due, once.
        runTest {
            // runCurrent runs the loop only up to its first suspension and cancel then stops it,
            // so the loop makes a single pass.
            val loop = launch { MedicationReminderLoop(vm).run() }
            runCurrent()
            loop.cancel()
        }
        assertEquals("\uD83D\uDC8A Time for Aspirin!", vm.toastMessage.value)

        // A new instance reads the saved reminder back; toggling disables it, and after deletion a
        // later instance finds none.
        val again = ChatViewModel(app)
        assertEquals(listOf("Aspirin"), again.disappearingOptions.value.map { it.name })
        again.toggleMedReminder(again.disappearingOptions.value[0])
        assertEquals(false, again.disappearingOptions.value[0].enabled)
        again.deleteMedReminder(again.disappearingOptions.value[0])
        assertTrue(ChatViewModel(app).disappearingOptions.value.isEmpty())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads the stored profile document, so fields are checked in Firestore rather than in
     * view-model state.
     */
    private fun user(uid: String) = runBlocking { FirebaseFirestore.getInstance().collection("users").document(uid).get().await() }

    @Test
    fun doctorAppliesGoesAvailableAndIsApproved() {
        val uid = runBlocking {
            FirebaseAuth.getInstance().createUserWithEmailAndPassword("doc${System.nanoTime()}@example.com", "secret1").await().user!!.uid
        }
        val vm = ChatViewModel(app)
        // An empty license number is refused before anything is written.
        vm.submitDoctorApplication("Ada", "Obi", "", "MDCN")
        idle()
        assertEquals("Couldn't submit: License number is required", vm.toastMessage.value)
        // A valid application leaves isSubmitting false and doctorStatus "pending".
        vm.submitDoctorApplication("Ada", "Obi", "LIC-1", "MDCN")
        idle()
        assertFalse(vm.isSubmitting.value)
        assertEquals("pending", user(uid).getString("doctorStatus"))

        vm.setDoctorAvailability(true)
        idle()
        assertEquals("You're now available for consultations", vm.toastMessage.value)
        assertEquals(true, user(uid).getBoolean("isDoctorAvailable"))

        // The same signed-in user reviews the application; approval sets doctorStatus to
        // "approved".
        vm.reviewDoctorApplication(uid, approve = true)
        idle()
        assertEquals("✅ Doctor approved", vm.toastMessage.value)
        assertEquals("approved", user(uid).getString("doctorStatus"))
    }

    @Test
    fun bpReadingIsSaved() = runBlocking {
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("bp${System.nanoTime()}@example.com", "secret1").await().user!!.uid
        val vm = ChatViewModel(app)
        vm.saveBpReading(BpReading(systolic = 120, diastolic = 80, pulse = 70))
        assertEquals("✅ BP reading saved", vm.toastMessage.value)
        val saved = FirebaseFirestore.getInstance().collection("users").document(uid).collection("bpReadings").get().await()
        // Firestore returns whole numbers as Long, hence 120L for the systolic 120.
        assertEquals(120L, saved.documents.single().getLong("systolic"))
    }

    @Test
    fun sugarReadingIsSavedAndADrugReportPublished() = runBlocking {
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("sug${System.nanoTime()}@example.com", "secret1").await().user!!.uid
        val vm = ChatViewModel(app)
        SugarReadingSaver(vm, SugarReading(level = 5.4f, unit = "mmol/L")).run()
        assertEquals("✅ Blood sugar reading saved", vm.toastMessage.value)
        assertEquals(1, FirebaseFirestore.getInstance().collection("users").document(uid).collection("sugarReadings").get().await().size())

        // The report is seeded as "pending", and publishing must change it to "published".
        val report = FirebaseFirestore.getInstance().collection("fakeDrugReports").document("fd-$uid")
        report.set(mapOf("status" to "pending")).await()
        SubmitReviewCoroutine(vm, "fd-$uid", publish = true)()
        assertEquals("✅ Published as a community alert", vm.toastMessage.value)
        assertEquals("published", report.get().await().getString("status"))
    }
}
