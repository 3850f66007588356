/*
 * Looks up the current user's reaction to one message in a JSON object cached in shared
 * preferences, as a coroutine body. The result is the string stored under the message id, or an
 * empty string when the id is absent. No suspension happens, so the value is returned directly
 * from invokeSuspend.
 */
package app.chat.viewmodel;

import android.content.SharedPreferences;

import kotlin.ResultKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MyReactionsReader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatViewModel this$0;
    public final String $messageId;

    public MyReactionsReader(Continuation continuation, String str, ChatViewModel chatViewModel) {
        super(2, continuation);
        this.this$0 = chatViewModel;
        this.$messageId = str;
    }

    @Override
    @NotNull
    public final Continuation create(@Nullable Object obj, @NotNull Continuation continuation) {
        ChatViewModel chatViewModel = this.this$0;
        return new MyReactionsReader(continuation, this.$messageId, chatViewModel);
    }

    @Override
    @Nullable
    public final Object invoke(Object obj, Object obj2) {
        // invoke creates a fresh copy that holds the same view model and message id, then runs it.
        return ((MyReactionsReader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            SharedPreferences sharedPreferences = this.this$0.getContext().getSharedPreferences("drarito_status_cache", 0);
            String string = sharedPreferences.getString("my_reactions", "{}");
            // The default passed to getString already yields "{}" for a missing key; the null
            // check still keeps the parser input non-null.
            JSONObject jSONObject = new JSONObject(string != null ? string : "{}");
            // For example, a cache of {"m1":"like"} gives "like" for m1 and "" for m2. optString
            // also turns a non-string value such as 3 into "3".
            return jSONObject.optString(this.$messageId, "");
        } catch (JSONException e) {
            // Malformed cache JSON escapes as a JSONException, even though invokeSuspend declares
            // no checked exceptions.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it, as Kotlin code does.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original exception object is
        // thrown unchanged. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
