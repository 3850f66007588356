/*
 * Wraps a Firestore ListenerRegistration as a no-argument function: invoke calls remove on it and
 * returns Unit.
 */
package app.chat.firebase;

import com.google.firebase.firestore.ListenerRegistration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListenerRemover implements Function0<Unit> {
    /**
     * kind is stored by the constructor, but invoke does not read it.
     */
    public final int kind;
    public final ListenerRegistration f$0;

    public ListenerRemover(ListenerRegistration listenerRegistration, int kind) {
        this.kind = kind;
        this.f$0 = listenerRegistration;
    }

    @Override
    public final Unit invoke() {
        // Every kind removes the listener the same way.
        this.f$0.remove();
        return Unit.INSTANCE;

    }
}
