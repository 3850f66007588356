// Stand-in for Firebase Cloud Functions' client (Firebase is not served by any registry): a
// callable posts {"data": ...} to <drarito.backend.url>/functions/<name> on the local backend
// stand-in, with the signed-in user's ID token, and reads back {"result": ...} or
// {"error": {"message": ..., "status": ...}}.
package com.google.firebase.functions;

public class FirebaseFunctions {
    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();

    public static FirebaseFunctions getInstance() { return INSTANCE; }

    public static FirebaseFunctions getInstance(String region) { return INSTANCE; }

    public HttpsCallableReference getHttpsCallable(String name) { return new HttpsCallableReference(name); }
}
