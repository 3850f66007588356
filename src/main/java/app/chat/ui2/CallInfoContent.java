/*
 * Wraps a call to ChatActions2.CallInfoItem in a two-argument function so it can run later with a
 * D0.Composer as its first argument. The constructor captures the view model, call info, user,
 * index, click callback and dirty flags. invoke casts its first argument to the composer, ignores
 * the second, and forwards all captured values with flags derived from the stored dirty value.
 */
package app.chat.ui2;

import com.drarito.chat.data.model.CallInfo;
import com.drarito.chat.data.model.User;

public final class CallInfoContent implements h7.Function2 {
    public final int classId;
    public final app.chat.viewmodel.ChatViewModel $viewModel;
    public final CallInfo $callInfo;
    public final User $user;
    public final java.lang.Integer $index;
    public final h7.Function0 $onClick;
    /**
     * Stored as given. invoke ORs it with 1 before passing it to D0.d_2.b0, so a stored 6 becomes
     * 7 and a stored 7 stays 7.
     */
    public final int $$dirty;

    public CallInfoContent(app.chat.viewmodel.ChatViewModel viewModel, CallInfo callInfo, User user, java.lang.Integer index, h7.Function0 onClick, int dirty, int classId) {
        this.classId = classId;
        this.$viewModel = viewModel;
        this.$callInfo = callInfo;
        this.$user = user;
        this.$index = index;
        this.$onClick = onClick;
        this.$$dirty = dirty;
    }

    @Override // h7.Function2
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        // The 0 branch and the default branch make the identical CallInfoItem call, so the result
        // does not depend on classId.
        switch (this.classId) {
            case 0: {
                D0.Composer composer = (D0.Composer) obj;
                int changedFlags = D0.d_2.b0(this.$$dirty | 1);
                app.chat.viewmodel.ChatViewModel viewModel = this.$viewModel;
                java.lang.Integer index = this.$index;
                h7.Function0 onClick = this.$onClick;
                app.chat.ui2.ChatActions2.CallInfoItem(viewModel, this.$callInfo, this.$user, index, onClick, composer, changedFlags);
                return U6.Unit.INSTANCE;
            }
            default: {
                D0.Composer composer = (D0.Composer) obj;
                int changedFlags = D0.d_2.b0(this.$$dirty | 1);
                app.chat.viewmodel.ChatViewModel viewModel = this.$viewModel;
                java.lang.Integer index = this.$index;
                h7.Function0 onClick = this.$onClick;
                app.chat.ui2.ChatActions2.CallInfoItem(viewModel, this.$callInfo, this.$user, index, onClick, composer, changedFlags);
                return U6.Unit.INSTANCE;
            }
        }
    }
}
