package app.chat.firebase

import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.tasks.await

// Coroutine: fetch conversation document
suspend fun ChatRepository.fetchConversation(conversationId: String): DocumentSnapshot =
  firestore.collection("conversations").document(conversationId).get().await()
