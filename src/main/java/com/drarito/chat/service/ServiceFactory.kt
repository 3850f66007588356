package com.drarito.chat.service

import app.chat.firebase.ChatRepository

/**
 * What the messaging service and the message actions hand their work to.
 */
class ServiceFactory {
    val apiClient = ChatRepository()
}
