/*
 * Performs a blocking OkHttp GET, sending the stored session token as a bearer header, then parses
 * the JSON reply into the availability state. Every failure path, from a missing network to
 * unparseable JSON, ends with the state set to null. Null therefore means unknown, not taken.
 */
package app.chat.viewmodel;

import android.net.Uri;

import androidx.compose.runtime.MutableState;
import app.api.ApiHelpers;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;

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
 * null to usernameAvailable.
 */
public final class UsernameAvailabilityJob extends SuspendLambda implements Function2<Object, Object, Object> {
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
        MutableState<Boolean> loadingState = authViewModel.getUsernameAvailable();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            // The token comes from the backend session preferences and is null when the key is
            // absent.
            String string = authViewModel.getContext().getApplicationContext().getSharedPreferences("drarito_backend_session", 0).getString("xmpp_token", null);
            Request.Builder builder = new Request.Builder();
            // Uri.encode escapes the username, so "a b&c" becomes "a%20b%26c" and cannot add extra
            // query parameters.
            builder.url(ApiHelpers.resolveBaseUrl("https://api.backend.example/wallet/username-available?username=" + Uri.encode(this.$username)));
            builder.addHeader("Authorization", "Bearer " + string);
            builder.get();
            // execute blocks the calling thread until the response arrives, so this body must run
            // on a thread that may block.
            Response response = new OkHttpClient().newCall(builder.build()).execute();
            try {
                ResponseBody body = response.body();
                // A missing body is parsed as "{}". A 200 reply then yields false, because
                // optBoolean falls back to false. For example, {"available":true} with status 200
                // gives true, and any 404 gives null.
                JSONObject jSONObject = new JSONObject(body != null ? body.string() : "{}");
                // When the response is not successful, the state is null rather than false. A missing
                // "available" key yields false.
                loadingState.setValue(response.isSuccessful() ? Boolean.valueOf(jSONObject.optBoolean("available", false)) : null);
            } catch (Throwable th) {
                // On a parse or read failure the response is closed first, then the exception is
                // rethrown to the outer catch.
                CloseableKt.closeFinally(response, th);
                throw th;
            }
            // On the success path the response is closed after the state is set.
            response.close();
        } catch (Exception unused) {
            // This catch covers network errors from execute and JSONException from parsing,
            // turning both into null.
            loadingState.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
