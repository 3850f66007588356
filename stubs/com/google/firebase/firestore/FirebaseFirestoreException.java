// Stand-in for Firebase's FirebaseFirestoreException (Firebase is not served by any registry).
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public enum Code { OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, NOT_FOUND, ALREADY_EXISTS, PERMISSION_DENIED, ABORTED, UNAVAILABLE }

    private final Code code;

    public FirebaseFirestoreException(String message, Code code) {
        super(message);
        this.code = code;
    }

    public Code getCode() { return code; }
}
