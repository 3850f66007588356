package app.chat.firebase

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import kotlin.jvm.internal.Ref

/**
 * Each event replaces the set, so the latest snapshot always wins.
 */
class BlockedUsersListener(
    private val blockedUsersRef: Ref.ObjectRef<Set<String>>,
    private val kind: Int
) : EventListener<DocumentSnapshot> {
    // Every kind replaces the referenced set with the document's "blockedUsers" strings.
    override fun onEvent(snapshot: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        // On an error the previous set is kept.
        if (error != null) return
        when (kind) {
            0 -> {
                // A missing document, a missing field or a non-list value gives an empty set. Entries
                // that are not strings are dropped and duplicates collapse, so ["a", 3, "a"]
                // becomes {"a"}.
                val list = (snapshot?.get("blockedUsers") as? List<*>)
                    ?.mapNotNull { it as? String } ?: emptyList()
                blockedUsersRef.element = list.toSet()
            }
            1 -> {
                val list = (snapshot?.get("blockedUsers") as? List<*>)
                    ?.mapNotNull { it as? String } ?: emptyList()
                blockedUsersRef.element = list.toSet()
            }
            else -> {
                val list = (snapshot?.get("blockedUsers") as? List<*>)
                    ?.mapNotNull { it as? String } ?: emptyList()
                blockedUsersRef.element = list.toSet()
            }
        }
    }
}
