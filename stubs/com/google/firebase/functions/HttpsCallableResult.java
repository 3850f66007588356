// Stand-in for Firebase Cloud Functions' HttpsCallableResult (Firebase is not served by any
// registry).
package com.google.firebase.functions;

public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) { this.data = data; }

    public Object getData() { return data; }
}
