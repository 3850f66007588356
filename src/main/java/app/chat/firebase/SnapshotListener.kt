/*
 * Turns Firestore listener events into typed results and pushes each one into a coroutine channel
 * through a ProducerScope, as a callbackFlow producer does. Each instance is fixed at construction
 * to one integer kind, and every event is routed through the same when branch for its lifetime.
 * Most kinds emit a list of decoded model objects, with the Firestore document id written into
 * each one. Kind 13 emits only document ids, and kind 15 emits a single object or null. trySend
 * never suspends, so the Firestore callback thread is not blocked while results are sent.
 */
package app.chat.firebase

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.drarito.chat.data.model.Ad
import com.drarito.chat.data.model.AppAnnouncement
import com.drarito.chat.data.model.BpReading
import com.drarito.chat.data.model.Channel
import com.drarito.chat.data.model.ChannelPost
import com.drarito.chat.data.model.Consultation
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.Dispute
import com.drarito.chat.data.model.FakeDrugReport
import com.drarito.chat.data.model.FeatureSubscription
import com.drarito.chat.data.model.Product
import com.drarito.chat.data.model.Review
import com.drarito.chat.data.model.SecurityAlert
import com.drarito.chat.data.model.Space
import com.drarito.chat.data.model.SpaceParticipant
import com.drarito.chat.data.model.Status
import com.drarito.chat.data.model.SugarReading
import com.drarito.chat.data.model.User
import kotlinx.coroutines.channels.ProducerScope

/**
 * Converts Firestore snapshots into model objects, selected by [kind], and hands
 * the result to [callback]. Most kinds also copy the document id into the model.
 */
class SnapshotListener(
    @JvmField val callback: ProducerScope<*>,
    @JvmField val kind: Int
) : EventListener<Any> {

    /**
     * The cast of value depends on kind: 15 expects a DocumentSnapshot and every other kind a
     * QuerySnapshot, so pairing a kind with the wrong listener type throws ClassCastException.
     * callback must be a ProducerScope of that kind's value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onEvent(value: Any?, error: FirebaseFirestoreException?) {
        // A failed query keeps the last delivered list rather than emitting an empty one.
        if (error != null) return
        // Kinds not listed here fall to else, which decodes Users without ids, exactly as kinds 0,
        // 18 and 20 do. Several kinds run identical code for the same model (Ad, Product,
        // Consultation, FakeDrugReport), so a given snapshot produces equal output under any of
        // them.
        when (kind) {
            // A null snapshot emits an empty list rather than nothing. mapNotNull drops any
            // document that toObject turns into null, so the list can be shorter than documents.
            // No id is copied here, so each User keeps whatever id its stored fields decode to.
            // For example, three documents give three Users.
            0 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { it.toObject(User::class.java) } ?: emptyList<User>()
            )
            // copy(id = doc.id) requires Channel to have a copy method with an id parameter, as
            // data classes do. The document id replaces any stored id: a document named "abc"
            // whose fields hold id "x" yields a Channel with id "abc". If toObject returns null,
            // the safe call skips the copy and mapNotNull drops the entry.
            1 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { doc ->
                    doc.toObject(Channel::class.java)?.copy(id = doc.id)
                } ?: emptyList<Channel>()
            )
            // Decodes Reviews with their document ids, unlike kind 24, which decodes the same
            // model but keeps stored ids.
            2 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { doc ->
                    doc.toObject(Review::class.java)?.copy(id = doc.id)
                } ?: emptyList<Review>()
            )
            3 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { doc ->
                    doc.toObject(AppAnnouncement::class.java)?.copy(id = doc.id)
                } ?: emptyList<AppAnnouncement>()
            )
            // Kinds 9 and 17 repeat this Ad conversion exactly.
            4 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { doc ->
                    doc.toObject(Ad::class.java)?.copy(id = doc.id)
                } ?: emptyList<Ad>()
            )
            // Kinds 14 and 21 repeat this Product conversion exactly.
            5 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { doc ->
                    doc.toObject(Product::class.java)?.copy(id = doc.id)
                } ?: emptyList<Product>()
            )
            6 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { doc ->
                    doc.toObject(BpReading::class.java)?.copy(id = doc.id)
                } ?: emptyList<BpReading>()
            )
            7 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { doc ->
                    doc.toObject(ChannelPost::class.java)?.copy(id = doc.id)
                } ?: emptyList<ChannelPost>()
            )
            8 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { doc ->
                    doc.toObject(Space::class.java)?.copy(id = doc.id)
                } ?: emptyList<Space>()
            )
            9 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { doc ->
                    doc.toObject(Ad::class.java)?.copy(id = doc.id)
                } ?: emptyList<Ad>()
            )
            10 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { doc ->
                    doc.toObject(Consultation::class.java)?.copy(id = doc.id)
                } ?: emptyList<Consultation>()
            )
            // Same conversion as kind 10. Both produce lists of Consultation with document ids.
            11 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { doc ->
                    doc.toObject(Consultation::class.java)?.copy(id = doc.id)
                } ?: emptyList<Consultation>()
            )
            12 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { doc ->
                    doc.toObject(FakeDrugReport::class.java)?.copy(id = doc.id)
                } ?: emptyList<FakeDrugReport>()
            )
            // Emits a List of String holding only the document ids, in snapshot order, without
            // decoding any fields. Because map is used instead of mapNotNull, every document
            // contributes an id, so the list size equals the document count.
            13 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.map { it.id } ?: emptyList<String>()
            )
            14 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { doc ->
                    doc.toObject(Product::class.java)?.copy(id = doc.id)
                } ?: emptyList<Product>()
            )
            // The only kind that reads a single DocumentSnapshot, so it must be attached to a
            // document listener. A null snapshot, or a document with no data, makes toObject yield
            // null, and that null is sent as a value rather than skipped. The collector therefore
            // receives FeatureSubscription?, not a list, and no document id is copied into it.
            15 -> (callback as ProducerScope<Any?>).trySend(
                (value as DocumentSnapshot?)?.toObject(FeatureSubscription::class.java)
            )
            16 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { doc ->
                    doc.toObject(Dispute::class.java)?.copy(id = doc.id)
                } ?: emptyList<Dispute>()
            )
            17 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { doc ->
                    doc.toObject(Ad::class.java)?.copy(id = doc.id)
                } ?: emptyList<Ad>()
            )
            // Same as kind 0: Users decoded without copying the document id.
            18 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { doc -> doc.toObject(User::class.java) }
                    ?: emptyList<User>()
            )
            19 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { doc ->
                    doc.toObject(FakeDrugReport::class.java)?.copy(id = doc.id)
                } ?: emptyList<FakeDrugReport>()
            )
            // Same as kind 0: Users decoded without copying the document id.
            20 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { doc -> doc.toObject(User::class.java) }
                    ?: emptyList<User>()
            )
            21 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { doc ->
                    doc.toObject(Product::class.java)?.copy(id = doc.id)
                } ?: emptyList<Product>()
            )
            22 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { doc ->
                    doc.toObject(Conversation::class.java)?.copy(id = doc.id)
                } ?: emptyList<Conversation>()
            )
            23 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { doc ->
                    doc.toObject(FakeDrugReport::class.java)?.copy(id = doc.id)
                } ?: emptyList<FakeDrugReport>()
            )
            // Reviews here keep their stored id field. The document id is not written in as it is
            // for kind 2.
            24 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { doc -> doc.toObject(Review::class.java) }
                    ?: emptyList<Review>()
            )
            // SpaceParticipant entries are decoded without any id copy, so the model need not
            // declare an id parameter.
            25 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { doc -> doc.toObject(SpaceParticipant::class.java) }
                    ?: emptyList<SpaceParticipant>()
            )
            26 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { doc ->
                    doc.toObject(Status::class.java)?.copy(id = doc.id)
                } ?: emptyList<Status>()
            )
            27 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { doc ->
                    doc.toObject(SugarReading::class.java)?.copy(id = doc.id)
                } ?: emptyList<SugarReading>()
            )
            // The last explicit kind. Any higher or negative value goes to the else branch below,
            // which decodes Users.
            28 -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { doc ->
                    doc.toObject(SecurityAlert::class.java)?.copy(id = doc.id)
                } ?: emptyList<SecurityAlert>()
            )
            else -> (callback as ProducerScope<Any?>).trySend(
                (value as QuerySnapshot?)?.documents?.mapNotNull { doc -> doc.toObject(User::class.java) }
                    ?: emptyList<User>()
            )
        }
    }
}
