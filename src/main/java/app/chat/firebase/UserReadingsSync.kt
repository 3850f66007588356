/*
 * Streams the signed-in user's sugar readings into a ProducerScope, oldest first, each converted
 * through SugarCalcCore. A second listener on the user document is kept alongside, and both
 * listeners are removed when the scope closes.
 */
package app.chat.firebase

import com.google.firebase.firestore.Query
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/** `users/{uid}/sugarReadings` sorted by millis; also listens to the user document. */
internal class UserReadingsSync(private val chatApi: ChatRepository) {

    suspend fun sync(collector: ProducerScope<List<SugarReading>>) {
        val uid = chatApi.currentUserId
        // With no user id, it emits one empty list and then waits until the consumer closes, so
        // collectors still receive a value.
        if (uid.isEmpty()) {
            collector.trySend(emptyList())
            collector.awaitClose {}
            return
        }
        var ignoredRoutineIds: Set<String> = emptySet()
        val doc = chatApi.firestore.collection("users").document(uid)
        val userReg = doc.addSnapshotListener { snap, _ ->
            ignoredRoutineIds = (snap?.get("ignoredRoutineReadingIds") as? List<*>)
                ?.map { it.toString() }?.toSet() ?: emptySet()
        }
        // Each snapshot rebuilds the whole list. Missing numbers become 0, a missing appName
        // becomes "" and a missing gender becomes "Male", and readingFromStored can drop a
        // document by returning null.
        val reg = doc.collection("sugarReadings")
            .orderBy("timestampMillis", Query.Direction.ASCENDING)
            .addSnapshotListener { snap, err ->
                if (err != null) {
                    // Only errors on the readings listener close the channel. The user-document
                    // listener ignores its error argument.
                    collector.close(err)
                    return@addSnapshotListener
                }
                val list = (snap?.documents ?: emptyList()).mapNotNull { d ->
                    SugarCalcCore.readingFromStored(
                        store = ReadingStoreInput(
                            id = d.id,
                            // Owner id taken from the document path users/{uid}/sugarReadings/{id}.
                            uid = d.reference.parent.parent?.id ?: "",
                            appName = d.getString("appName") ?: "",
                            sugarLevelMgDl = (d.get("sugarLevelMgDl") as? Number)?.toDouble() ?: 0.0,
                            timestampMillis = (d.get("timestampMillis") as? Number)?.toLong() ?: 0L,
                            weightKg = (d.get("weightKg") as? Number)?.toDouble() ?: 0.0,
                            gender = d.getString("gender") ?: "Male",
                            ageYears = (d.get("ageYears") as? Number)?.toInt() ?: 0,
                            heightCm = (d.get("heightCm") as? Number)?.toInt() ?: 0,
                        ),
                    )
                }
                collector.trySend(list)
            }
        // Both registrations are removed together when the channel closes, including after an
        // error close.
        collector.awaitClose {
            reg.remove()
            userReg.remove()
        }
    }
}
