/*
 * Makes one HTTP call with a Bearer token and returns the body as a JSONObject, or throws with a
 * message taken from the server or the status code. The URL comes from
 * AdminScreens3.joinApiPath(baseUrl, path) and the client from AdminScreens3.defaultStore.
 * invokeSuspend never returns COROUTINE_SUSPENDED, so the coroutine's thread is held until
 * client.a(request).d() returns the Response.
 */
package app.chat.ui2;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.chat.ui.HttpRequests;
import app.chat.local.StorefrontScreensKt;
import kotlin.jvm.functions.Function2;
import app.camera.IntStringBuilderFinisher;
import kotlinx.coroutines.CoroutineScope;

public final class FetchJsonCoroutine extends SuspendLambda implements Function2 {
    public final String baseUrl;
    public final String path;
    public final String token;

    public FetchJsonCoroutine(String str, String str2, String str3, Continuation continuation) {
        super(2, continuation);
        this.baseUrl = str;
        this.path = str2;
        this.token = str3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.path;
        String str2 = this.token;
        return new FetchJsonCoroutine(this.baseUrl, str, str2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchJsonCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            StorefrontScreensKt.throwOnFailure($result);
            Request.Builder builder = HttpRequests.builderFor(AdminScreens3.joinApiPath(this.baseUrl, this.path));
            // The token goes to builder.d under the name Authorization, prefixed with Bearer.
            builder.d("Authorization", "Bearer " + this.token);
            builder.c();
            Request request = builder.a();
            Response response = ((OkHttpClient) AdminScreens3.defaultStore.getValue()).a(request).d();
            int code = response.d;
            ResponseBody body = response.X;
            String string;
            if (body != null) {
                string = body.e();
            } else {
                // A missing body is treated as {}, so a successful response without a body returns
                // an empty JSONObject.
                string = "{}";
            }
            if (response.c()) {
                // A success body that is not valid JSON throws here, and the exception leaves
                // through sneakyThrow unchanged.
                return new JSONObject(string);
            }
            String message;
            try {
                // For a 404 with body {"error":"Not found"}, the message is Not found. With body
                // {} and no error key, it is Request failed (404).
                message = new JSONObject(string).optString("error", "Request failed (" + code + ")");
            } catch (Exception e) {
                // Reached when the error body does not parse as JSON, so the message is built from
                // the code alone.
                message = IntStringBuilderFinisher.finish(code, "Request failed (", ")");
            }
            throw new Exception(message);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
