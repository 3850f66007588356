package app.api;

import okhttp3.Response;

import org.json.JSONObject;

import app.util.Logger2;

/**
 * This coroutine POSTs a withdrawal for a single goal.
 */
public final class GoalWithdrawRequest extends a7.i_2 implements h7.n_2 {
    public final long $goalId;
    public final String $token;

    public GoalWithdrawRequest(String str, long j, Y6.d_2 continuation) {
        super(2, continuation);
        this.$goalId = j;
        this.$token = str;
    }

    @Override
    public final Y6.d_2 create(Object obj, Y6.d_2 continuation) {
        return new GoalWithdrawRequest(this.$token, this.$goalId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((GoalWithdrawRequest) create((z8.E_2) obj, (Y6.d_2) continuation)).invokeSuspend(U6.r_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z6.a_2 coroutineSingletons = Z6.a_2.COROUTINE_SUSPENDED;
        app.chat.local.J0_2.R(obj);
        // Builds the goal path. For example, goal 42 gives .../health/goals/42/withdraw.
        StringBuilder sb = Logger2.newBuilder(ApiHelpers.resolveBaseUrl("https://api.app.example"), "/health/goals/");
        String sb2 = Logger2.appendLongAndBuild(this.$goalId, "/withdraw", sb);
        try {
            String str = this.$token;
            // The request body is an empty JSON object.
            Response response = ApiHelpers.httpClient.newCall(ApiHelpers.authorizedJsonPost(new JSONObject(), str, sb2)).execute();
            ApiResult2 result;
            try {
                result = ApiHelpers.parseResponse(response, new ResponseMapper(11));
            } catch (Throwable t) {
                // Closes the response while keeping the original failure
                J.g_2.u(response, t);
                throw t;
            }
            response.close();
            return result;
        } catch (Exception e) {
            String message = e.getMessage();
            return new ApiError("ERROR", message == null ? "Network error" : message);
        }
    }
}
