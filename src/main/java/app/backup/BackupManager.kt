/*
 * Exports the local database as an encrypted file and provides the steps to restore it.
 * exportBackup dumps every table to JSON through dumpDatabaseAsJson. It encrypts that JSON with
 * encryptBackup, using a PBKDF2 key built from getUserId and getOrCreateSalt, writes the file
 * under the cache directory, records it with saveMetadata and returns a share intent. Restoring
 * runs the other way: decryptBackup, then restoreFromJson, which writes rows back through
 * jsonToContentValues and insertOrReplace. The salt, the cached user id, the last backup time and
 * the history all live in one private preferences file, so decryption needs the same salt and user
 * id again.
 */
package app.backup

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.util.Base64
import androidx.core.content.FileProvider
import com.google.firebase.auth.FirebaseAuth
import com.drarito.chat.data.local.AppDatabase
import com.drarito.chat.data.model.BackupMetadata
import java.io.File
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds only the Context; all persistent state goes through SharedPreferences and the database, so
 * separate instances see the same state.
 */
class BackupManager(
    val context: Context
) {

    /**
     * Export encrypted backup to local file + share intent for user to save/send
     * Returns Intent to launch share sheet / file manager
     */
    suspend fun exportBackup(userEmail: String): Pair<RestoreState, Intent?> {
        // An exception in dumping, encrypting, writing or building the URI is printed and becomes
        // FAILED with a null intent; a file already written stays in the cache.
        try {
            // 1. Dump and encrypt
            val json = withContext(Dispatchers.IO) { dumpDatabaseAsJson() }
            // The user id is the PBKDF2 password, so a later restore must get the same id back
            // from getUserId.
            val userId = getUserId()
            val jsonBytes = json.toByteArray(Charsets.UTF_8)
            val encrypted = withContext(Dispatchers.Default) {
                encryptBackup(jsonBytes, userId)
            }

            // 2. Save to cache/app private dir (no permission needed)
            val timestamp = System.currentTimeMillis()
            // mkdirs is harmless when the folder exists; FileProvider.getUriForFile throws unless
            // this folder is one the provider is set up to share, and that throw ends in FAILED.
            val dir = context.cacheDir.resolve("backups").apply { mkdirs() }
            // One timestamp t names both the file and the metadata id backup_t, so two exports in
            // the same millisecond would share both.
            val file = File(dir, "drarito_backup_$timestamp.enc")
            
            // The bytes are the 12-byte IV followed by ciphertext and tag, exactly as
            // encryptBackup returns them.
            withContext(Dispatchers.IO) { file.writeBytes(encrypted) }

            // 3. Save metadata so we can track it
            val meta = BackupMetadata(
                id = "backup_$timestamp",
                createdAtMillis = timestamp,
                sizeBytes = file.length(),
                encrypted = true,
                localPath = file.absolutePath
            )
            // saveMetadata puts this entry first in the stored history and drops an older entry
            // with the same id.
            saveMetadata(meta)

            // 4. Update prefs
            context.getSharedPreferences("drarito_backup_prefs", Context.MODE_PRIVATE)
                .edit().putLong("last_backup_time", timestamp).apply()

            // 5. Create share intent with file URI
            val uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file
            )

            // The file is passed as a content URI with a read grant because the receiving app
            // cannot open the private cache path directly.
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "application/octet-stream"
                // The subject date uses the device locale's month names.
                putExtra(Intent.EXTRA_SUBJECT, "drariTo Chat Backup - ${SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(Date(timestamp))}")
                putExtra(Intent.EXTRA_TEXT, """
                    Your encrypted drariTo chat backup is attached.
                    
                    To restore: Open drariTo > Settings > Chat Backup > Restore from File
                    
                    File: ${file.name}
                    Size: ${formatSize(file.length())}
                    Encrypted: Yes (AES-256-GCM)
                    
                    Keep this file safe. Only your device can decrypt it.
                """.trimIndent())
                // An empty email leaves EXTRA_EMAIL out rather than adding a blank recipient.
                if (userEmail.isNotEmpty()) {
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(userEmail))
                }
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            // COMPLETED means the file and intent exist; whether the user finishes the share is
            // not tracked here.
            return RestoreState.COMPLETED to intent
        } catch (e: Exception) {
            e.printStackTrace()
            return RestoreState.FAILED to null
        }
    }

    /**
     * Format backup size in human-readable format (KB/MB/GB)
     */
    fun formatSize(bytes: Long): String {
        // Integer division truncates each unit, e.g. 1536 bytes gives "1 KB" and 1048575 gives
        // "1023 KB".
        return when {
            bytes < 1024 -> "$bytes B"
            bytes < 1024 * 1024 -> "${bytes / 1024} KB"
            bytes < 1024 * 1024 * 1024 -> "${bytes / (1024 * 1024)} MB"
            else -> "${bytes / (1024 * 1024 * 1024)} GB"
        }
    }

    /**
     * Returns the stored key-derivation salt, creating and storing a random 16-byte one on first use.
     */
    fun getOrCreateSalt(): ByteArray {
        val prefs = context.getSharedPreferences("drarito_backup_prefs", Context.MODE_PRIVATE)
        val stored = prefs.getString("backup_salt_b64", null)
        if (stored != null) {
            // A stored salt is reused every time, so backups made earlier on this install still
            // derive the same key.
            return Base64.decode(stored, Base64.DEFAULT)
        }
        val salt = ByteArray(16)
        SecureRandom().nextBytes(salt)
        // apply saves asynchronously, but the new salt is returned at once for the current
        // encryption.
        prefs.edit().putString("backup_salt_b64", Base64.encodeToString(salt, Base64.DEFAULT)).apply()
        return salt
    }

    /**
     * Lookup order is the cached user_uid, then the signed-in Firebase user's uid (cached on
     * success), then current_user_id, then a fixed default; the result is the encryption password,
     * so which branch answers decides which backups can be decrypted.
     */
    fun getUserId(): String {
        // Return stored user id if present.
        val prefs = context.getSharedPreferences("drarito_backup_prefs", Context.MODE_PRIVATE)
        var uid = prefs.getString("user_uid", null)
        if (!uid.isNullOrEmpty()) return uid
        
        // Otherwise try to read the signed-in Firebase user via reflection and cache it
        try {
            val authClass = FirebaseAuth::class.java
            val instance = authClass.getMethod("getInstance").invoke(null)
            val user = authClass.getMethod("getCurrentUser").invoke(instance) ?: null
            if (user != null) {
                // A result that is not a String becomes null here and falls through to the local
                // id.
                val u = user.javaClass.getMethod("getUid").invoke(user) as? String
                if (!u.isNullOrEmpty()) {
                    prefs.edit().putString("user_uid", u).apply()
                    return u
                }
            }
        } catch (_: Exception) {
            // Firebase lookup failed - fall back to the local id
        }
        
        // Local fallback id
        return prefs.getString("current_user_id", "default_drarito_user") ?: "default_drarito_user"
    }

    /**
     * Every table of the local database as {"table": [{"column": value}]}, Room's own bookkeeping
     * tables left out.
     */
    fun dumpDatabaseAsJson(): String {
        // If loadDatabase returns null this cast throws, which exportBackup catches as a failure.
        val db = (loadDatabase(context) as AppDatabase).openHelper.readableDatabase
        val dump = JSONObject()
        // Only entries of type 'table' are listed, and SQLite's and Room's bookkeeping tables are
        // skipped.
        db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'sqlite_sequence', 'room_master_table')").use { tables ->
            while (tables.moveToNext()) {
                val table = tables.getString(0)
                val rows = JSONArray()
                // Table names are quoted, so names with spaces or quote marks still form valid
                // SQL.
                db.query("SELECT * FROM ${quoteIdentifier(table)}").use { row ->
                    while (row.moveToNext()) {
                        val obj = JSONObject()
                        for (i in 0 until row.columnCount) {
                            // SQLite types are kept: integers as Long, floats as Double, text as
                            // String, NULL as JSONObject.NULL, and blobs as {"blob": base64} so
                            // jsonToContentValues can tell them apart from text.
                            obj.put(row.getColumnName(i), when (row.getType(i)) {
                                Cursor.FIELD_TYPE_NULL -> JSONObject.NULL
                                Cursor.FIELD_TYPE_INTEGER -> row.getLong(i)
                                Cursor.FIELD_TYPE_FLOAT -> row.getDouble(i)
                                Cursor.FIELD_TYPE_BLOB -> JSONObject().put("blob", Base64.encodeToString(row.getBlob(i), Base64.NO_WRAP))
                                else -> row.getString(i)
                            })
                        }
                        rows.put(obj)
                    }
                }
                // Each table becomes one key, and an empty table becomes an empty array.
                dump.put(table, rows)
            }
        }
        return dump.toString()
    }

    /** Writes every row of a dump back, replacing rows with the same key, in one transaction. */
    fun restoreFromJson(json: String) {
        val db = (loadDatabase(context) as AppDatabase).openHelper.writableDatabase
        val dump = JSONObject(json)
        // Every insert shares one transaction; an exception skips setTransactionSuccessful, so
        // endTransaction rolls back and no partial restore remains.
        db.beginTransaction()
        try {
            // Rows that exist locally but not in the dump are kept, since nothing is deleted
            // first.
            for (table in dump.keys()) {
                val rows = dump.getJSONArray(table)
                for (i in 0 until rows.length()) {
                    insertOrReplace(db, table, jsonToContentValues(rows.getJSONObject(i)))
                }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** AES-256-GCM under a key derived from the user id and this device's salt; the IV leads. */
    fun encryptBackup(data: ByteArray, userId: String): ByteArray {
        // A fresh random 12-byte IV is used on each call, so the same data encrypts differently
        // every time.
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // With a 128-bit tag the output is 12 + data.size + 16 bytes, e.g. 100 bytes of JSON gives
        // 128.
        cipher.init(Cipher.ENCRYPT_MODE, deriveKey(userId, getOrCreateSalt()), GCMParameterSpec(128, iv))
        return iv + cipher.doFinal(data)
    }

    /** Reverses encryptBackup; a wrong key or altered data throws. */
    fun decryptBackup(data: ByteArray, userId: String): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // The IV is read back from the first 12 bytes; input shorter than IV plus tag throws.
        cipher.init(Cipher.DECRYPT_MODE, deriveKey(userId, getOrCreateSalt()), GCMParameterSpec(128, data, 0, 12))
        return cipher.doFinal(data, 12, data.size - 12)
    }

    /** The saved backups' metadata, newest first. */
    fun backupHistory(): MutableList<BackupMetadata> {
        val prefs = context.getSharedPreferences("drarito_backup_prefs", Context.MODE_PRIVATE)
        // A missing history key reads as "[]" and gives an empty list.
        val history = prefs.getString("backup_history_json", "[]") ?: "[]"
        
        // Parse existing metadata list
        val metadataList = mutableListOf<BackupMetadata>()
        // A parse error stops the loop, and the entries read before it are still returned.
        try {
            val array = JSONArray(history)
            for (i in 0 until array.length()) {
                val obj = array.getJSONObject(i)
                // optX defaults fill in missing fields, so a partial entry still loads.
                metadataList.add(
                    BackupMetadata(
                        id = obj.optString("id", ""),
                        uid = obj.optString("uid", ""),
                        createdAtMillis = obj.optLong("createdAtMillis", 0L),
                        sizeBytes = obj.optLong("sizeBytes", 0L),
                        messageCount = obj.optInt("messageCount", 0),
                        conversationCount = obj.optInt("conversationCount", 0),
                        version = obj.optString("version", "1.0"),
                        encrypted = obj.optBoolean("encrypted", true),
                        cloudUrl = obj.optString("cloudUrl", ""),
                        localPath = obj.optString("localPath", "")
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The list is mutable so saveMetadata can edit it in place before writing it back.
        return metadataList
    }

    private fun saveMetadata(metadata: BackupMetadata) {
        val prefs = context.getSharedPreferences("drarito_backup_prefs", Context.MODE_PRIVATE)
        // The whole list is read, changed and rewritten each time.
        val metadataList = backupHistory()

        // Drop any existing entry for the same backup
        metadataList.removeAll { it.id == metadata.id }

        // Add new metadata at beginning
        metadataList.add(0, metadata)
        
        // Save back to prefs
        val newArray = JSONArray()
        // Each field goes under the same key that backupHistory reads back.
        for (item in metadataList) {
            val obj = JSONObject().apply {
                put("id", item.id)
                put("uid", item.uid)
                put("createdAtMillis", item.createdAtMillis)
                put("sizeBytes", item.sizeBytes)
                put("messageCount", item.messageCount)
                put("conversationCount", item.conversationCount)
                put("version", item.version)
                put("encrypted", item.encrypted)
                put("cloudUrl", item.cloudUrl)
                put("localPath", item.localPath)
            }
            newArray.put(obj)
        }
        
        // Nothing trims the list, so it grows by one entry per export.
        prefs.edit().putString("backup_history_json", newArray.toString()).apply()
    }

    // ========================
    // COMPANION HELPERS
    // ========================

    companion object {
        /**
         * Derive a 256-bit AES key from the password and salt with PBKDF2 (HMAC-SHA256, 10000 iterations).
         */
        fun deriveKey(password: String, salt: ByteArray): SecretKeySpec {
            // The same password and salt always give the same key, which lets decryptBackup
            // rebuild the key without storing it.
            val spec = PBEKeySpec(password.toCharArray(), salt, 10000, 256)
            val encoded = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
            return SecretKeySpec(encoded, "AES")
        }

        /**
         * Load AppDatabase instance dynamically using reflection.
         */
        fun loadDatabase(context: Context): Any? {
            // It first tries a static getInstance(Context), then getInstance on the Companion
            // field; it returns null if both fail.
            return try {
                // Try using getInstance(context) static method
                AppDatabase::class.java.getMethod("getInstance", Context::class.java).invoke(null, context)
            } catch (e: Exception) {
                try {
                    // Fallback to Companion object field
                    val companion = AppDatabase::class.java.getField("Companion").get(null)!!
                    companion.javaClass.getMethod("getInstance", Context::class.java).invoke(companion, context)
                } catch (e2: Exception) {
                    // The trace is printed and null returned; callers then fail when they cast the
                    // result.
                    e2.printStackTrace()
                    null
                }
            }
        }

        /**
         * Insert row with ON CONFLICT REPLACE to prevent duplicate errors during restore.
         */
        fun insertOrReplace(db: Any, table: String, values: ContentValues) {
            val quotedTable = quoteIdentifier(table)
            try {
                // Use insert(table, conflictAlgorithm, values)
                val quotedValues = ContentValues()
                for (key in values.keySet()) {
                    putValue(quotedValues, quoteIdentifier(key), values.get(key))
                }
                // The call goes through reflection, so db can be any object that has
                // insert(String, int, ContentValues).
                db.javaClass.getMethod("insert", String::class.java, Int::class.java, ContentValues::class.java)
                    .invoke(db, quotedTable, 5, quotedValues) // 5 = CONFLICT_REPLACE constant
            } catch (e: Exception) {
                // Fallback: try execSQL with INSERT OR REPLACE
                val keys = values.keySet().toList()
                // A row with no columns produces no statement.
                if (keys.isNotEmpty()) {
                    val cols = keys.joinToString(", ") { quoteIdentifier(it) }
                    val placeholders = keys.joinToString(", ") { "?" }
                    val sql = "INSERT OR REPLACE INTO $quotedTable ($cols) VALUES ($placeholders)"
                    // Arguments follow the same key order as cols, so each one binds to its own
                    // placeholder.
                    val args = keys.map { values.get(it) }.toTypedArray()
                    // Array<Any>::class.java is Object[], which matches execSQL(String, Object[]).
                    db.javaClass.getMethod("execSQL", String::class.java, Array<Any>::class.java).invoke(db, sql, args)
                }
            }
        }

        private fun quoteIdentifier(name: String): String {
            // Embedded quotes are doubled, e.g. a"b becomes "a""b".
            return "\"" + name.replace("\"", "\"\"") + "\""
        }

        /**
         * Copies a value under its runtime type; an unlisted type is stored as its toString text.
         */
        private fun putValue(cv: ContentValues, key: String, value: Any?) {
            when (value) {
                null -> cv.putNull(key)
                is String -> cv.put(key, value)
                is Int -> cv.put(key, value)
                is Long -> cv.put(key, value)
                is Double -> cv.put(key, value)
                is Float -> cv.put(key, value)
                is Short -> cv.put(key, value)
                is Byte -> cv.put(key, value)
                is Boolean -> cv.put(key, value)
                is ByteArray -> cv.put(key, value)
                else -> cv.put(key, value.toString())
            }
        }

        /**
         * Convert JSONObject to ContentValues dynamically (table-agnostic).
         */
        fun jsonToContentValues(obj: JSONObject): ContentValues {
            val cv = ContentValues()

            // JSONObject has keys() method that returns Iterator<String>
            val keys = obj.keys()

            while (keys.hasNext()) {
                val key = keys.next() as String
                // isNull is true both for JSONObject.NULL and for a missing key, so SQL NULLs come
                // back as NULL.
                if (obj.isNull(key)) {
                    cv.putNull(key)
                } else {
                    // Booleans become 1 or 0 for SQLite, a {"blob": …} wrapper decodes back to
                    // bytes, and other objects or arrays are stored as their JSON text.
                    val value = obj.get(key)
                    // Put based on actual type - ContentValues has limited types
                    when (value) {
                        is Boolean -> cv.put(key, if (value) 1 else 0)
                        is Int -> cv.put(key, value)
                        is Long -> cv.put(key, value)
                        is Double -> cv.put(key, value)
                        is String -> cv.put(key, value)
                        is JSONObject -> if (value.has("blob")) cv.put(key, Base64.decode(value.getString("blob"), Base64.NO_WRAP)) else cv.put(key, value.toString())
                        else -> cv.put(key, value.toString())
                    }
                }
            }
            // Keys are still the raw column names; insertOrReplace quotes them.
            return cv
        }
    }
}
