/*
 * Cancels the caller's subscription as a coroutine body: an empty JSON object is POSTed with the
 * captured access token to the /health/subscription/cancel path, and parseHealthResponse turns the
 * reply into an ApiResult2. invoke makes a copy through create and runs invokeSuspend on that
 * copy, so each run starts from the same captured token. Nothing here suspends, because the OkHttp
 * execute call blocks the running thread until the reply arrives. An Exception from sending,
 * reading or parsing comes back as an ApiResult2.Error instead of escaping.
 */
package app.api;

import kotlin.ResultKt;
import app.chat.ui.ApiParserFunction;
import kotlin.io.CloseableKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public final class CancelSubscription extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ String $accessToken;

    /**
     * The token is stored only so create can pass it to each copy; nothing here checks it for null
     * or empty.
     */
    public CancelSubscription(String accessToken, Continuation continuation) {
        super(2, continuation);
        this.$accessToken = accessToken;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((CancelSubscription) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new CancelSubscription(this.$accessToken, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String url = ApiHelpers.trimTrailingSlash("https://api.service.example").concat("/health/subscription/cancel");
        try {
            OkHttpClient okHttpClient = ApiHelpers.httpClient;
            Response response = okHttpClient.newCall(ApiHelpers.authorizedJsonPost(new JSONObject(), this.$accessToken, url)).execute();
            ApiResult2 apiResult;
            try {
                // parseHealthResponse receives the open response together with
                // ApiParserFunction(28), and its return value is the result of the call.
                apiResult = ApiHelpers.parseHealthResponse(response, new ApiParserFunction(28));
            } catch (Throwable t) {
                // Close with the failure attached, then pass it on
                CloseableKt.closeFinally(response, t);
                throw t;
            }
            response.close();
            return apiResult;
        } catch (Exception e) {
            // A null message falls back to "Network error". For example, an exception whose
            // message is "closed" yields Error("ERROR", "closed").
            String message = e.getMessage();
            if (message == null) {
                message = "Network error";
            }
            return new ApiResult2.Error("ERROR", message);
        }
    }
}
