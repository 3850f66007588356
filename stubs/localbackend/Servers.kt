// Part of the stand-in for the app's own REST backend (not to be had here): the server's health
// (/health) and the operators' Docker controls (/wallet/admin/docker/...: ps, logs, up, down,
// restart, rebuild). The real backend commands the containers of other machines, which is not
// rebuilt here: this plain stand-in keeps each service's state and log in memory and answers with
// the command's output text.
package localbackend

import org.json.JSONArray
import org.json.JSONObject

object Servers {
    private val running = linkedMapOf("backend1" to true)
    private val log = ArrayList<String>()

    private fun set(services: Collection<String>, up: Boolean, verb: String): JSONObject {
        services.forEach { running[it] = up; log += "$it: $verb" }
        return JSONObject().put("output", services.joinToString("\n") { "$verb $it" })
    }

    fun route(call: Call): JSONObject? {
        val s = call.segments
        if (s == listOf("health")) return JSONObject().put("status", if (running.values.all { it }) "ok" else "degraded")
            .put("services", JSONObject(running.mapValues { if (it.value) "running" else "stopped" }))
        if (s.take(3) != listOf("wallet", "admin", "docker")) return null
        if (call.user !in LocalBackend.operators) throw HttpError(403, "operators only")
        return when (s.getOrNull(3)) {
            "ps" -> JSONObject().put("containers", JSONArray(running.map { JSONObject().put("service", it.key).put("state", if (it.value) "running" else "exited") }))
                .put("output", running.entries.joinToString("\n") { "${it.key}  ${if (it.value) "Up" else "Exited"}" })
            "logs" -> {
                val service = call.query["service"].orEmpty()
                JSONObject().put("output", log.filter { it.startsWith("$service:") }.takeLast(call.query["lines"]?.toIntOrNull() ?: 50).joinToString("\n"))
            }
            "up" -> set(running.keys.toList(), true, "Started")
            "down" -> set(running.keys.toList(), false, "Stopped")
            "rebuild" -> set(running.keys.toList(), true, "Rebuilt")
            "restart" -> {
                val service = call.body.optString("service")
                if (service !in running) throw HttpError(404, "no such service: $service")
                set(listOf(service), true, "Restarted")
            }
            else -> null
        }
    }

    fun clear() { running.keys.forEach { running[it] = true }; log.clear() }
}
