/*
 * Sends an SOS alert. Latitude, longitude and a note go into a JSON body that is POSTed with the
 * captured access token to /health/sos, and parseHealthResponse uses ResponseMapper(5) to turn the
 * reply into an ApiResult2. invoke copies this object through create, keeping the token,
 * coordinates and note, then runs invokeSuspend on the copy. The request blocks the running
 * thread, and the response is closed after parsing or, if parsing throws, before the failure is
 * rethrown. Request and parsing exceptions end as ApiResult2.Error, whereas a JSONException from
 * the body is rethrown.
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

import org.json.JSONException;
import org.json.JSONObject;

public final class SendSos extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ String $accessToken;
    public final /* synthetic */ double $lat;
    public final /* synthetic */ double $lng;
    public final /* synthetic */ String $note;

    /**
     * create passes the arguments in this same order: token, lat, lng, note, continuation.
     */
    public SendSos(String accessToken, double lat, double lng, String note, Continuation continuation) {
        super(2, continuation);
        this.$accessToken = accessToken;
        this.$lat = lat;
        this.$lng = lng;
        this.$note = note;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((SendSos) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new SendSos(this.$accessToken, this.$lat, this.$lng, this.$note, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before any work, outside the try, so it does not
        // become an Error.
        ResultKt.throwOnFailure(result);
        String url = ApiHelpers.trimTrailingSlash("https://api.service.example").concat("/health/sos");
        JSONObject body = new JSONObject();
        try {
            // org.json rejects NaN and infinite doubles with a JSONException. Such coordinates
            // therefore leave through sneakyThrow instead of producing an Error result.
            body.put("lat", this.$lat);
            body.put("lng", this.$lng);
            // Putting a null note removes the note key, so the body then holds only lat and lng.
            body.put("note", this.$note);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
        try {
            OkHttpClient okHttpClient = ApiHelpers.httpClient;
            String accessToken = this.$accessToken;
            // execute sends the POST synchronously and returns once the response headers are
            // available or the call fails.
            Response response = okHttpClient.newCall(ApiHelpers.authorizedJsonPost(body, accessToken, url)).execute();
            ApiResult2 apiResult;
            try {
                apiResult = ApiHelpers.parseHealthResponse(response, new ResponseMapper(5));
            } catch (Throwable t) {
                // Close with the failure attached, then pass it on
                CloseableKt.closeFinally(response, t);
                throw t;
            }
            // This close runs only when parsing succeeded, because the failure path closes the
            // response through closeFinally.
            response.close();
            return apiResult;
        } catch (Exception e) {
            // A missing message becomes "Network error". For example, an exception with message
            // "reset" yields Error("ERROR", "reset").
            String message = e.getMessage();
            if (message == null) {
                message = "Network error";
            }
            return new ApiResult2.Error("ERROR", message);
        }
    }

    // Passes a checked exception on unchanged, as Kotlin code does
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // Erasure makes the cast to T a no-op, so the caught exception object is thrown unchanged
        // and no value is ever returned.
        throw (T) t;
    }
}
