/*
 * Handles the auth form as one of two callbacks, picked by constructor argument order. Mode 0 runs
 * on submit with a Boolean that selects sign-up or sign-in. It hides the keyboard, checks the
 * trimmed email from displayName and the password in photoUrlInput, and writes any problem to
 * errorMessage. Otherwise it sets isLoading and either posts an email and phone check, whose
 * outcome goes to signUpJob, or launches signIn. Mode 1 runs on each edit of the phone field: it
 * filters the text, stores it in phoneInput and hides the keyboard once the text holds enough
 * digits.
 */
package app.chat.ui2

import androidx.compose.ui.platform.SoftwareKeyboardController
import app.api.AuthApi
import app.chat.viewmodel.AuthViewModel
import app.chat.viewmodel.signIn
import app.chat.viewmodel.signUpJob
import app.chat.ui.EncoderHelpers
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.regex.Pattern

class EmailPhoneValidator private constructor(
    private val onValid: SoftwareKeyboardController?,
    private val state: AuthViewModel,
    private val kind: Int
) : (Any?) -> Any {
    /**
     * This argument order builds the submit handler (mode 0); the other order builds the
     * phone-field handler.
     */
    constructor(
        onValid: SoftwareKeyboardController?,
        state: AuthViewModel
    ) : this(onValid, state, 0)

    constructor(
        state: AuthViewModel,
        onValid: SoftwareKeyboardController?
    ) : this(onValid, state, 1)

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val isSignup = p1 as Boolean
                // The keyboard is hidden on both paths before any check.
                if (onValid != null) {
                    onValid.hide()
                }
                if (isSignup) {
                    val emailText = state.displayName.trim()
                    // The email check only needs an '@' and a '.' somewhere in the text, so
                    // "a.b@c" passes.
                    if (emailText.contains("@") && emailText.contains(".")
                    ) {
                        // Sign-up needs at least six characters here; sign-in below only needs a
                        // non-empty value.
                        if (state.photoUrlInput.value.length < 6) {
                            state.errorMessage.value = "Password must be at least 6 characters"
                        } else {
                            val phoneText = state.phoneInput.value.trim()
                            // Normalize to an international number, treating a leading 0 or 234 as +234
                            val phoneFormatted = if (phoneText.length == 0) {
                                ""
                            } else {
                                val digitsOnly = StringBuilder().apply {
                                    for (ch in phoneText) {
                                        if (ch.isDigit()) append(ch)
                                    }
                                }.toString()
                                // Examples: "+234 801-234-5678" keeps only digits and '+', giving
                                // "+2348012345678"; "2348012345678" becomes "+2348012345678";
                                // "08012345678" drops the 0 to give "+2348012345678"; "8012345678"
                                // becomes "+8012345678".
                                if (phoneText.startsWith("+")) {
                                    Pattern.compile("[^0-9+]").matcher(phoneText)
                                        .replaceAll("")
                                } else if (digitsOnly.startsWith("234")
                                ) {
                                    "+$digitsOnly"
                                } else if (digitsOnly.startsWith("0")) {
                                    "+234${digitsOnly.drop(1)}"
                                } else {
                                    "+$digitsOnly"
                                }
                            }
                            // The length check counts digits only, so "+2348012345678" gives 13
                            // and passes, while an empty field gives 0 and shows the phone error.
                            val phoneDigits = phoneFormatted.removePrefix("+")
                            val digitsOnly = StringBuilder().apply {
                                for (ch in phoneDigits) {
                                    if (ch.isDigit()) append(ch)
                                }
                            }.toString()
                            if (digitsOnly.length < 10 || digitsOnly.length > 15) {
                                state.errorMessage.value = "Enter your phone number (e.g. 08012345678)"
                            } else {
                                // Loading is set and the old error is cleared before the request
                                // is enqueued.
                                state.isLoading = true
                                state.errorMessage.value = null
                                val body = JSONObject()
                                    .put("email", emailText)
                                    .put("phone", phoneFormatted)
                                // The call is enqueued and this returns at once. The response is
                                // handled in signUpJob.
                                AuthApi.httpClient.newCall(
                                    EncoderHelpers.newRequestBuilder("https://api.chatapp.example/auth/email/check")
                                        .post(
                                            body.toString().toRequestBody(AuthApi.jsonType)
                                        )
                                        .build()
                                ).enqueue(
                                    AuthApi.duplicateCheckCallback { outcome ->
                                        state.viewModelScope.launch(Dispatchers.Main.immediate) {
                                            // The outcome is moved onto Dispatchers.Main.immediate
                                            // in the view model's scope, so signUpJob runs on the
                                            // main thread. It receives the same trimmed email and
                                            // formatted phone that were sent.
                                            signUpJob(outcome, state, emailText, phoneFormatted)
                                        }
                                    }
                                )
                            }
                        }
                    } else {
                        state.errorMessage.value = "Enter a valid email address"
                    }
                } else {
                    val emailText = state.displayName.trim()
                    if (emailText.contains("@") && emailText.contains(".")
                    ) {
                        if (state.photoUrlInput.value.isEmpty()) {
                            state.errorMessage.value = "Enter your password"
                        } else {
                            // Sign-in also clears phoneError, which the sign-up path does not
                            // touch.
                            state.phoneError.value = null
                            state.isLoading = true
                            state.errorMessage.value = null
                            // signIn runs in the view model's scope on that scope's default
                            // dispatcher, and the launch returns at once.
                            state.viewModelScope.launch { state.signIn(emailText) }
                        }
                    } else {
                        state.errorMessage.value = "Enter a valid email address"
                    }
                }
                return Unit
            }

            else -> {
                val input = p1 as String
                // Keep only digits and '+'
                val sanitized = StringBuilder().apply {
                    for (ch in input) {
                        if (ch.isDigit() || ch == '+') {
                            append(ch)
                        }
                    }
                }
                val formatted = MiscHelpers.formatBuilder(
                    15,
                    "toString(...)",
                    sanitized
                )
                // phoneInput gets the formatted text, not the raw input, so the field holds only
                // what formatBuilder returns.
                state.phoneInput.value = formatted
                // Only digits are counted, so a leading '+' does not help reach 10.
                val digitCount = StringBuilder().apply {
                    for (ch in formatted) {
                        if (ch.isDigit()) append(ch)
                    }
                }.length
                // The keyboard is hidden only once at least 10 digits are present.
                if (digitCount >= 10 && onValid != null) {
                    onValid.hide()
                }
                return Unit
            }
        }
    }
}
