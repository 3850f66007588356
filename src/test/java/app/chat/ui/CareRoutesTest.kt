/*
 * Covers the drug-safety and ads screens reached through openRoute. The returned ChatViewModel is
 * used both to watch state (myDrugReports, myAds, approvedAds, toastMessage) and to act as
 * reviewer through reviewDrugReport and reviewAd. A drug report filed through the form must show
 * as pending under its reporter, then appear under Community Alerts after review. An ad follows
 * the same pending-then-approved path once the free trial has started. The last test writes an
 * expired subscription document straight into Firestore and expects only a retry to be offered.
 */
package app.chat.ui

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.chat.AppSettings
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The drug_safety and ads routes, from MainActivity under Robolectric with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class CareRoutesTest {
    @get:Rule
    val compose = createEmptyComposeRule()


    @Before
    fun setUp() {
        LocalBackend.start()
        LocalBackend.reset()
        AppSettings.preferences = null
    }

    /**
     * Polls for up to 5 s until at least one node's text equals this exactly. Unlike
     * onNodeWithText, it tolerates several matching nodes.
     */
    private fun waitFor(text: String) = compose.waitUntil(5000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Does not clear the field first, so the text is added to whatever the field already holds.
     */
    private fun type(label: String, text: String) = compose.onNode(hasSetTextAction() and hasText(label)).performTextInput(text)

    @Test
    fun aSuspectedFakeIsReportedThenShownAsACommunityAlertOncePublished() {
        val (uid, scenario, vm) = openRoute("drug_safety")
        scenario.use {
            waitFor("Open NAFDAC Greenbook")
            compose.onNodeWithText("Report to drariTo Community").performClick()
            type("Drug/product name", "Paracetamol X")
            type("State / area", "Lagos")
            compose.onNodeWithText("Submit Report").performClick()
            // Waits on the view model's list rather than the screen, because the report is then
            // read straight from that list.
            compose.waitUntil(5000) { vm.myDrugReports.value.isNotEmpty() }
            val report = vm.myDrugReports.value.single()
            assertEquals(listOf(uid, "Lagos", "pending"), listOf(report.reporterUid, report.stateOrArea, report.status))
            compose.onNodeWithText("My Reports").performClick()
            waitFor("Under review")
            // Calling reviewDrugReport with true is what makes the report show up under Community
            // Alerts below.
            vm.reviewDrugReport(report.id, true)
            compose.onNodeWithText("Community Alerts").performClick()
            waitFor("Paracetamol X")
            waitFor("Area: Lagos")
        }
    }

    @Test
    fun anAdIsPostedOnTheFreeTrialAndListedOnceApproved() {
        val (_, scenario, vm) = openRoute("ads")
        scenario.use {
            compose.waitUntil(5000) { compose.onAllNodes(hasText("Start free trial")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Start free trial").performClick()
            waitFor("Post Ad")
            type("Title", "Bike for sale")
            compose.onNodeWithText("Post Ad").performClick()
            waitFor("pending")
            // The single ad from myAds is reviewed with an empty string and true, after which the
            // screen must show "approved" and approvedAds must list its title.
            vm.reviewAd(vm.myAds.value.single().id, "", true)
            waitFor("approved")
            compose.waitUntil(5000) { vm.approvedAds.value.map { it.title } == listOf("Bike for sale") }
        }
    }

    @Test
    fun anEndedSubscriptionOnlyOffersTheRetryOfItsCharge() {
        val (uid, scenario, vm) = openRoute("ads")
        runBlocking {
            // The document id is the uid followed by "_ads", with status "expired" and priceKobo
            // 150,000, which is ₦1,500.
            FirebaseFirestore.getInstance().collection("featureSubscriptions").document(uid + "_ads")
                .set(mapOf("uid" to uid, "feature" to "ads", "status" to "expired", "priceKobo" to 150_000L)).await()
        }
        scenario.use {
            waitFor("iAds subscription ended")
            // With the subscription ended, the Post Ad control must not be present at all.
            assertEquals(0, compose.onAllNodes(hasText("Post Ad")).fetchSemanticsNodes().size)
            compose.onNodeWithText("Retry").performClick()
            // Idles the main looper on each poll so the toast state can update. This test credits
            // no wallet, and the retry must end in the balance message.
            compose.waitUntil(5000) { ShadowLooper.idleMainLooper(); vm.toastMessage.value == "Still couldn't charge — check your wallet balance" }
        }
    }
}
