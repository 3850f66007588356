package app.api

/**
 * Outcome of a sign-in step: AuthSuccess with the verified account, or Failure with a message.
 */
sealed class AuthOutcome

data class AuthSuccess(val result: OtpVerifyResult) : AuthOutcome()
