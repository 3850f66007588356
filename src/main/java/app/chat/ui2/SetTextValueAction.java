/*
 * No-argument action that copies the key of a captured RoleTypeInfo into a captured MutableState
 * and returns Unit. Both classId branches perform the same steps, so the id does not change the
 * outcome.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.util.List;

public final class SetTextValueAction implements Function0 {
    public final int classId;
    public final RoleTypeInfo $type$inlined;
    public final MutableState $state$inlined;

    public SetTextValueAction(final RoleTypeInfo roleTypeInfo, final MutableState mutableState, int i) {
        this.classId = i;
        this.$type$inlined = roleTypeInfo;
        this.$state$inlined = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0: {
                final RoleTypeInfo roleTypeInfo = this.$type$inlined;
                // getKey() is called each time the action runs, not at construction, so the value
                // written is whatever the captured info returns at that moment.
                final String key = roleTypeInfo.getKey();
                // Reads the role type list before the state is updated
                List roleTypes = SupportScreensKt.getRoleTypes();
                this.$state$inlined.setValue(key);
                return Unit.INSTANCE;
            }
            default: {
                final RoleTypeInfo roleTypeInfo = this.$type$inlined;
                final String key = roleTypeInfo.getKey();
                List roleTypes = SupportScreensKt.getRoleTypes();
                this.$state$inlined.setValue(key);
                return Unit.INSTANCE;
            }
        }
    }
}
