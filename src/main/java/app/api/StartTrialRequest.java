package app.api;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * This coroutine POSTs a request to start a subscription trial.
 */
public final class StartTrialRequest extends a7.i_2 implements h7.n_2 {
    public final String $token;

    public StartTrialRequest(String str, Y6.d_2 continuation) {
        super(2, continuation);
        this.$token = str;
    }

    @Override
    public final Y6.d_2 create(Object obj, Y6.d_2 continuation) {
        return new StartTrialRequest(this.$token, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((StartTrialRequest) create((z8.E_2) obj, (Y6.d_2) continuation)).invokeSuspend(U6.r_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z6.a_2 coroutineSingletons = Z6.a_2.COROUTINE_SUSPENDED;
        app.chat.local.J0_2.R(obj);
        String url = ApiHelpers.resolveBaseUrl("https://api.app.example").concat("/health/subscription/trial");
        try {
            // The request body is an empty JSON object, and only the token is sent with it.
            Response response = ApiHelpers.httpClient.newCall(ApiHelpers.authorizedJsonPost(new JSONObject(), this.$token, url)).execute();
            ApiResult2 result;
            try {
                result = ApiHelpers.parseResponse(response, new ResponseMapper(10));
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
