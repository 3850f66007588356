/*
 * Zero-argument callback that writes its captured Product into a captured MutableState. Every
 * branch of the $r8$classId switch performs the same single write, so the id has no effect on the
 * result, and repeated calls keep writing the same product.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import com.drarito.chat.data.model.Product;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class SetProductAction implements Function0 {
    public final int $r8$classId;
    public final Product $item;
    public final MutableState $selectedFlow$inlined;

    public SetProductAction(Product product, MutableState state, int i) {
        this.$r8$classId = i;
        this.$item = product;
        this.$selectedFlow$inlined = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Product product = this.$item;
        MutableState mutableState = this.$selectedFlow$inlined;
        switch (this.$r8$classId) {
            case 0:
                // The product is fixed at construction, so selecting a different product needs a
                // new instance.
                mutableState.setValue(product);
                return unit;
            case 1:
                mutableState.setValue(product);
                return unit;
            default:
                mutableState.setValue(product);
                return unit;
        }
    }
}
