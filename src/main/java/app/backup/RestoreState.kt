package app.backup

/** Steps of a backup export or restore, as BackupManager reports them. */
enum class RestoreState {
    PREPARING,
    DECRYPTING,
    RESTORED,
    COMPLETED,
    FAILED
}
