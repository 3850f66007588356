/*
 * Runs one authorized GET to the doctor application endpoint as a coroutine body and turns the
 * reply into an ApiResult2 through ApiHelpers.parseHealthResponse with a ResponseMapper. The token
 * is captured at construction, create copies it into a fresh instance, and invoke chains create
 * with invokeSuspend so each run starts from the beginning. Exceptions raised while sending or
 * parsing are returned as an ApiResult2.Error instead of being thrown.
 */
package app.api;

import okhttp3.Response;

public final class DoctorApplicationStatusRequest extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String $token;

    public DoctorApplicationStatusRequest(String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$token = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DoctorApplicationStatusRequest(this.$token, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((DoctorApplicationStatusRequest) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure delivered as the resumed value; the body has no suspension point, so
        // this check runs once at the start.
        kotlin.ResultKt.throwOnFailure(obj);
        String url = ApiHelpers.resolveBaseUrl("https://api.app.example").concat("/health/doctor/my/application");
        try {
            Response response = ApiHelpers.httpClient.newCall(ApiHelpers.authorizedGet(this.$token, url)).execute();
            ApiResult2 result;
            try {
                result = ApiHelpers.parseHealthResponse(response, new ResponseMapper(7));
            } catch (Throwable t) {
                // Closes the response while keeping the original failure
                kotlin.io.CloseableKt.closeFinally(response, t);
                throw t;
            }
            // The response is closed here only on success, because the failure path closes it in
            // closeFinally.
            response.close();
            return result;
        } catch (Exception e) {
            String message = e.getMessage();
            // Example: an exception whose message is null gives Error("ERROR", "Network error");
            // otherwise the exception's own message is passed on.
            return new ApiResult2.Error("ERROR", message == null ? "Network error" : message);
        }
    }
}
