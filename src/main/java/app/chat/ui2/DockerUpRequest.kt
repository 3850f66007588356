/*
 * DockerUpRequest posts an empty JSONObject to "/wallet/admin/docker/up" through
 * AdminScreens2.postJson with the stored token and returns that call's result unchanged.
 */
package app.chat.ui2

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class DockerUpRequest(private val token: String) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val json = JSONObject()
        return AdminScreens2.postJson(
            "/wallet/admin/docker/up",
            token,
            json
        )
    }
}
