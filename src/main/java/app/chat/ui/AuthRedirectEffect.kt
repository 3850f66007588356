/*
 * Routes the user according to the auth state: unauthenticated users go to login with the back
 * stack cleared, and users who need a profile go to profile setup. Authenticated users are
 * registered with the chat view model before a route is chosen. If a session is required but
 * missing, they go to login; otherwise only entry routes are replaced, by main or permissions. Any
 * exception is logged and swallowed.
 */
package app.chat.ui

import android.content.Context
import android.util.Log
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.drarito.chat.data.model.AuthState
import app.chat.viewmodel.ChatViewModel

/**
 * Sends the user to the screen that fits the current [authState];
 * any failure is logged instead of propagated.
 */
fun AuthRedirectEffect(
    navController: NavController,
    chatViewModel: ChatViewModel,
    context: Context,
    requireSession: Boolean,
    authState: State<AuthState>,
    sessionViewModel: ChatViewModel,
) {
    try {
        val state = authState.value
        if (state is AuthState.Unauthenticated) {
            navController.navigate("login") { popUpTo(0) { inclusive = true } }
        } else if (state is AuthState.NeedsProfile) {
            // Plus signs become the literal PLUS in the route segment, so +1555 becomes PLUS1555.
            val phone = state.phone.replace("+", "PLUS")
            navController.navigate("profile_setup/" + state.uid + "/" + phone) {
                ApiParserFunction(0).invoke(this)
            }
        } else if (state is AuthState.Authenticated) {
            chatViewModel.setCurrentUser(state.user)
            requestBatteryExemption(context)
            chatViewModel.initialize(context)
            val currentRoute = navController.currentDestination?.route
            if (requireSession && !hasActiveSession(sessionViewModel)) {
                // If login is already showing, no second login entry is pushed.
                if (currentRoute != "login") {
                    navController.navigate("login") { ApiParserFunction(1).invoke(this) }
                }
            } else if (currentRoute == "login" || currentRoute == "boot" ||
                currentRoute == null || currentRoute.startsWith("profile_setup")
            ) {
                // First launch after sign-in goes through the permissions screen once.
                if (context.getSharedPreferences("drarito_prefs", 0).getBoolean("permissions_requested", false)) {
                    navController.navigate("main") { ApiParserFunction(2).invoke(this) }
                } else {
                    navController.navigate("permissions") { ApiParserFunction(3).invoke(this) }
                }
            }
        }
    } catch (e: Exception) {
        Log.e("drariToApp", "LaunchedEffect failed", e)
    }
}
