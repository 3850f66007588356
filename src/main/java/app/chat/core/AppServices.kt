package app.chat.core

import app.chat.firebase.BackendClient

/** What the app root hands down to the navigation graph: the backend client. */
class AppServices(val backendClient: BackendClient)
