/*
 * Creates a mini shop by posting its name, bio, category, emoji and media details as JSON, as a
 * coroutine body that never suspends. invoke copies the lambda through create, passing every field
 * along, and runs invokeSuspend once. That method fills the body, sends it with the token through
 * buildPostRequest and blocks for the response. It returns what parseResponse yields, or an
 * ApiErrorResult when the request or the parse throws.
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

public final class MiniShopCreateCall extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String token;
    public final String name;
    public final String bio;
    public final String category;
    public final String emoji;
    public final String mediaUrl;
    public final String mediaType;
    /**
     * Sent as a JSON number; a zero duration is still written, unlike a null string field.
     */
    public final long mediaDurationMs;
    public final String mediaPosterUrl;

    public MiniShopCreateCall(String token, String name, String bio, String category,
                       String emoji, String mediaUrl, String mediaType,
                       long mediaDurationMs, String mediaPosterUrl, Continuation continuation) {
        super(2, continuation);
        this.token = token;
        this.name = name;
        this.bio = bio;
        this.category = category;
        this.emoji = emoji;
        this.mediaUrl = mediaUrl;
        this.mediaType = mediaType;
        this.mediaDurationMs = mediaDurationMs;
        this.mediaPosterUrl = mediaPosterUrl;
    }

    /**
     * Drops the value argument and rebuilds the call with all nine captured values and the new
     * completion; a field added to the class must also be passed here, or the copy that actually
     * runs would lose it.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MiniShopCreateCall(this.token, this.name, this.bio, this.category,
                this.emoji, this.mediaUrl, this.mediaType, this.mediaDurationMs, this.mediaPosterUrl, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MiniShopCreateCall) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String url = ApiHelpers2.baseUrl().concat("/shop2/mini-shop");
        JSONObject body = new JSONObject();
        try {
            // org.json's put removes the key when the value is null, so any null string field is
            // left out of the body rather than sent as JSON null.
            body.put("name", this.name);
            body.put("bio", this.bio);
            body.put("category", this.category);
            body.put("emoji", this.emoji);
            body.put("media_url", this.mediaUrl);
            body.put("media_type", this.mediaType);
            body.put("media_duration_ms", this.mediaDurationMs);
            body.put("media_poster_url", this.mediaPosterUrl);
        } catch (JSONException e) {
            // A JSONException from building the body is outside the request's try, so it escapes
            // unwrapped instead of becoming an ApiErrorResult.
            throw sneakyThrow(e);
        }
        try {
            Response response = ApiHelpers2.httpClient.newCall(ApiHelpers2.buildPostRequest(body, this.token, url)).execute();
            Object parsed;
            try {
                parsed = ApiHelpers2.parseResponse(response, new ResponseMapper(17));
            } catch (Throwable t) {
                // Close the response, keeping the parse failure as the primary error.
                CloseableKt.closeFinally(response, t);
                throw t;
            }
            response.close();
            return parsed;
        } catch (Exception e) {
            // Catches both request and parse failures; for example, a timeout whose message is
            // null yields ApiErrorResult("ERROR", "Network error").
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
