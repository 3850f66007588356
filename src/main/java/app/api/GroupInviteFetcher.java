/*
 * Looks up a group invite by its code with an authenticated GET, as a coroutine body that never
 * suspends. invoke copies the lambda through create and runs invokeSuspend once. That method
 * builds the URL from a constant base and the code, attaches a bearer token and executes the call
 * synchronously. It returns HttpHelpers.parseResponse's value, or an ErrorResponse when anything
 * in the request or parse throws an Exception.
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

public final class GroupInviteFetcher extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String inviteCode;
    public final String token;

    public GroupInviteFetcher(String inviteCode, String token, Continuation continuation) {
        super(2, continuation);
        this.inviteCode = inviteCode;
        this.token = token;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is not used; inviteCode and token move into a new instance tied to
        // the completion.
        return new GroupInviteFetcher(this.inviteCode, this.token, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GroupInviteFetcher) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String base = HttpHelpers.normalizeBaseUrl("https://api.messenger.example");
        StringBuilder builder = Logger2.newBuilder(base, "/groups/invite/");
        // The code is appended unescaped, so a code containing '/' or '?' would change the
        // requested path.
        builder.append(this.inviteCode);
        String url = builder.toString();
        Request.Builder requestBuilder = EncoderHelpers.newRequestBuilder(url);
        // A null token makes String.concat throw NullPointerException before the try, so it is not
        // turned into an ErrorResponse.
        requestBuilder.header("Authorization", "Bearer ".concat(this.token));
        requestBuilder.get();
        Request request = requestBuilder.build();
        try {
            Response response = HttpHelpers.httpClient.newCall(request).execute();
            Object parsed;
            try {
                parsed = HttpHelpers.parseResponse(response, new ApiParserFunction(21));
            } catch (Throwable t) {
                // Close the response, keeping the parse failure as the primary error.
                CloseableKt.closeFinally(response, t);
                throw t;
            }
            response.close();
            return parsed;
        } catch (Exception e) {
            // Catches failures from execute and from the parse alike; a null message becomes
            // "Network error".
            String message = e.getMessage();
            if (message == null) {
                message = "Network error";
            }
            return new ErrorResponse("ERROR", message);
        }
    }
}
