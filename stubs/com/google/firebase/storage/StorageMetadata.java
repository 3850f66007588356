// Stand-in for Firebase Cloud Storage's StorageMetadata (Firebase is not served by any registry).
package com.google.firebase.storage;

public class StorageMetadata {
    private final String contentType;

    StorageMetadata(String contentType) { this.contentType = contentType; }

    public String getContentType() { return contentType; }

    public static class Builder {
        private String contentType;

        public Builder setContentType(String contentType) { this.contentType = contentType; return this; }

        public StorageMetadata build() { return new StorageMetadata(contentType); }
    }
}
