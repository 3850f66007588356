/*
 * Runs one of two reads against the AppDatabase_Impl held by a CallDao, using the statement given
 * at construction. Kind 0 turns every row into a RemoteCallEntry and returns a list, with its
 * statement released only in finalize; any other kind returns the first column of the first row as
 * an Integer and releases the statement as soon as call ends.
 */
package app.chat.local;

import android.database.Cursor;

import com.drarito.chat.data.local.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CallRecordQueryCallable implements Callable {
    // Selects the query run by call(): 0 reads call records, anything else reads a single count.
    public final int kind;
    public final CallDao __db;
    public final M3.s_2 __statement;

    public CallRecordQueryCallable(CallDao callDao, M3.s_2 roomSqlQuery, int kind) {
        this.kind = kind;
        this.__db = callDao;
        this.__statement = roomSqlQuery;
    }

    @Override
    public void finalize() throws Throwable {
        M3.s_2 roomSqlQuery;
        // Only kind 0 releases its statement here; other kinds release theirs at the end of call,
        // so they just defer to Object.finalize.
        switch (this.kind) {
            case 0:
                roomSqlQuery = this.__statement;
                break;
            default:
                super.finalize();
                return;
        }
        roomSqlQuery.release();
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                Cursor query = V6.F_2.M((AppDatabase_Impl) this.__db.__db, this.__statement);
                try {
                    // The ten index values are fetched once, before the loop, and reused for every
                    // row.
                    int columnIndexOrThrow = P0_2.X("callId", query);
                    int columnIndexOrThrow2 = P0_2.X("ownerUid", query);
                    int columnIndexOrThrow3 = P0_2.X("callerUid", query);
                    int columnIndexOrThrow4 = P0_2.X("calleeUid", query);
                    int columnIndexOrThrow5 = P0_2.X("callerName", query);
                    int columnIndexOrThrow6 = P0_2.X("callerEmoji", query);
                    int columnIndexOrThrow7 = P0_2.X("channelName", query);
                    int columnIndexOrThrow8 = P0_2.X("type", query);
                    int columnIndexOrThrow9 = P0_2.X("status", query);
                    int columnIndexOrThrow10 = P0_2.X("createdAtMillis", query);
                    // Sized to the cursor's row count, so the list needs no regrowth while
                    // filling; no rows gives an empty list.
                    ArrayList<RemoteCallEntry> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // Arguments follow the column order above; only createdAtMillis is read as
                        // a long, the other nine as strings.
                        arrayList.add(new RemoteCallEntry(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.getString(columnIndexOrThrow7), query.getString(columnIndexOrThrow8), query.getString(columnIndexOrThrow9), query.getLong(columnIndexOrThrow10)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed even if building an entry throws, while the statement
                    // is left for finalize.
                    query.close();
                }
            default:
                Cursor query2 = V6.F_2.M((AppDatabase_Impl) this.__db.__db, this.__statement);
                try {
                    // An empty result yields 0, because moveToFirst fails and getInt is never
                    // called.
                    return Integer.valueOf(query2.moveToFirst() ? query2.getInt(0) : 0);
                } finally {
                    query2.close();
                    // Released once the single read ends, whether it succeeded or threw.
                    this.__statement.release();
                }
        }
    }
}
