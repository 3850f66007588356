/*
 * Posts an empty JSON body to the wallet docker rebuild admin route with path, returning
 * postJson's result; the scope is unused.
 */
package app.chat.ui2

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

    class WalletDockerRebuild(private val path: String) : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            return AdminScreens2.postJson("/wallet/admin/docker/rebuild", this.path, JSONObject())
        }
    }
