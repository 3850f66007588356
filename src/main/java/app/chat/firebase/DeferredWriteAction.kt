/*
 * One class serves three callback interfaces, and other is cast to a different type in each: a
 * DocumentReference for the transaction, a BackendContext for the database write and a
 * SessionController for the completer. Passing the wrong kind throws ClassCastException. value is
 * the minimum interval, the stored time or the number handed to the session listener, depending on
 * the path.
 */
package app.chat.firebase

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Transaction
import l4.BackendContext
import s4.TransactionAction
import session.SessionController
import session.SessionUpdateListener
import v4.PriorityValues

/**
 * Shared callback: rate-limits auto replies inside a Firestore transaction, stores the next
 * request time of a backend in the database, and waits for a session update id.
 */
class DeferredWriteAction(val value: Long, val other: Any) : Transaction.Function<Boolean>, TransactionAction,
    CallbackToFutureAdapter.Resolver<Any?> {

    constructor(value: Long, other: BackendContext) : this(value, other as Any)

    override fun apply(t: Transaction): Boolean {
        val reference = other as DocumentReference
        val snapshot = t.get(reference)
        val current = snapshot.getLong("lastAutoReplyAtMillis") ?: 0L
        val now = System.currentTimeMillis()
        // A missing field counts as 0. With value 60000, a stored 100000 and now 130000, 30000 <
        // 60000, so it returns false and writes nothing.
        return if (now - current < value) {
            false
        } else {
            // A set without merge leaves only this field in the document.
            t.set(reference, mapOf("lastAutoReplyAtMillis" to now))
            true
        }
    }

    override fun applyToDatabase(o: Any?): Any? {
        val database = o as SQLiteDatabase
        val values = ContentValues()
        values.put("next_request_ms", value)
        val context = other as BackendContext
        val priority = context.priority
        val update = database.update("transport_contexts", values, "backend_name = ? and priority = ?", arrayOf<String>(context.backendName, PriorityValues.of(priority).toString()))
        // This is an upsert: when no row matches, a row is inserted with the key columns added.
        // Both paths return null.
        return if (update < 1) {
            values.put("backend_name", context.backendName)
            values.put("priority", PriorityValues.of(priority))
            database.insert("transport_contexts", null as String?, values)
            null
        } else {
            null
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val controller = other as SessionController
        val nextRequestMs = value
        controller.addResultListener(SessionUpdateListener(nextRequestMs, completer))
        // The returned string only labels the future for debugging.
        return "waitForSessionUpdateId:$nextRequestMs"
    }

}
