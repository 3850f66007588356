/*
 * Loops forever in the calling coroutine, so it ends only when that coroutine is cancelled. Each
 * round rebuilds the history from the repository, pushes it to the view model and its
 * archivedChats2 list, and writes a JSON copy to shared preferences.
 */
package app.chat.viewmodel

import android.content.Context
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONArray
import org.json.JSONObject

/**
 * Keeps the wallet history fresh: merges settled and pending transactions newest
 * first, publishes them and caches the latest 100 rows, then waits up to 10 seconds
 * before the next round.
 */
class RefreshWalletHistory(
    private val viewModel: ChatViewModel,
    private val userId: String,
) {
    suspend fun invoke() {
        while (true) {
            try {
                // A failed settled fetch gives null and skips the whole round, leaving the last
                // published and cached history untouched.
                val rows = try { viewModel.callRepo.fetchTransactions(100) } catch (_: Exception) { null }
                if (rows != null) {
                    // A failed pending fetch leaves only the settled rows.
                    val pendingSends = try { viewModel.callRepo.fetchPendingSends() } catch (_: Exception) { emptyList() }
                    val settled = rows.map { viewModel.toWalletTxn(it, userId) }
                    val pending = pendingSends.map { viewModel.pendingTransferTxn(it, userId) }
                    // The sort is stable, so a pending and a settled row with the same time keep
                    // pending first.
                    val history = (pending + settled).sortedByDescending { it.createdAtMillis }
                    viewModel.syncWalletTransactions(history)
                    viewModel.archivedChats2.clear()
                    viewModel.archivedChats2.addAll(history)
                    // Every row is published, but 80 settled plus 30 pending gives 110 rows, and
                    // only the newest 100 are cached.
                    val top = history.take(100)
                    val arr = JSONArray()
                    for (t in top) arr.put(JSONObject().apply {
                        put("id", t.id)
                        put("type", t.type)
                        put("amountKobo", t.amountKobo)
                        put("feeKobo", t.feeKobo)
                        put("status", t.status)
                        put("fromUid", t.fromUid)
                        put("toUid", t.toUid)
                        put("note", t.note)
                        put("createdAtMillis", t.createdAtMillis)
                        put("isOutgoing", t.isOutgoing)
                    })
                    // Each round overwrites the same key, and apply() writes in the background.
                    viewModel.app.getSharedPreferences("drarito_wallet_cache", Context.MODE_PRIVATE)
                        .edit().putString("last_history_json", arr.toString()).apply()
                }
            } catch (_: Exception) { /* keep the cached history */ }
            withTimeoutOrNull(10000L) { viewModel.collectStateJob() }
        }
    }
}
