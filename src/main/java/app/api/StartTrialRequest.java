/*
 * Sends an authorized POST with an empty JSON object to the subscription trial endpoint, running
 * as a coroutine body. create copies the token into a fresh instance and invoke starts it.
 * ApiHelpers.parseHealthResponse maps the reply with a ResponseMapper. Exceptions from the call or
 * from parsing are turned into an ApiResult2.Error.
 */
package app.api;

import okhttp3.Response;

import org.json.JSONObject;

public final class StartTrialRequest extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String $token;

    public StartTrialRequest(String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$token = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new StartTrialRequest(this.$token, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((StartTrialRequest) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumed value is rethrown before any request is made.
        kotlin.ResultKt.throwOnFailure(obj);
        String url = ApiHelpers.resolveBaseUrl("https://api.app.example").concat("/health/subscription/trial");
        try {
            Response response = ApiHelpers.httpClient.newCall(ApiHelpers.authorizedJsonPost(new JSONObject(), this.$token, url)).execute();
            ApiResult2 result;
            try {
                result = ApiHelpers.parseHealthResponse(response, new ResponseMapper(10));
            } catch (Throwable t) {
                // Closes the response while keeping the original failure
                kotlin.io.CloseableKt.closeFinally(response, t);
                throw t;
            }
            // The response is closed on both paths: by closeFinally when parsing throws, and here
            // once a result exists.
            response.close();
            return result;
        } catch (Exception e) {
            String message = e.getMessage();
            // Example: an exception with a null message yields Error("ERROR", "Network error").
            return new ApiResult2.Error("ERROR", message == null ? "Network error" : message);
        }
    }
}
