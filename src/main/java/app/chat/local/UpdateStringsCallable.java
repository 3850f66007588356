/*
 * Runs one two-string write chosen by kind: kinds 0 and 1 use the delete or clear statement of a
 * BackupRecordDao, any other kind the statement of a CallDao. Each branch fills position 1 with
 * userUid and position 2 with value, executes between database.e() and database.n(), passes the
 * statement to j and returns Unit.
 */
package app.chat.local;

import com.drarito.chat.data.local.AppDatabase;
import com.drarito.chat.data.local.AppDatabase_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateStringsCallable implements Callable {
    // Selects the statement run by call(): 0 and 1 use a BackupRecordDao, anything else a CallDao.
    public final int kind;
    public final String $userUid;
    /**
     * Typed as Object because its class depends on kind; a BackupRecordDao is needed for kinds 0
     * and 1 and a CallDao otherwise, or the cast in call throws ClassCastException.
     */
    public final Object dao;
    public final String value;

    /**
     * Argument order differs from the field order: kind comes third and the dao last.
     */
    public UpdateStringsCallable(String userUid, String value, int kind, Object dao) {
        this.kind = kind;
        this.dao = dao;
        this.$userUid = userUid;
        this.value = value;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        String value = this.value;
        String userUid = this.$userUid;
        switch (kind) {
            case 0: {
                BackupRecordDao recordDao = (BackupRecordDao)this.dao;
                AppDatabase database = (AppDatabase_Impl)recordDao.database;
                ChatStatementQuery deleteStatement = (ChatStatementQuery)recordDao.deleteStatement;
                R3.i_2 statement = deleteStatement.a();
                statement.k(1, userUid);
                statement.k(2, value);
                try {
                    database.e();
                    try {
                        // If c throws, t is skipped, yet n still runs in the inner finally and j
                        // still gets the statement in the outer one.
                        statement.c();
                        database.t();
                    }
                    finally {
                        database.n();
                    }
                    return Unit.INSTANCE;
                }
                finally {
                    deleteStatement.j(statement);
                }
            }
            case 1: {
                BackupRecordDao recordDao = (BackupRecordDao)this.dao;
                ChatStatementQuery chatStatementQuery = (ChatStatementQuery)recordDao.clearStatement;
                AppDatabase database = (AppDatabase_Impl)recordDao.database;
                R3.i_2 statement = chatStatementQuery.a();
                statement.k(1, userUid);
                statement.k(2, value);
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
        // Reached only for kinds other than 0 and 1, since both of those cases return from inside
        // their blocks.
        CallDao callDao = (CallDao)this.dao;
        ChatStatementQuery chatStatementQuery = (ChatStatementQuery)callDao.statement;
        AppDatabase database = (AppDatabase_Impl)callDao.__db;
        R3.i_2 statement = chatStatementQuery.a();
        statement.k(1, userUid);
        statement.k(2, value);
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
            // Same rule as the BackupRecordDao branches: j gets the statement however the write
            // ends.
            chatStatementQuery.j(statement);
        }
    }
}
