package app.chat.viewmodel;

import android.net.Uri;

import app.chat.local.StorefrontScreensKt;
import app.ui.common.CommonUiKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * Coroutine body that asks the backend whether $username is free. It publishes true, false, or
 * null to usernameState.
 */
public final class UsernameAvailabilityJob extends SuspendLambda implements Function2 {
    public final AuthViewModel this$0;
    public final String $username;

    public UsernameAvailabilityJob(Continuation continuation, String str, AuthViewModel authViewModel) {
        super(2, continuation);
        this.this$0 = authViewModel;
        this.$username = str;
    }

    @Override
    @NotNull
    public final Continuation create(@Nullable Object obj, @NotNull Continuation continuation) {
        AuthViewModel authViewModel = this.this$0;
        return new UsernameAvailabilityJob(continuation, this.$username, authViewModel);
    }

    @Override
    @Nullable
    public final Object invoke(Object obj, Object obj2) {
        return ((UsernameAvailabilityJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        AuthViewModel authViewModel = this.this$0;
        D0.m0_2 loadingState = authViewModel.usernameState;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(obj);
        try {
            String string = authViewModel.getContext().getApplicationContext().getSharedPreferences("drarito_backend_session", 0).getString("xmpp_token", null);
            Request.Builder builder = new Request.Builder();
            // Uri.encode escapes the username so characters such as & or spaces cannot break the
            // query string.
            builder.h("https://api.backend.example/wallet/username-available?username=" + Uri.encode(this.$username));
            builder.d("Authorization", "Bearer " + string);
            builder.c();
            // A blocking call made directly inside this coroutine body.
            Response response = new OkHttpClient().a(builder.a()).d();
            try {
                ResponseBody body = response.X;
                // A missing body is parsed as an empty object, so "available" then reads as false.
                JSONObject jSONObject = new JSONObject(body != null ? body.e() : "{}");
                // When response.c() is false, the state is null rather than false. A missing
                // "available" key yields false.
                loadingState.setValue(response.c() ? Boolean.valueOf(jSONObject.optBoolean("available", false)) : null);
            } catch (Throwable th) {
                // Close the response while keeping the parse failure as the primary exception.
                CommonUiKt.closeWithSuppressed(response, th);
                throw th;
            }
            response.close();
        } catch (Exception unused) {
            // Network errors and malformed JSON (JSONException) both leave the state null.
            loadingState.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
