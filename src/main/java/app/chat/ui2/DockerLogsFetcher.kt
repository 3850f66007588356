/*
 * Requests fifty backend1 log lines through AdminScreens2.fetchRaw, passing service along.
 */
package app.chat.ui2

class DockerLogsFetcher(private val service: String) {
    suspend fun fetch(): Any? {
        return AdminScreens2.fetchRaw("/wallet/admin/docker/logs?lines=50&service=backend1", service)
    }
}
