/*
 * Bundles several Firestore ListenerRegistrations behind one handle, so that a single remove()
 * call detaches each of them in list order.
 */
package app.chat.firebase;

import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A {@code ListenerRegistration} that removes every registration it groups.
 */
public final class ListenerRegistrationGroup implements ListenerRegistration {
    /**
     * Holds the very list passed to the constructor, not a copy, so later changes to that list
     * change what remove() detaches.
     */
    public final ArrayList<ListenerRegistration> registrations;

    public ListenerRegistrationGroup(ArrayList arrayList) {
        this.registrations = arrayList;
    }

    @Override // com.google.firebase.firestore.ListenerRegistration
    public final void remove() {
        // The list is not cleared, so a second remove() calls remove() on each registration again.
        // An empty list does nothing, and if one remove() throws, the rest are skipped.
        ArrayList registrations = this.registrations;
        Iterator it = registrations.iterator();
        while (it.hasNext()) {
            ((ListenerRegistration) it.next()).remove();
        }
    }
}
