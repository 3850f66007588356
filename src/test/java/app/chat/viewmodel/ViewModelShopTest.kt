/*
 * Walks a signed-in user through rider registration against Firestore. Applying sets riderStatus
 * to "pending", going available sets riderIsAvailable true, and withdrawing sets riderStatus back
 * to "none" with a toast. Each view-model call is followed by an idle of the main looper, so the
 * write has landed before the user document is read.
 */
package app.chat.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewModelShopTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun riderAppliesGoesOnlineAndWithdraws() = runBlocking {
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("rider${System.nanoTime()}@example.com", "secret1").await().user!!.uid
        val user = FirebaseFirestore.getInstance().collection("users").document(uid)
        val vm = ChatViewModel(app)
        vm.registerAsRider("app-1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("pending", user.get().await().getString("riderStatus"))
        assertEquals(false, vm.unreadCount.value)
        vm.setRiderAvailable(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, user.get().await().getBoolean("riderIsAvailable"))
        vm.withdrawRiderApplication()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Rider registration withdrawn", vm.toastMessage.value)
        assertEquals("none", user.get().await().getString("riderStatus"))
    }
}
