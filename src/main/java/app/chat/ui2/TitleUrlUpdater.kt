/*
 * Writes a new title and URL into shared Compose state and sets visible to false, which hides
 * whatever reads that flag.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState

class TitleUrlUpdater(
    val variant: Int,
    val title: MutableState<String>,
    val url: MutableState<String>,
    val visible: MutableState<Boolean>,
) : Function2<String, String, Unit> {
    override fun invoke(title: String, url: String) {
        // Every branch, else included, performs the same three writes, so variant does not change
        // the outcome.
        when (variant) {
            0 -> {
                this.title.value = title
                this.url.value = url
                visible.value = false
            }

            1 -> {
                this.title.value = title
                this.url.value = url
                visible.value = false
            }

            else -> {
                this.title.value = title
                this.url.value = url
                visible.value = false
            }
        }
    }
}
