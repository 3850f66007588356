package app.api

/**
 * Outcome of the CommerceApiClient calls: SuccessResult with the mapped body, or ErrorResult.
 */
sealed class ParsedResponse

data class SuccessResult(val data: Any) : ParsedResponse()
