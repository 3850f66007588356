/*
 * Runs one prepared write against the local database, chosen by mode, and returns r_2.a when it
 * finishes. Mode 0 takes a statement from the holder's timestampPool, mode 1 from updatePool and
 * any other mode from clearPool; each binds the keys, executes and hands the statement back to its
 * pool. The hand-back sits in an outer finally, so the statement returns to its pool even when
 * execution or the database calls throw.
 */
package app.chat.local;

import M3.u_2;
import R3.i_2;
import U6.r_2;
import com.drarito.chat.data.local.AppDatabase;
import com.drarito.chat.data.local.AppDatabase_Impl;

import java.util.concurrent.Callable;

public final class LocalMessageUpdateCallable implements Callable {
    /**
     * 0, 1, or any other value, which all share the clearPool path.
     */
    public final int mode;
    public final DatabaseHolder owner;
    public final String firstKey;
    public final String secondKey;

    public LocalMessageUpdateCallable(DatabaseHolder databaseHolder, String str, String str2, int i) {
        this.mode = i;
        this.owner = databaseHolder;
        this.firstKey = str;
        this.secondKey = str2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Object obj = r_2.a;
        switch (this.mode) {
            case 0: {
                DatabaseHolder databaseHolder = this.owner;
                AppDatabase roomDatabase = (AppDatabase_Impl) databaseHolder.database;
                u_2 statementPool = (ChatStatementQuery) databaseHolder.timestampPool;
                i_2 acquire = statementPool.a();
                acquire.k(1, this.firstKey);
                acquire.k(2, this.secondKey);
                // firstKey is bound a second time at position 3, so the SQL held by timestampPool
                // must have three placeholders; with keys "a" and "b" the values bound are a, b,
                // a.
                acquire.k(3, this.firstKey);
                try {
                    roomDatabase.e();
                    try {
                        acquire.c();
                        // Reached only when c() returns normally; n() in the finally runs either
                        // way, so a failed write skips t() but still calls n().
                        roomDatabase.t();
                    } finally {
                        roomDatabase.n();
                    }
                } finally {
                    statementPool.j(acquire);
                }
                return obj;
            }
            case 1: {
                DatabaseHolder databaseHolder2 = this.owner;
                // Same steps as mode 0 apart from the pool and the absence of a third binding.
                u_2 statementPool2 = (ChatStatementQuery) databaseHolder2.updatePool;
                AppDatabase roomDatabase2 = (AppDatabase_Impl) databaseHolder2.database;
                i_2 acquire2 = statementPool2.a();
                acquire2.k(1, this.firstKey);
                acquire2.k(2, this.secondKey);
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
            default: {
                DatabaseHolder databaseHolder3 = this.owner;
                u_2 statementPool3 = (ChatStatementQuery) databaseHolder3.clearPool;
                AppDatabase roomDatabase3 = (AppDatabase_Impl) databaseHolder3.database;
                i_2 acquire3 = statementPool3.a();
                acquire3.k(1, this.firstKey);
                acquire3.k(2, this.secondKey);
                try {
                    roomDatabase3.e();
                    try {
                        acquire3.c();
                        roomDatabase3.t();
                    } finally {
                        roomDatabase3.n();
                    }
                } finally {
                    statementPool3.j(acquire3);
                }
                return obj;
            }
        }
    }
}
