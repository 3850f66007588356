package database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * One step of the schema history, from [startVersion] to [endVersion]; [index] names the step.
 * The first commit holds no SQL for any step, so each step leaves the tables as they are.
 */
class VersionMigration(startVersion: Int, endVersion: Int, val index: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}
