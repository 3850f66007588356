/*
 * Converts a list of Bank items into LocalBankEntity rows and stores them through the local bank
 * DAO of AppDatabase.
 */
package app.chat.viewmodel

import app.chat.firebase.Bank
import app.chat.local.LocalBankEntity
import com.drarito.chat.data.local.AppDatabase

class SaveMembersToDatabase(
    private val members: List<Bank>,
    private val viewModel: ChatViewModel,
) {
    suspend fun run() {
        val db = AppDatabase.getInstance(viewModel.context)
        val dao = db.localBankDao()
        // sortOrder is the list position, so the first bank gets 0 and the second gets 1, which
        // keeps the given order.
        val entities = members.mapIndexed { index, bank ->
            LocalBankEntity(
                code = bank.code,
                name = bank.name,
                sortOrder = index,
            )
        }
        dao.insertAll(entities)
    }
}
