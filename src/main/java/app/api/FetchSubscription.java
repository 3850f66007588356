/*
 * Reads the current subscription with an authorized GET to /health/subscription, the base of the
 * path that CancelSubscription POSTs to. parseHealthResponse combines the reply with
 * ResponseMapper(2) to produce an ApiResult2. invoke copies this object through create, keeping
 * only the token, and runs invokeSuspend on the copy. The call blocks the current thread, and the
 * response is closed after parsing succeeds or fails. Request and parsing exceptions are returned
 * as ApiResult2.Error.
 */
package app.api;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class FetchSubscription extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ String $accessToken;

    public FetchSubscription(String accessToken, Continuation continuation) {
        super(2, continuation);
        this.$accessToken = accessToken;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke works on a new instance, so concurrent runs do not share this object's
        // state.
        return ((FetchSubscription) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchSubscription(this.$accessToken, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as result is rethrown before the URL is built, and it is not caught
        // below.
        ResultKt.throwOnFailure(result);
        String url = ApiHelpers.trimTrailingSlash("https://api.service.example").concat("/health/subscription");
        try {
            OkHttpClient okHttpClient = ApiHelpers.httpClient;
            String accessToken = this.$accessToken;
            Response response = okHttpClient.newCall(ApiHelpers.authorizedGet(accessToken, url)).execute();
            ApiResult2 apiResult;
            try {
                apiResult = ApiHelpers.parseHealthResponse(response, new ResponseMapper(2));
            } catch (Throwable t) {
                // Close with the failure attached, then pass it on
                CloseableKt.closeFinally(response, t);
                throw t;
            }
            // The response is closed here only on the success path, because the failure path has
            // already closed it through closeFinally.
            response.close();
            return apiResult;
        } catch (Exception e) {
            // A message-less exception is reported as "Network error".
            String message = e.getMessage();
            if (message == null) {
                message = "Network error";
            }
            return new ApiResult2.Error("ERROR", message);
        }
    }
}
