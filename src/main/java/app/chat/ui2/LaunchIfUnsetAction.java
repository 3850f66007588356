/*
 * Zero-argument callback that launches a SubscriptionPurchase coroutine only while a captured
 * Boolean state is false. $r8$classId decides the first argument handed to SubscriptionPurchase: 0
 * passes true and any other id passes false. All the other captured values go through unchanged in
 * both branches.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import app.chat.firebase.ChatSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchIfUnsetAction implements Function0 {
    public final int $r8$classId;
    public final MutableState $openGossipFlow$inlined;
    public final MutableState $openQuickPasFlow$inlined;
    public final MutableState $this_notificationSettingsDialog;
    public final ChatSettings $userInfoFlow;
    public final E8.e_2 $userPrefs;
    public final MutableState $userStrFlow;
    public final MutableState $userStringFlow;

    /**
     * Parameter names differ from the fields they fill, so go by position: the first argument
     * becomes the scope the coroutine is launched in, and the second becomes the guarding Boolean
     * state.
     */
    public LaunchIfUnsetAction(E8.e_2 scope, MutableState flowUnread, ChatSettings channelCtrl, MutableState shownFlow, MutableState settingsFlow, MutableState markingAllAsRead, MutableState statusFlow, int i) {
        this.$r8$classId = i;
        this.$userPrefs = scope;
        this.$openGossipFlow$inlined = flowUnread;
        this.$userInfoFlow = channelCtrl;
        this.$this_notificationSettingsDialog = shownFlow;
        this.$openQuickPasFlow$inlined = settingsFlow;
        this.$userStrFlow = markingAllAsRead;
        this.$userStringFlow = statusFlow;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                E8.e_2 scope = this.$userPrefs;
                MutableState mutableState = this.$openGossipFlow$inlined;
                // The guard reads the state at call time; while it holds true, the call launches
                // nothing and just returns Unit. A null value fails the unboxing with a
                // NullPointerException.
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    // The guarding state itself is passed into SubscriptionPurchase, along with
                    // the same scope used for the launch.
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SubscriptionPurchase(true, this.$userInfoFlow, mutableState, this.$this_notificationSettingsDialog, scope, this.$openQuickPasFlow$inlined, this.$userStrFlow, this.$userStringFlow, null));
                }
                return Unit.INSTANCE;
            default:
                E8.e_2 scope2 = this.$userPrefs;
                MutableState mutableState2 = this.$openGossipFlow$inlined;
                if (!((Boolean) mutableState2.getValue()).booleanValue()) {
                    // Identical to case 0 except that the leading argument is false.
                    kotlinx.coroutines.BuildersKt.launch(scope2, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SubscriptionPurchase(false, this.$userInfoFlow, mutableState2, this.$this_notificationSettingsDialog, scope2, this.$openQuickPasFlow$inlined, this.$userStrFlow, this.$userStringFlow, null));
                }
                return Unit.INSTANCE;
        }
    }
}
