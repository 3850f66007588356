/*
 * Holds the state of one group-buy offer: a status and title, base and final prices in kobo, a
 * minimum count, a tiers list, a deadline in milliseconds, and the participant count and list. All
 * fields are set once in the constructor. equals, hashCode and toString each walk the nine fields
 * in the same order, so two instances are equal only when every field matches.
 */
package app.api;

import java.util.ArrayList;

import app.chat.ui.EncoderHelpers;
import app.chat.ui2.MiscHelpers;
import app.util.Logger2;

public final class GroupBuyInfo {
    public final long basePriceKobo;
    public final long deadlineMs;
    public final long finalPriceKobo;
    public final int minCount;
    public final int participantCount;
    /**
     * Both lists are stored as the references that were passed in, so later changes made through
     * those references show up in equals, hashCode and toString.
     */
    public final ArrayList participants;
    public final String status;
    public final ArrayList tiers;
    public final String title;

    /**
     * equals calls methods on status, title, tiers and participants, and hashCode on status, tiers
     * and participants. A null in any of these therefore throws there.
     */
    public GroupBuyInfo(String status, String title, long basePriceKobo, int minCount, ArrayList tiers, long deadlineMs, int participantCount, ArrayList participants, long finalPriceKobo) {
        this.status = status;
        this.title = title;
        this.basePriceKobo = basePriceKobo;
        this.minCount = minCount;
        this.tiers = tiers;
        this.deadlineMs = deadlineMs;
        this.participantCount = participantCount;
        this.participants = participants;
        this.finalPriceKobo = finalPriceKobo;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GroupBuyInfo) {
                GroupBuyInfo groupBuyInfo = (GroupBuyInfo) other;
                // The lists are compared with ArrayList.equals, which needs the same elements in
                // the same order. The long and int fields compare by value.
                return this.status.equals(groupBuyInfo.status) && this.title.equals(groupBuyInfo.title) && this.basePriceKobo == groupBuyInfo.basePriceKobo && this.minCount == groupBuyInfo.minCount && this.tiers.equals(groupBuyInfo.tiers) && this.deadlineMs == groupBuyInfo.deadlineMs && this.participantCount == groupBuyInfo.participantCount && this.participants.equals(groupBuyInfo.participants) && this.finalPriceKobo == groupBuyInfo.finalPriceKobo;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash starts from status.hashCode() * 31 and folds in the fields in declaration
        // order, passing the multiplier 31 at each helper step. finalPriceKobo's hash is added
        // last, and int overflow simply wraps.
        return Long.hashCode(this.finalPriceKobo) + ((this.participants.hashCode() + EncoderHelpers.hashCombineInt(this.participantCount, EncoderHelpers.hashCombineLong((this.tiers.hashCode() + EncoderHelpers.hashCombineInt(this.minCount, EncoderHelpers.hashCombineLong(MiscHelpers.combineHash(this.status.hashCode() * 31, 31, this.title), 31, this.basePriceKobo), 31)) * 31, 31, this.deadlineMs), 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("GroupBuyInfo(status=");
        sb.append(this.status);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", basePriceKobo=");
        sb.append(this.basePriceKobo);
        sb.append(", minCount=");
        sb.append(this.minCount);
        sb.append(", tiers=");
        sb.append(this.tiers);
        sb.append(", deadlineMs=");
        sb.append(this.deadlineMs);
        sb.append(", participantCount=");
        sb.append(this.participantCount);
        sb.append(", participants=");
        sb.append(this.participants);
        sb.append(", finalPriceKobo=");
        // appendLongAndBuild receives finalPriceKobo, the closing parenthesis and the builder, and
        // its return value is the finished text.
        return Logger2.appendLongAndBuild(this.finalPriceKobo, ")", sb);
    }
}
