/*
 * Draws one text element for a product, chosen by kind. Kind 0 shows the delivery fee converted to
 * naira, kind 1 shows the product emoji, and any other kind shows the title. Each branch first
 * checks whether the composer can skip the group, and only then reads the product.
 */
package app.chat.ui2;

import app.chat.ChatTheme;
import app.core.ValueHelpers;
import com.drarito.chat.data.model.Product;

import java.util.List;

public final class ProductInfoContent implements h7.Function2 {
    public final int kind;
    public final Product product;

    public ProductInfoContent(Product product, int kind) {
        this.kind = kind;
        this.product = product;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        U6.Unit unit = U6.Unit.INSTANCE;
        Product product = this.product;
        switch (this.kind) {
            case 0:
                D0.Composer composer2 = (D0.Composer) composer;
                // When the low two bits of changed equal 2 and the composer is skipping, the
                // branch ends at the group end without drawing.
                if ((((Number) changed).intValue() & 3) == 2 && ((D0.ComposerImpl) composer2).getSkipping()) {
                    ((D0.ComposerImpl) composer2).skipToGroupEnd();
                    return unit;
                }
                // Fee is stored in kobo; shown in naira.
                String formatted = ValueHelpers.formatWithPrefix(new Object[]{product.getDeliveryFeeKobo() / 100}, 1, "%,d", "₦");
                long fontSize = c5.C_2.O(13);
                C1.FontWeight fontWeight = C1.FontWeight.X;
                long color = ChatTheme.textPrimaryColor;
                z0.i4_2.b(formatted, androidx.compose.foundation.layout.c_2.l(P0.n_2.a, 10, 5), color, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 200112, 0, 131024);
                return unit;
            case 1:
                D0.Composer composer3 = (D0.Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && ((D0.ComposerImpl) composer3).getSkipping()) {
                    ((D0.ComposerImpl) composer3).skipToGroupEnd();
                    return unit;
                }
                String emoji = product.getEmoji();
                List wallpaperDefault = ChatTheme.wallpaperDefault;
                // The emoji is drawn with size argument 44 and no modifier, color or weight of its
                // own.
                z0.i4_2.b(emoji, null, 0L, c5.C_2.O(44), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 131062);
                return unit;
            default:
                D0.Composer composer4 = (D0.Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && ((D0.ComposerImpl) composer4).getSkipping()) {
                    ((D0.ComposerImpl) composer4).skipToGroupEnd();
                    return unit;
                }
                String title = product.getTitle();
                C1.FontWeight fontWeight2 = C1.FontWeight.Y;
                List wallpaperDefault2 = ChatTheme.wallpaperDefault;
                // The title uses FontWeight.Y with size argument 18.
                z0.i4_2.b(title, null, 0L, c5.C_2.O(18), null, fontWeight2, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer4, 196608, 0, 131030);
                return unit;
        }
    }
}
