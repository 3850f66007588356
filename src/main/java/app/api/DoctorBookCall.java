/*
 * Sends a consultation booking for one doctor to the health endpoint, as a coroutine body with no
 * suspension point. invoke copies the lambda through create and runs invokeSuspend once. That
 * method builds a JSON body with a fixed note, then posts it with authorizedJsonPost using the
 * token. It blocks until the call finishes and returns whatever parseHealthResponse yields, or an
 * ApiResult2.Error when the request or the parse throws.
 */
package app.api;

import app.chat.ui.ApiParserFunction;
import kotlin.io.CloseableKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class DoctorBookCall extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String token;
    public final String doctorUid;

    public DoctorBookCall(String token, String doctorUid, Continuation continuation) {
        super(2, continuation);
        this.token = token;
        this.doctorUid = doctorUid;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Ignores the value argument and carries token and doctorUid into a new instance bound to
        // the given completion.
        return new DoctorBookCall(this.token, this.doctorUid, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DoctorBookCall) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The base is a constant passed through trimTrailingSlash before the booking path is
        // appended.
        String base = ApiHelpers.trimTrailingSlash("https://api.messenger.example");
        String url = base.concat("/health/doctor/book");
        JSONObject body = new JSONObject();
        try {
            body.put("doctor_uid", this.doctorUid);
            body.put("note", "Consultation request");
        } catch (JSONException e) {
            // Building the body happens before the network try block, so a JSONException
            // propagates to the caller unconverted.
            throw sneakyThrow(e);
        }
        try {
            Response response = ApiHelpers.httpClient.newCall(ApiHelpers.authorizedJsonPost(body, this.token, url)).execute();
            Object parsed;
            try {
                parsed = ApiHelpers.parseHealthResponse(response, new ApiParserFunction(27));
            } catch (Throwable t) {
                // Close the response, keeping the parse failure as the primary error.
                CloseableKt.closeFinally(response, t);
                throw t;
            }
            response.close();
            return parsed;
        } catch (Exception e) {
            // Transport and parse failures both arrive here; a missing message becomes "Network
            // error", so the returned ApiResult2.Error always carries non-null text.
            String message = e.getMessage();
            if (message == null) {
                message = "Network error";
            }
            return new ApiResult2.Error("ERROR", message);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
