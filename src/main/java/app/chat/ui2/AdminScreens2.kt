package app.chat.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import org.json.JSONObject

/** The answer of an operator action on the backend: its JSON body. */
typealias AdminActionResponse = JSONObject

/** The backend calls of the operators' backend tools. */
object AdminScreens2 {
    /** POSTs [body] to the backend's [path] with the operator's [adminKey] as the bearer token. */
    suspend fun postJson(path: String, adminKey: String, body: JSONObject): AdminActionResponse =
        app.chat.ui2.postJson("https://api.service.example", adminKey, path, body)
}

/** The result line under a backend tool's button. */
@Composable
fun AdminSectionCaption(message: String) {
    Text(message, fontSize = 12.sp)
}
