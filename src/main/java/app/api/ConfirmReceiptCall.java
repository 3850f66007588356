/*
 * Posts a receipt confirmation for one product to the wallet marketplace endpoint, as a coroutine
 * body with no suspension point. invoke makes a fresh copy through create and runs invokeSuspend
 * once. That method builds a JSON body and executes the request synchronously on the calling
 * thread. It returns either the value parseResponse produces or an ApiErrorResult, so callers
 * receive network and parse failures as a value rather than as an exception.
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

public final class ConfirmReceiptCall extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String token;
    public final String productId;

    public ConfirmReceiptCall(String token, String productId, Continuation continuation) {
        super(2, continuation);
        this.token = token;
        this.productId = productId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is unused; the copy keeps token and productId and is bound to the new
        // completion.
        return new ConfirmReceiptCall(this.token, this.productId, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ConfirmReceiptCall) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure; on the single run started by
        // invoke the input is Unit, so this passes.
        ResultKt.throwOnFailure(result);
        String url = ApiHelpers2.baseUrl().concat("/wallet/marketplace/confirm-receipt");
        JSONObject body = new JSONObject();
        try {
            body.put("product_id", this.productId);
        } catch (JSONException e) {
            // This runs before the request's try block, so a JSONException escapes the call
            // instead of becoming an ApiErrorResult.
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
            // Any Exception from the request or the parse ends here; for example, an IOException
            // with a null message gives ApiErrorResult("ERROR", "Network error").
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
