/*
 * Lists consults by sending an authorized GET to /health/consults and passing the response with
 * ResponseMapper(6) to parseHealthResponse to get an ApiResult2. invoke copies this object through
 * create, keeping only the token, and runs invokeSuspend on the copy. The OkHttp call blocks the
 * current thread, and the response is closed after parsing, or before a parsing failure is
 * rethrown. Exceptions from the request or the parser come back as ApiResult2.Error.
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

public final class FetchConsults extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ String $accessToken;

    public FetchConsults(String accessToken, Continuation continuation) {
        super(2, continuation);
        this.$accessToken = accessToken;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchConsults) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        // create ignores its value argument, so the copy carries only the token and the given
        // continuation.
        return new FetchConsults(this.$accessToken, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, outside the try, so it is not turned into an
        // Error.
        ResultKt.throwOnFailure(result);
        String url = ApiHelpers.trimTrailingSlash("https://api.service.example").concat("/health/consults");
        try {
            OkHttpClient okHttpClient = ApiHelpers.httpClient;
            String accessToken = this.$accessToken;
            // authorizedGet is used rather than authorizedJsonPost, so no JSON body is built for
            // this route.
            Response response = okHttpClient.newCall(ApiHelpers.authorizedGet(accessToken, url)).execute();
            ApiResult2 apiResult;
            try {
                apiResult = ApiHelpers.parseHealthResponse(response, new ResponseMapper(6));
            } catch (Throwable t) {
                // Close with the failure attached, then pass it on
                CloseableKt.closeFinally(response, t);
                throw t;
            }
            response.close();
            return apiResult;
        } catch (Exception e) {
            // If the exception has no message, "Network error" is used.
            String message = e.getMessage();
            if (message == null) {
                message = "Network error";
            }
            return new ApiResult2.Error("ERROR", message);
        }
    }
}
