/*
 * Click handler with two modes, fixed by which constructor built it. Mode 0 reads a
 * UserAccountInfo from codeState and, if one is set, launches a UserActionJob with the action
 * "delete". Mode 1 needs a code string, a SupportLookup and a name of at least four characters
 * before it launches a SupportActionJob. Both jobs start on the stored scope and receive the
 * stored states, so the handler itself only gates and starts the work.
 */
package app.chat.ui2;

import android.content.Context;

public final class DeleteOrSaveAction implements h7.Function0 {
    public final int mode;
    public final E8.e_2 scope;
    public final D0.MutableState codeState;
    public final D0.MutableState feeState;
    public final D0.MutableState nameState;
    /**
     * Holds a String in mode 0 and a Context in mode 1; invoke casts it according to mode.
     */
    public final Object context;
    public final z0.r3_2 storeParams;
    public final D0.MutableState stateX;
    public final D0.MutableState stateY;
    public final D0.MutableState stateZ;
    public final D0.MutableState stateF0;
    /**
     * Holds a String in mode 0 and a MutableState in mode 1, cast the same way in invoke.
     */
    public final Object extra;

    public DeleteOrSaveAction(D0.MutableState codeState, D0.MutableState feeState, D0.MutableState nameState, D0.MutableState stateX, D0.MutableState stateY, D0.MutableState stateZ, D0.MutableState stateF0, D0.MutableState extra, E8.e_2 scope, Context context, z0.r3_2 storeParams) {
        // This constructor always selects mode 1, the lookup-based branch.
        this.mode = 1;
        this.scope = scope;
        this.codeState = codeState;
        this.feeState = feeState;
        this.nameState = nameState;
        this.context = context;
        this.storeParams = storeParams;
        this.stateX = stateX;
        this.stateY = stateY;
        this.stateZ = stateZ;
        this.stateF0 = stateF0;
        this.extra = extra;
    }

    public DeleteOrSaveAction(E8.e_2 scope, D0.MutableState codeState, String context, String extra, z0.r3_2 storeParams, D0.MutableState feeState, D0.MutableState nameState, D0.MutableState stateX, D0.MutableState stateY, D0.MutableState stateZ, D0.MutableState stateF0) {
        // This constructor always selects mode 0, the branch that sends "delete".
        this.mode = 0;
        this.scope = scope;
        this.codeState = codeState;
        this.context = context;
        this.extra = extra;
        this.storeParams = storeParams;
        this.feeState = feeState;
        this.nameState = nameState;
        this.stateX = stateX;
        this.stateY = stateY;
        this.stateZ = stateZ;
        this.stateF0 = stateF0;
    }

    @Override
    public final Object invoke() {
        U6.Unit unit = U6.Unit.INSTANCE;
        Object contextValue = this.context;
        Object extraValue = this.extra;
        switch (this.mode) {
            case 0:
                E8.e_2 scope = this.scope;
                D0.MutableState state = this.codeState;
                String extraText = (String) extraValue;
                D0.MutableState state2 = this.stateX;
                U6.o_2 defaultStore = AdminScreens3.defaultStore;
                UserAccountInfo userAccountInfo = (UserAccountInfo) state.getValue();
                // With no account in the state, nothing is launched and invoke just returns Unit.
                if (userAccountInfo != null) {
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UserActionJob(true, (String) contextValue, userAccountInfo, "delete", extraText, this.storeParams, this.feeState, this.nameState, state2, this.stateY, scope, this.stateZ, this.stateF0, state, null));
                }
                break;
            default:
                U6.o_2 sharedStyle = AdminScreens.sharedStyle;
                D0.MutableState state3 = this.codeState;
                String code = (String) state3.getValue();
                if (code != null) {
                    D0.MutableState state4 = this.feeState;
                    SupportLookup supportLookup = (SupportLookup) state4.getValue();
                    // A missing code or lookup leaves invoke a no-op, the same as a name that is
                    // too short.
                    if (supportLookup != null) {
                        String phone = supportLookup.phone;
                        D0.MutableState state5 = this.nameState;
                        // The length test below applies to the string returned from y8.g_2.f0, not
                        // to the raw state value. A result of "abc" (length 3) launches nothing,
                        // while "abcd" (length 4) launches.
                        String name = y8.g_2.f0((String) state5.getValue()).toString();
                        // Names shorter than four characters are ignored.
                        if (name.length() >= 4) {
                            E8.e_2 scope2 = this.scope;
                            D0.MutableState state6 = this.stateF0;
                            // The phone comes from the lookup and the Context from the context
                            // field, so this branch relies on the first constructor having stored
                            // a Context there.
                            kotlinx.coroutines.BuildersKt.launch(scope2, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SupportActionJob(phone, name, code, (Context) contextValue, this.storeParams, this.stateX, this.stateY, state3, state5, scope2, this.stateZ, state6, state4, (D0.MutableState) extraValue, null));
                            break;
                        }
                    }
                }
                break;
        }
        return unit;
    }
}
