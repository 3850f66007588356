/*
 * Round-trips two models through Moshi's generated adapters: AvsState on its own, and
 * TransactionInitResponse inside WrappedResponse, built from a parameterized type. The Moshi
 * instance has no added adapters, so it uses the generated ones, as the adapter's toString shows
 * in the first test. The last test shows that required fields that are missing or null raise
 * JsonDataException.
 */
package co.paystack.android

import co.paystack.android.api.model.TransactionInitResponse
import co.paystack.android.api.model.TransactionInitResponseJsonAdapter
import co.paystack.android.api.service.converter.WrappedResponse
import co.paystack.android.model.AvsState
import co.paystack.android.model.AvsStateJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class PaystackJsonAdaptersTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun avsStateReadsAndWritesItsJson() {
        val adapter = moshi.adapter(AvsState::class.java)
        assertTrue(adapter.toString().contains("GeneratedJsonAdapter(AvsState)"))
        // The unknown key 'extra' is skipped on read and does not come back in the written JSON.
        val state = adapter.fromJson("""{"name":"Lagos","slug":"lagos","abbreviation":"LA","extra":[1,2]}""")
        assertEquals(AvsState("Lagos", "lagos", "LA"), state)
        assertEquals("""{"name":"Lagos","slug":"lagos","abbreviation":"LA"}""", adapter.toJson(state))
    }

    @Test
    fun wrappedTransactionResponseReadsAndWritesItsJson() {
        val type = Types.newParameterizedType(WrappedResponse::class.java, TransactionInitResponse::class.java)
        val adapter = moshi.adapter<WrappedResponse<TransactionInitResponse>>(type)
        val wrapped = adapter.fromJson("""{"status":true,"message":"ok","data":{"id":"tx1","reference":null}}""")!!
        assertEquals(TransactionInitResponse("tx1", null), wrapped.data)
        assertEquals("ok" to true, wrapped.message to wrapped.status)
        // The null reference is left out on write, since Moshi drops nulls by default, so data
        // holds only id.
        assertEquals("""{"data":{"id":"tx1"},"message":"ok","status":true}""", adapter.toJson(wrapped))
    }

    @Test
    fun missingOrNullRequiredFieldsAreRefused() {
        val tx = TransactionInitResponseJsonAdapter(moshi)
        // The first input lacks id and the second gives it as null; both are refused.
        assertThrows(JsonDataException::class.java) { tx.fromJson("""{"reference":"r1"}""") }
        assertThrows(JsonDataException::class.java) { tx.fromJson("""{"id":null}""") }
        // abbreviation is missing, so AvsState is refused as well.
        assertThrows(JsonDataException::class.java) { AvsStateJsonAdapter(moshi).fromJson("""{"name":"Lagos","slug":"lagos"}""") }
        val type = Types.newParameterizedType(WrappedResponse::class.java, TransactionInitResponse::class.java)
        assertThrows(JsonDataException::class.java) {
            // A null data in the wrapper is refused too.
            moshi.adapter<WrappedResponse<TransactionInitResponse>>(type).fromJson("""{"data":null,"message":"m","status":false}""")
        }
    }
}
