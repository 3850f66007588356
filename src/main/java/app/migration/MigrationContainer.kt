package app.migration

import android.util.Log
import app.chat.local.IntTriple
import app.logging.Logging
import java.util.Collections
import java.util.TreeMap

class MigrationContainer() {

    // Holds migrations as start version -> (end version -> migration) and use cases as id -> UseCaseEntry.
    val migrationsByVersion = LinkedHashMap<Any?, Any?>()

    constructor(id: String?) : this()

    /**
     * Adds migrations grouped by their start version and keyed by their end version. A migration with
     * the same start and end version as an earlier one replaces it and a warning is logged.
     *
     * @param migrations The migrations to add.
     */
    @Suppress("UNCHECKED_CAST")
    fun addMigrations(vararg migrations: IntTriple) {
        migrations.forEach { migration ->
            val startVersion: Int = migration.first
            // Each start version gets its own TreeMap, so end versions stay sorted; adding 1->3
            // and then 1->2 stores key 1 as {2, 3}.
            val targets = migrationsByVersion.getOrPut(startVersion) { TreeMap<Int, IntTriple>() } as TreeMap<Int, IntTriple>
            val endVersion: Int = migration.second

            if (targets.containsKey(endVersion)) {
                Log.w("ROOM", "Overriding migration ${targets[endVersion]} with $migration")
            }
            targets[endVersion] = migration
        }
    }

    fun getFullyAttachedUseCases(): DatabaseHolder {
        val attachedUseCases: DatabaseHolder = DatabaseHolder()
        val detaching = ArrayList<String>()

        for (it in migrationsByVersion) {
            val useCaseEntry = it.value as? UseCaseEntry ?: continue
            // Only entries that are both active and attached are returned, while
            // getAttachedUseCases ignores the active flag.
            if (useCaseEntry.active && useCaseEntry.attached) {
                val key = it.key as String
                attachedUseCases.add(useCaseEntry.config)
                detaching.add(key)
            }
        }

        detaching.toString()
        Logging.isLoggable(Log.DEBUG, "UseCaseAttachState")

        return attachedUseCases
    }

    fun getAttachedUseCases(): DatabaseHolder {
        val attachedUseCases: DatabaseHolder = DatabaseHolder()
        val attaching = ArrayList<String>()

        for (it in migrationsByVersion) {
            (it.value as? UseCaseEntry)?.let { useCaseEntry ->
                if (useCaseEntry.attached) {
                    attachedUseCases.add(useCaseEntry.config)
                    attaching.add(it.key as String)
                }
            }
        }

        attaching.toString()
        Logging.isLoggable(Log.DEBUG, "UseCaseAttachState")

        return attachedUseCases
    }

    fun getUseCaseConfigs(): Collection<UseCaseConfig> {
        val useCaseConfigs: MutableList<UseCaseConfig> = ArrayList()
        for (value in migrationsByVersion.values) {
            if (value is UseCaseEntry && value.attached) {
                useCaseConfigs.add(value.config)
            }
        }

        // The list is built fresh on each call and wrapped read-only, so callers cannot change it
        // and later map changes do not show in it.
        return Collections.unmodifiableCollection(useCaseConfigs)
    }

    fun getUseCaseSurfaces(): Collection<UseCaseSurface> {
        val useCaseSurfaces: MutableList<UseCaseSurface> = ArrayList()
        for (value in migrationsByVersion.values) {
            if (value is UseCaseEntry && value.attached) {
                useCaseSurfaces.add(value.surface)
            }
        }
        return Collections.unmodifiableCollection(useCaseSurfaces)
    }

    fun isUseCaseActive(useCaseId: String): Boolean {
        // An id not in the map counts as inactive; otherwise the active flag decides.
        if (!migrationsByVersion.containsKey(useCaseId)) {
            return false
        }
        return (migrationsByVersion[useCaseId] as UseCaseEntry).active
    }

    fun updateUseCase(useCaseId: String, useCaseConfig: UseCaseConfig, useCaseSurface: UseCaseSurface, attachedSurfaceResolution: UseCaseSpec, sessionConfigs: List<Any>) {
        // An unknown id is ignored, so this never adds a use case.
        if (!migrationsByVersion.containsKey(useCaseId)) {
            return
        }

        val useCaseEntry = UseCaseEntry(
            useCaseConfig,
            useCaseSurface,
            attachedSurfaceResolution,
            sessionConfigs
        )

        // The new entry keeps the attached and active flags of the one it replaces.
        val previous = migrationsByVersion[useCaseId] as UseCaseEntry
        useCaseEntry.attached = previous.attached
        useCaseEntry.active = previous.active

        migrationsByVersion[useCaseId] = useCaseEntry
    }
}
