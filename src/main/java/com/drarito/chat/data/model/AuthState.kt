package com.drarito.chat.data.model

/**
 * Auth states used throughout the app.
 */
sealed class AuthState {
    /** Loading state */
    object Loading : AuthState()
    /** User not signed in */
    object Unauthenticated : AuthState()
    /** Signed in but no profile saved yet */
    data class NeedsProfile(val uid: String, val phone: String) : AuthState()
    /** Signed in and has a profile */
    data class Authenticated(val user: User) : AuthState()
}
