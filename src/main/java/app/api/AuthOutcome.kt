package app.api

/**
 * Outcome of a sign-in step: AuthSuccess with what the step gave, or Failure with a message.
 */
sealed class AuthOutcome<out T>

data class AuthSuccess<out T>(val data: T) : AuthOutcome<T>()
