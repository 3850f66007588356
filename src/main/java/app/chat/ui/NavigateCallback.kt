/*
 * Turns a string into a navigation call on the held NavController, with kind choosing the route;
 * kinds other than 0 and 1 ignore the string but still require a String.
 */
package app.chat.ui

import androidx.navigation.NavController

class NavigateCallback(
  @JvmField val api: NavController,
  @JvmField val kind: Int,
) : (Any?) -> Any? {
  override fun invoke(s: Any?): Any? {
    val it = s as String
    when (kind) {
      0 -> {
        api.navigate("bills/$it")
        return Unit
      }
      1 -> {
        api.navigate("status?uid=$it")
        return Unit
      }
      else -> {
        val route_1 =
          "conversation"
        api.navigate(route_1)
        return Unit
      }
    }
  }
}
