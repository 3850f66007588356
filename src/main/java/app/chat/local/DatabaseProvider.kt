package app.chat.local

import android.content.Context
import androidx.room.Room
import com.drarito.chat.data.local.AppDatabase

class DatabaseProvider {
    fun getDatabase(context: Context): AppDatabase {
        val instance = AppDatabase.INSTANCE
        if (instance == null) {
            val database = synchronized(AppDatabase::class.java) {
                AppDatabase.INSTANCE?.let { return it }
                // The application context is kept, so the stored singleton holds no Activity.
                val applicationContext = context.applicationContext
                if ("drarito_local.db".isBlank()) {
                    throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
                }
                val builder = Room.databaseBuilder(applicationContext, AppDatabase::class.java, "drarito_local.db")
                // The migrations cover each step from version 2 to 14 in order, and a gap would
                // leave no path across it.
                builder.addMigrations(
                    AppDatabase.MIGRATION_2_3, AppDatabase.MIGRATION_3_4, AppDatabase.MIGRATION_4_5,
                    AppDatabase.MIGRATION_5_6, AppDatabase.MIGRATION_6_7, AppDatabase.MIGRATION_7_8, AppDatabase.MIGRATION_8_9,
                    AppDatabase.MIGRATION_9_10, AppDatabase.MIGRATION_10_11, AppDatabase.MIGRATION_11_12, AppDatabase.MIGRATION_12_13,
                    AppDatabase.MIGRATION_13_14,
                )
                // Recreate the database instead of failing when no migration path exists, and
                // on a downgrade; local data is lost then.
                builder.fallbackToDestructiveMigration()
                (builder.build() as AppDatabase).also { AppDatabase.INSTANCE = it }
            }
            return database
        }
        return instance
    }
}
