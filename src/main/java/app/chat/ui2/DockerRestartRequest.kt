/*
 * Posts a Docker restart admin request with the token; payload must be non-null.
 */
package app.chat.ui2

import org.json.JSONObject

class DockerRestartRequest(
    private val token: String,
    private val payload: JSONObject?,
) {
    suspend fun execute(): AdminActionResponse = AdminScreens2.postJson("/wallet/admin/docker/restart", token, payload!!)
}
