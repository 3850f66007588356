// Stand-in for Firebase Authentication's UserProfileChangeRequest (Firebase is not served by any
// registry).
package com.google.firebase.auth;

public class UserProfileChangeRequest {
    final String displayName;

    UserProfileChangeRequest(String displayName) {
        this.displayName = displayName;
    }

    public static class Builder {
        private String displayName;

        public Builder setDisplayName(String displayName) { this.displayName = displayName; return this; }

        public UserProfileChangeRequest build() { return new UserProfileChangeRequest(displayName); }
    }
}
