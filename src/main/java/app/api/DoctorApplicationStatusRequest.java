package app.api;

import okhttp3.Response;

/**
 * This coroutine fetches the caller's doctor application status with the given token.
 */
public final class DoctorApplicationStatusRequest extends a7.i_2 implements h7.n_2 {
    public final String $token;

    public DoctorApplicationStatusRequest(String str, Y6.d_2 continuation) {
        super(2, continuation);
        this.$token = str;
    }

    @Override
    public final Y6.d_2 create(Object obj, Y6.d_2 continuation) {
        return new DoctorApplicationStatusRequest(this.$token, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((DoctorApplicationStatusRequest) create((z8.E_2) obj, (Y6.d_2) continuation)).invokeSuspend(U6.r_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z6.a_2 coroutineSingletons = Z6.a_2.COROUTINE_SUSPENDED;
        app.chat.local.J0_2.R(obj);
        String url = ApiHelpers.resolveBaseUrl("https://api.app.example").concat("/health/doctor/my/application");
        try {
            Response response = ApiHelpers.httpClient.newCall(ApiHelpers.authorizedGet(this.$token, url)).execute();
            ApiResult2 result;
            try {
                result = ApiHelpers.parseResponse(response, new ResponseMapper(7));
            } catch (Throwable t) {
                // Closes the response while keeping the original failure
                J.g_2.u(response, t);
                throw t;
            }
            // The response is closed here only on success, because the failure path closes it in
            // J.g_2.u.
            response.close();
            return result;
        } catch (Exception e) {
            String message = e.getMessage();
            return new ApiError("ERROR", message == null ? "Network error" : message);
        }
    }
}
