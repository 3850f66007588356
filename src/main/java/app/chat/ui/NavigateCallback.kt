package app.chat.ui

import G3.I_2

/**
 * Builds a route from a String: kind 0 gives "bills/<s>", kind 1 gives "status?uid=<s>", and other
 * kinds ignore s.
 */
class NavigateCallback(
  @JvmField val api: I_2,
  @JvmField val kind: Int,
) : (Any?) -> Any? {
  override fun invoke(s: Any?): Any? {
    // The cast runs before the kind check, so non-String input throws even for the default branch.
    val it = s as String
    when (kind) {
      0 -> {
        I_2.n(
          api,
          "bills/$it",
          null,
          6
        )
        return Unit
      }
      1 -> {
        I_2.n(
          api,
          "status?uid=$it",
          null,
          6
        )
        return Unit
      }
      else -> {
        val route_1 =
          "conversation"
        I_2.n(
          api,
          route_1,
          null,
          6
        )
        return Unit
      }
    }
  }
}
