/*
 * Fetches the flagged wallets for admins by passing the endpoint and token to
 * AdminScreens2.fetchRaw.
 */
package app.chat.ui2

class FetchFlaggedWallets(
    private val token: String
) {
    suspend fun run(): Any? {
        return AdminScreens2.fetchRaw("/wallet/admin/flagged", token)
    }
}
