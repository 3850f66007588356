/*
 * Runs one prepared write whose only argument is a timestamp, bound as a long at position 1, and
 * returns r_2.a. Mode 0 uses the holder's defaultPool and every other mode uses cleanupPool. The
 * write runs between e() and n(), with t() reached only if c() returns normally, and the statement
 * goes back to its pool in the outer finally even when something throws.
 */
package app.chat.local;

import M3.u_2;
import R3.i_2;
import U6.r_2;
import com.drarito.chat.data.local.AppDatabase;
import com.drarito.chat.data.local.AppDatabase_Impl;

import java.util.concurrent.Callable;

public final class LocalUserTimestampCallable implements Callable {
    public final int mode;
    public final DatabaseHolder owner;
    /**
     * Bound at position 1 in both modes and the only value bound, so the pool's SQL must take its
     * single argument there.
     */
    public final long timestamp;

    public LocalUserTimestampCallable(DatabaseHolder databaseHolder, long j, int i) {
        this.mode = i;
        this.owner = databaseHolder;
        this.timestamp = j;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Object obj = r_2.a;
        int i = this.mode;
        long j = this.timestamp;
        switch (i) {
            case 0: {
                DatabaseHolder databaseHolder = this.owner;
                AppDatabase roomDatabase = (AppDatabase_Impl) databaseHolder.database;
                u_2 statementPool = (ChatStatementQuery) databaseHolder.defaultPool;
                i_2 acquire = statementPool.a();
                acquire.u(1, j);
                try {
                    roomDatabase.e();
                    try {
                        acquire.c();
                        roomDatabase.t();
                    } finally {
                        roomDatabase.n();
                    }
                } finally {
                    statementPool.j(acquire);
                }
                return obj;
            }
            default: {
                // Any mode other than 0, negative values included, takes this path.
                DatabaseHolder databaseHolder2 = this.owner;
                AppDatabase roomDatabase2 = (AppDatabase_Impl) databaseHolder2.database;
                u_2 statementPool2 = (ChatStatementQuery) databaseHolder2.cleanupPool;
                i_2 acquire2 = statementPool2.a();
                acquire2.u(1, j);
                try {
                    roomDatabase2.e();
                    try {
                        acquire2.c();
                        roomDatabase2.t();
                    } finally {
                        roomDatabase2.n();
                    }
                } finally {
                    statementPool2.j(acquire2);
                }
                return obj;
            }
        }
    }
}
