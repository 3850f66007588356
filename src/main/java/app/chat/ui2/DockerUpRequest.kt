package app.chat.ui2

import org.json.JSONObject

/**
 * Posts an empty JSON object with the given token.
 */
class DockerUpRequest(private val token: String) : suspend (z8.E_2) -> Any? {
    override suspend fun invoke(scope: z8.E_2): Any? {
        val json = JSONObject()
        return AdminScreens2.postJson(
            "/wallet/admin/docker/up",
            token,
            json
        )
    }
}
