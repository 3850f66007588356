/*
 * Records a contribution toward one goal. The goal id goes into the request path and the amount in
 * kobo into a JSON body, and both are POSTed with the captured access token. invoke rebuilds this
 * object through create with the same goal id, token and amount, then runs invokeSuspend on the
 * new copy. The blocking OkHttp call runs on the current thread, and the response is closed on
 * both the success path and the failure path. Send and parse failures become ApiResult2.Error, but
 * a JSONException raised while building the body is rethrown as it is.
 */
package app.api;

import kotlin.ResultKt;
import app.chat.ui.ApiParserFunction;
import kotlin.io.CloseableKt;
import app.util.Logger2;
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

public final class ContributeToGoal extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ String $accessToken;
    public final /* synthetic */ long $amountKobo;
    public final /* synthetic */ long $goalId;

    /**
     * The parameters arrive as goal id, token, amount, which differs from the field order. create
     * passes them in this same order.
     */
    public ContributeToGoal(long goalId, String accessToken, long amountKobo, Continuation continuation) {
        super(2, continuation);
        this.$goalId = goalId;
        this.$accessToken = accessToken;
        this.$amountKobo = amountKobo;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((ContributeToGoal) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new ContributeToGoal(this.$goalId, this.$accessToken, this.$amountKobo, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        StringBuilder sb = new StringBuilder();
        sb.append(ApiHelpers.trimTrailingSlash("https://api.service.example"));
        sb.append("/health/goals/");
        // Logger2.appendLongAndBuild gets the goal id, the "/contribute" segment and a builder
        // that already holds the base and "/health/goals/". Its return value is used as the
        // request URL.
        String url = Logger2.appendLongAndBuild(this.$goalId, "/contribute", sb);
        JSONObject body = new JSONObject();
        try {
            // amount_kobo is sent as a whole number, and zero or negative amounts go out
            // unchanged.
            body.put("amount_kobo", this.$amountKobo);
        } catch (JSONException e) {
            // sneakyThrow lets the checked JSONException leave without a throws clause. Because
            // this is outside the network try, it does not become an Error result.
            throw sneakyThrow(e);
        }
        try {
            OkHttpClient okHttpClient = ApiHelpers.httpClient;
            String accessToken = this.$accessToken;
            Response response = okHttpClient.newCall(ApiHelpers.authorizedJsonPost(body, accessToken, url)).execute();
            ApiResult2 apiResult;
            try {
                // If parsing throws, closeFinally closes the response with that failure attached
                // before it is rethrown into the outer catch.
                apiResult = ApiHelpers.parseHealthResponse(response, new ApiParserFunction(29));
            } catch (Throwable t) {
                // Close with the failure attached, then pass it on
                CloseableKt.closeFinally(response, t);
                throw t;
            }
            response.close();
            return apiResult;
        } catch (Exception e) {
            // Only Exceptions are caught here, so a non-Exception Throwable rethrown above still
            // leaves invokeSuspend after the response has been closed.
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
        // The cast to T is erased at run time, so the original exception object is thrown as it
        // is. The RuntimeException return type only lets callers write throw sneakyThrow(e), and
        // nothing is ever returned.
        throw (T) t;
    }
}
