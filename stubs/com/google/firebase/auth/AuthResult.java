// Stand-in for Firebase Authentication's AuthResult (Firebase is not served by any registry).
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) { this.user = user; }

    public FirebaseUser getUser() { return user; }
}
