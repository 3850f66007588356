/*
 * Writes one record through the upsert statement of a BackupRecordDao, filling nine positions from
 * the constructor arguments, executing between appDatabase.e() and appDatabase.n(), and returning
 * Unit.
 */
package app.chat.local;

import com.drarito.chat.data.local.AppDatabase;
import com.drarito.chat.data.local.AppDatabase_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpsertRecordCallable implements Callable {
    public final BackupRecordDao $this_migrateLegacyPlaintext;
    public final long $timestamp;
    public final String $userUid;
    public final String $walletId;
    public final boolean $wordCount;
    public final boolean $words;
    public final String value;
    public final String value2;

    public UpsertRecordCallable(BackupRecordDao backupRecordDao, String userUid, long timestamp, String walletId, boolean wordCount, boolean words, String value, String value2) {
        this.$this_migrateLegacyPlaintext = backupRecordDao;
        this.$userUid = userUid;
        this.$timestamp = timestamp;
        this.$walletId = walletId;
        this.$wordCount = wordCount;
        this.$words = words;
        this.value = value;
        this.value2 = value2;
    }

    @Override
    public final Object call() {
        BackupRecordDao backupRecordDao = this.$this_migrateLegacyPlaintext;
        M3.u_2 upsertStatement = (ChatStatementQuery) backupRecordDao.upsertStatement;
        AppDatabase appDatabase = (AppDatabase_Impl) backupRecordDao.database;
        R3.i_2 acquire = upsertStatement.a();
        acquire.k(1, this.$userUid);
        acquire.u(2, this.$timestamp);
        acquire.k(3, this.$walletId);
        // The two flags are stored as 1 or 0, so wordCount true and words false give 1 and 0 at
        // positions 4 and 5.
        acquire.u(4, this.$wordCount ? 1 : 0);
        acquire.u(5, this.$words ? 1 : 0);
        // Position 6 is always 0 and position 7 repeats the timestamp given for position 2.
        acquire.u(6, 0);
        acquire.u(7, this.$timestamp);
        acquire.k(8, this.value);
        acquire.k(9, this.value2);
        try {
            appDatabase.e();
            try {
                acquire.c();
                // appDatabase.t() runs only when acquire.c() returns normally; n and then j still
                // run on failure.
                appDatabase.t();
            }
            finally {
                appDatabase.n();
            }
        }
        finally {
            upsertStatement.j(acquire);
        }
        // Unit is returned only after the statement has been passed to j; any exception thrown
        // above propagates instead.
        return Unit.INSTANCE;
    }
}
