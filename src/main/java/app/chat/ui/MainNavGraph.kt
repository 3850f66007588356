/*
 * Registers the boot, login, profile setup and main routes through addRoute. Each route gets its
 * content lambda and a pair of transition objects, and featureRoutes then adds the rest. The login
 * content ties LoginScreen's Unlock to the biometric prompt, and profile setup reads its uid and
 * phone from the route's arguments. hasActiveSession only asks whether the viewModel holds a
 * backend token.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navArgument
import app.profile.ProfileSetupScreen
import app.chat.core.AppServices
import app.chat.nav.RouteLambda
import app.chat.viewmodel.AuthViewModel
import app.chat.viewmodel.ChatViewModel
import app.security.showBiometricPrompt
import app.ui.common.addRoute
import com.drarito.chat.data.model.AuthState

/**
 * The app's navigation graph, as AppRoot's NavHost builds it: the routes of [AppNavGraph].
 */
fun NavGraphBuilder.mainNavGraph(
    sessionRestored: Boolean,
    authViewModel: AuthViewModel,
    authState: State<AuthState>,
    viewModel: ChatViewModel,
    fragmentActivity: FragmentActivity?,
    context: Context,
    navController: NavHostController,
    bannerPayload: MutableState<String?>,
    services: AppServices
) {
    addRoute(this, "boot", null, RouteLambda(24), ScreenTransitionSpec(5), HomeRoute.INSTANCE, 230)
    // The screen shows Unlock only when a saved session was restored and the auth state is already
    // Authenticated. Otherwise it shows the sign-in forms.
    val login: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        // Unlock asks for the fingerprint, face or device PIN, then signs the stored session back in.
        LoginScreen(authViewModel, sessionRestored && authState.value is AuthState.Authenticated) {
            // With no FragmentActivity the prompt cannot be shown and the tap does nothing. A
            // prompt failure goes to viewModel.showError.
            fragmentActivity?.let { showBiometricPrompt(it, "Unlock", "Use your fingerprint, face, or device PIN to continue", { viewModel.loginWithBiometricTokens(authViewModel) }, viewModel::showError) }
        }
    }
    addRoute(this, "login", null, ScreenTransitionSpec(16), ScreenTransitionSpec(27), login, 230)
    val profileSetup: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        // The phone comes with "PLUS" in place of its "+" (AuthRedirectEffect).
        ProfileSetupScreen(entry.arguments?.getString("uid").orEmpty(), entry.arguments?.getString("phone").orEmpty().replace("PLUS", "+"), authViewModel)
    }
    addRoute(this, "profile_setup/{uid}/{phone}", listOf(navArgument("uid") { NavGraphLambda(8)(this) }, navArgument("phone") { NavGraphLambda(19)(this) }), RouteLambda(2), RouteLambda(13), profileSetup, 228)
    val main: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HomeRouteContent(viewModel, authViewModel, navController, bannerPayload)
    }
    addRoute(this, "main", null, RouteLambda(25), RouteLambda(26), main, 230)
    // Every route besides the four above is registered by featureRoutes, after main.
    featureRoutes(viewModel, navController, context)
}

/** True while the backend session token that the start checks is stored. */
fun hasActiveSession(viewModel: ChatViewModel): Boolean = viewModel.xmppToken() != null
