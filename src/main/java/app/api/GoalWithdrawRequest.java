/*
 * Asks the server to withdraw from one goal by sending an authorized POST with an empty JSON
 * object to a path built from the goal id. The token and id are captured at construction, create
 * copies them into each new instance, and invoke starts it. The reply goes through
 * ApiHelpers.parseHealthResponse with a ResponseMapper. Exceptions from the call or from parsing
 * are returned as an ApiResult2.Error instead of being thrown.
 */
package app.api;

import okhttp3.Response;

import org.json.JSONObject;

import app.util.Logger2;

public final class GoalWithdrawRequest extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final long $goalId;
    public final String $token;

    /**
     * The constructor takes the token before the id even though the fields are assigned in the
     * other order; create passes them in constructor order.
     */
    public GoalWithdrawRequest(String str, long j, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$goalId = j;
        this.$token = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new GoalWithdrawRequest(this.$token, this.$goalId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((GoalWithdrawRequest) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        StringBuilder sb = Logger2.newBuilder(ApiHelpers.resolveBaseUrl("https://api.app.example"), "/health/goals/");
        // The id goes between "/health/goals/" and "/withdraw"; for example, id 42 makes the URL
        // end in /health/goals/42/withdraw.
        String sb2 = Logger2.appendLongAndBuild(this.$goalId, "/withdraw", sb);
        try {
            String str = this.$token;
            // An empty JSON object is still sent, so the request is a POST with a JSON body, not
            // an empty one.
            Response response = ApiHelpers.httpClient.newCall(ApiHelpers.authorizedJsonPost(new JSONObject(), str, sb2)).execute();
            ApiResult2 result;
            try {
                result = ApiHelpers.parseHealthResponse(response, new ResponseMapper(11));
            } catch (Throwable t) {
                // Closes the response while keeping the original failure
                kotlin.io.CloseableKt.closeFinally(response, t);
                throw t;
            }
            response.close();
            return result;
        } catch (Exception e) {
            String message = e.getMessage();
            // A null exception message is replaced with "Network error", so the Error always
            // carries text.
            return new ApiResult2.Error("ERROR", message == null ? "Network error" : message);
        }
    }
}
