/*
 * Checks that resharing a status replaces its locally shown placeholder with the Firestore
 * document id in three places: the view model's list, the statuses collection and the status cache
 * in shared preferences. The copy keeps the default id. myStatuses starts with that copy under a
 * local id, and reshareStatus is told to replace that id.
 */
package app.chat.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.drarito.chat.data.model.Status
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewModelStatusReshareTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun reshareTakesItsFirestoreIdInMyStatusesAndTheCache() = runBlocking {
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("reshare${System.nanoTime()}@example.com", "secret1").await().user!!.uid
        val vm = ChatViewModel(app)
        // As the status viewer's Reshare does: a copy with a blank id, shown first under a local id.
        val copy = Status(content = "Sunset", uid = uid, isReshare = true, resharedFromStatusId = "s1", resharedFromUid = "peer", resharedFromName = "Bola")
        vm.myStatuses.value = listOf(copy.copy(id = "local_reshare_1"))
        reshareStatus(copy, vm, "local_reshare_1")
        // single() also proves the placeholder was replaced and not followed by a second entry.
        val id = vm.myStatuses.value.single().id
        assertEquals("🔁 Reshared to your status", vm.toastMessage.value)
        val doc = FirebaseFirestore.getInstance().collection("statuses").document(id).get().await()
        assertEquals("Bola", doc.getString("resharedFromName"))
        val cached = app.getSharedPreferences("drarito_status_cache", 0).getString("statuses_json", "")!!
        // The cache holds JSON text, so the id is looked for as a quoted key and value pair.
        assertTrue(cached.contains("\"id\":\"$id\""))
    }
}
