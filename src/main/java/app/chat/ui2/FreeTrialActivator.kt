package app.chat.ui2

import z0.r3_2

/**
 * Suspends until the call carrying the fixed activation text returns.
 */
suspend fun FreeTrialActivator(snackbar: r3_2) {
    r3_2.b(snackbar, "Free trial activated!")
}
