/*
 * Maps a numeric statement id to one fixed SQL write on the local chat tables, so one subclass of
 * u_2 stands for twenty-nine delete and update statements. The id is set once at construction and
 * c() returns its text on every call. Callers must bind arguments in the exact count and order of
 * the `?` marks in the chosen text.
 */
package app.chat.local;

import M3.u_2;
import com.drarito.chat.data.local.AppDatabase;

public final class ChatStatementQuery extends u_2 {
    /**
     * Ids 0 to 28 each select their own statement; any other value, negative ones included, falls
     * to the default signal-session timestamp update.
     */
    public final int statementId;

    public ChatStatementQuery(AppDatabase appDatabase, int i) {
        super(appDatabase);
        this.statementId = i;
    }

    @Override
    public final String c() {
        switch (this.statementId) {
            case 0:
                return "DELETE FROM local_ajo_circles";
            case 1:
                return "DELETE FROM local_backups WHERE id = ?";
            case 2:
                return "DELETE FROM local_backups";
            case 3:
                return "DELETE FROM local_banks";
            case 4:
                return "DELETE FROM local_call_logs WHERE ownerUid = ?";
            case 5:
                return "UPDATE local_call_logs SET status = ? WHERE callId = ?";
            case 6:
                return "DELETE FROM local_call_logs WHERE callId = ?";
            case 7:
                return "UPDATE local_conversations SET unreadCount = 0 WHERE ownerUid = ? AND peerUid = ?";
            case 8:
                // Nine placeholders, in order: text, time, sender, delivered, read, an unread
                // increment, updatedAt, ownerUid, peerUid. The sixth is added to the stored count,
                // so binding 0 leaves it unchanged and binding 1 turns a count of 3 into 4.
                return "UPDATE local_conversations SET lastMessageText = ?, lastMessageTime = ?, lastMessageSenderId = ?, lastMessageDelivered = ?, lastMessageRead = ?, unreadCount = unreadCount + ?, updatedAt = ? WHERE ownerUid = ? AND peerUid = ?";
            case 9:
                return "DELETE FROM local_conversations WHERE ownerUid = ?";
            case 10:
                return "DELETE FROM local_conversations WHERE ownerUid = ? AND peerUid = ?";
            case 11:
                // Resets the preview fields and the unread count but leaves lastMessageDelivered
                // and lastMessageRead as they were; only three placeholders remain.
                return "UPDATE local_conversations SET lastMessageText = '', lastMessageTime = 0, lastMessageSenderId = '', unreadCount = 0, updatedAt = ? WHERE ownerUid = ? AND peerUid = ?";
            case 12:
                return "UPDATE local_conversations SET disappearingTimerSeconds = ? WHERE ownerUid = ? AND peerUid = ?";
            case 13:
                return "DELETE FROM local_merchant_qrs WHERE id = ?";
            case 14:
                // Has no WHERE clause and no placeholder, so it clears the path on every stored
                // message.
                return "UPDATE local_messages SET localAudioPath = ''";
            case 15:
                // Rows whose expiresAt is 0 are skipped; with a bound time of 1000, rows at 500 or
                // 1000 go, and rows at 0 or 1001 stay.
                return "DELETE FROM local_messages WHERE expiresAt > 0 AND expiresAt <= ?";
            case 16:
                return "UPDATE local_messages SET viewedAt = ? WHERE firebaseId = ?";
            case 17:
                return "DELETE FROM local_messages WHERE isViewOnce = 1 AND viewedAt > 0 AND viewedAt <= ?";
            case 18:
                // The third argument excludes the caller's own messages, and read = 0 keeps rows
                // that are already read out of the update.
                return "UPDATE local_messages SET read = 1, delivered = 1 WHERE ownerUid = ? AND conversationId = ? AND senderId != ? AND read = 0";
            case 19:
                return "UPDATE local_messages SET sendStatus = ? WHERE firebaseId = ?";
            case 20:
                return "UPDATE local_messages SET deleted = 1, text = '' WHERE firebaseId = ?";
            case 21:
                return "UPDATE local_messages SET reactions = ? WHERE firebaseId = ?";
            case 22:
                return "DELETE FROM local_messages WHERE ownerUid = ?";
            case 23:
                return "DELETE FROM local_messages WHERE ownerUid = ? AND conversationId = ?";
            case 24:
                return "UPDATE local_messages SET localAudioPath = ? WHERE firebaseId = ?";
            case 25:
                return "UPDATE local_messages SET localAudioPath = '' WHERE conversationId = ?";
            case 26:
                return "UPDATE local_red_packets SET claimedCount = ?, status = ?, claimsJson = ? WHERE id = ?";
            case 27:
                return "DELETE FROM local_red_packets WHERE id = ?";
            case 28:
                return "DELETE FROM local_signal_sessions WHERE myUid = ? AND peerUid = ?";
            default:
                return "UPDATE local_signal_sessions SET lastUsedMillis = ? WHERE myUid = ? AND peerUid = ?";
        }
    }
}
