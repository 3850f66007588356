package com.drarito.chat.service

import app.chat.firebase.ChatApiClient

/**
 * What the messaging service hands its work to, built on first use.
 */
class ServiceFactory {
    val apiClient by lazy { ChatApiClient() }
}
