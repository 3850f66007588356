/*
 * Passes the docker-down admin path, containerId and an empty JSONObject to
 * AdminScreens2.postJson, returning its result.
 */
package app.chat.ui2

import org.json.JSONObject

suspend fun dockerDownSuspend(containerId: String) =
    AdminScreens2.postJson("/wallet/admin/docker/down", containerId, JSONObject())
