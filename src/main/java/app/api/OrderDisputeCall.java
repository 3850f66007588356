/*
 * Opens a dispute on an order by posting the product id and a reason as JSON, as a coroutine body
 * with no suspension point. invoke makes a fresh copy through create and runs invokeSuspend once.
 * That method builds the body, sends it with the token through buildPostRequest and blocks for the
 * response. It returns what parseResponse produces, or an ApiErrorResult carrying the exception
 * message.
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

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderDisputeCall extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String token;
    public final String productId;
    public final String reason;

    public OrderDisputeCall(String token, String productId, String reason, Continuation continuation) {
        super(2, continuation);
        this.token = token;
        this.productId = productId;
        this.reason = reason;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is unused; token, productId and reason are copied into a new instance
        // tied to the completion.
        return new OrderDisputeCall(this.token, this.productId, this.reason, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((OrderDisputeCall) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String url = ApiHelpers2.baseUrl().concat("/shop2/order/dispute");
        JSONObject body = new JSONObject();
        try {
            body.put("product_id", this.productId);
            // org.json's put removes the key for a null value, so a null reason or product id is
            // omitted from the body instead of being sent as null.
            body.put("reason", this.reason);
        } catch (JSONException e) {
            // This step precedes the network try block, so a JSONException here reaches the caller
            // rather than an ApiErrorResult.
            throw sneakyThrow(e);
        }
        try {
            Response response = ApiHelpers2.httpClient.newCall(ApiHelpers2.buildPostRequest(body, this.token, url)).execute();
            Object parsed;
            try {
                parsed = ApiHelpers2.parseResponse(response, new ResponseMapper(13));
            } catch (Throwable t) {
                // Close the response, keeping the parse failure as the primary error.
                CloseableKt.closeFinally(response, t);
                throw t;
            }
            response.close();
            return parsed;
        } catch (Exception e) {
            // Collects failures from both execute and the parse; a null message is replaced with
            // "Network error".
            String message = e.getMessage();
            if (message == null) {
                message = "Network error";
            }
            return new ApiErrorResult("ERROR", message);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
