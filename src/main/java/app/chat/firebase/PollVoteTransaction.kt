/*
 * Casts at most one vote per user on a poll kept in a Firestore document. It reads the document
 * inside the transaction and writes the updated pollVotes counts and pollVoters list back
 * together.
 */
package app.chat.firebase

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Transaction

internal class PollVoteTransaction(
    private val docRef: DocumentReference,
    private val store: ChatRepository,
    private val optionIndex: Int,
) : Transaction.Function<Void?> {

    override fun apply(transaction: Transaction): Void? {
        val uid = store.currentUserId
        val snap = transaction.get(docRef)
        val voters = (snap.get("pollVoters") as? List<*>)?.toMutableList() ?: mutableListOf()
        // A user already listed in pollVoters causes no write, so repeat votes are ignored.
        if (voters.contains(uid)) return null
        val pollVotes = (snap.get("pollVotes") as? Map<*, *>)?.toMutableMap()
            ?: mutableMapOf()
        val key = optionIndex.toString()
        // Counts are keyed by the option index as a string; for example, index 2 with no entry yet
        // becomes "2" → 1.
        pollVotes[key] = (pollVotes[key] as Long? ?: 0L) + 1L
        voters.add(uid)
        transaction.update(
            docRef,
            mapOf(
                "pollVotes" to pollVotes,
                "pollVoters" to voters,
            ),
        )
        return null
    }
}
