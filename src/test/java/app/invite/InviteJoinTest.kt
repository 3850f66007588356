/*
 * Runs the invite flow against the backend that BackendTest provides. Ada creates an invite for
 * group g1, then Ben previews it through loadStatusCoroutine and joins through
 * loadResultCoroutine; both report only through the Compose state holders passed in.
 */
package app.invite

import androidx.compose.runtime.mutableStateOf
import app.api.BackendTest
import app.api.CreateInviteResponse
import app.api.InvitePreview
import app.api.createGroupInvite
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class InviteJoinTest : BackendTest() {
    @Test
    fun anInviteIsPreviewedThenJoinedAndAnUnknownCodeSaysSo() = runBlocking {
        val invite: CreateInviteResponse = success(createGroupInvite("g1", ADA))
        val loading = mutableStateOf(false)
        // It starts as "old" so the test shows that a good preview clears an earlier error.
        val error = mutableStateOf<String?>("old")
        val preview = mutableStateOf<InvitePreview?>(null)
        loadStatusCoroutine(invite.code, BEN, loading, error, preview)
        // A member count of 1 is expected, since only Ada is in the group before Ben joins.
        assertEquals(1, preview.value!!.memberCount)
        assertNull(error.value)
        assertFalse(loading.value)

        val joined = mutableListOf<String>()
        val accepting = mutableStateOf(true)
        loadResultCoroutine(invite.code, BEN, { joined += it }, accepting, error)
        assertEquals(listOf("g1"), joined)
        assertFalse(accepting.value)

        // An unknown code clears the earlier preview and sets the backend's not-found message.
        loadStatusCoroutine("0000000000", BEN, loading, error, preview)
        assertNull(preview.value)
        assertEquals("invite not found", error.value)
    }
}
