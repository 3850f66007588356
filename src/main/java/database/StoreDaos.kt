package database

import androidx.room.Dao

// DAOs that AppDatabase declares and that no code of the app queries yet.

@Dao
interface CachedMessageDao

@Dao
interface DraftDao

@Dao
interface SyncDao

@Dao
interface AttachmentDao

@Dao
interface KeyPairDao

@Dao
interface GroupKeyDao

@Dao
interface ReceiptDao
