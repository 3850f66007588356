/*
 * Copies the value from a field callback into one shared state, and the kind decides how to cast
 * it and whether to filter or reject it first. Each kind expects one input type. A value of
 * another type fails its cast with ClassCastException.
 */
package app.chat.ui2

import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState

/**
 * Writes the value handed to a field callback into its state, filtering text input where
 * the field only accepts digits or letters.
 */
class FieldUpdater(
  val kind: Int,
  val state: MutableState<Any?>,
) : (Any?) -> Unit {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?) {
    when (kind) {
      0 -> this.state.value = p1 as String
      1 -> this.state.value = p1 as Int
      2 -> {
        val scope = p1 as LazyListScope
        val entries = this.state.value as List<Any?>
        // Kind 2 writes nothing: it reads the state as a list and emits one keyed row per entry
        // into the lazy list scope.
        scope.items(entries, key = { listEntryKey(it) }) { entry -> ListEntryRow(entry) }
      }
      3 -> this.state.value = p1 as String
      // Float to Int truncates toward zero, so 3.9f stores 3 and -0.5f stores 0.
      4 -> this.state.value = (p1 as Float).toInt()
      5 -> this.state.value = (p1 as Float).toInt()
      // Keeps the digits, then at most 7 of them: "12a34567890" stores "1234567".
      6 -> this.state.value = (p1 as String).filter { it.isDigit() }.take(7)
      7 -> this.state.value = p1 as String
      8 -> this.state.value = p1 as String
      9 -> this.state.value = p1 as String
      10 -> {
        val text = p1 as String
        // The length test runs on the raw text before filtering. So 17 characters such as
        // "ab-cd-ef-gh-ij-kl" are dropped and the state keeps its old value, while "ab-12" stores
        // "AB12".
        if (text.length <= 16) {
          this.state.value = text.filter { it.isLetterOrDigit() }.uppercase()
        }
      }
      11 -> {
        val text = p1 as String
        // Same rule as kind 10, but with a limit of 11 raw characters and no uppercasing.
        if (text.length <= 11) {
          this.state.value = text.filter { it.isDigit() }
        }
      }
      12 -> this.state.value = p1 as String
      13 -> this.state.value = p1 as String
      14 -> this.state.value = p1 as String
      15 -> this.state.value = p1 as String
      16 -> this.state.value = p1 as String
      17 -> this.state.value = p1 as String
      18 -> this.state.value = p1 as String
      19 -> this.state.value = (p1 as String).filter { it.isDigit() }
      20 -> this.state.value = p1 as String
      21 -> {
        // A null Uri is ignored, which leaves the earlier value in place.
        val uri = p1 as Uri?
        if (uri != null) {
          this.state.value = uri
        }
      }
      22 -> this.state.value = p1 as Boolean
      23 -> this.state.value = p1 as Boolean
      24 -> this.state.value = p1 as Boolean
      25 -> this.state.value = p1 as Boolean
      26 -> this.state.value = p1 as Boolean
      27 -> this.state.value = p1 as Boolean
      28 -> this.state.value = p1 as Boolean
      else -> this.state.value = (p1 as String).filter { it.isDigit() }.take(4)
    }
  }
}
