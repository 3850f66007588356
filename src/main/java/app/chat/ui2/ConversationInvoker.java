/*
 * Replays a ConversationRow call with the user, conversation, callbacks, booleans and int flags
 * captured at construction, so the row can be drawn again with identical inputs. invoke takes a
 * Composer and an int and returns Unit.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.drarito.chat.data.model.Conversation;
import com.drarito.chat.data.model.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConversationInvoker implements Function2 {
    public final User user;
    public final Conversation conversation;
    public final int position;
    public final String query;
    public final Function1 onOpen;
    public final Function1 onClose;
    public final Function1 onSend;
    public final Function1 onDelete;
    public final boolean canEdit;
    public final Function1 onShare;
    public final boolean isAdmin;
    public final boolean isOwner;
    public final Function0 onDone;
    /**
     * flags and changes are two separate changed-flag words for ConversationRow, and index is a
     * third int that is passed through as given.
     */
    public final int flags;
    public final int changes;
    public final int index;

    /**
     * Arguments are stored in the order given, and the three trailing ints map to flags, changes
     * and index.
     */
    public ConversationInvoker(User user, Conversation conversation, int position, String str, Function1 function1, Function1 function12, Function1 function13, Function1 function14, boolean z, Function1 function15, boolean z2, boolean z3, Function0 function0, int i, int i2, int i3) {
        this.user = user;
        this.conversation = conversation;
        this.position = position;
        this.query = str;
        this.onOpen = function1;
        this.onClose = function12;
        this.onSend = function13;
        this.onDelete = function14;
        this.canEdit = z;
        this.onShare = function15;
        this.isAdmin = z2;
        this.isOwner = z3;
        this.onDone = function0;
        this.flags = i;
        this.changes = i2;
        this.index = i3;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Number) p2).intValue();
        // Only flags gets its lowest bit set. changes goes through updateChangedFlags as is, and
        // index skips that step. The int argument must be a Number, though its value is dropped.
        WidgetHelpers16.ConversationRow(this.user, this.conversation, this.position, this.query, this.onOpen, this.onClose, this.onSend, this.onDelete, this.canEdit, this.onShare, this.isAdmin, this.isOwner, this.onDone, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changes), this.index);
        return Unit.INSTANCE;
    }
}
