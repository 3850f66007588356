/*
 * Wraps one z0.r3_2 value as a two-argument callback that passes it to z0.m1_2.k together with the
 * given Composer and the constant 6. $r8$classId picks a switch branch at invoke time, but all six
 * branches, including default, run identical code. So the id decides only which case label is
 * taken, not what happens.
 */
package app.chat.ui2;

import D0.Composer;
import D0.ComposerImpl;
import U6.Unit;
import h7.Function2;

public final class ContentLambda2 implements Function2 {
    /**
     * Any int is accepted. Values 0 to 4 match a numbered case and every other value falls to
     * default, all with the same behaviour.
     */
    public final int $r8$classId;
    public final z0.r3_2 $block;

    public ContentLambda2(z0.r3_2 r3_2, int i10) {
        this.$r8$classId = i10;
        this.$block = r3_2;
    }

    @Override // h7.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                // m1_2.k is skipped, and P runs instead, only when the low two bits of the int are
                // exactly 2 and C() returns true. For example, 6 (binary 110) gives 2 and defers
                // to C(), while 3 or 7 give 3 and always reach m1_2.k.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).C()) {
                    z0.m1_2.k(this.$block, null, null, composer, 6);
                } else {
                    ((ComposerImpl) composer).P();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer2).C()) {
                    z0.m1_2.k(this.$block, null, null, composer2, 6);
                } else {
                    ((ComposerImpl) composer2).P();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer3).C()) {
                    z0.m1_2.k(this.$block, null, null, composer3, 6);
                } else {
                    ((ComposerImpl) composer3).P();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer4).C()) {
                    z0.m1_2.k(this.$block, null, null, composer4, 6);
                } else {
                    ((ComposerImpl) composer4).P();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer5).C()) {
                    z0.m1_2.k(this.$block, null, null, composer5, 6);
                } else {
                    ((ComposerImpl) composer5).P();
                }
                return Unit.INSTANCE;
            // Ids outside 0 to 4, including negative ones, land here and behave exactly like case
            // 0.
            default:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer6).C()) {
                    z0.m1_2.k(this.$block, null, null, composer6, 6);
                } else {
                    ((ComposerImpl) composer6).P();
                }
                return Unit.INSTANCE;
        }
    }
}
