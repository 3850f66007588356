/*
 * Walks the doctor flow against the local backend. ben applies and Health.approveDoctor approves
 * him, then ada tops up, renews her subscription and books a call. The tests check the application
 * status, the listed roster, availability, the held fee and the consultation's move from held to
 * accepted to completed.
 */
package app.api

import localbackend.Health
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import kotlinx.coroutines.runBlocking
import org.junit.Test

class DoctorsApiTest : BackendTest() {
    /** ben applies as a doctor and the operator approves him; ada pays for a subscription. */
    private fun benOnRoster() {
        runBlocking { ApiHelpers.submitDoctorRegistration(BEN, "Ben Okafor", "Cardiology", 20_000, "MDCN-1", "") }
        Health.approveDoctor("ben")
    }

    private fun adaSubscribed() {
        // 400,000 kobo covers the renewal, which SubscriptionApiTest shows costs 300,000.
        LocalBackend.pay("ada", 400_000)
        runBlocking { ApiHelpers.postSubscriptionRenew(ADA) }
    }

    @Test
    fun registrationShowsInApplicationStatus() {
        val id: Long = success(runBlocking { ApiHelpers.submitDoctorRegistration(BEN, "Ben Okafor", "Cardiology", 20_000, "MDCN-1", "") })
        val status: Pair<DoctorApplication?, RosterSlot?> = success(call(DoctorApplicationStatusRequest(BEN, null)))
        assertEquals(DoctorApplication(id, "Ben Okafor", "Cardiology", 20_000, "pending"), status.first)
        // A pending application has no roster slot yet.
        assertEquals(null, status.second)
    }

    @Test
    fun approvedDoctorIsListed() {
        benOnRoster()
        val doctors: List<Doctor> = success(call(FetchDoctors(ADA, null)))
        // Only approved doctors are listed, with the 20,000 kobo fee ben applied with.
        assertEquals(listOf("ben" to 20_000L), doctors.map { it.doctorUid to it.feeKobo })
    }

    @Test
    fun unavailableDoctorLeavesTheList() {
        benOnRoster()
        // Setting availability to false returns false, and ben then drops out of ada's list.
        assertEquals(false, success<Boolean>(call(DoctorAvailabilityRequest(BEN, false, null))))
        assertEquals(emptyList<Doctor>(), success<List<Doctor>>(call(FetchDoctors(ADA, null))))
    }

    @Test
    fun bookingHoldsTheFee() {
        benOnRoster()
        adaSubscribed()
        val booking: Booking = success(runBlocking { ApiHelpers.httpClient.doctorBookCall(ADA, "ben") })
        // 80,000 matches 400,000 paid in, less the 300,000 renewal, less the 20,000 fee for ben.
        assertEquals(Booking(booking.bookingId, "ben", 20_000, 80_000, true), booking)
    }

    @Test
    fun consultationsShowToPatientAndDoctorAndMoveOn() {
        benOnRoster()
        adaSubscribed()
        val id = success<Booking>(runBlocking { ApiHelpers.httpClient.doctorBookCall(ADA, "ben") }).bookingId
        val mine: List<Consult> = success(call(FetchConsults(ADA, null)))
        assertEquals(listOf(Consult(id, 20_000, "held", "ben", "Ben Okafor", null, false)), mine)
        // FetchConsult with an action string returns the consultation's new status. Both steps use
        // ben's token.
        assertEquals("accepted", success<String>(call(FetchConsult(id, null, "accept", BEN))))
        assertEquals("completed", success<String>(call(FetchConsult(id, null, "complete", BEN))))
        val doctorView: List<Consult> = success(call(FetchDoctorConsults(BEN, null)))
        assertEquals(listOf("completed" to true), doctorView.map { it.status to it.isDoctorView })
        // Completion leaves ben's balance at exactly the 20,000 kobo fee.
        assertEquals(20_000L, LocalBackend.balance("ben"))
    }
}
