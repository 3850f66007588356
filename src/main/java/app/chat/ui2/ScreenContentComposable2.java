package app.chat.ui2;

import androidx.compose.runtime.Composer;
import java.util.List;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.chat.viewmodel.ChatViewModel;

// Recomposition entry for the call history list (kind 0) and the live reels screen (kind 1).
public final class ScreenContentComposable2 implements Function2 {
    public final int kind;
    public final ChatViewModel viewModel;
    /**
     * Field types depend on the kind. For kind 0, first and second are Lists, extraB holds an h7.k
     * and extraA a Function2. For kind 1 all four are Function0. invoke casts them back, so they
     * must match the constructor that set the kind.
     */
    public final Object first;
    public final Function2 content;
    public final Object second;
    public final Function extraA;
    public final Function extraB;
    public final int flags;

    public ScreenContentComposable2(ChatViewModel chatViewModel, Function0 function0, Function2 function2, Function0 function02, Function0 function03, Function0 function04, int n) {
        this.kind = 1;
        this.viewModel = chatViewModel;
        this.first = function0;
        this.content = function2;
        this.second = function02;
        this.extraA = function03;
        this.extraB = function04;
        this.flags = n;
    }

    public ScreenContentComposable2(ChatViewModel chatViewModel, List list, List list2, Function2 function2, h7.k function1, Function2 function22, int n) {
        this.kind = 0;
        this.viewModel = chatViewModel;
        this.first = list;
        this.second = list2;
        this.content = function2;
        this.extraB = function1;
        this.extraA = function22;
        this.flags = n;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // Bit 0 is set on the stored flags before they are passed on. For example, 4
                // becomes 5 and 5 stays 5.
                int changed = D0.d_2.b0(this.flags | 1);
                ChatScreens.CallHistoryList(this.viewModel, (List) this.first, (List) this.second, this.content, (h7.k) this.extraB, (Function2) this.extraA, composer, changed);
                return Unit.INSTANCE;
            }
        }
        Composer composer2 = (Composer) obj;
        int changed2 = D0.d_2.b0(this.flags | 1);
        ReelScreensKt.LiveReelsScreen(this.viewModel, (Function0) this.first, this.content, (Function0) this.second, (Function0) this.extraA, (Function0) this.extraB, composer2, changed2);
        return Unit.INSTANCE;
    }
}
