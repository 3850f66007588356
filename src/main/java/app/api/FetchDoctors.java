/*
 * Fetches the doctor list by sending an authorized GET to /health/doctors and handing the response
 * with ResponseMapper(3) to parseHealthResponse to build an ApiResult2. invoke makes a copy
 * through create that carries only the token, then runs invokeSuspend on it. The OkHttp call
 * blocks the current thread, and the response is closed after parsing whether parsing returns or
 * throws. Request and parsing exceptions are returned as ApiResult2.Error instead of being thrown.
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

public final class FetchDoctors extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ String $accessToken;

    /**
     * The token is captured as given, and the copy made by create carries it unchanged.
     */
    public FetchDoctors(String accessToken, Continuation continuation) {
        super(2, continuation);
        this.$accessToken = accessToken;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchDoctors) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchDoctors(this.$accessToken, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure sits outside the try, so a failed incoming result escapes rather than
        // becoming an Error.
        ResultKt.throwOnFailure(result);
        String url = ApiHelpers.trimTrailingSlash("https://api.service.example").concat("/health/doctors");
        try {
            OkHttpClient okHttpClient = ApiHelpers.httpClient;
            String accessToken = this.$accessToken;
            Response response = okHttpClient.newCall(ApiHelpers.authorizedGet(accessToken, url)).execute();
            ApiResult2 apiResult;
            try {
                apiResult = ApiHelpers.parseHealthResponse(response, new ResponseMapper(3));
            } catch (Throwable t) {
                // Close with the failure attached, then pass it on
                CloseableKt.closeFinally(response, t);
                throw t;
            }
            // Closing after parseHealthResponse returns keeps the response open for the whole of
            // parsing.
            response.close();
            return apiResult;
        } catch (Exception e) {
            // With no message on the exception, the Error text is "Network error".
            String message = e.getMessage();
            if (message == null) {
                message = "Network error";
            }
            return new ApiResult2.Error("ERROR", message);
        }
    }
}
