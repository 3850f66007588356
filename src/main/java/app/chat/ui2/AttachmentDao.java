/*
 * Wraps up to three captured objects and a boolean and, on invoke, picks one of eleven composable
 * calls by the integer kind, passing those values cast to the types that branch expects, the first
 * invoke argument, and a number from D0.d_2.b0. Four constructors set kind to 9, 10, 8 or 3
 * themselves, while two take kind as their last argument and are the only way to reach kinds 0, 1,
 * 2, 4, 5, 6 and 7. A field holding the wrong type for its kind makes that branch's cast throw
 * ClassCastException.
 */
package app.chat.ui2;

import app.chat.firebase.BdcSignalsSubscription;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.MessageCallback;
import app.common.SectionComposables;
import app.subscription.SubscriptionComposables;
import com.drarito.chat.data.model.Consultation;
import com.drarito.chat.data.model.FeatureSubscription;
import com.drarito.chat.data.model.Message;

import java.util.List;

import org.json.JSONObject;

/**
 * Composable content lambda shared by several screens; {@code kind} selects which composable is called
 * with the captured values.
 */
public final class AttachmentDao implements h7.n_2 {
    /**
     * Values 0 to 9 each pick a case; any other value, including the 10 set by the String
     * constructor, falls to the default TitledSection branch.
     */
    public final int kind;
    /**
     * Typed as Object because each kind stores something different here, for example a List for
     * kinds 4 and 7 or a JSONObject for kind 6.
     */
    public final Object subject;
    public final Object callback;
    public final Object extra;
    public final boolean flag;

    /**
     * Fixes kind 9; FeatureSubscriptionCard later receives callback before extra and the flag
     * last, unlike the order taken here.
     */
    public AttachmentDao(FeatureSubscription subject, h7.a_2 callback, h7.a_2 extra, boolean flag, int changed) {
        kind = 9;
        this.subject = subject;
        this.callback = callback;
        this.extra = extra;
        this.flag = flag;
    }

    /**
     * Generic constructor taking callback third and extra fourth; the next constructor takes them
     * in the opposite positions, so choosing the wrong one swaps the two fields.
     */
    public AttachmentDao(Object subject, boolean flag, h7.a_2 callback, U6.c_2 extra, int changed, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.flag = flag;
        this.callback = callback;
        this.extra = extra;
    }

    public AttachmentDao(Object subject, boolean flag, Object extra, Object callback, int changed, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.flag = flag;
        this.extra = extra;
        this.callback = callback;
    }

    /**
     * Sets kind 10, which has no case label and so uses the default branch: extra becomes the
     * section title and subject the section content.
     */
    public AttachmentDao(String extra, boolean flag, h7.n_2 subject, h7.a_2 callback, int changed) {
        kind = 10;
        this.extra = extra;
        this.flag = flag;
        this.subject = subject;
        this.callback = callback;
    }

    /**
     * Kind 8 stores an h7.n_2 in callback, which ConsultationCard receives as its content after
     * the consultation and flag.
     */
    public AttachmentDao(ChatViewModel subject, Consultation extra, boolean flag, h7.n_2 callback, int changed) {
        kind = 8;
        this.subject = subject;
        this.extra = extra;
        this.flag = flag;
        this.callback = callback;
    }

    /**
     * Kind 3 keeps three callbacks; ActionRow receives them as callback, then subject, then extra,
     * after the flag.
     */
    public AttachmentDao(boolean flag, h7.a_2 callback, h7.a_2 subject, h7.a_2 extra, int changed) {
        kind = 3;
        this.flag = flag;
        this.callback = callback;
        this.subject = subject;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    D0.m_2 composer = (D0.m_2) composerArg;
                    int flags = D0.d_2.b0(1);
                    String text = (String) this.extra;
                    h7.a_2 onClick = (h7.a_2) this.callback;
                    // Kind 0 passes the String in extra third and the callback fourth, after the
                    // pending transaction and the flag.
                    AdminScreens3.TransactionDetailCard((AdminPendingTxn) this.subject, this.flag, text, onClick, composer, flags);
                    return U6.r_2.a;
                }
            case 1:
                {
                    D0.m_2 composer = (D0.m_2) composerArg;
                    int flags = D0.d_2.b0(1);
                    FinancialSummaryData summary = (FinancialSummaryData) this.subject;
                    h7.a_2 onClick = (h7.a_2) this.callback;
                    h7.a_2 onSecondary = (h7.a_2) this.extra;
                    AdminScreens3.ItemCard(summary, this.flag, onClick, onSecondary, composer, flags);
                    return U6.r_2.a;
                }
            case 2:
                {
                    D0.m_2 composer = (D0.m_2) composerArg;
                    int flags = D0.d_2.b0(1);
                    h7.a_2 onClick = (h7.a_2) this.callback;
                    h7.a_2 onSecondary = (h7.a_2) this.extra;
                    android.support.v4.media.session.b_2.t((BdcSignalsSubscription) this.subject, this.flag, onClick, onSecondary, composer, flags);
                    return U6.r_2.a;
                }
            case 3:
                {
                    D0.m_2 composer = (D0.m_2) composerArg;
                    // Kind 3 passes 3073 to b0 where most branches pass 1, and kinds 4 and 8 pass
                    // 385; each constant belongs with its own branch when code is moved.
                    int flags = D0.d_2.b0(3073);
                    h7.a_2 onSecond = (h7.a_2) this.subject;
                    h7.a_2 onThird = (h7.a_2) this.extra;
                    ActionComposables.ActionRow(this.flag, (h7.a_2) this.callback, onSecond, onThird, composer, flags);
                    return U6.r_2.a;
                }
            case 4:
                {
                    D0.m_2 composer = (D0.m_2) composerArg;
                    int flags = D0.d_2.b0(385);
                    h7.a_2 onClick = (h7.a_2) this.callback;
                    // Here extra must hold an h7.q_2, not an h7.a_2 as in most other branches.
                    h7.q_2 itemContent = (h7.q_2) this.extra;
                    ChatComposables.showMemberList((List) this.subject, this.flag, onClick, itemContent, composer, flags);
                    return U6.r_2.a;
                }
            case 5:
                {
                    D0.m_2 composer = (D0.m_2) composerArg;
                    int flags = D0.d_2.b0(1);
                    Message message = (Message) this.subject;
                    List messages = (List) this.extra;
                    // Kind 5 keeps a MessageCallback in callback rather than a function, and a
                    // List of messages in extra.
                    MessageCallback messageCallback = (MessageCallback) this.callback;
                    ChatComposables.showMessageBubble(message, this.flag, messages, messageCallback, composer, flags);
                    return U6.r_2.a;
                }
            case 6:
                {
                    D0.m_2 composer = (D0.m_2) composerArg;
                    int flags = D0.d_2.b0(1);
                    String text = (String) this.extra;
                    h7.a_2 onClick = (h7.a_2) this.callback;
                    ChatMessageContent.StructuredContent((JSONObject) this.subject, this.flag, text, onClick, composer, flags);
                    return U6.r_2.a;
                }
            case 7:
                {
                    D0.m_2 composer = (D0.m_2) composerArg;
                    int flags = D0.d_2.b0(1);
                    String text = (String) this.extra;
                    h7.a_2 onClick = (h7.a_2) this.callback;
                    ChatMessageContent.ListContent((List) this.subject, this.flag, text, onClick, composer, flags);
                    return U6.r_2.a;
                }
            case 8:
                {
                    D0.m_2 composer = (D0.m_2) composerArg;
                    int flags = D0.d_2.b0(385);
                    ChatViewModel viewModel = (ChatViewModel) this.subject;
                    boolean flag = this.flag;
                    h7.n_2 content = (h7.n_2) this.callback;
                    ConsultationComposables.ConsultationCard(viewModel, (Consultation) this.extra, flag, content, composer, flags);
                    return U6.r_2.a;
                }
            case 9:
                {
                    D0.m_2 composer = (D0.m_2) composerArg;
                    int flags = D0.d_2.b0(1);
                    h7.a_2 onSecondary = (h7.a_2) this.extra;
                    boolean flag = this.flag;
                    SubscriptionComposables.FeatureSubscriptionCard((FeatureSubscription) this.subject, (h7.a_2) this.callback, onSecondary, flag, composer, flags);
                    return U6.r_2.a;
                }
            default:
                {
                    D0.m_2 composer = (D0.m_2) composerArg;
                    int flags = D0.d_2.b0(1);
                    h7.n_2 content = (h7.n_2) this.subject;
                    h7.a_2 onClick = (h7.a_2) this.callback;
                    // Reached for kind 10 and any value outside 0 to 9; subject must hold an
                    // h7.n_2 and extra a String.
                    SectionComposables.TitledSection((String) this.extra, this.flag, content, onClick, composer, flags);
                    return U6.r_2.a;
                }
        }
    }
}
