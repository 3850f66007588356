package app.chat.ui2

import com.drarito.chat.data.model.User

/** The name the call screens show: the user's name, else the phone number. */
val User.displayNameOrUsername: String get() = name.ifBlank { phone }
