/*
 * Sends a JSON body by HTTP POST and returns the status code with the response text, which is read
 * from the error stream when the status is not 2xx.
 */
package app.invite2

import java.net.HttpURLConnection
import java.net.URL

suspend fun PostJsonRequest(url: URL, body: String): Pair<Int, String> {
    val connection = url.openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.setRequestProperty("Content-Type", "application/json")
    connection.doOutput = true
    try {
        connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
        val status = connection.responseCode
        val response = if (status in 200..299) {
            connection.inputStream.bufferedReader(Charsets.UTF_8).readText()
        } else {
            // A missing error stream yields a text such as "HTTP 500" instead.
            connection.errorStream?.bufferedReader(Charsets.UTF_8)?.readText() ?: "HTTP $status"
        }
        return Pair(status, response)
    } finally {
        connection.disconnect()
    }
}
