/*
 * Fetches a group's treasury with an authenticated GET, as a coroutine body without any suspension
 * point. invoke makes a fresh copy through create and runs invokeSuspend once. That method builds
 * a URL with the group id between the groups path and /treasury, sends it with a bearer header and
 * blocks for the response. It returns the parsed value, or an ErrorResponse that carries the
 * exception's message.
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

public final class GroupTreasuryFetcher extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String groupId;
    public final String token;

    public GroupTreasuryFetcher(String groupId, String token, Continuation continuation) {
        super(2, continuation);
        this.groupId = groupId;
        this.token = token;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Ignores the value argument; groupId and token are copied into a new instance bound to
        // the completion.
        return new GroupTreasuryFetcher(this.groupId, this.token, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GroupTreasuryFetcher) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String base = HttpHelpers.normalizeBaseUrl("https://api.messenger.example");
        StringBuilder builder = Logger2.newBuilder(base, "/groups/");
        builder.append(this.groupId);
        // The suffix goes after the id, so the id becomes a middle path segment and is appended
        // without escaping.
        builder.append("/treasury");
        String url = builder.toString();
        Request.Builder requestBuilder = EncoderHelpers.newRequestBuilder(url);
        // String.concat rejects a null token with NullPointerException, and this line runs outside
        // the try, so the exception escapes.
        requestBuilder.header("Authorization", "Bearer ".concat(this.token));
        requestBuilder.get();
        Request request = requestBuilder.build();
        try {
            Response response = HttpHelpers.httpClient.newCall(request).execute();
            Object parsed;
            try {
                parsed = HttpHelpers.parseResponse(response, new ApiParserFunction(18));
            } catch (Throwable t) {
                // Close the response, keeping the parse failure as the primary error.
                CloseableKt.closeFinally(response, t);
                throw t;
            }
            response.close();
            return parsed;
        } catch (Exception e) {
            // Exceptions from the network call or from parsing end here; if the message is null,
            // "Network error" is used instead.
            String message = e.getMessage();
            if (message == null) {
                message = "Network error";
            }
            return new ErrorResponse("ERROR", message);
        }
    }
}
