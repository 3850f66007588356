/*
 * Sends the doctor's availability flag as the JSON body {"available": flag} in an authorized POST,
 * running as a coroutine body that create builds and invoke starts. The reply goes through
 * ApiHelpers.parseHealthResponse. Exceptions from the call or from parsing come back as an
 * ApiResult2.Error. A JSONException from building the body is rethrown unchecked.
 */
package app.api;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class DoctorAvailabilityRequest extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean $available;
    public final String $token;

    /**
     * The token comes before the flag, and create passes them back in the same order.
     */
    public DoctorAvailabilityRequest(String str, boolean z, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$token = str;
        this.$available = z;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DoctorAvailabilityRequest(this.$token, this.$available, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((DoctorAvailabilityRequest) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(obj);
            String url = ApiHelpers.resolveBaseUrl("https://api.app.example").concat("/health/doctor/availability");
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("available", this.$available);
            try {
                Response response = ApiHelpers.httpClient.newCall(ApiHelpers.authorizedJsonPost(jSONObject, this.$token, url)).execute();
                ApiResult2 result;
                try {
                    // The parser gets the flag that was sent as its fallback, so a reply without
                    // "available" reports the requested state.
                    result = ApiHelpers.parseHealthResponse(response, new AvailabilityParser(this.$available));
                } catch (Throwable t) {
                    // Closes the response while keeping the original failure
                    kotlin.io.CloseableKt.closeFinally(response, t);
                    throw t;
                }
                response.close();
                return result;
            } catch (Exception e) {
                String message = e.getMessage();
                return new ApiResult2.Error("ERROR", message == null ? "Network error" : message);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original exception object is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
