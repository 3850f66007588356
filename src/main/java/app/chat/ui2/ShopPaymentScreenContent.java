/*
 * Supplies thirty shared composable content slots, each a singleton that differs from the others
 * only in its index. Compose code calls invoke with a composer and an int flag. invoke picks a
 * case by index, applies the skip check, then emits exactly one text or icon call. Label text
 * comes either from StringResources keys or from fixed literals, and colours are read from
 * ChatTheme on each call.
 */
package app.chat.ui2;

import app.chat.ChatTheme;
import app.chat.StringResources;
import java.util.List;

/**
 * Implements the two-argument h7.n_2 interface. The first argument must be a D0.m_2 and the second
 * a Number, or the casts in invoke throw ClassCastException; a null second argument throws
 * NullPointerException at intValue.
 */
public final class ShopPaymentScreenContent implements h7.n_2 {

    /**
     * Indexes 0 to 29 are each used once across these constants. Index 29 has no case of its own,
     * so it reaches the default branch, which shows the account number label.
     */
    public static final ShopPaymentScreenContent chooseLanguageLabel = new ShopPaymentScreenContent(0);
    public static final ShopPaymentScreenContent phoneHint = new ShopPaymentScreenContent(1);
    public static final ShopPaymentScreenContent pinHint = new ShopPaymentScreenContent(2);
    public static final ShopPaymentScreenContent loginIcon = new ShopPaymentScreenContent(3);
    public static final ShopPaymentScreenContent shopEmojiLabel = new ShopPaymentScreenContent(4);
    public static final ShopPaymentScreenContent shopTitleLabel = new ShopPaymentScreenContent(5);
    public static final ShopPaymentScreenContent shopDescriptionLabel = new ShopPaymentScreenContent(6);
    public static final ShopPaymentScreenContent shopPriceLabel = new ShopPaymentScreenContent(7);
    public static final ShopPaymentScreenContent priceCurrencyPrefix = new ShopPaymentScreenContent(8);
    public static final ShopPaymentScreenContent shopCategoryLabel = new ShopPaymentScreenContent(9);
    public static final ShopPaymentScreenContent shopIcon = new ShopPaymentScreenContent(10);
    public static final ShopPaymentScreenContent myPurchasesLabel = new ShopPaymentScreenContent(11);
    public static final ShopPaymentScreenContent ordersLabel = new ShopPaymentScreenContent(12);
    public static final ShopPaymentScreenContent openShopLabel = new ShopPaymentScreenContent(13);
    public static final ShopPaymentScreenContent discoverShopsLabel = new ShopPaymentScreenContent(14);
    public static final ShopPaymentScreenContent myDeliveriesLabel = new ShopPaymentScreenContent(15);
    public static final ShopPaymentScreenContent shopSearchPlaceholder = new ShopPaymentScreenContent(16);
    public static final ShopPaymentScreenContent myPurchasesTitle = new ShopPaymentScreenContent(17);
    public static final ShopPaymentScreenContent purchasesBarIcon = new ShopPaymentScreenContent(18);
    public static final ShopPaymentScreenContent amountHint = new ShopPaymentScreenContent(19);
    public static final ShopPaymentScreenContent paymentBarIcon = new ShopPaymentScreenContent(20);
    public static final ShopPaymentScreenContent paymentSmallIcon = new ShopPaymentScreenContent(21);
    public static final ShopPaymentScreenContent transferExactNotice = new ShopPaymentScreenContent(22);
    public static final ShopPaymentScreenContent transferFeeNotice = new ShopPaymentScreenContent(23);
    public static final ShopPaymentScreenContent recipientLabel = new ShopPaymentScreenContent(24);
    public static final ShopPaymentScreenContent amountLabel = new ShopPaymentScreenContent(25);
    public static final ShopPaymentScreenContent defaultPinNote = new ShopPaymentScreenContent(26);
    public static final ShopPaymentScreenContent amountCurrencyPrefix = new ShopPaymentScreenContent(27);
    public static final ShopPaymentScreenContent insufficientBalanceText = new ShopPaymentScreenContent(28);
    public static final ShopPaymentScreenContent accountNumberLabel = new ShopPaymentScreenContent(29);

    /**
     * Selects the switch case. The constructor is public, so an instance built with a value
     * outside 0 to 28, such as 30 or -1, also renders the account number label.
     */
    public final int index;
    public ShopPaymentScreenContent(int index) { this.index = index; }

    // Each instance renders the composable slot selected by its index; the slot is skipped
    // when the composer reports that nothing changed.
    @Override
    public Object invoke(Object o1, Object o2) {
        // modifier is the base value that some cases extend with size or padding calls. o is
        // returned from every branch, including the early skip return.
        P0.n_2 modifier = P0.n_2.a;
        U6.r_2 o = U6.r_2.a;
        // Only the low two bits of the flag matter for the skip check. For id = 6, 6 & 3 = 2, so
        // the check runs; for id = 7 the result is 3, and rendering goes ahead regardless.
        int id = ((Number)o2).intValue();
        switch (index) {
        case 0: {
            D0.m_2 composer = (D0.m_2)o1;
            // When the bits equal 2 and C() on the composer returns true, P() is called and the
            // method returns without emitting anything; otherwise it falls through to the emit
            // call. The same guard is repeated in every case, so a new case needs this line to
            // behave like the others.
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2)composer; if (n1.C()) { n1.P(); return o; } }
            z0.i4_2.b(StringResources.get("login_choose_language"),null,0,0,null,C1.k.X,null,0,null,null,0,0,false,0,0,null,composer,0x30000,0,131038);
            return o;
        }
        case 1: {
            D0.m_2 composer = (D0.m_2)o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2)composer; if (n1.C()) { n1.P(); return o; } }
            // The hint is a fixed literal rather than a StringResources lookup, so it is the same
            // under every language setting. Its colour is read from
            // ChatTheme.getOnlineStatusColor() on each render.
            z0.i4_2.b("81XXXXXXXX",null,ChatTheme.getOnlineStatusColor(),0,null,null,null,0,null,null,0,0,false,0,0,null,composer,6,0,131066);
            return o;
        }
        case 2: {
            D0.m_2 composer = (D0.m_2)o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2)composer; if (n1.C()) { n1.P(); return o; } }
            // The size is computed on every render from c5.C_2.O(18). Case 16 uses O(15), and
            // cases 22 to 28 and the default use 12, 13 or 15 in the same way.
            long fontSize = c5.C_2.O(18);
            // A fixed string of six identical characters is passed with d_2.f(modifier, 1.0F), a
            // tint built from ChatTheme.glassTint with 0.4F, and new I1.i_2(3). Case 26 passes the
            // same I1.i_2(3) argument.
            z0.i4_2.b("\u2022\u2022\u2022\u2022\u2022\u2022",androidx.compose.foundation.layout.d_2.f(modifier,1.0F),W0.x_2.c(ChatTheme.glassTint,0.4F),fontSize,null,null,null,0,null,new I1.i_2(3),0,0,false,0,0,null,composer,3510,0,130544);
            return o;
        }
        case 3: {
            D0.m_2 composer = (D0.m_2)o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2)composer; if (n1.C()) { n1.P(); return o; } }
            // Icons go through z0.e1_2.b rather than the text call. Cases 3, 18 and 20 pass the
            // same argument pattern and differ only in the icon source.
            z0.e1_2.b(a9.d_2.y(),null,null,W0.x_2.e,composer,3120,4);
            return o;
        }
        case 4: {
            D0.m_2 composer = (D0.m_2)o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2)composer; if (n1.C()) { n1.P(); return o; } }
            // Cases 4 to 7 and 9 are identical except for the StringResources key. Another label
            // of this kind can be added by copying one of them and changing the key.
            z0.i4_2.b(StringResources.get("shop_emoji_label"),null,0,0,null,null,null,0,null,null,0,0,false,0,0,null,composer,0,0,131070);
            return o;
        }
        case 5: {
            D0.m_2 composer = (D0.m_2)o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2)composer; if (n1.C()) { n1.P(); return o; } }
            z0.i4_2.b(StringResources.get("shop_title_label"),null,0,0,null,null,null,0,null,null,0,0,false,0,0,null,composer,0,0,131070);
            return o;
        }
        case 6: {
            D0.m_2 composer = (D0.m_2)o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2)composer; if (n1.C()) { n1.P(); return o; } }
            z0.i4_2.b(StringResources.get("shop_description_label"),null,0,0,null,null,null,0,null,null,0,0,false,0,0,null,composer,0,0,131070);
            return o;
        }
        case 7: {
            D0.m_2 composer = (D0.m_2)o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2)composer; if (n1.C()) { n1.P(); return o; } }
            z0.i4_2.b(StringResources.get("shop_price_label"),null,0,0,null,null,null,0,null,null,0,0,false,0,0,null,composer,0,0,131070);
            return o;
        }
        case 8: {
            D0.m_2 composer = (D0.m_2)o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2)composer; if (n1.C()) { n1.P(); return o; } }
            // Case 8 emits the NGN prefix with default styling. Case 27 emits the same literal but
            // with a ChatTheme tint, size 15 and C1.k.X, so the two are not interchangeable.
            z0.i4_2.b("NGN ",null,0,0,null,null,null,0,null,null,0,0,false,0,0,null,composer,6,0,131070);
            return o;
        }
        case 9: {
            D0.m_2 composer = (D0.m_2)o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2)composer; if (n1.C()) { n1.P(); return o; } }
            z0.i4_2.b(StringResources.get("shop_category_label"),null,0,0,null,null,null,0,null,null,0,0,false,0,0,null,composer,0,0,131070);
            return o;
        }
        case 10: {
            D0.m_2 composer = (D0.m_2)o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2)composer; if (n1.C()) { n1.P(); return o; } }
            // Unlike the other icons, this call passes 0 in the tint slot and different trailing
            // arguments, so it takes no ChatTheme colour.
            z0.e1_2.b(I.o_2.u(),null,null,0,composer,48,12);
            return o;
        }
        case 11: {
            D0.m_2 composer = (D0.m_2)o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2)composer; if (n1.C()) { n1.P(); return o; } }
            // Cases 11 and 17 show the same literal text, and case 17 adds W0.x_2.e and C1.k.X.
            // Changing the wording therefore means editing both cases.
            z0.i4_2.b("\ud83d\udecd\ufe0f My Purchases",null,0,0,null,null,null,0,null,null,0,0,false,0,0,null,composer,6,0,131070);
            return o;
        }
        case 12: {
            D0.m_2 composer = (D0.m_2)o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2)composer; if (n1.C()) { n1.P(); return o; } }
            // Cases 11 to 15 are fixed literal labels, each beginning with escaped characters, and
            // they do not change with StringResources.
            z0.i4_2.b("\ud83d\udee1 Orders (escrow)",null,0,0,null,null,null,0,null,null,0,0,false,0,0,null,composer,6,0,131070);
            return o;
        }
        case 13: {
            D0.m_2 composer = (D0.m_2)o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2)composer; if (n1.C()) { n1.P(); return o; } }
            z0.i4_2.b("\ud83c\udfea Open my Shop",null,0,0,null,null,null,0,null,null,0,0,false,0,0,null,composer,6,0,131070);
            return o;
        }
        case 14: {
            D0.m_2 composer = (D0.m_2)o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2)composer; if (n1.C()) { n1.P(); return o; } }
            z0.i4_2.b("\ud83d\udd0d Discover Shops",null,0,0,null,null,null,0,null,null,0,0,false,0,0,null,composer,6,0,131070);
            return o;
        }
        case 15: {
            D0.m_2 composer = (D0.m_2)o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2)composer; if (n1.C()) { n1.P(); return o; } }
            z0.i4_2.b("\ud83c\udfcd\ufe0f My Deliveries",null,0,0,null,null,null,0,null,null,0,0,false,0,0,null,composer,6,0,131070);
            return o;
        }
        case 16: {
            D0.m_2 composer = (D0.m_2)o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2)composer; if (n1.C()) { n1.P(); return o; } }
            // The placeholder tint is ChatTheme.glassTint passed through W0.x_2.c with 0.5F,
            // compared with 0.4F for the masked text in case 2.
            z0.i4_2.b(StringResources.get("shop_search_placeholder"),null,W0.x_2.c(ChatTheme.glassTint,0.5F),c5.C_2.O(15),null,null,null,0,null,null,0,0,false,0,0,null,composer,384,0,131058);
            return o;
        }
        case 17: {
            D0.m_2 composer = (D0.m_2)o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2)composer; if (n1.C()) { n1.P(); return o; } }
            C1.k fw1 = C1.k.X;
            z0.i4_2.b("\ud83d\udecd\ufe0f My Purchases",null,W0.x_2.e,0,null,fw1,null,0,null,null,0,0,false,0,0,null,composer,196998,0,131034);
            return o;
        }
        case 18: {
            D0.m_2 composer = (D0.m_2) o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2) composer; if (n1.C()) { n1.P(); return o; } }
            z0.e1_2.b(app.chat.local.P0_2.V(),null,null,W0.x_2.e,composer,3120,4);
            return o;
        }
        case 19: {
            D0.m_2 composer = (D0.m_2) o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2) composer; if (n1.C()) { n1.P(); return o; } }
            // Another fixed literal hint, independent of StringResources.
            z0.i4_2.b("e.g. 1000",null,0,0,null,null,null,0,null,null,0,0,false,0,0,null,composer,6,0,131070);
            return o;
        }
        case 20: {
            D0.m_2 composer = (D0.m_2)o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2)composer; if (n1.C()) { n1.P(); return o; } }
            z0.e1_2.b(J.g_2.A(),null,null,W0.x_2.e,composer,3120,4);
            return o;
        }
        case 21: {
            D0.m_2 composer = (D0.m_2)o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2)composer; if (n1.C()) { n1.P(); return o; } }
            c1.f_2 icon = o7.B_2.z();
            long tint = ChatTheme.textPrimaryColor;
            // The size comes from d_2.n(modifier, 18) and the tint from
            // ChatTheme.textPrimaryColor, both read at render time.
            z0.e1_2.b(icon,null,androidx.compose.foundation.layout.d_2.n(modifier,18),tint,composer,3504,0);
            return o;
        }
        case 22: {
            D0.m_2 composer = (D0.m_2) o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2) composer; if (n1.C()) { n1.P(); return o; } }
            String notice = StringResources.get("pay_transfer_exact_notice");
            List palette = ChatTheme.palette;
            long noticeSize = c5.C_2.O(12);
            long mutCol = ChatTheme.getSurfaceElevated();
            // The notice gets c_2.k(modifier, 12) and ChatTheme.getSurfaceElevated() as its tint,
            // the same pairing that case 26 uses.
            z0.i4_2.b(notice,androidx.compose.foundation.layout.c_2.k(modifier,12),mutCol,noticeSize,null,null,null,0,null,null,0,0,false,0,0,null,composer,48,0,131056);
            return o;
        }
        case 23: {
            D0.m_2 composer = (D0.m_2) o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2) composer; if (n1.C()) { n1.P(); return o; } }
            List palette = ChatTheme.palette;
            long p2pFeeSize = c5.C_2.O(12);
            long p2pTint = ChatTheme.backgroundColor;
            C1.k fw2 = C1.k.e;
            // The fee amounts are written into this literal and are not looked up through
            // StringResources, so changing them means editing this string. The text gets
            // c_2.l(modifier, 12, 8), ChatTheme.backgroundColor as its tint, and C1.k.e.
            z0.i4_2.b("\ud83d\udcb8 P2P Transfer Fee: \u20a62 for transfers up to \u20a620 \u00b7 \u20a64 for transfers above \u20a620",androidx.compose.foundation.layout.c_2.l(modifier,12,8),p2pTint,p2pFeeSize,null,fw2,null,0,null,null,0,0,false,0,0,null,composer,197046,0,131024);
            return o;
        }
        case 24: {
            D0.m_2 composer = (D0.m_2) o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2) composer; if (n1.C()) { n1.P(); return o; } }
            String label = StringResources.get("pay_phone_or_username");
            List palette = ChatTheme.palette;
            // Cases 24, 25 and the default share this shape and differ only in the key; all use
            // size 15 and pass 0 for the tint.
            z0.i4_2.b(label,null,0,c5.C_2.O(15),null,null,null,0,null,null,0,0,false,0,0,null,composer,0,0,131062);
            return o;
        }
        case 25: {
            D0.m_2 composer = (D0.m_2) o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2) composer; if (n1.C()) { n1.P(); return o; } }
            String label = StringResources.get("pay_amount_ngn");
            List palette = ChatTheme.palette;
            z0.i4_2.b(label,null,0,c5.C_2.O(15),null,null,null,0,null,null,0,0,false,0,0,null,composer,0,0,131062);
            return o;
        }
        case 26: {
            D0.m_2 composer = (D0.m_2) o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2) composer; if (n1.C()) { n1.P(); return o; } }
            String pinMsg = StringResources.get("pay_default_pin_note");
            List palette = ChatTheme.palette;
            long pinMsgSize = c5.C_2.O(13);
            long pinMsgTint = ChatTheme.getSurfaceElevated();
            // Like case 22, this uses c_2.k(modifier, 12) and the elevated-surface tint, at size
            // 13, and adds I1.i_2(3) as case 2 does.
            z0.i4_2.b(pinMsg,androidx.compose.foundation.layout.c_2.k(modifier,12),pinMsgTint,pinMsgSize,null,null,null,0,null,new I1.i_2(3),0,0,false,0,0,null,composer,48,0,130544);
            return o;
        }
        case 27: {
            D0.m_2 composer = (D0.m_2) o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2) composer; if (n1.C()) { n1.P(); return o; } }
            C1.k fw3 = C1.k.X;
            long prefixTint = ChatTheme.getSurfaceElevated();
            long prefixSize = c5.C_2.O(15);
            z0.i4_2.b("NGN ",null,prefixTint,prefixSize,null,fw3,null,0,null,null,0,0,false,0,0,null,composer,196614,0,131026);
            return o;
        }
        case 28: {
            D0.m_2 composer = (D0.m_2) o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2) composer; if (n1.C()) { n1.P(); return o; } }
            String message = StringResources.get("pay_insufficient_balance");
            List palette = ChatTheme.palette;
            long messageSize = c5.C_2.O(13);
            long messageTint = ChatTheme.infoColor;
            // The message is tinted with ChatTheme.infoColor and passes C1.k.e. No state is read
            // here, so whether the message appears is decided by whatever invokes this slot.
            z0.i4_2.b(message,androidx.compose.foundation.layout.c_2.k(modifier,12),messageTint,messageSize,null,C1.k.e,null,0,null,null,0,0,false,0,0,null,composer,197040,0,131024);
            return o;
        }
        default: {
            D0.m_2 composer = (D0.m_2) o1;
            if ((id & 3) == 2) { D0.q_2 n1 = (D0.q_2) composer; if (n1.C()) { n1.P(); return o; } }
            // Reached for index 29 and for any other index not matched above.
            String label = StringResources.get("pay_account_number_label");
            List palette = ChatTheme.palette;
            z0.i4_2.b(label,null,0,c5.C_2.O(15),null,null,null,0,null,null,0,0,false,0,0,null,composer,0,0,131062);
            return o;
        }
        }
    }
}
