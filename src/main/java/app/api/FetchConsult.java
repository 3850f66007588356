/*
 * Loads one consult, addressed by its numeric id and a code string. An empty JSON object is POSTed
 * with the captured access token to /health/consult/{id}/{code}. The same code is also wrapped in
 * StatusOrDefault and given to parseHealthResponse together with the response to form the
 * ApiResult2. invoke copies this object through create with the same id, code and token, then runs
 * invokeSuspend. The call blocks the current thread, and request or parsing exceptions come back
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

import org.json.JSONObject;

public final class FetchConsult extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ String $accessToken;
    public final /* synthetic */ String $code;
    public final /* synthetic */ long $consultId;

    /**
     * The parameter order is id, continuation, code, token. create relies on this order when it
     * copies the captured values.
     */
    public FetchConsult(long consultId, Continuation continuation, String code, String accessToken) {
        super(2, continuation);
        this.$consultId = consultId;
        this.$code = code;
        this.$accessToken = accessToken;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchConsult) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchConsult(this.$consultId, continuation, this.$code, this.$accessToken);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        StringBuilder sb = new StringBuilder();
        sb.append(ApiHelpers.trimTrailingSlash("https://api.service.example"));
        sb.append("/health/consult/");
        // For example, consultId 17 and code "abc" give a URL ending in /health/consult/17/abc.
        // The code is appended exactly as given, so a slash inside it adds another path segment.
        sb.append(this.$consultId);
        sb.append("/");
        String code = this.$code;
        sb.append(code);
        String url = sb.toString();
        try {
            String accessToken = this.$accessToken;
            OkHttpClient okHttpClient = ApiHelpers.httpClient;
            Response response = okHttpClient.newCall(ApiHelpers.authorizedJsonPost(new JSONObject(), accessToken, url)).execute();
            ApiResult2 apiResult;
            try {
                // StatusOrDefault receives the same code string that was placed in the path.
                apiResult = ApiHelpers.parseHealthResponse(response, new StatusOrDefault(code));
            } catch (Throwable t) {
                // Close with the failure attached, then pass it on
                CloseableKt.closeFinally(response, t);
                throw t;
            }
            // Closing happens only after parseHealthResponse has returned, so the response stays
            // usable throughout parsing.
            response.close();
            return apiResult;
        } catch (Exception e) {
            // A message-less exception is reported with the text "Network error".
            String message = e.getMessage();
            if (message == null) {
                message = "Network error";
            }
            return new ApiResult2.Error("ERROR", message);
        }
    }
}
