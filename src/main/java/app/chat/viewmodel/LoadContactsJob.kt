/*
 * Fetches consults for the query on the IO dispatcher and publishes them to the view model's
 * contacts flow; an ApiError leaves the flow's current value untouched.
 */
package app.chat.viewmodel

import app.api.ApiError
import app.api.ApiSuccess
import app.api.fetchConsults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Encapsulates loading contacts.
 */
class LoadContactsJob(
    private val query: String,
    private val repository: ChatViewModel
) {
    suspend fun run() {
        when (val r = withContext(Dispatchers.IO) { fetchConsults(query) }) {
            is ApiSuccess -> repository.contactsFlow.value = r.data
            is ApiError -> Unit
        }
    }
}
