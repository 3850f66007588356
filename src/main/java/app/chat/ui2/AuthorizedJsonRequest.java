package app.chat.ui2;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import app.chat.local.StorefrontScreensKt;
import app.ui.common.CommonUiKt;

/**
 * Suspend body that sends one request with the token as a Bearer Authorization header and returns
 * the parsed JSON object. Any failure, checked or not, is rethrown unchanged.
 */
public final class AuthorizedJsonRequest extends a7.SuspendLambda implements h7.Function2 {
    public final String url;
    public final String token;

    public AuthorizedJsonRequest(String str, String str2, Y6.Continuation dVar) {
        super(2, dVar);
        this.url = str;
        this.token = str2;
    }

    @Override
    public final Y6.Continuation create(Object obj, Y6.Continuation dVar) {
        return new AuthorizedJsonRequest(this.url, this.token, dVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AuthorizedJsonRequest) create((z8.CoroutineScope) obj, (Y6.Continuation) obj2)).invokeSuspend(U6.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Z6.CoroutineSingletons coroutineSingletons = Z6.CoroutineSingletons.COROUTINE_SUSPENDED;
            StorefrontScreensKt.throwOnFailure(obj);
            Request.Builder builder = new Request.Builder();
            builder.h(AdminScreens2.buildApiUrl(url));
            String str = this.token;
            // A token that already starts with "Bearer " is sent as is, so callers may pass either
            // form and the header never gets two prefixes.
            if (!y8.n_2.o(str, "Bearer ", false)) {
                str = "Bearer ".concat(str);
            }
            builder.d("Authorization", str);
            builder.c();
            Response d = ((OkHttpClient) AdminScreens2.lazyClient.getValue()).a(builder.a()).d();
            JSONObject jSONObject;
            try {
                // A response with no body is treated as "{}", so a success without a body returns
                // an empty object.
                String str2 = "{}";
                ResponseBody responseBody = d.X;
                int i = d.d;
                if (responseBody != null) {
                    String trim = y8.g_2.f0(responseBody.e()).toString();
                    if (trim != null) {
                        str2 = trim;
                    }
                }
                // On a failing status the message is the body's "error" field. It falls back to
                // "HTTP <code>", e.g. "HTTP 500", when the body is not JSON or has no such field.
                if (!d.c()) {
                    String str3;
                    try {
                        str3 = new JSONObject(str2).optString("error", "HTTP " + i);
                    } catch (Exception unused) {
                        str3 = "HTTP " + i;
                    }
                    throw new Exception(str3);
                }
                jSONObject = new JSONObject(str2);
            } catch (Throwable th) {
                CommonUiKt.closeWithSuppressed(d, th);
                throw th;
            }
            d.close();
            return jSONObject;
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
