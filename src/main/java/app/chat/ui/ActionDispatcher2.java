/*
 * Renders one composable chosen by the fixed variant, passing it the stored item and the Composer
 * it receives. The item and the variant are both set once in the constructor. invoke treats its
 * first argument as the Composer, unboxes the second as a Number, makes one call and returns Unit.
 * Variants 0 to 10 each name a composable, and every other value, negative ones included, falls to
 * the default branch. For example, variant 2 with a UserTransactionItem draws
 * ChatActions3.WalletEntryRow.
 */
package app.chat.ui;

import java.util.Map;

import app.chat.firebase.PushNotificationDispatcher;
import app.chat.ui2.AdminUserItem;
import app.chat.ui2.CallScreens;
import app.chat.ui2.ChatActions3;
import app.chat.ui2.UserTransactionItem;
import app.chat.ChatTheme;
import app.ui.UiComponents;
import app.ui.common.CommonUiKt;
import app.ui.theme.ThemeHolder;
import kotlin.jvm.functions.Function2;

public final class ActionDispatcher2 implements Function2 {
    /**
     * The value drawn by every branch. Each branch casts it to the parameter type of its
     * composable, so an item whose runtime type does not match the variant makes invoke throw
     * ClassCastException.
     */
    public final Object $item;
    /**
     * Selects the branch in invoke. It never changes after construction, so one instance always
     * draws the same composable.
     */
    public final int variant;

    /**
     * Callers must pair the variant with an item of the type its branch expects, for instance a
     * Map for variant 7 or a HelpChatMessage for variant 8.
     */
    public ActionDispatcher2(Object item, int localId, int variant) {
        this.variant = variant;
        this.$item = item;
    }

    /**
     * The first argument must be a Composer and the second a Number, or the casts at the top of
     * the branch throw. The flags handed to the composable come from D0.d_2.b0, not from the
     * second argument.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        int $changed;
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                // Most branches pass D0.d_2.b0(1), but variant 1 and the default branch pass
                // D0.d_2.b0(7). A copied branch must keep the number of the branch it copies.
                $changed = D0.d_2.b0(1);
                MainScreenKt.MediaPreview((app.api.MiniShop) $item, composer, $changed);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                $changed = D0.d_2.b0(7);
                CallScreens.GradientBackground((P0.q_2) $item, composer, $changed);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                $changed = D0.d_2.b0(1);
                ChatActions3.WalletEntryRow((UserTransactionItem) $item, composer, $changed);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                $changed = D0.d_2.b0(1);
                CommonUiKt.UserTransactionRow((AdminUserItem) $item, composer, $changed);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                $changed = D0.d_2.b0(1);
                // Variants 4 to 7 each call a member of android.support.v4.media.session.b_2, with
                // the item types BdcTransaction, BdcSignal, PushNotificationDispatcher and Map.
                android.support.v4.media.session.b_2.A((app.chat.firebase.BdcTransaction) $item, composer, $changed);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                $changed = D0.d_2.b0(1);
                android.support.v4.media.session.b_2.x((app.chat.firebase.BdcSignal) $item, composer, $changed);
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                $changed = D0.d_2.b0(1);
                android.support.v4.media.session.b_2.a((PushNotificationDispatcher) $item, composer, $changed);
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                $changed = D0.d_2.b0(1);
                android.support.v4.media.session.b_2.q((Map) $item, composer, $changed);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                $changed = D0.d_2.b0(1);
                UiComponents.MessageBubble((app.chat.ui2.HelpChatMessage) $item, composer, $changed);
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                $changed = D0.d_2.b0(1);
                ThemeHolder.SupportMessageItem((app.chat.ui2.SupportMessage) $item, composer, $changed);
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                $changed = D0.d_2.b0(1);
                UiComponents.SubscriptionItem((com.drarito.chat.data.model.FeatureSubscription) $item, composer, $changed);
                return kotlin.Unit.INSTANCE;
            }
            // Reached for any variant outside 0 to 10. A new variant added without its own case
            // ends up here and has its item cast to L0.d_2.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                $changed = D0.d_2.b0(7);
                ChatTheme.ChatThemeFontSample((L0.d_2) $item, composer, $changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
