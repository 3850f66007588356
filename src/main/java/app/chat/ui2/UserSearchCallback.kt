/*
 * Factories for Compose callbacks used in a user search. One handles a lookup result, one fills a
 * lazy row with recent users, and one reacts to query edits. Each captures the state holders it is
 * given and mutates them only when invoked.
 */
package app.chat.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.chat.StringResources
import com.drarito.chat.data.model.User

// Result of a user lookup: show the user or a "not found" message
internal fun userLookupCallback(
    searchLoading: MutableState<Boolean>,
    foundUser: MutableState<User?>,
    query: MutableState<String>,
    errorText: MutableState<String?>
): (User?) -> Unit = { user ->
    searchLoading.value = false
    if (user != null) {
        foundUser.value = user
    } else {
        // Only errorText is set; foundUser is left unchanged, so an earlier match remains in
        // state.
        errorText.value = StringResources.get("new_chat_not_found") + " " + query.value
    }
}

// Content of the recent users LazyRow, limited to 8 entries
internal fun recentUsersRow(
    recentUsers: MutableState<List<User>>,
    foundUser: MutableState<User?>,
    query: MutableState<String>,
    errorText: MutableState<String?>
): LazyListScope.() -> Unit = {
    val recent = recentUsers.value.take(8)
    items(recent) { user ->
        RecentUserChip(user, foundUser, query, errorText)
    }
}

internal fun <T> queryChangeCallback(
    query: MutableState<String>,
    statusText: MutableState<String>,
    results: MutableState<List<T>>,
    showResults: MutableState<Boolean>
): (String) -> Unit = {
    query.value = it
    statusText.value = ""
    if (results.value.isNotEmpty()) {
        // Reveals results only if some already exist; this callback never sets showResults to
        // false.
        showResults.value = true
    }
}
