package app.chat.viewmodel

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.launch

internal suspend fun ChatViewModel.observeCallHistory() {
        val repo = openChatSession() ?: run {
            // No local repository yet, so there is no Room flow to watch.
            Log.w("DrariToCallDiag", "observeCallHistory: localRepo is null, calls will be empty until Room initializes")
            return
        }
        // The Firestore call-history jobs are started only once per repository.
        synchronized(repo) {
            if (!repo.callHistoryBootstrapped) {
                repo.callHistoryBootstrapped = true
                val firestore = FirebaseFirestore.getInstance()
                // These jobs run in repo.scope, so cancelling this collector does not stop them.
                repo.scope.launch { repo.importCallHistory(firestore) }
                repo.scope.launch { repo.watchOutgoingCalls(firestore) }
                repo.scope.launch { repo.watchIncomingCalls(firestore) }
            }
        }
        // UI state mirrors the Room call log.
        repo.callHistoryFlow()
            .collect { _callHistory.value = it }
    }
