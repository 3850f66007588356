package app.chat.local

import android.content.Context
import com.drarito.chat.data.local.AppDatabase

class DatabaseProvider {
    fun getDatabase(context: Context): AppDatabase {
        val instance = AppDatabase.INSTANCE
        if (instance == null) {
            val database = synchronized(this) {
                // The application context is kept, so the stored singleton holds no Activity.
                val applicationContext = context.applicationContext
                if ("drarito_local.db".isBlank()) {
                    throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
                }
                val builder = M3.p_2(applicationContext)
                // The migrations cover each step from version 1 to 13 in order, and a gap would
                // leave no path across it.
                builder.a(
                    AppDatabase.MIGRATION_1_2, AppDatabase.MIGRATION_2_3, AppDatabase.MIGRATION_3_4, AppDatabase.MIGRATION_4_5,
                    AppDatabase.MIGRATION_5_6, AppDatabase.MIGRATION_6_7, AppDatabase.MIGRATION_7_8, AppDatabase.MIGRATION_8_9,
                    AppDatabase.MIGRATION_9_10, AppDatabase.MIGRATION_10_11, AppDatabase.MIGRATION_11_12, AppDatabase.MIGRATION_12_13,
                )
                // Recreate the database instead of failing when no migration path exists.
                builder.h = false
                // With h and i set this way, a missing migration path leads to recreation, and
                // local data is lost.
                builder.i = true
                (builder.b() as AppDatabase).also { AppDatabase.INSTANCE = it }
            }
            return database
        }
        return instance
    }
}
