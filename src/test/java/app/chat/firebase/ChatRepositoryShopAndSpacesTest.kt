/*
 * Checks ChatRepository's shop and spaces features against Firestore under Robolectric, acting as
 * whichever TestUsers account signed up or signed in last. A product is listed by a seller and
 * claimed for delivery, where only the first claim wins. A space is created by a host, joined by a
 * listener and ended, after which it cannot be joined.
 */
package app.chat.firebase

import com.drarito.chat.data.model.Product
import com.drarito.chat.data.model.Result
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatRepositoryShopAndSpacesTest {
    private val auth = FirebaseAuth.getInstance()
    private val repository = ChatRepository()
    private val users = TestUsers()

    private fun signUp(name: String): String = users.signUp(name)

    private fun signInAs(uid: String) = users.signInAs(uid)

    @Test
    fun aListedProductIsDeliveredByTheFirstRiderWhoClaimsIt() = runBlocking {
        val seller = signUp("seller")
        // A product without a price is rejected.
        assertEquals(Result.Error("A title and a price are required"), repository.createProduct(Product(title = "Rice")))
        val productId = (repository.createProduct(Product(title = "Rice", priceKobo = 500_000)) as Result.Success).data
        // The product is stored with the current user as sellerUid.
        assertEquals(seller, repository.firestore.document("products/$productId").get().await().getString("sellerUid"))

        val firstRider = signUp("rider")
        assertTrue(repository.claimDelivery(productId) is Result.Success)
        signUp("late")
        // Once claimed, the product refuses a second rider, and riderUid keeps the first.
        assertEquals(Result.Error("Another rider took this delivery"), repository.claimDelivery(productId))
        assertEquals(firstRider, repository.firestore.document("products/$productId").get().await().getString("riderUid"))
    }

    @Test
    fun aHostEndsTheSpaceItsListenersJoined() = runBlocking {
        val host = signUp("host")
        val spaceId = (repository.createSpace("Evening talk", "Health Q&A", 0, false) as Result.Success).data
        val listener = signUp("listener")
        assertTrue(repository.joinSpace(spaceId) is Result.Success)
        val participants = repository.firestore.collection("spaces/$spaceId/participants").get().await()
        // The host is not recorded in participants; only the listener who joined is.
        assertEquals(listOf(listener), participants.documents.map { it.id })

        signInAs(host)
        // Ended as the host, which sets the space's status to "ended".
        repository.endSpace(spaceId)
        assertEquals("ended", repository.firestore.document("spaces/$spaceId").get().await().getString("status"))
        signInAs(listener)
        // Joining is refused once the status is "ended".
        assertEquals(Result.Error("This space has ended"), repository.joinSpace(spaceId))
    }
}
