package app.chat.ui2

import kotlinx.coroutines.CoroutineScope

/** Coroutine block that fetches the admin docker container list. */
fun DockerPsRequest(ServID: String): suspend CoroutineScope.() -> Any? =
    { AdminScreens2.fetchRaw("/wallet/admin/docker/ps", ServID) }
