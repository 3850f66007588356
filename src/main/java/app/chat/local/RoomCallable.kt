/*
 * Dispatches on kind to one of the actions 0–15 or a fallback, casting first to the holder type
 * that kind expects and second to its payload, so a caller must pair all three correctly or a cast
 * fails. Kinds 0, 2, 4, 6–11 and 15 insert through the holder's insertAdapter and return Unit;
 * kinds 1, 3, 5 and 14 map cursor rows by column name into entities; kind 12 runs the holder's
 * deleteStatement with one string and kind 13 deletes local_messages rows by firebaseId; every
 * other kind, including the 16 set by the secondary constructor, runs a traced task.
 */
package app.chat.local

import com.google.android.gms.internal.mlkit_vision_common.zzlx
import com.drarito.chat.data.local.AppDatabase_Impl
import java.util.concurrent.Callable

// Runs one DAO operation, picked by [kind], against the local Room database.
class RoomCallable(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Callable<Any?> {
    /**
     * The task and input are stored swapped, input as first and task as second, and kind 16
     * matches no listed branch, so call reaches the else branch.
     */
    constructor(task: w5.d_2, input: x5.a_2) : this(16, input, task)

    @Throws(m5.a_2::class)
    override fun call(): Any? = when (kind) {
        0 -> {
            val dao = first as ChatDaoHolder
            val database = dao.database as AppDatabase_Impl
            // Each write kind follows this shape: e before the insert, t only after the insert
            // succeeds, and n in finally, so n still runs when the insert throws while t is
            // skipped.
            database.e()
            try { (dao.insertAdapter as EntityUpsertAdapter).insertAll(second as List<*>); database.t(); Unit } finally { database.n() }
        }
        1 -> {
            val dao = first as ChatDaoHolder
            val database = dao.database as AppDatabase_Impl
            val statement = second as M3.s_2
            val cursor = V6.F_2.M(database, statement)
            try {
                val groupIdIndex = CursorUtil.getColumnIndexOrThrow("groupId", cursor)
                val detailJsonIndex = CursorUtil.getColumnIndexOrThrow("detailJson", cursor)
                val sortOrderIndex = CursorUtil.getColumnIndexOrThrow("sortOrder", cursor)
                val updatedAtMillisIndex = CursorUtil.getColumnIndexOrThrow("updatedAtMillis", cursor)
                // The list is presized to cursor.count, and the constructor takes updatedAtMillis
                // and sortOrder before groupId and detailJson, not in column-lookup order.
                ArrayList<LocalAjoCircleEntity>(cursor.count).apply {
                    while (cursor.moveToNext()) {
                        add(LocalAjoCircleEntity(cursor.getLong(updatedAtMillisIndex), cursor.getInt(sortOrderIndex), cursor.getString(groupIdIndex), cursor.getString(detailJsonIndex)))
                    }
                }
            } finally {
                // Both steps sit in finally, so they happen whether reading succeeds or throws;
                // the cursor is closed before its statement is released.
                cursor.close()
                statement.release()
            }
        }
        2 -> {
            val dao = first as BackupRecordDao
            val database = dao.database as AppDatabase_Impl
            database.e()
            try { (dao.insertAdapter as EntityUpsertAdapter).insert(second as BackupEntity); database.t(); Unit } finally { database.n() }
        }
        3 -> {
            val dao = first as BackupRecordDao
            val database = dao.database as AppDatabase_Impl
            val statement = second as M3.s_2
            val cursor = V6.F_2.M(database, statement)
            try {
                val idIndex = CursorUtil.getColumnIndexOrThrow("id", cursor)
                val uidIndex = CursorUtil.getColumnIndexOrThrow("uid", cursor)
                val createdAtMillisIndex = CursorUtil.getColumnIndexOrThrow("createdAtMillis", cursor)
                val sizeBytesIndex = CursorUtil.getColumnIndexOrThrow("sizeBytes", cursor)
                val messageCountIndex = CursorUtil.getColumnIndexOrThrow("messageCount", cursor)
                val conversationCountIndex = CursorUtil.getColumnIndexOrThrow("conversationCount", cursor)
                val versionIndex = CursorUtil.getColumnIndexOrThrow("version", cursor)
                val encryptedIndex = CursorUtil.getColumnIndexOrThrow("encrypted", cursor)
                val cloudUrlIndex = CursorUtil.getColumnIndexOrThrow("cloudUrl", cursor)
                val localPathIndex = CursorUtil.getColumnIndexOrThrow("localPath", cursor)
                // Only the first row is read and any further rows are ignored; an empty result
                // gives null, and encrypted becomes true for any nonzero stored int, so 1 and 2
                // both read as true.
                if (cursor.moveToFirst()) BackupEntity(cursor.getString(idIndex), cursor.getString(uidIndex), cursor.getLong(createdAtMillisIndex), cursor.getLong(sizeBytesIndex), cursor.getInt(messageCountIndex), cursor.getInt(conversationCountIndex), cursor.getString(versionIndex), cursor.getInt(encryptedIndex) != 0, cursor.getString(cloudUrlIndex), cursor.getString(localPathIndex)) else null
            } finally {
                cursor.close()
                statement.release()
            }
        }
        4 -> {
            val dao = first as BankDao
            val database = dao.database as AppDatabase_Impl
            database.e()
            try { (dao.insertAdapter as EntityUpsertAdapter).insertAll(second as List<*>); database.t(); Unit } finally { database.n() }
        }
        5 -> {
            val dao = first as BankDao
            val database = dao.database as AppDatabase_Impl
            val statement = second as M3.s_2
            val cursor = V6.F_2.M(database, statement)
            try {
                val codeIndex = CursorUtil.getColumnIndexOrThrow("code", cursor)
                val nameIndex = CursorUtil.getColumnIndexOrThrow("name", cursor)
                val sortOrderIndex = CursorUtil.getColumnIndexOrThrow("sortOrder", cursor)
                ArrayList<LocalBankEntity>(cursor.count).apply {
                    while (cursor.moveToNext()) {
                        add(LocalBankEntity(cursor.getString(codeIndex), cursor.getString(nameIndex), cursor.getInt(sortOrderIndex)))
                    }
                }
            } finally {
                cursor.close()
                statement.release()
            }
        }
        6 -> {
            val dao = first as CallDao
            val database = dao.database as AppDatabase_Impl
            database.e()
            try { (dao.insertAdapter as EntityUpsertAdapter).insert(second as LocalCallLogEntity); database.t(); Unit } finally { database.n() }
        }
        7 -> {
            val dao = first as CallDao
            val database = dao.database as AppDatabase_Impl
            database.e()
            try { (dao.insertAdapter as EntityUpsertAdapter).insertAll(second as ArrayList<*>); database.t(); Unit } finally { database.n() }
        }
        8 -> {
            val dao = first as BackupDao
            val database = dao.database as AppDatabase_Impl
            database.e()
            try { (dao.insertAdapter as EntityUpsertAdapter).insert(second as LocalConversationEntity); database.t(); Unit } finally { database.n() }
        }
        9 -> {
            val dao = first as AttachmentDao
            val database = dao.database as AppDatabase_Impl
            database.e()
            try { (dao.insertAdapter as EntityUpsertAdapter).insert(second as LocalMerchantQrEntity); database.t(); Unit } finally { database.n() }
        }
        10 -> {
            val dao = first as DatabaseHolder
            val database = dao.database as AppDatabase_Impl
            database.e()
            try { (dao.insertAdapter as EntityUpsertAdapter).insert(second as LocalMessageEntity); database.t(); Unit } finally { database.n() }
        }
        11 -> {
            val dao = first as DatabaseHolder
            val database = dao.database as AppDatabase_Impl
            database.e()
            try { (dao.insertAdapter as EntityUpsertAdapter).insertAll(second as ArrayList<*>); database.t(); Unit } finally { database.n() }
        }
        12 -> {
            val dao = first as DatabaseHolder
            val pool: M3.u_2 = dao.deleteStatement as StatementPool
            val database = dao.database as AppDatabase_Impl
            // The statement comes from pool.a and gets second as a String at index 1; the outer
            // finally passes it to pool.j even if c, t or n throws.
            val statement = pool.a().apply { k(1, second as String) }
            try {
                database.e()
                try { statement.c(); database.t(); Unit } finally { database.n() }
            } finally {
                pool.j(statement)
            }
        }
        13 -> {
            val ids = second as List<String>
            val sql = buildString {
                // For ids a, b and c this builds DELETE FROM local_messages WHERE firebaseId IN
                // (?,?,?), with one question mark per id and commas only between them.
                append("DELETE FROM local_messages WHERE firebaseId IN (")
                ids.indices.forEach {
                    append("?")
                    if (it < ids.size - 1) append(",")
                }
                append(")")
            }
            val dao = first as DatabaseHolder
            val database = dao.database as AppDatabase_Impl
            database.b()
            // Refuse to compile on a thread that inherited a suspending transaction from another context.
            if (!database.k().y().g() && database.i.get() != null) {
                throw IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.")
            }
            val statement = database.k().y().d(sql).apply {
                // Each id goes to k with its list index plus one, so the three ids above get 1, 2
                // and 3, one per question mark in order.
                ids.forEachIndexed { index, value ->
                    k(index + 1, value)
                }
            }
            // The dao's database is read again here; e, t and n wrap the statement's c call the
            // same way as in the write kinds.
            val database2 = dao.database as AppDatabase_Impl
            database2.e()
            try { statement.c(); database2.t(); Unit } finally { database2.n() }
        }
        14 -> {
            val dao = first as GroupDao
            // Unlike kinds 1, 3 and 5, the database is passed to V6.F_2.M without the
            // AppDatabase_Impl cast.
            val database = dao.database
            val statement = second as M3.s_2
            val cursor = V6.F_2.M(database, statement)
            try {
                val idIndex = CursorUtil.getColumnIndexOrThrow("id", cursor)
                val myUidIndex = CursorUtil.getColumnIndexOrThrow("myUid", cursor)
                val peerUidIndex = CursorUtil.getColumnIndexOrThrow("peerUid", cursor)
                val sessionDataIndex = CursorUtil.getColumnIndexOrThrow("sessionData", cursor)
                val createdAtMillisIndex = CursorUtil.getColumnIndexOrThrow("createdAtMillis", cursor)
                val lastUsedMillisIndex = CursorUtil.getColumnIndexOrThrow("lastUsedMillis", cursor)
                val fingerprintIndex = CursorUtil.getColumnIndexOrThrow("fingerprint", cursor)
                ArrayList<LocalSignalSessionEntity>(cursor.count).apply {
                    while (cursor.moveToNext()) {
                        // The constructor takes the three Long columns id, createdAtMillis and
                        // lastUsedMillis first, then the four String columns, so its argument
                        // order differs from the lookup order above.
                        add(LocalSignalSessionEntity(cursor.getLong(idIndex), cursor.getLong(createdAtMillisIndex), cursor.getLong(lastUsedMillisIndex), cursor.getString(myUidIndex), cursor.getString(peerUidIndex), cursor.getString(sessionDataIndex), cursor.getString(fingerprintIndex)))
                    }
                }
            } finally {
                cursor.close()
            }
        }
        15 -> {
            val dao = first as ListenerRegistrations
            val database = dao.database as AppDatabase_Impl
            database.e()
            try { (dao.insertAdapter as EntityUpsertAdapter).insertAll(second as List<*>); database.t(); Unit } finally { database.n() }
        }
        else -> {
            // Any kind other than 0–15 lands here and casts first to x5.a_2, so it needs the
            // layout the secondary constructor sets up.
            val input = first as x5.a_2
            val task: y5.c_2 = second as w5.d_2
            // A trace named detectorTaskWithResource#run is created and zzb is called on it before
            // use, which closes it after task.b.l(input) returns or throws; the result of l is
            // what call returns.
            val trace = zzlx.zze("detectorTaskWithResource#run")
            trace.zzb()
            trace.use {
                task.b.l(input)
            }
        }
    }

    // The query of kind 14 is released here rather than after reading.
    @Throws(Throwable::class)
    protected fun finalize() {
        // Other kinds do nothing here; for kind 14, second must still be the statement type, and
        // the release happens only when the runtime invokes finalize, not when call returns.
        if (kind == 14) {
            (second as M3.s_2).release()
        }
    }
}
