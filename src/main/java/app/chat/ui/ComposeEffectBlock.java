/*
 * Holds a ChatViewModel, an AuthenticationHolder, a tag, a payload and thirty-two callbacks, and
 * when invoked hands all of them to MainScreenKt.runComposeEffect along with the Composer it
 * receives. Every value is fixed in the constructor. invoke reads those values and adds only the
 * Composer and a flag value from D0.d_2.b0(1). Of the callbacks, $block takes two arguments, five
 * take one (onChange, onSelect, onToggle, onFilter and onProgress), and the other twenty-six take
 * none.
 */
package app.chat.ui;

import app.chat.viewmodel.AuthenticationHolder;
import app.chat.viewmodel.ChatViewModel;
import kotlin.jvm.functions.Function2;

/**
 * The fields are declared in a different order from both the constructor parameters and the call
 * arguments. Only those last two must line up, and they do, argument for argument.
 */
public final class ComposeEffectBlock implements Function2 {
    public final ChatViewModel $viewModel$inlined;
    public final kotlin.jvm.functions.Function0 $payload;
    public final java.lang.String $tag;
    public final AuthenticationHolder $view;
    public final kotlin.jvm.functions.Function0 $onError;
    public final kotlin.jvm.functions.Function0 $onEdit;
    public final kotlin.jvm.functions.Function0 $onStart;
    public final kotlin.jvm.functions.Function0 $onStop;
    public final kotlin.jvm.functions.Function0 $onResume;
    public final kotlin.jvm.functions.Function0 $onConfirm;
    public final kotlin.jvm.functions.Function0 $onShare;
    public final kotlin.jvm.functions.Function0 $onMore;
    public final kotlin.jvm.functions.Function0 $onBack;
    public final kotlin.jvm.functions.Function0 $onNext;
    public final kotlin.jvm.functions.Function0 $onOpen;
    public final kotlin.jvm.functions.Function1 $onProgress;
    public final kotlin.jvm.functions.Function0 $onPick;
    public final kotlin.jvm.functions.Function1 $onToggle;
    public final kotlin.jvm.functions.Function0 $onPause;
    public final kotlin.jvm.functions.Function0 $onSave;
    public final kotlin.jvm.functions.Function0 $onDismissAll;
    public final kotlin.jvm.functions.Function0 $onReset;
    public final kotlin.jvm.functions.Function0 $onPrevious;
    public final kotlin.jvm.functions.Function1 $onSelect;
    public final kotlin.jvm.functions.Function1 $onChange;
    public final kotlin.jvm.functions.Function0 $onLoad;
    /**
     * This is the only two-argument callback, and it is passed third, right after the view model
     * and the holder.
     */
    public final kotlin.jvm.functions.Function2 $block;
    public final kotlin.jvm.functions.Function0 $onRefresh;
    public final kotlin.jvm.functions.Function0 $onRetry;
    public final kotlin.jvm.functions.Function0 $onSort;
    public final kotlin.jvm.functions.Function0 $onDelete;
    public final kotlin.jvm.functions.Function0 $onSuccess;
    public final kotlin.jvm.functions.Function0 $onClear;
    public final kotlin.jvm.functions.Function1 $onFilter;
    public final kotlin.jvm.functions.Function0 $onCancel;
    public final kotlin.jvm.functions.Function0 $onSearch;

    /**
     * The first argument must be a Composer and the second a Number, or the casts below throw. The
     * call returns Unit once runComposeEffect returns.
     */
    @Override
    public final java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((java.lang.Number) p2).intValue();
        // The flag value is computed fresh on each invoke from the constant 1. It is never taken
        // from the second argument.
        int $dirty = D0.d_2.b0(1);
        ChatViewModel viewModel = $viewModel$inlined;
        AuthenticationHolder authView = $view;
        java.lang.String tag = $tag;
        kotlin.jvm.functions.Function0 payload = $payload;
        // Twenty-six of these arguments share the type Function0, so swapping two of them still
        // compiles but hands the wrong action to runComposeEffect. Keep this order identical to
        // the constructor's parameter order, with the Composer and flags last, after tag and
        // payload.
        app.chat.ui.MainScreenKt.runComposeEffect(
                viewModel,
                authView,
                $block,
                $onStart,
                $onChange,
                $onStop,
                $onRetry,
                $onError,
                $onSuccess,
                $onCancel,
                $onBack,
                $onSelect,
                $onOpen,
                $onToggle,
                $onRefresh,
                $onLoad,
                $onClear,
                $onSave,
                $onDelete,
                $onShare,
                $onEdit,
                $onReset,
                $onResume,
                $onPause,
                $onNext,
                $onFilter,
                $onPrevious,
                $onSearch,
                $onSort,
                $onMore,
                $onPick,
                $onConfirm,
                $onDismissAll,
                $onProgress,
                tag,
                payload,
                composer,
                $dirty);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Parameters arrive in the same order that invoke later passes them to runComposeEffect, from
     * viewModel through payload. A new callback can therefore be checked by its position in both
     * lists.
     */
    public ComposeEffectBlock(ChatViewModel viewModel, AuthenticationHolder view, kotlin.jvm.functions.Function2 block, kotlin.jvm.functions.Function0 onStart, kotlin.jvm.functions.Function1 onChange, kotlin.jvm.functions.Function0 onStop, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function0 onError, kotlin.jvm.functions.Function0 onSuccess, kotlin.jvm.functions.Function0 onCancel, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onOpen, kotlin.jvm.functions.Function1 onToggle, kotlin.jvm.functions.Function0 onRefresh, kotlin.jvm.functions.Function0 onLoad, kotlin.jvm.functions.Function0 onClear, kotlin.jvm.functions.Function0 onSave, kotlin.jvm.functions.Function0 onDelete, kotlin.jvm.functions.Function0 onShare, kotlin.jvm.functions.Function0 onEdit, kotlin.jvm.functions.Function0 onReset, kotlin.jvm.functions.Function0 onResume, kotlin.jvm.functions.Function0 onPause, kotlin.jvm.functions.Function0 onNext, kotlin.jvm.functions.Function1 onFilter, kotlin.jvm.functions.Function0 onPrevious, kotlin.jvm.functions.Function0 onSearch, kotlin.jvm.functions.Function0 onSort, kotlin.jvm.functions.Function0 onMore, kotlin.jvm.functions.Function0 onPick, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function0 onDismissAll, kotlin.jvm.functions.Function1 onProgress, java.lang.String tag, kotlin.jvm.functions.Function0 payload, int flags) {
        this.$viewModel$inlined = viewModel;
        this.$view = view;
        this.$block = block;
        this.$onStart = onStart;
        this.$onChange = onChange;
        this.$onStop = onStop;
        this.$onRetry = onRetry;
        this.$onError = onError;
        this.$onSuccess = onSuccess;
        this.$onCancel = onCancel;
        this.$onBack = onBack;
        this.$onSelect = onSelect;
        this.$onOpen = onOpen;
        this.$onToggle = onToggle;
        this.$onRefresh = onRefresh;
        this.$onLoad = onLoad;
        this.$onClear = onClear;
        this.$onSave = onSave;
        this.$onDelete = onDelete;
        this.$onShare = onShare;
        this.$onEdit = onEdit;
        this.$onReset = onReset;
        this.$onResume = onResume;
        this.$onPause = onPause;
        this.$onNext = onNext;
        this.$onFilter = onFilter;
        this.$onPrevious = onPrevious;
        this.$onSearch = onSearch;
        this.$onSort = onSort;
        this.$onMore = onMore;
        this.$onPick = onPick;
        this.$onConfirm = onConfirm;
        this.$onDismissAll = onDismissAll;
        this.$onProgress = onProgress;
        this.$tag = tag;
        this.$payload = payload;
    }
}
