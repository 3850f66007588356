/*
 * Reads user rows with the columns uid through blocked from the owner's database and turns them
 * into LocalUserEntity objects. Mode 0 returns the first row or null and releases the query as
 * soon as the read ends; any other mode returns an ArrayList of every row, and in mode 1 the query
 * is released only from finalize. Each path closes its cursor in a finally, so a failed read still
 * closes it.
 */
package app.chat.local;

import M3.s_2;
import V6.F_2;
import android.database.Cursor;

import com.drarito.chat.data.local.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class UserQueryCallable implements Callable {
    public final int mode;
    public final LocalUserDao owner;
    public final s_2 query;

    public UserQueryCallable(LocalUserDao localUserDao, s_2 roomQuery, int i) {
        this.mode = i;
        this.owner = localUserDao;
        this.query = roomQuery;
    }

    // The list query keeps its statement until this callable is collected.
    @Override
    public void finalize() throws Throwable {
        // Any mode other than 1, including 0 and the other list modes, goes to Object's finalize
        // instead.
        switch (this.mode) {
            case 1:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        // default is written first, but mode 0 still goes to case 0; every other value runs this
        // list branch.
        switch (this.mode) {
            default:
                Cursor query = F_2.M((AppDatabase_Impl) this.owner.database, this.query);
                try {
                    // Column positions are looked up by name once, before any row is read, so the
                    // loop reads by index only.
                    int columnIndexOrThrow = CursorColumns.getColumnIndexOrThrow("uid", query);
                    int columnIndexOrThrow2 = CursorColumns.getColumnIndexOrThrow("name", query);
                    int columnIndexOrThrow3 = CursorColumns.getColumnIndexOrThrow("emoji", query);
                    int columnIndexOrThrow4 = CursorColumns.getColumnIndexOrThrow("phone", query);
                    int columnIndexOrThrow5 = CursorColumns.getColumnIndexOrThrow("photoUrl", query);
                    int columnIndexOrThrow6 = CursorColumns.getColumnIndexOrThrow("statusText", query);
                    int columnIndexOrThrow7 = CursorColumns.getColumnIndexOrThrow("isOnline", query);
                    int columnIndexOrThrow8 = CursorColumns.getColumnIndexOrThrow("lastSeen", query);
                    int columnIndexOrThrow9 = CursorColumns.getColumnIndexOrThrow("hidden", query);
                    int columnIndexOrThrow10 = CursorColumns.getColumnIndexOrThrow("blocked", query);
                    // Sized from the cursor's row count; an empty result returns an empty list,
                    // never null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // The three flags are stored as integers and any non-zero value counts as
                        // true, so 0 gives false and 1 or 2 gives true; lastSeen is read as a
                        // long.
                        LocalUserEntity localUserEntity = new LocalUserEntity(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7) != 0, query.getLong(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9) != 0, query.getInt(columnIndexOrThrow10) != 0);
                        arrayList.add(localUserEntity);
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            case 0:
                Cursor query2 = F_2.M((AppDatabase_Impl) this.owner.database, this.query);
                try {
                    int columnIndexOrThrow11 = CursorColumns.getColumnIndexOrThrow("uid", query2);
                    int columnIndexOrThrow12 = CursorColumns.getColumnIndexOrThrow("name", query2);
                    int columnIndexOrThrow13 = CursorColumns.getColumnIndexOrThrow("emoji", query2);
                    int columnIndexOrThrow14 = CursorColumns.getColumnIndexOrThrow("phone", query2);
                    int columnIndexOrThrow15 = CursorColumns.getColumnIndexOrThrow("photoUrl", query2);
                    int columnIndexOrThrow16 = CursorColumns.getColumnIndexOrThrow("statusText", query2);
                    int columnIndexOrThrow17 = CursorColumns.getColumnIndexOrThrow("isOnline", query2);
                    int columnIndexOrThrow18 = CursorColumns.getColumnIndexOrThrow("lastSeen", query2);
                    int columnIndexOrThrow19 = CursorColumns.getColumnIndexOrThrow("hidden", query2);
                    int columnIndexOrThrow20 = CursorColumns.getColumnIndexOrThrow("blocked", query2);
                    LocalUserEntity localUserEntity2 = null;
                    // Only the first row is read even if several match; with no rows the method
                    // returns null.
                    if (query2.moveToFirst()) {
                        localUserEntity2 = new LocalUserEntity(query2.getString(columnIndexOrThrow11), query2.getString(columnIndexOrThrow12), query2.getString(columnIndexOrThrow13), query2.getString(columnIndexOrThrow14), query2.getString(columnIndexOrThrow15), query2.getString(columnIndexOrThrow16), query2.getInt(columnIndexOrThrow17) != 0, query2.getLong(columnIndexOrThrow18), query2.getInt(columnIndexOrThrow19) != 0, query2.getInt(columnIndexOrThrow20) != 0);
                    }
                    return localUserEntity2;
                } finally {
                    query2.close();
                    // Released after the cursor closes, whether a row was found, none was, or a
                    // read threw.
                    this.query.release();
                }
        }
    }
}
