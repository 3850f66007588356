package app.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The invite preview and join steps under the names the invite screen's coroutines call, with the
// group calls' outcome as ApiResult2.

/** The group behind invite [code], as the member with [token] sees it before joining. */
@Suppress("UNCHECKED_CAST")
suspend fun getInvite(code: String, token: String): ApiResult2<InvitePreview> =
    toResult(withContext(Dispatchers.IO, GroupInviteFetcher(code, token, null) as suspend CoroutineScope.() -> Any?))

/** Joins the group of invite [code] as the member with [token]. */
suspend fun acceptInvite(token: String, code: String): ApiResult2<JoinByInviteResponse> = toResult(joinGroup(code, token))

@Suppress("UNCHECKED_CAST")
private fun <T> toResult(result: Any?): ApiResult2<T> = when (result) {
    is RedPacketSuccess -> ApiResult2.Success(result.data as T)
    is ErrorResponse -> ApiResult2.Error(result.code, result.message)
    else -> ApiResult2.Error("ERROR", "Unexpected response")
}
