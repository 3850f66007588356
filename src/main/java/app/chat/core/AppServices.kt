package app.chat.core

import app.chat.firebase.DraritoBackendClient

/** What the app root hands down to the navigation graph. */
class AppServices(val backendClient: DraritoBackendClient)
