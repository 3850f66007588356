/*
 * Copies the data of a successful Result into the view model's selected user, as a coroutine body
 * that runs without suspending. The Success value is captured at construction and reused by every
 * copy made through create.
 */
package app.chat.viewmodel;

import kotlin.ResultKt;

import com.drarito.chat.data.model.Result;
import com.drarito.chat.data.model.User;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserResultApplyJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatViewModel this$0;
    public final Result.Success $result;

    public UserResultApplyJob(ChatViewModel chatViewModel, Result.Success success, Continuation continuation) {
        super(2, continuation);
        this.this$0 = chatViewModel;
        this.$result = success;
    }

    @Override
    @NotNull
    public final Continuation create(@Nullable Object obj, @NotNull Continuation continuation) {
        return new UserResultApplyJob(this.this$0, this.$result, continuation);
    }

    @Override
    @Nullable
    public final Object invoke(Object obj, Object obj2) {
        // invoke creates a new instance holding the same view model and result, then runs it with
        // Unit.
        return ((UserResultApplyJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The data is cast to User, so a Success carrying any other type throws ClassCastException
        // here. A null data value passes the cast and reaches setSelectedUser as null.
        this.this$0.setSelectedUser((User) this.$result.getData());
        return Unit.INSTANCE;
    }
}
