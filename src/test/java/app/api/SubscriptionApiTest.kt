/*
 * Follows a subscription through its states against the local backend. It starts as none with a
 * trial offered, becomes trialing after a first wallet payment, becomes active after a renewal
 * charged to the wallet, and ends cancelled.
 */
package app.api

import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test

class SubscriptionApiTest : BackendTest() {
    @Test
    fun newUserHasNoSubscription() {
        val sub: Subscription = success(call(FetchSubscription(ADA, null)))
        assertEquals("none" to false, sub.status to sub.telemedicine)
        assertTrue(sub.trialAvailable)
    }

    @Test
    fun trialNeedsAPaymentFirst() {
        // The trial is refused until the wallet has received a payment, and a payment of 1,000 is
        // then enough.
        assertEquals("payment_required", (runBlocking { ApiHelpers.startTrial(ADA) } as ApiError).message)
        LocalBackend.pay("ada", 1_000)
        val sub: Subscription = success(runBlocking { ApiHelpers.startTrial(ADA) })
        assertEquals("trialing" to 14, sub.status to sub.daysRemaining)
        assertTrue(sub.currentPeriodEndMillis > System.currentTimeMillis())
    }

    @Test
    fun renewalChargesTheWallet() {
        // With an empty wallet, renewal fails.
        assertEquals("insufficient_funds", (runBlocking { ApiHelpers.postSubscriptionRenew(ADA) } as ApiError).message)
        LocalBackend.pay("ada", 350_000)
        val sub: Subscription = success(runBlocking { ApiHelpers.postSubscriptionRenew(ADA) })
        assertEquals("active" to 300_000L, sub.status to sub.priceKobo)
        // 350,000 paid in, less the 300,000 price, leaves 50,000.
        assertEquals(50_000L, LocalBackend.balance("ada"))
        // After renewal, the fetched subscription includes telemedicine.
        assertEquals(true, success<Subscription>(call(FetchSubscription(ADA, null))).telemedicine)
    }

    @Test
    fun cancelEndsTelemedicine() {
        LocalBackend.pay("ada", 300_000)
        runBlocking { ApiHelpers.postSubscriptionRenew(ADA) }
        assertEquals(true, success<Boolean>(call(CancelSubscription(ADA, null))))
        // Cancelling turns telemedicine off at once.
        assertEquals("cancelled" to false, success<Subscription>(call(FetchSubscription(ADA, null))).let { it.status to it.telemedicine })
    }
}
