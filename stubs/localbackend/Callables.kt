// Part of the stand-in for the app's own backend (not to be had here): the Firebase callable
// functions that the app calls, answered in memory. The Firebase Functions stand-in posts
// {"data": ...} to <backend>/functions/<name>; the answer is {"result": ...} or
// {"error": {"message": ...}}.
package localbackend

import org.json.JSONObject

object Callables {
    /** Answers the callable [name] for the signed-in [uid]; null when no such function exists. */
    fun handle(name: String, data: Any?, uid: String?): JSONObject? = when (name) {
        else -> null
    }
}
