package app.chat.viewmodel

import app.chat.local.LocalBankEntity
import com.drarito.chat.data.local.AppDatabase

/** Saved banks from the local database, in their sort order; empty on failure. */
suspend fun ChatViewModel.loadLocalBanks(): List<LocalBankEntity> = try {
    // Any failure returns an empty list, so callers can't tell a failure from having no saved
    // banks.
    AppDatabase.getInstance(getApplication()).localBankDao().getAllBanks()
} catch (e: Exception) { emptyList() }
