/*
 * Asks AdminScreens2.fetchRaw for /health at baseUrl and returns its result.
 */
package app.chat.ui2

suspend fun healthCheck(baseUrl: String) = AdminScreens2.fetchRaw("/health", baseUrl)
