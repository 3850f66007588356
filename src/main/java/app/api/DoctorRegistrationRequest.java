package app.api;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This coroutine POSTs a doctor registration, with the consultation fee given in kobo.
 */
public final class DoctorRegistrationRequest extends a7.i_2 implements h7.n_2 {
    public final String $bio;
    public final String $fullName;
    public final long $feeKobo;
    public final String $licenseNo;
    public final String $specialty;
    public final String $token;

    public DoctorRegistrationRequest(String str, String str2, String str3, long j, String str4, String str5, Y6.d_2 continuation) {
        super(2, continuation);
        this.$token = str;
        this.$fullName = str2;
        this.$specialty = str3;
        this.$feeKobo = j;
        this.$licenseNo = str4;
        this.$bio = str5;
    }

    @Override
    public final Y6.d_2 create(Object obj, Y6.d_2 continuation) {
        return new DoctorRegistrationRequest(this.$token, this.$fullName, this.$specialty, this.$feeKobo, this.$licenseNo, this.$bio, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((DoctorRegistrationRequest) create((z8.E_2) obj, (Y6.d_2) continuation)).invokeSuspend(U6.r_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Z6.a_2 coroutineSingletons = Z6.a_2.COROUTINE_SUSPENDED;
            app.chat.local.J0_2.R(obj);
            String url = ApiHelpers.resolveBaseUrl("https://api.app.example").concat("/health/doctor/register");
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("full_name", this.$fullName);
            jSONObject.put("specialty", this.$specialty);
            jSONObject.put("fee_kobo", this.$feeKobo);
            String str = this.$licenseNo;
            // license_no and bio are left out of the body whenever y8.g_2.D returns true for them.
            if (!y8.g_2.D(str)) {
                jSONObject.put("license_no", str);
            }
            String str2 = this.$bio;
            if (!y8.g_2.D(str2)) {
                jSONObject.put("bio", str2);
            }
            try {
                Response response = ApiHelpers.httpClient.newCall(ApiHelpers.authorizedJsonPost(jSONObject, this.$token, url)).execute();
                ApiResult2 result;
                try {
                    result = ApiHelpers.parseResponse(response, new ResponseMapper(8));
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
        // T is inferred as RuntimeException at the call site, so javac accepts throwing a checked
        // exception undeclared.
        throw (T) thrown;
    }
}
