package app.chat.ui2

import app.handlers.ActivityLauncher
import app.handlers.Cancellable
import app.adapter.TaggedWrapper
import app.api.AuthApi
import app.chat.viewmodel.AuthViewModel
import app.chat.viewmodel.SignInJob
import app.chat.ui.CallActionLambda
import app.chat.ui.EncoderHelpers
import app.state.CoroutineLauncher
import app.util.StringUtils
import app.util.StringUtils2
import androidx.lifecycle.viewModelScope
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.regex.Pattern

/**
 * Kind 0, from the first constructor, validates and submits the sign-up or sign-in form. Kind 1,
 * from the second, filters phone input as it is typed.
 */
class EmailPhoneValidator private constructor(
    private val onValid: ActivityLauncher?,
    private val state: AuthViewModel,
    private val kind: Int
) : (Any?) -> Any {
    constructor(
        onValid: ActivityLauncher?,
        state: AuthViewModel
    ) : this(onValid, state, 0)

    constructor(
        state: AuthViewModel,
        onValid: ActivityLauncher?
    ) : this(onValid, state, 1)

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // true takes the sign-up path, which also checks password length and the phone.
                // false only needs a non-empty password.
                val isSignup = p1 as Boolean
                // onValid is cancelled on both paths before any check. The cast throws if it is
                // not also a Cancellable.
                if (onValid != null) {
                    (onValid as Cancellable).cancel()
                }
                if (isSignup) {
                    val emailText = StringUtils.trim(state.displayName).toString()
                    // This only requires an '@' and a '.' somewhere, so "a.b@c" passes.
                    if (StringUtils.contains(emailText, "@", false) && StringUtils.contains(
                            emailText,
                            ".",
                            false
                        )
                    ) {
                        // The password is read from photoUrlInput. Fewer than 6 characters is
                        // rejected.
                        if (state.photoUrlInput.length < 6) {
                            state.errorMessage = "Password must be at least 6 characters"
                        } else {
                            val phoneText = StringUtils.trim(
                                state.rawPhoneInput.value
                            ).toString()
                            // Normalize to an international number, treating a leading 0 or 234 as +234
                            val phoneFormatted = if (phoneText.length == 0) {
                                ""
                            } else {
                                val digitsOnly = StringBuilder().apply {
                                    for (ch in phoneText) {
                                        if (ch.isDigit()) append(ch)
                                    }
                                }.toString()
                                // Examples: "08012345678" gives "+2348012345678", "2348012345678"
                                // gives "+2348012345678", and "8012345678" gives "+8012345678"
                                // with no country code added.
                                if (StringUtils2.startsWith(phoneText, "+", false)) {
                                    // "+234 801-234" becomes "+234801234". Any later '+' stays,
                                    // but the digit count below ignores it.
                                    Pattern.compile("[^0-9+]").matcher(phoneText)
                                        .replaceAll("")
                                } else if (StringUtils2.startsWith(
                                        digitsOnly,
                                        "234",
                                        false
                                    )
                                ) {
                                    "+$digitsOnly"
                                } else if (StringUtils2.startsWith(digitsOnly, "0", false)) {
                                    "+234${StringUtils.drop(1, digitsOnly)}"
                                } else {
                                    "+$digitsOnly"
                                }
                            }
                            // Only digits are counted, and 10 to 15 are accepted. "+2348012345678"
                            // has 13 and passes. "0801234" becomes "+234801234", has 9 and fails.
                            // An empty phone has 0.
                            val phoneDigits = StringUtils.removePrefix(phoneFormatted, "+")
                            val digitsOnly = StringBuilder().apply {
                                for (ch in phoneDigits) {
                                    if (ch.isDigit()) append(ch)
                                }
                            }.toString()
                            if (digitsOnly.length < 10 || digitsOnly.length > 15) {
                                state.errorMessage = "Enter your phone number (e.g. 08012345678)"
                            } else {
                                state.loading = true
                                state.errorMessage = null
                                // The request carries the normalized phone, not the typed text.
                                val body = JSONObject()
                                    .put("email", emailText)
                                    .put("phone", phoneFormatted)
                                // The call is enqueued and this returns at once. The response is
                                // handled in CallActionLambda.
                                AuthApi.httpClient.newCall(
                                    EncoderHelpers.newRequestBuilder("https://api.chatapp.example/auth/email/check")
                                        .post(
                                            body.toString().toRequestBody(AuthApi.jsonType)
                                        )
                                        .build()
                                ).enqueue(
                                    TaggedWrapper(
                                        CallActionLambda(
                                            state,
                                            emailText,
                                            phoneFormatted,
                                            20
                                        ), 17
                                    )
                                )
                            }
                        }
                    } else {
                        state.errorMessage = "Enter a valid email address"
                    }
                } else {
                    val emailText = StringUtils.trim(state.displayName).toString()
                    if (StringUtils.contains(emailText, "@", false) && StringUtils.contains(
                            emailText,
                            ".",
                            false
                        )
                    ) {
                        if (StringUtils.isEmpty(state.photoUrlInput)) {
                            state.errorMessage = "Enter your password"
                        } else {
                            // Sign-in ignores the phone, so any phone error is cleared.
                            state.phoneError.value = null
                            state.loading = true
                            state.errorMessage = null
                            CoroutineLauncher.launch(
                                state.viewModelScope,
                                null,
                                SignInJob(null, emailText, state),
                                3
                            )
                        }
                    } else {
                        state.errorMessage = "Enter a valid email address"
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
                state.phoneInput.value = formatted
                // Digits only. A '+' does not count toward the 10.
                val digitCount = StringBuilder().apply {
                    for (ch in formatted) {
                        if (ch.isDigit()) append(ch)
                    }
                }.length
                // onValid is cancelled only once at least 10 digits are present.
                if (digitCount >= 10 && onValid != null) {
                    (onValid as Cancellable).cancel()
                }
                return Unit
            }
        }
    }
}
