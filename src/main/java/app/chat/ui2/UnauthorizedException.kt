package app.chat.ui2

/** The backend refused the session's token (HTTP 401). */
class UnauthorizedException : Exception("Unauthorized")
