/*
 * Creates a goal by POSTing its name and target in kobo as JSON, with the captured access token,
 * to the /health/goals path. The reply and ResponseMapper(0) are then handed to
 * parseHealthResponse to build an ApiResult2. invoke makes a fresh copy with create that carries
 * the same token, name and target, and runs invokeSuspend on it. The request blocks the current
 * thread, and the response is closed whether parsing succeeds or throws. Request and parsing
 * exceptions become an Error result, while a JSONException from building the body is rethrown.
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

public final class CreateGoal extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ String $accessToken;
    public final /* synthetic */ String $goalName;
    public final /* synthetic */ long $targetKobo;

    /**
     * The parameters come as target, continuation, token, name. The two Strings could be swapped
     * without a compile error, so create must keep this exact order.
     */
    public CreateGoal(long targetKobo, Continuation continuation, String accessToken, String goalName) {
        super(2, continuation);
        this.$accessToken = accessToken;
        this.$goalName = goalName;
        this.$targetKobo = targetKobo;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((CreateGoal) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new CreateGoal(this.$targetKobo, continuation, this.$accessToken, this.$goalName);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows a failed incoming result before any request is made. It sits
        // outside the try, so that failure escapes rather than becoming an Error.
        ResultKt.throwOnFailure(result);
        String url = ApiHelpers.trimTrailingSlash("https://api.service.example").concat("/health/goals");
        JSONObject body = new JSONObject();
        try {
            // With org.json, putting a null goalName removes the name key instead of sending a
            // null value.
            body.put("name", this.$goalName);
            body.put("target_kobo", this.$targetKobo);
        } catch (JSONException e) {
            // This rethrow happens before the network try begins, so a body-building failure never
            // becomes an ApiResult2.Error.
            throw sneakyThrow(e);
        }
        try {
            OkHttpClient okHttpClient = ApiHelpers.httpClient;
            String accessToken = this.$accessToken;
            Response response = okHttpClient.newCall(ApiHelpers.authorizedJsonPost(body, accessToken, url)).execute();
            ApiResult2 apiResult;
            try {
                apiResult = ApiHelpers.parseHealthResponse(response, new ResponseMapper(0));
            } catch (Throwable t) {
                // Close with the failure attached, then pass it on
                CloseableKt.closeFinally(response, t);
                throw t;
            }
            // The response is closed only after parsing returns, so it stays open while
            // parseHealthResponse works with it.
            response.close();
            return apiResult;
        } catch (Exception e) {
            // When the exception has no message, "Network error" is used as the Error text.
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
        // Erasure makes this cast a no-op, so the caught exception itself is thrown. The declared
        // return value is never produced.
        throw (T) t;
    }
}
