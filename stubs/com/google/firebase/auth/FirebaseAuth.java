// Stand-in for Firebase Authentication (Firebase is not served by any registry): accounts kept in
// memory for this process. Email/password accounts are made and checked here; a custom token is
// one that the local backend registered in localbackend.Tokens for its user. Every ID token it
// issues is registered there too, so the backend knows whose it is.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import localbackend.Tokens;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    final Map<String, FirebaseUser> users = new ConcurrentHashMap<>();
    final Map<String, String> passwords = new ConcurrentHashMap<>();
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() { return INSTANCE; }

    public FirebaseUser getCurrentUser() { return currentUser; }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        String key = email.trim().toLowerCase();
        if (password.length() < 6) return fail("ERROR_WEAK_PASSWORD", "The password must be 6 characters long or more.");
        if (passwords.containsKey(key)) return fail("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
        FirebaseUser user = user(UUID.randomUUID().toString().replace("-", "").substring(0, 28));
        user.email = key;
        passwords.put(key, password);
        return signedIn(user);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        String key = email.trim().toLowerCase();
        if (!password.equals(passwords.get(key))) return fail("ERROR_INVALID_CREDENTIAL", "The email address or password is incorrect.");
        for (FirebaseUser user : users.values()) if (key.equals(user.email)) return signedIn(user);
        return fail("ERROR_USER_NOT_FOUND", "There is no user record for this email.");
    }

    /** The uid of the account that this email and password sign in to, or null: the backend's check of a user's credentials. */
    public String uidOf(String email, String password) {
        String key = email.trim().toLowerCase();
        if (!password.equals(passwords.get(key))) return null;
        for (FirebaseUser user : users.values()) if (key.equals(user.email)) return user.getUid();
        return null;
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        String uid = Tokens.INSTANCE.uidOf(token);
        if (uid == null) return fail("ERROR_INVALID_CUSTOM_TOKEN", "The custom token is not valid.");
        return signedIn(user(uid));
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        if (!passwords.containsKey(email.trim().toLowerCase())) return fail("ERROR_USER_NOT_FOUND", "There is no user record for this email.");
        return Tasks.forResult(null);
    }

    public void signOut() {
        FirebaseUser user = currentUser;
        if (user != null && user.idToken != null) Tokens.INSTANCE.revoke(user.idToken);
        currentUser = null;
    }

    FirebaseUser user(String uid) { return users.computeIfAbsent(uid, id -> new FirebaseUser(this, id)); }

    private Task<AuthResult> signedIn(FirebaseUser user) {
        currentUser = user;
        user.refreshIdToken();
        return Tasks.forResult(new AuthResult(user));
    }

    static <T> Task<T> fail(String code, String message) { return Tasks.forException(new FirebaseAuthException(code, message)); }
}
