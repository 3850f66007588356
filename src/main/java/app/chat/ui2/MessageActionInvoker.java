/*
 * Adapts three composables to a (Composer, Integer) call: variant 0 shows a poll message, 1 a
 * subscription status card and 2 a shop form. Each of the three constructors sets the variant and
 * stores its arguments in the same Object-typed fields, and invoke casts them back according to
 * the variant. A field therefore holds a different type in each variant, so any change to what a
 * constructor stores needs the matching cast in invoke.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.drarito.chat.data.model.Message;

import app.api.MiniShop;
import app.chat.viewmodel.MessageCallback;
import app.shop.ShopFormScreen;
import app.ui.UiComponents;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MessageActionInvoker implements Function2 {
    public final int variant;
    /**
     * Holds the Message in variant 0, a Function0 in variant 1 and the MiniShop in variant 2.
     */
    public final Object $primary;
    public final boolean $flag;
    /**
     * Holds a String in variants 0 and 1 and a Function3 in variant 2.
     */
    public final Object $secondary;
    /**
     * Holds a Function1 in variant 0 and a Function0 in variants 1 and 2.
     */
    public final Function $callback;
    /**
     * Holds a MessageCallback in variant 0 and a Function0 in variants 1 and 2.
     */
    public final Object $extraCallback;

    public MessageActionInvoker(Message message, boolean z, String str, Function1 function1, MessageCallback messageCallback, int i) {
        this.variant = 0;
        this.$primary = message;
        this.$flag = z;
        this.$secondary = str;
        this.$callback = function1;
        this.$extraCallback = messageCallback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                Message message = (Message) this.$primary;
                String str = (String) this.$secondary;
                Function1 function1 = (Function1) this.$callback;
                MessageCallback messageCallback = (MessageCallback) this.$extraCallback;
                ChatComposables.showPollMessage(message, this.$flag, str, function1, messageCallback, composer, changed);
                return Unit.INSTANCE;
            case 1:
                // Unlike the other two branches, this one passes 24577 rather than 1 to
                // updateChangedFlags.
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(24577);
                Function0 function0 = (Function0) this.$callback;
                Function0 function02 = (Function0) this.$extraCallback;
                // The card takes the String and then the flag, followed by the three Function0
                // values in the order $primary, $callback, $extraCallback.
                UiComponents.SubscriptionStatusCard((String) this.$secondary, this.$flag, (Function0) this.$primary, function0, function02, composer, changed2);
                return Unit.INSTANCE;
            default:
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(1);
                Function0 function03 = (Function0) this.$callback;
                Function0 function04 = (Function0) this.$extraCallback;
                ShopFormScreen.ShopForm(this.$flag, (MiniShop) this.$primary, (Function3) this.$secondary, function03, function04, composer, changed3);
                return Unit.INSTANCE;
        }
    }

    public MessageActionInvoker(String str, boolean z, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.variant = 1;
        this.$secondary = str;
        this.$flag = z;
        this.$primary = function0;
        this.$callback = function02;
        this.$extraCallback = function03;
    }

    public MessageActionInvoker(boolean z, MiniShop miniShop, Function3 function3, Function0 function0, Function0 function02, int i) {
        this.variant = 2;
        this.$flag = z;
        this.$primary = miniShop;
        this.$secondary = function3;
        this.$callback = function0;
        this.$extraCallback = function02;
    }
}
