package app.api

import android.content.Context

/**
 * Signs Firebase back in from the stored backend session: the backend trades the stored token for a
 * new one and a custom token of the same user ([TokenRepository.getToken]). A token it no longer
 * takes leaves Firebase signed out.
 */
object FirebaseSessionRestorer {
    suspend fun restore(context: Context) {
        TokenRepository.getToken(context)
    }
}
