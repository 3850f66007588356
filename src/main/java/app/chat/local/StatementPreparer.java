/*
 * Builds, for one database, three EntityUpsertAdapter objects with ids 9, 10 and 11 and the flag
 * false, then StoryStatementQuery objects for ids 0 through 4, in that order, each against the
 * same database instance.
 */
package app.chat.local;

import com.drarito.chat.data.local.AppDatabase_Impl;

public final class StatementPreparer {
    public StatementPreparer(AppDatabase_Impl appDatabase_Impl) {
        new EntityUpsertAdapter(appDatabase_Impl, false, 9);
        new EntityUpsertAdapter(appDatabase_Impl, false, 10);
        new EntityUpsertAdapter(appDatabase_Impl, false, 11);
        new StoryStatementQuery(appDatabase_Impl, 0);
        new StoryStatementQuery(appDatabase_Impl, 1);
        new StoryStatementQuery(appDatabase_Impl, 2);
        new StoryStatementQuery(appDatabase_Impl, 3);
        new StoryStatementQuery(appDatabase_Impl, 4);
    }
}
