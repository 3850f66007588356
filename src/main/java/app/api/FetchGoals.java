/*
 * Fetches the goal list with an authorized GET to /health/goals, the same path that CreateGoal
 * POSTs to. The response is given with ResponseMapper(4) to parseHealthResponse, which produces
 * the ApiResult2. invoke makes a copy through create with the same token and runs invokeSuspend on
 * that copy. The network call blocks the current thread, and the response is closed after parsing
 * or before a parsing failure is rethrown. Exceptions become ApiResult2.Error.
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

public final class FetchGoals extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ String $accessToken;

    public FetchGoals(String accessToken, Continuation continuation) {
        super(2, continuation);
        this.$accessToken = accessToken;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchGoals) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is unused here, and only the token and continuation reach the copy.
        return new FetchGoals(this.$accessToken, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String url = ApiHelpers.trimTrailingSlash("https://api.service.example").concat("/health/goals");
        try {
            OkHttpClient okHttpClient = ApiHelpers.httpClient;
            String accessToken = this.$accessToken;
            // The GET is built by authorizedGet from the token and URL, and execute waits for the
            // reply on this thread.
            Response response = okHttpClient.newCall(ApiHelpers.authorizedGet(accessToken, url)).execute();
            ApiResult2 apiResult;
            try {
                apiResult = ApiHelpers.parseHealthResponse(response, new ResponseMapper(4));
            } catch (Throwable t) {
                // Close with the failure attached, then pass it on
                CloseableKt.closeFinally(response, t);
                // This rethrow reaches the catch below only when t is an Exception.
                throw t;
            }
            response.close();
            return apiResult;
        } catch (Exception e) {
            // A null message is replaced by "Network error" before the Error is built.
            String message = e.getMessage();
            if (message == null) {
                message = "Network error";
            }
            return new ApiResult2.Error("ERROR", message);
        }
    }
}
