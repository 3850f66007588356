/*
 * Loads one group-buy by id with an authenticated GET, as a coroutine body that never suspends.
 * invoke clones the lambda through create and runs invokeSuspend once. That method assembles the
 * URL from a constant base and the id, adds a bearer header and blocks until the response arrives.
 * The caller receives the value HttpHelpers.parseResponse returns, or an ErrorResponse.
 */
package app.api;

import kotlin.ResultKt;
import app.chat.ui.ApiParserFunction;
import app.chat.ui.EncoderHelpers;
import kotlin.io.CloseableKt;
import app.util.Logger2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.Request;
import okhttp3.Response;

public final class GroupBuyFetcher extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String groupId;
    public final String token;

    public GroupBuyFetcher(String groupId, String token, Continuation continuation) {
        super(2, continuation);
        this.groupId = groupId;
        this.token = token;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Discards the value argument and rebinds groupId and token to the new completion.
        return new GroupBuyFetcher(this.groupId, this.token, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GroupBuyFetcher) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String base = HttpHelpers.normalizeBaseUrl("https://api.messenger.example");
        StringBuilder builder = Logger2.newBuilder(base, "/groups/groupbuy/");
        // The id is appended as is, with no escaping, so it must contain only characters that are
        // safe in a path.
        builder.append(this.groupId);
        String url = builder.toString();
        Request.Builder requestBuilder = EncoderHelpers.newRequestBuilder(url);
        // String.concat throws NullPointerException on a null token, and this line is outside the
        // try, so that exception reaches the caller.
        requestBuilder.header("Authorization", "Bearer ".concat(this.token));
        requestBuilder.get();
        Request request = requestBuilder.build();
        try {
            Response response = HttpHelpers.httpClient.newCall(request).execute();
            Object parsed;
            try {
                parsed = HttpHelpers.parseResponse(response, new ApiParserFunction(16));
            } catch (Throwable t) {
                // Close the response, keeping the parse failure as the primary error.
                CloseableKt.closeFinally(response, t);
                throw t;
            }
            response.close();
            return parsed;
        } catch (Exception e) {
            // Both transport and parse exceptions land here; a null message is replaced by
            // "Network error" in the ErrorResponse.
            String message = e.getMessage();
            if (message == null) {
                message = "Network error";
            }
            return new ErrorResponse("ERROR", message);
        }
    }
}
