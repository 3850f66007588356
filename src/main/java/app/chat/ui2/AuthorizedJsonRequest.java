/*
 * Runs as a coroutine body that sends an authenticated GET to the resolved url and returns the
 * trimmed response body parsed as a JSONObject. create copies the url and token into a new
 * instance for each run, and invoke chains create with invokeSuspend. Any non-2xx status becomes
 * an Exception carrying the body's "error" field or "HTTP <code>". Every exception, checked or
 * not, is rethrown through sneakyThrow. execute blocks the calling thread until the response
 * arrives.
 */
package app.chat.ui2;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class AuthorizedJsonRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String url;
    public final String token;

    public AuthorizedJsonRequest(String str, String str2, Continuation dVar) {
        super(2, dVar);
        this.url = str;
        this.token = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation dVar) {
        return new AuthorizedJsonRequest(this.url, this.token, dVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AuthorizedJsonRequest) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            Request.Builder builder = new Request.Builder();
            builder.url(app.api.ApiHelpersKt.resolveBaseUrl(url));
            String str = this.token;
            // Adds the prefix only when it is missing: "abc" becomes "Bearer abc" while "Bearer
            // abc" is kept. The match is case-sensitive, so "bearer abc" becomes "Bearer bearer
            // abc".
            if (!StringsKt.startsWith(str, "Bearer ", false)) {
                str = "Bearer ".concat(str);
            }
            builder.addHeader("Authorization", str);
            builder.get();
            Response d = ApiClientConfig.INSTANCE.getHttpClient().newCall(builder.build()).execute();
            JSONObject jSONObject;
            try {
                // Defaults to "{}" so a null body parses as an empty object; a non-null empty body
                // instead yields "" and fails to parse.
                String str2 = "{}";
                ResponseBody responseBody = d.body();
                int i = d.code();
                if (responseBody != null) {
                    String trim = StringsKt.trim((CharSequence) responseBody.string()).toString();
                    if (trim != null) {
                        str2 = trim;
                    }
                }
                if (!d.isSuccessful()) {
                    String str3;
                    try {
                        // A 404 with body {"error":"not found"} throws "not found"; a 500 with a
                        // non-JSON or empty body falls to the catch and throws "HTTP 500".
                        str3 = new JSONObject(str2).optString("error", "HTTP " + i);
                    } catch (Exception unused) {
                        str3 = "HTTP " + i;
                    }
                    throw new Exception(str3);
                }
                jSONObject = new JSONObject(str2);
            } catch (Throwable th) {
                // Closes the response while keeping th as the primary failure, covering both the
                // HTTP error and a JSON parse error on a success body.
                CloseableKt.closeFinally(d, th);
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
