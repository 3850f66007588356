/*
 * Streams the participants subcollection of one space, sending every parseable participant again
 * on each snapshot and detaching the listener when the channel closes.
 */
package app.chat.firebase

import com.drarito.chat.data.model.SpaceParticipant
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/** Observe participants of a Space. */
suspend fun ChatRepository.observeSpaceParticipants(spaceId: String, send: ProducerScope<List<SpaceParticipant>>) {
    val registration = firestore.collection("spaces")
        .document(spaceId)
        .collection("participants")
        .addSnapshotListener { snap, _ ->
            send.trySend(snap?.documents.orEmpty().mapNotNull {
                // Documents that return null here are left out of the list.
                it.toSpaceParticipantOrNull()
            })
        }
    send.awaitClose { registration.remove() }
}
