/*
 * Runs one three-value write through a BackupRecordDao: call takes a statement from the chosen
 * ChatStatementQuery, fills positions 1 to 3, executes it between database.e() and database.n(),
 * passes it to j and returns Unit. The two kinds differ only in which statement field of the dao
 * they use.
 */
package app.chat.local;

import com.drarito.chat.data.local.AppDatabase;
import com.drarito.chat.data.local.AppDatabase_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateLongStringCallable implements Callable {
    // Selects the statement run by call(): 0 the timestamp update, anything else the other long update.
    public final int kind;
    public final BackupRecordDao $this_migrateLegacyPlaintext;
    public final long $timestamp;
    public final String $userUid;
    public final String $walletId;

    public UpdateLongStringCallable(BackupRecordDao backupRecordDao, long timestamp, String userUid, String walletId, int kind) {
        this.kind = kind;
        this.$this_migrateLegacyPlaintext = backupRecordDao;
        this.$timestamp = timestamp;
        this.$userUid = userUid;
        this.$walletId = walletId;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        String userUid = this.$userUid;
        String walletId = this.$walletId;
        switch(kind) {
            case 0: {
                AppDatabase database = (AppDatabase_Impl)this.$this_migrateLegacyPlaintext.database;
                ChatStatementQuery chatStatementQuery = (ChatStatementQuery)this.$this_migrateLegacyPlaintext.updateTimestampStatement;
                R3.i_2 statement = chatStatementQuery.a();
                // Positions 1 to 3 get the timestamp, userUid and walletId, in that order.
                statement.u(1, this.$timestamp);
                statement.k(2, userUid);
                statement.k(3, walletId);
                try {
                    database.e();
                    try {
                        // database.t() runs only if statement.c() returns normally; if c throws, t
                        // is skipped but the inner finally still runs database.n().
                        statement.c();
                        database.t();
                    }
                    finally {
                        database.n();
                    }
                    return Unit.INSTANCE;
                }
                finally {
                    // j receives the statement on every exit, including when e, c, t or n throws.
                    chatStatementQuery.j(statement);
                }
            }
            default: {
                // Differs from kind 0 only in taking updateLongStatement; binding and execution
                // are the same.
                ChatStatementQuery chatStatementQuery = (ChatStatementQuery)this.$this_migrateLegacyPlaintext.updateLongStatement;
                AppDatabase database = (AppDatabase_Impl)this.$this_migrateLegacyPlaintext.database;
                R3.i_2 statement = chatStatementQuery.a();
                statement.u(1, this.$timestamp);
                statement.k(2, userUid);
                statement.k(3, walletId);
                try {
                    database.e();
                    try {
                        statement.c();
                        database.t();
                    }
                    finally {
                        database.n();
                    }
                    return Unit.INSTANCE;
                }
                finally {
                    chatStatementQuery.j(statement);
                }
            }
        }
    }
}
