// Stand-in for Firebase Authentication's EmailAuthProvider (Firebase is not served by any registry).
package com.google.firebase.auth;

public class EmailAuthProvider {
    public static final String PROVIDER_ID = "password";

    public static AuthCredential getCredential(String email, String password) { return new AuthCredential(email, password); }
}
