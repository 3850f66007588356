// Stand-in for Firebase Authentication's FirebaseAuthException (Firebase is not served by any
// registry).
package com.google.firebase.auth;

public class FirebaseAuthException extends RuntimeException {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() { return errorCode; }
}
