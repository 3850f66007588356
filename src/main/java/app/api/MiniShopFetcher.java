/*
 * Fetches one mini shop by id with an authenticated GET, as a coroutine body with no suspension
 * point. invoke clones the lambda through create and runs invokeSuspend once. That method builds
 * the URL from the shared base and the id, lets buildGetRequest attach the token and blocks for
 * the response. It returns parseResponse's value, or an ApiErrorResult on any Exception.
 */
package app.api;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import app.util.Logger2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.Response;

public final class MiniShopFetcher extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String shopId;
    public final String token;

    public MiniShopFetcher(String shopId, String token, Continuation continuation) {
        super(2, continuation);
        this.shopId = shopId;
        this.token = token;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is unused; shopId and token go into a new instance bound to the
        // completion.
        return new MiniShopFetcher(this.shopId, this.token, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MiniShopFetcher) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        StringBuilder builder = Logger2.newBuilder(ApiHelpers2.baseUrl(), "/shop2/mini-shop/");
        // The id is appended without escaping, so it must be a plain path segment.
        builder.append(this.shopId);
        String url = builder.toString();
        try {
            Response response = ApiHelpers2.httpClient.newCall(ApiHelpers2.buildGetRequest(this.token, url)).execute();
            Object parsed;
            try {
                parsed = ApiHelpers2.parseResponse(response, new ResponseMapper(15));
            } catch (Throwable t) {
                // Close the response, keeping the parse failure as the primary error.
                CloseableKt.closeFinally(response, t);
                throw t;
            }
            response.close();
            return parsed;
        } catch (Exception e) {
            // Request and parse exceptions both reach here; a null message falls back to "Network
            // error".
            String message = e.getMessage();
            if (message == null) {
                message = "Network error";
            }
            return new ApiErrorResult("ERROR", message);
        }
    }
}
