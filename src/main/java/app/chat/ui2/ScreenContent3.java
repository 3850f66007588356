/*
 * Composes a top bar. It builds a navigation slot around the content callback and an actions slot
 * around the other captured values, then passes both to z0.u_2.b with
 * TopBarComposables.titleContent and colours derived from ChatTheme.backgroundColor. Every
 * captured value is handed on unchanged, and this class reads none of the nine MutableState fields
 * itself.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import api.ApiClient;
import app.backup2.SubscriptionPaywallLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.chat.ChatTheme;

public final class ScreenContent3 implements Function2 {
    public final Function0 content;
    public final MutableState dialogOpen;
    public final MutableState error;
    public final MutableState flagged;
    public final MutableState loading;
    public final ApiClient chatState;
    public final MutableState pending;
    public final MutableState query;
    public final Function0 onBack;
    public final MutableState selection;
    public final String subtitle;
    public final String title;
    public final MutableState visible;
    public final MutableState expanded;

    /**
     * Takes content, the back callback, the API client, title and subtitle, then nine states in
     * the order visible, expanded, loading, error, flagged, dialogOpen, pending, query and
     * selection. ListenerRegistrations receives them in that same order.
     */
    public ScreenContent3(Function0 content, Function0 function0, ApiClient chatState, String title, String subtitle, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9) {
        this.content = content;
        this.onBack = function0;
        this.chatState = chatState;
        this.title = title;
        this.subtitle = subtitle;
        this.visible = mutableState;
        this.expanded = mutableState2;
        this.loading = mutableState3;
        this.error = mutableState4;
        this.flagged = mutableState5;
        this.dialogOpen = mutableState6;
        this.pending = mutableState7;
        this.query = mutableState8;
        this.selection = mutableState9;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the change mask equal 2 and the composer is skipping, nothing
        // is built and the group is skipped. A mask of 2 gives 2 & 3 = 2 and may skip; a mask of 3
        // or 0 gives 3 or 0 and always composes.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        L0.d_2 titleContent = TopBarComposables.titleContent;
        // The content callback is used only in this navigation slot, wrapped by
        // SubscriptionPaywallLambda with selector 8. onBack goes to the actions slot instead.
        L0.d_2 navigationIcon = L0.e_2.b(-1592407311, new SubscriptionPaywallLambda(this.content, 8), composer);
        ListenerRegistrations listenerRegistrations = new ListenerRegistrations(this.onBack, this.chatState, this.title, this.subtitle, this.visible, this.expanded, this.loading, this.error, this.flagged, this.dialogOpen, this.pending, this.query, this.selection);
        L0.d_2 actions = L0.e_2.b(1775539944, listenerRegistrations, composer);
        float f = z0.o4_2.a;
        z0.u_2.b(titleContent, null, navigationIcon, actions, 0.0f, null, z0.o4_2.b(ChatTheme.backgroundColor, 0L, 0L, 0L, composer, 30), composer, 3462, 178);
        return Unit.INSTANCE;
    }
}
