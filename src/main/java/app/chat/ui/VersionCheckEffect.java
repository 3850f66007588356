/*
 * Reads the installed app's version code and passes it as a long to an update check. The update
 * check runs only on the first run for a given view model. After that step, the body runs the
 * rating-prompt check on each run that gets that far. Exceptions from the update and rating calls
 * are logged and dropped, and the body returns Unit.
 */
package app.chat.ui;

import app.chat.viewmodel.ChatViewModel;

public final class VersionCheckEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final android.content.Context $context;
    public final ChatViewModel $viewModel;

    public VersionCheckEffect(kotlin.coroutines.Continuation continuation, android.content.Context context, ChatViewModel viewModel) {
        super(2, continuation);
        this.$context = context;
        this.$viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(java.lang.Object value, kotlin.coroutines.Continuation completion) {
        return new VersionCheckEffect(completion, $context, $viewModel);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        return ((VersionCheckEffect) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        try {
            android.content.Context appContext = $context;
            long versionCode = 0;
            try {
                android.content.pm.PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                // getLongVersionCode exists only from API 28. Older devices read the int
                // versionCode field, which is widened to long.
                if (android.os.Build.VERSION.SDK_INT >= 28) {
                    versionCode = info.getLongVersionCode();
                } else {
                    versionCode = (long) info.versionCode;
                }
            } catch (java.lang.Exception e) {
                // the version stays 0 when the package info can't be read
            }
            long currentVersion = versionCode;
            ChatViewModel viewModel = $viewModel;
            android.content.Context context = $context;
            // the update check is started only once per view model
            if (!viewModel.versionChecked) {
                // The flag is set before the update check runs. If checkForAppUpdate throws, this
                // effect never retries the check on this view model, and checkRatingPrompt is
                // skipped for this run.
                viewModel.versionChecked = true;
                UiActionsKt.checkForAppUpdate(viewModel, currentVersion);
            }
            // Runs on every run that reaches this point, unlike the one-time update check above.
            viewModel.checkRatingPrompt(context);
        } catch (java.lang.Exception e) {
            android.util.Log.e("ChatApp", "LaunchedEffect failed", (java.lang.Throwable) e);
        }
        return kotlin.Unit.INSTANCE;
    }
}
