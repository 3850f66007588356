/*
 * Loads the shop discovery feed with a GET to a fixed path, as a coroutine body with no suspension
 * point. invoke copies the lambda through create and runs invokeSuspend once. That method blocks
 * on the request and returns parseResponse's value, or an ApiErrorResult when the request or the
 * parse throws.
 */
package app.api;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.Response;

public final class ShopDiscoverCall extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String token;

    public ShopDiscoverCall(String token, Continuation continuation) {
        super(2, continuation);
        this.token = token;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; the same token is bound to the new completion.
        return new ShopDiscoverCall(this.token, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShopDiscoverCall) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String url = ApiHelpers2.baseUrl().concat("/shop2/discover");
        try {
            // buildGetRequest receives the token, and execute blocks the calling thread until a
            // response or an exception.
            Response response = ApiHelpers2.httpClient.newCall(ApiHelpers2.buildGetRequest(this.token, url)).execute();
            Object parsed;
            try {
                parsed = ApiHelpers2.parseResponse(response, new ResponseMapper(14));
            } catch (Throwable t) {
                // Close the response, keeping the parse failure as the primary error.
                CloseableKt.closeFinally(response, t);
                throw t;
            }
            response.close();
            return parsed;
        } catch (Exception e) {
            // Any Exception from the call or the parse is turned into an ApiErrorResult, with
            // "Network error" when the message is null.
            String message = e.getMessage();
            if (message == null) {
                message = "Network error";
            }
            return new ApiErrorResult("ERROR", message);
        }
    }
}
