/*
 * Registers the caller as a doctor by POSTing a JSON body with full name, specialty, fee and an
 * optional license number and bio to the doctor register endpoint, using the caller's token. The
 * six values are captured at construction, create copies them into a fresh instance, and invoke
 * starts it, so each run builds its own body. The reply is mapped by
 * ApiHelpers.parseHealthResponse with a ResponseMapper. Network and parsing exceptions come back
 * as an ApiResult2.Error. A JSONException from building the body is rethrown unchecked.
 */
package app.api;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class DoctorRegistrationRequest extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String $bio;
    public final String $fullName;
    public final long $feeKobo;
    public final String $licenseNo;
    public final String $specialty;
    public final String $token;

    /**
     * Order is token, full name, specialty, fee, license number, bio. create must keep it, because
     * four parameters are Strings and swapping them would still compile.
     */
    public DoctorRegistrationRequest(String str, String str2, String str3, long j, String str4, String str5, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$token = str;
        this.$fullName = str2;
        this.$specialty = str3;
        this.$feeKobo = j;
        this.$licenseNo = str4;
        this.$bio = str5;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DoctorRegistrationRequest(this.$token, this.$fullName, this.$specialty, this.$feeKobo, this.$licenseNo, this.$bio, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((DoctorRegistrationRequest) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(obj);
            String url = ApiHelpers.resolveBaseUrl("https://api.app.example").concat("/health/doctor/register");
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("full_name", this.$fullName);
            jSONObject.put("specialty", this.$specialty);
            // The long is sent as a JSON number as is; no conversion or range check happens here.
            jSONObject.put("fee_kobo", this.$feeKobo);
            String str = this.$licenseNo;
            // license_no and bio are left out of the body whenever StringsKt.isBlank returns true for them.
            if (!kotlin.text.StringsKt.isBlank(str)) {
                jSONObject.put("license_no", str);
            }
            // Example: a bio of "   " counts as blank and is dropped, while " x " is sent with its
            // spaces kept.
            String str2 = this.$bio;
            if (!kotlin.text.StringsKt.isBlank(str2)) {
                jSONObject.put("bio", str2);
            }
            try {
                Response response = ApiHelpers.httpClient.newCall(ApiHelpers.authorizedJsonPost(jSONObject, this.$token, url)).execute();
                ApiResult2 result;
                try {
                    result = ApiHelpers.parseHealthResponse(response, new ResponseMapper(8));
                } catch (Throwable t) {
                    // Closes the response while keeping the original failure
                    kotlin.io.CloseableKt.closeFinally(response, t);
                    throw t;
                }
                response.close();
                return result;
            } catch (Exception e) {
                String message = e.getMessage();
                // Example: an exception with a null message gives Error("ERROR", "Network error");
                // otherwise its message is used.
                return new ApiResult2.Error("ERROR", message == null ? "Network error" : message);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so the caught JSONException itself propagates to the
        // caller.
        throw (T) thrown;
    }
}
