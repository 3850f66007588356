/*
 * Loads one red packet by id with an authenticated GET, as a coroutine body that never suspends.
 * invoke copies the lambda through create and runs invokeSuspend once. That method builds the URL
 * from a constant base and the id, adds a bearer header and executes the request synchronously. It
 * returns the value HttpHelpers.parseResponse gives, or an ErrorResponse when an Exception is
 * thrown.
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

public final class RedPacketFetcher extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String redPacketId;
    public final String token;

    public RedPacketFetcher(String redPacketId, String token, Continuation continuation) {
        super(2, continuation);
        this.redPacketId = redPacketId;
        this.token = token;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Discards the value argument and carries redPacketId and token into a new instance bound
        // to the completion.
        return new RedPacketFetcher(this.redPacketId, this.token, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RedPacketFetcher) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String base = HttpHelpers.normalizeBaseUrl("https://api.messenger.example");
        StringBuilder builder = Logger2.newBuilder(base, "/groups/redpacket/");
        // The id is appended as is, with no escaping, so only path-safe ids yield the intended
        // URL.
        builder.append(this.redPacketId);
        String url = builder.toString();
        Request.Builder requestBuilder = EncoderHelpers.newRequestBuilder(url);
        // String.concat throws NullPointerException for a null token; this happens before the try,
        // so the caller gets the exception rather than an ErrorResponse.
        requestBuilder.header("Authorization", "Bearer ".concat(this.token));
        requestBuilder.get();
        Request request = requestBuilder.build();
        try {
            Response response = HttpHelpers.httpClient.newCall(request).execute();
            Object parsed;
            try {
                parsed = HttpHelpers.parseResponse(response, new ApiParserFunction(17));
            } catch (Throwable t) {
                // Close the response, keeping the parse failure as the primary error.
                CloseableKt.closeFinally(response, t);
                throw t;
            }
            response.close();
            return parsed;
        } catch (Exception e) {
            // Transport and parse exceptions both end here; "Network error" is substituted when
            // the message is null.
            String message = e.getMessage();
            if (message == null) {
                message = "Network error";
            }
            return new ErrorResponse("ERROR", message);
        }
    }
}
