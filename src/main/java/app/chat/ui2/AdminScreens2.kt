package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/** The answer of an operator action on the backend: its JSON body. */
typealias AdminActionResponse = JSONObject

/** The backend calls of the operators' backend tools. */
object AdminScreens2 {
    /** POSTs [body] to the backend's [path] with the operator's [adminKey] as the bearer token. */
    suspend fun postJson(path: String, adminKey: String, body: JSONObject): AdminActionResponse =
        app.chat.ui2.postJson("https://api.service.example", adminKey, path, body)

    /** GETs the backend's [path] with the operator's [adminKey] as the bearer token; a failure throws with the server's error. */
    suspend fun fetchRaw(path: String, adminKey: String): JSONObject = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(app.api.resolveBaseUrl("https://api.service.example$path")).header("Authorization", "Bearer $adminKey").build()
        OkHttpClient().newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            val json = if (text.isBlank()) JSONObject() else JSONObject(text)
            if (!response.isSuccessful) throw IllegalStateException(json.optString("error", "Request failed (${response.code})"))
            json
        }
    }

    /** One section card of the Backend Tools dashboard: its icon and title over its content. */
    @Composable
    fun showInfoBanner(title: String, icon: ImageVector, content: @Composable ColumnScope.() -> Unit) {
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Icon(icon, null)
                    Text(title, fontWeight = FontWeight.Bold)
                }
                content()
            }
        }
    }
}

/** The result line under a backend tool's button. */
@Composable
fun AdminSectionCaption(message: String) {
    Text(message, fontSize = 12.sp)
}
