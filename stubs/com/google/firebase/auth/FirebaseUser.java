// Stand-in for Firebase Authentication's FirebaseUser (Firebase is not served by any registry).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;
import localbackend.Tokens;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    String email;
    String displayName;
    String idToken;

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    public String getUid() { return uid; }

    public String getEmail() { return email; }

    public String getDisplayName() { return displayName; }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (auth.getCurrentUser() != this) return FirebaseAuth.fail("ERROR_USER_TOKEN_EXPIRED", "The user is signed out.");
        // Tokens never expire here; Firebase renews a cached one near its one-hour expiry even
        // without forceRefresh.
        if (forceRefresh || idToken == null) refreshIdToken();
        return Tasks.forResult(new GetTokenResult(idToken));
    }

    void refreshIdToken() {
        if (idToken != null) Tokens.INSTANCE.revoke(idToken);
        // An opaque random string, not a signed JWT as Firebase issues; only the Tokens registry
        // ties it to the uid.
        idToken = "idtoken-" + UUID.randomUUID();
        Tokens.INSTANCE.register(idToken, uid);
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        if (request.displayName != null) displayName = request.displayName;
        return Tasks.forResult(null);
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        String key = credential.email.trim().toLowerCase();
        if (email != null && auth.passwords.containsKey(email)) return FirebaseAuth.fail("ERROR_PROVIDER_ALREADY_LINKED", "This user already has an email and password.");
        if (auth.passwords.containsKey(key)) return FirebaseAuth.fail("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
        email = key;
        auth.passwords.put(key, credential.password);
        return Tasks.forResult(new AuthResult(this));
    }

    public Task<AuthResult> unlink(String provider) {
        if (!EmailAuthProvider.PROVIDER_ID.equals(provider) || email == null || auth.passwords.remove(email) == null) {
            return FirebaseAuth.fail("ERROR_NO_SUCH_PROVIDER", "The user is not linked to " + provider + ".");
        }
        return Tasks.forResult(new AuthResult(this));
    }
}
