/*
 * Holds thirty shared two-argument functions that carry no state but classId, one for each id from
 * 0 to 29. The static block creates each instance once and assigns it to its public field. invoke
 * switches on classId to a case that passes one of three things, with the composer from its first
 * argument: a literal string, a string looked up by key in StringResources, or a value such as the
 * cached c1.ImageVector. It passes these to z0.i4_2.b or z0.e1_2.b. Every case first checks its
 * integer second argument and may return early without emitting anything, and every path returns
 * Unit.
 */
package app.chat.ui2;

public final class ChatLambdaSingletons implements h7.Function2 {
    /**
     * Each field is a public static final assigned once in the static block. The only link between
     * a field and what invoke emits is the number passed to its constructor there.
     */
    public static final ChatLambdaSingletons AmountLabel;
    public static final ChatLambdaSingletons AmountNairaLabel;
    public static final ChatLambdaSingletons BackButton;
    public static final ChatLambdaSingletons CreateGroupBuyTitle;
    public static final ChatLambdaSingletons CreatePollTitle;
    public static final ChatLambdaSingletons CurrencyConverterTitle;
    public static final ChatLambdaSingletons DeleteGroupTitle;
    public static final ChatLambdaSingletons GroupAdminTitle;
    public static final ChatLambdaSingletons GroupDescriptionOnlyLabel;
    public static final ChatLambdaSingletons GroupEmojiLabel;
    public static final ChatLambdaSingletons GroupInfoTitle;
    public static final ChatLambdaSingletons GroupMakeAdminLabel;
    public static final ChatLambdaSingletons GroupMembersTitle;
    public static final ChatLambdaSingletons GroupMenuTitle;
    public static final ChatLambdaSingletons GroupMessagePlaceholder;
    public static final ChatLambdaSingletons GroupNameLabel;
    public static final ChatLambdaSingletons GroupNameOnlyLabel;
    public static final ChatLambdaSingletons GroupPollQuestionLabel;
    public static final ChatLambdaSingletons GroupRemoveAdminLabel;
    public static final ChatLambdaSingletons GroupRemoveMemberLabel;
    public static final ChatLambdaSingletons GroupSendCountdown;
    public static final ChatLambdaSingletons GroupSettingsTitle;
    public static final ChatLambdaSingletons LeaveGroupWarning;
    public static final ChatLambdaSingletons MuteGroupNotificationsTitle;
    public static final ChatLambdaSingletons SaySomethingPlaceholder;
    public static final ChatLambdaSingletons ScanWarningContent;
    public static final ChatLambdaSingletons SendRedPacketTitle;
    public static final ChatLambdaSingletons ShareCountLabel;
    public static final ChatLambdaSingletons SwapCurrenciesIcon;
    public static final ChatLambdaSingletons YouReceiveLabel;
    /**
     * Selects the branch in invoke. The static block assigns 0 through 29, but only 0 through 28
     * have explicit cases. So 29, and any other value such as 42 passed to the public constructor,
     * runs the default branch.
     */
    public final int classId;

    static {
        // Instances are created once at class initialization, so every use of a field shares the
        // same object. The number given to each constructor is the value invoke switches on, so
        // changing a number here changes what that field emits.
        ChatLambdaSingletons scanWarningContent = new ChatLambdaSingletons(0);
        ScanWarningContent = scanWarningContent;
        ChatLambdaSingletons currencyConverterTitle = new ChatLambdaSingletons(1);
        CurrencyConverterTitle = currencyConverterTitle;
        ChatLambdaSingletons backButton = new ChatLambdaSingletons(2);
        BackButton = backButton;
        ChatLambdaSingletons amountLabel = new ChatLambdaSingletons(3);
        AmountLabel = amountLabel;
        ChatLambdaSingletons swapCurrenciesIcon = new ChatLambdaSingletons(4);
        SwapCurrenciesIcon = swapCurrenciesIcon;
        ChatLambdaSingletons youReceiveLabel = new ChatLambdaSingletons(5);
        YouReceiveLabel = youReceiveLabel;
        ChatLambdaSingletons groupMenuTitle = new ChatLambdaSingletons(6);
        GroupMenuTitle = groupMenuTitle;
        ChatLambdaSingletons groupSettingsTitle = new ChatLambdaSingletons(7);
        GroupSettingsTitle = groupSettingsTitle;
        ChatLambdaSingletons sendRedPacketTitle = new ChatLambdaSingletons(8);
        SendRedPacketTitle = sendRedPacketTitle;
        ChatLambdaSingletons createPollTitle = new ChatLambdaSingletons(9);
        CreatePollTitle = createPollTitle;
        ChatLambdaSingletons createGroupBuyTitle = new ChatLambdaSingletons(10);
        CreateGroupBuyTitle = createGroupBuyTitle;
        ChatLambdaSingletons groupInfoTitle = new ChatLambdaSingletons(11);
        GroupInfoTitle = groupInfoTitle;
        ChatLambdaSingletons groupMessagePlaceholder = new ChatLambdaSingletons(12);
        GroupMessagePlaceholder = groupMessagePlaceholder;
        ChatLambdaSingletons groupSendCountdown = new ChatLambdaSingletons(13);
        GroupSendCountdown = groupSendCountdown;
        ChatLambdaSingletons amountNairaLabel = new ChatLambdaSingletons(14);
        AmountNairaLabel = amountNairaLabel;
        ChatLambdaSingletons shareCountLabel = new ChatLambdaSingletons(15);
        ShareCountLabel = shareCountLabel;
        ChatLambdaSingletons saySomethingPlaceholder = new ChatLambdaSingletons(16);
        SaySomethingPlaceholder = saySomethingPlaceholder;
        ChatLambdaSingletons groupPollQuestionLabel = new ChatLambdaSingletons(17);
        GroupPollQuestionLabel = groupPollQuestionLabel;
        ChatLambdaSingletons groupAdminTitle = new ChatLambdaSingletons(18);
        GroupAdminTitle = groupAdminTitle;
        ChatLambdaSingletons groupMembersTitle = new ChatLambdaSingletons(19);
        GroupMembersTitle = groupMembersTitle;
        ChatLambdaSingletons groupRemoveAdminLabel = new ChatLambdaSingletons(20);
        GroupRemoveAdminLabel = groupRemoveAdminLabel;
        ChatLambdaSingletons groupMakeAdminLabel = new ChatLambdaSingletons(21);
        GroupMakeAdminLabel = groupMakeAdminLabel;
        ChatLambdaSingletons groupRemoveMemberLabel = new ChatLambdaSingletons(22);
        GroupRemoveMemberLabel = groupRemoveMemberLabel;
        ChatLambdaSingletons muteGroupNotificationsTitle = new ChatLambdaSingletons(23);
        MuteGroupNotificationsTitle = muteGroupNotificationsTitle;
        ChatLambdaSingletons groupEmojiLabel = new ChatLambdaSingletons(24);
        GroupEmojiLabel = groupEmojiLabel;
        ChatLambdaSingletons deleteGroupTitle = new ChatLambdaSingletons(25);
        DeleteGroupTitle = deleteGroupTitle;
        ChatLambdaSingletons leaveGroupWarning = new ChatLambdaSingletons(26);
        LeaveGroupWarning = leaveGroupWarning;
        ChatLambdaSingletons groupNameOnlyLabel = new ChatLambdaSingletons(27);
        GroupNameOnlyLabel = groupNameOnlyLabel;
        ChatLambdaSingletons groupDescriptionOnlyLabel = new ChatLambdaSingletons(28);
        GroupDescriptionOnlyLabel = groupDescriptionOnlyLabel;
        ChatLambdaSingletons groupNameLabel = new ChatLambdaSingletons(29);
        GroupNameLabel = groupNameLabel;
    }

    /**
     * Performs no range check on i; any int is accepted, and anything outside 0 to 28 ends up in
     * the default branch.
     */
    public ChatLambdaSingletons(int i) {
        this.classId = i;
    }

    /**
     * Casts the first argument to D0.Composer and the second to Number, so other types throw
     * ClassCastException before anything is emitted. Every case reads the low two bits of that
     * number. With 6, 6 & 3 = 2, so C() on the composer is consulted, and a true result makes the
     * case call P() and return Unit without emitting. With 7, 7 & 3 = 3, so the case goes straight
     * to its content.
     */
    @Override // h7.Function2
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        switch (this.classId) {
            case 0: {
                D0.Composer composer = (D0.Composer) obj;
                // The cast to D0.ComposerImpl happens only on this path. A composer of another
                // type therefore gets through as long as the low two bits are not 2.
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                // The only case that fills the second to fourth argument slots. It passes a value
                // built by androidx.compose.foundation.layout.c_2.k from P0.n_2.a and 14, one from
                // W0.S_2.d, and one from c5.C_2.O(12). It alone uses the trailing ints 3510 and
                // 131056.
                z0.i4_2.b("Chatterly doesn't scan or independently detect fake drugs — no reliable way to do that from a photo exists. What's below connects you to NAFDAC's own real verification tools.", androidx.compose.foundation.layout.c_2.k(P0.n_2.a, 14), W0.S_2.d(4287261952L), c5.C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3510, 0, 131056);
                return unit;
            }
            case 1: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                // Passes C1.k.X in the sixth slot, as case 23 does. These two cases share the
                // trailing ints 196614 and 131038, which no other case uses.
                z0.i4_2.b("Currency Converter", null, 0L, 0L, null, C1.k.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131038);
                return unit;
            }
            case 2: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                // Goes through z0.e1_2.b instead of z0.i4_2.b. It passes the value from y5.d_2.C()
                // with the literal "Back" as the second argument. Case 4 uses the same argument
                // shape with 48 and 12.
                z0.e1_2.b(y5.d_2.C(), "Back", null, 0L, composer, 48, 12);
                return unit;
            }
            case 3: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                // Literal-text cases like this pass 6 as the first trailing int and 131070 as the
                // last. The same pair appears in cases 5, 7 to 11, 14 to 16, 25 and 26.
                z0.i4_2.b("Amount", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                return unit;
            }
            case 4: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                // Build the SwapVert icon on first use and cache it
                c1.ImageVector swapVertIcon = app.chat.local.J0_2.i;
                // A null static field is the only trigger for building. Once the field is set,
                // later calls reuse the stored vector and skip every builder step below.
                if (swapVertIcon == null) {
                    // The builder receives the name string, four 24.0f values and further fixed
                    // arguments. Only what builder.b() later returns is stored.
                    c1.e_2 builder = new c1.e_2("Filled.SwapVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    int fillType = c1.G_2.a;
                    W0.SolidColor fill = new W0.SolidColor(W0.x_2.b);
                    // The calls on path run in a fixed sequence. path.b is read only after the
                    // final i() call, when it is passed to c1.e_2.a together with the builder and
                    // the solid fill.
                    K6.n0_2 path = new K6.n0_2(3, (byte) 0);
                    path.q(16.0f, 17.01f);
                    path.t(10.0f);
                    path.n(-2.0f);
                    path.u(7.01f);
                    path.n(-3.0f);
                    path.o(15.0f, 21.0f);
                    path.p(4.0f, -3.99f);
                    path.n(-3.0f);
                    path.i();
                    path.q(9.0f, 3.0f);
                    path.o(5.0f, 6.99f);
                    path.n(3.0f);
                    path.t(14.0f);
                    path.n(2.0f);
                    path.t(6.99f);
                    path.n(3.0f);
                    path.o(9.0f, 3.0f);
                    path.i();
                    c1.e_2.a(builder, path.b, fill);
                    swapVertIcon = builder.b();
                    // Assigned after builder.b() returns, so a later call finds a completed vector
                    // instead of null.
                    app.chat.local.J0_2.i = swapVertIcon;
                }
                // Passes the literal "Swap currencies" as the second argument. The first argument
                // is the cached vector, whether it was just built or reused.
                z0.e1_2.b(swapVertIcon, "Swap currencies", null, 0L, composer, 48, 12);
                return unit;
            }
            case 5: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                // Same shape as case 3, differing only in the literal.
                z0.i4_2.b("You receive", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                return unit;
            }
            case 6: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                // Uses the same a9.d_2.y() value as case 19. It adds the literal "Group menu",
                // passes W0.x_2.e in the fourth slot, and uses the trailing ints 3120 and 4.
                z0.e1_2.b(a9.d_2.y(), "Group menu", null, W0.x_2.e, composer, 3120, 4);
                return unit;
            }
            case 7: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                // Literal-only label with the 6 and 131070 pair; cases 8 to 11 below follow the
                // identical shape.
                z0.i4_2.b("Group settings", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                return unit;
            }
            case 8: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                z0.i4_2.b("Send red packet", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                return unit;
            }
            case 9: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                z0.i4_2.b("Create poll", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                return unit;
            }
            case 10: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                z0.i4_2.b("Create group buy", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                return unit;
            }
            case 11: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                z0.i4_2.b("Group info", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                return unit;
            }
            case 12: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                // Text comes from StringResources.get with the key grp_message_placeholder, looked
                // up on each call rather than stored. Lookup cases pass 0 instead of 6 as the
                // first trailing int.
                z0.i4_2.b(app.chat.StringResources.get("grp_message_placeholder"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                return unit;
            }
            case 13: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                // Passes the value from X3.a_2.F() and the looked-up grp_send_cd string as the
                // second argument. ChatTheme.PrimaryColor goes in the fourth slot, with trailing
                // ints 3072 and 4.
                z0.e1_2.b(X3.a_2.F(), app.chat.StringResources.get("grp_send_cd"), null, app.chat.ChatTheme.PrimaryColor, composer, 3072, 4);
                return unit;
            }
            case 14: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                // Differs from case 3 only in its literal, which adds the ₦ sign in parentheses.
                z0.i4_2.b("Amount (₦)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                return unit;
            }
            case 15: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                // The range 2 to 500 appears only inside this label text; nothing in this class
                // checks any count against it.
                z0.i4_2.b("How many people can share it? (2–500)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                return unit;
            }
            case 16: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                // The literal ends with a surrogate pair written as two escapes. Java joins the
                // pair into a single code point in the resulting string.
                z0.i4_2.b("Say something... \ud83c\udf89", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                return unit;
            }
            case 17: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                // Same lookup shape as case 12, keyed by grp_poll_question.
                z0.i4_2.b(app.chat.StringResources.get("grp_poll_question"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                return unit;
            }
            case 18: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                // The GroupAdminTitle field maps here, but this case passes no string. It hands
                // the value from app.chat.local.H0_2.x() to z0.e1_2.b with a null second argument.
                // The color comes from ChatTheme.getTypingStatusColor(), read on each call.
                z0.e1_2.b(app.chat.local.H0_2.x(), null, null, app.chat.ChatTheme.getTypingStatusColor(), composer, 48, 4);
                return unit;
            }
            case 19: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                // Identical to case 18 except for the first argument, which is the a9.d_2.y()
                // value also used by case 6.
                z0.e1_2.b(a9.d_2.y(), null, null, app.chat.ChatTheme.getTypingStatusColor(), composer, 48, 4);
                return unit;
            }
            case 20: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                // Lookup by the key grp_remove_admin, with the same shape as case 12.
                z0.i4_2.b(app.chat.StringResources.get("grp_remove_admin"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                return unit;
            }
            case 21: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                // Lookup by the key grp_make_admin, with the same shape as case 12.
                z0.i4_2.b(app.chat.StringResources.get("grp_make_admin"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                return unit;
            }
            case 22: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                // The only lookup case that fills the third slot, with ChatTheme.InfoColor. It
                // uses 384 and 131066 as trailing ints.
                z0.i4_2.b(app.chat.StringResources.get("grp_remove_from_group"), null, app.chat.ChatTheme.InfoColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066);
                return unit;
            }
            case 23: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                // Shares C1.k.X and both trailing ints with case 1, differing only in the literal.
                z0.i4_2.b("Mute group notifications", null, 0L, 0L, null, C1.k.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131038);
                return unit;
            }
            case 24: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                // Lookup by the key grp_emoji_label.
                z0.i4_2.b(app.chat.StringResources.get("grp_emoji_label"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                return unit;
            }
            case 25: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                // Emits only the question literal. invoke receives no callback, so nothing in this
                // case reacts to an answer.
                z0.i4_2.b("Delete group?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                return unit;
            }
            case 26: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                // The warning is passed whole as a literal with no lookup key, so changing the
                // wording means editing this string.
                z0.i4_2.b("The group will be removed from your list and you will stop receiving its messages. Other members keep the group.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                return unit;
            }
            case 27: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                // Lookup by the key grp_name_only_label.
                z0.i4_2.b(app.chat.StringResources.get("grp_name_only_label"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                return unit;
            }
            case 28: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                // Lookup by the key grp_description_only_label.
                z0.i4_2.b(app.chat.StringResources.get("grp_description_only_label"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                return unit;
            }
            // Reached by classId 29 (the GroupNameLabel field) and by any id outside 0 to 28.
            // Either way, it looks up grp_name_label.
            default: {
                D0.Composer composer = (D0.Composer) obj;
                if ((((java.lang.Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return U6.Unit.INSTANCE;
                    }
                }
                U6.Unit unit = U6.Unit.INSTANCE;
                z0.i4_2.b(app.chat.StringResources.get("grp_name_label"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                return unit;
            }
        }
    }
}
