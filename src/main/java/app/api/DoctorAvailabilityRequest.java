package app.api;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This coroutine POSTs the doctor's availability flag.
 */
public final class DoctorAvailabilityRequest extends a7.i_2 implements h7.n_2 {
    public final boolean $available;
    public final String $token;

    public DoctorAvailabilityRequest(String str, boolean z, Y6.d_2 continuation) {
        super(2, continuation);
        this.$token = str;
        this.$available = z;
    }

    @Override
    public final Y6.d_2 create(Object obj, Y6.d_2 continuation) {
        return new DoctorAvailabilityRequest(this.$token, this.$available, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((DoctorAvailabilityRequest) create((z8.E_2) obj, (Y6.d_2) continuation)).invokeSuspend(U6.r_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Z6.a_2 coroutineSingletons = Z6.a_2.COROUTINE_SUSPENDED;
            app.chat.local.J0_2.R(obj);
            String url = ApiHelpers.resolveBaseUrl("https://api.app.example").concat("/health/doctor/availability");
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("available", this.$available);
            try {
                Response response = ApiHelpers.httpClient.newCall(ApiHelpers.authorizedJsonPost(jSONObject, this.$token, url)).execute();
                ApiResult2 result;
                try {
                    // The requested flag is passed as the fallback, so a response without
                    // "available" echoes it back.
                    result = ApiHelpers.parseResponse(response, new AvailabilityParser(this.$available));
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
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
