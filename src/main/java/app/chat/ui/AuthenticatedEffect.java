/*
 * Starts peer-user resolution for a token, but only when the auth state already reads as
 * authenticated, then calls onAuthenticated. The token must be non-null and y8.g_2.D(token) must
 * return false; otherwise nothing happens. Any exception thrown inside the try is logged and
 * dropped, and the body returns Unit.
 */
package app.chat.ui;

import app.chat.local.StorefrontScreensKt;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.PeerUserResolver;
import com.drarito.chat.data.model.AuthState;

public final class AuthenticatedEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final java.lang.String $token;
    public final androidx.compose.runtime.MutableState $authState;
    public final kotlin.jvm.functions.Function0 $onAuthenticated;
    public final G3.I_2 $onNavigate;
    public final ChatViewModel $viewModel;

    public AuthenticatedEffect(java.lang.String token, ChatViewModel viewModel, kotlin.jvm.functions.Function0 onAuthenticated, androidx.compose.runtime.MutableState authState, G3.I_2 navigator, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$token = token;
        this.$viewModel = viewModel;
        this.$onAuthenticated = onAuthenticated;
        this.$authState = authState;
        this.$onNavigate = navigator;
    }

    @Override
    public final kotlin.coroutines.Continuation create(java.lang.Object value, kotlin.coroutines.Continuation completion) {
        // Copies the five captured values into a fresh instance bound to completion, so each run
        // starts from the same inputs.
        return new AuthenticatedEffect($token, $viewModel, $onAuthenticated, $authState, $onNavigate, completion);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        return ((AuthenticatedEffect) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // This runs outside the try, so whatever it throws reaches the caller instead of the log
        // below.
        StorefrontScreensKt.throwOnFailure(result);
        try {
            java.lang.String token = $token;
            if (token != null && !y8.g_2.D(token)) {
                java.util.List navItems = MainScreenKt.navItems;
                // The state is read once here and is not observed. If it turns authenticated
                // later, this run does nothing, and only a new run will resolve the peer.
                if ($authState.getValue() instanceof AuthState.Authenticated) {
                    ChatViewModel viewModel = $viewModel;
                    G3.I_2 navigate = $onNavigate;
                    AuthenticationFlow onResolved = new AuthenticationFlow(navigate, 8);
                    // onResolved wraps the navigator with the number 8 and is handed to
                    // PeerUserResolver together with the view model and the token. onAuthenticated
                    // is invoked right after z8.G_2.x returns.
                    z8.G_2.x(androidx.lifecycle.T_2.i(viewModel), null, new PeerUserResolver(viewModel, token, onResolved, null), 3);
                    $onAuthenticated.invoke();
                }
            }
        } catch (java.lang.Exception e) {
            android.util.Log.e("ChatApp", "LaunchedEffect failed", (java.lang.Throwable) e);
        }
        return kotlin.Unit.INSTANCE;
    }
}
