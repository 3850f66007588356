// Stand-in for Firebase's Firestore ListenerRegistration (Firebase is not served by any registry).
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
