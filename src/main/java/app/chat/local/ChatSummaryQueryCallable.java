/*
 * Runs one of three reads against the AppDatabase_Impl held by a BackupRecordDao, using the
 * statement given at construction. Kind 0 maps every row to a RemoteConversation and returns a
 * list, kind 1 returns the first row as a RemoteConversation or null, and any other kind returns
 * the first column of the first row as a String or null. Kinds other than 0 release the statement
 * as soon as call finishes; kind 0 leaves that to finalize, so its statement stays unreleased
 * between runs of call.
 */
package app.chat.local;

import android.database.Cursor;

import com.drarito.chat.data.local.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ChatSummaryQueryCallable implements Callable {
    // Selects the query run by call(): 0 reads all conversations, 1 reads one, anything else a single string.
    public final int kind;
    public final BackupRecordDao dao;
    public final M3.s_2 statement;

    public ChatSummaryQueryCallable(BackupRecordDao backupRecordDao, M3.s_2 roomSqlQuery, int kind) {
        this.kind = kind;
        this.dao = backupRecordDao;
        this.statement = roomSqlQuery;
    }

    @Override
    public void finalize() throws Throwable {
        // Only kind 0 releases here, because its call leaves the statement unreleased; every other
        // kind has released it already and just defers to Object.finalize.
        switch (this.kind) {
            case 0:
                this.statement.release();
                return;
            default:
                super.finalize();
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                Cursor cursor = V6.F_2.M((AppDatabase_Impl)this.dao.database, this.statement);
                try {
                    // All nineteen index values are fetched once before the loop and reused for
                    // each row.
                    int idIndex = P0_2.X("id", cursor);
                    int ownerUidIndex = P0_2.X("ownerUid", cursor);
                    int peerUidIndex = P0_2.X("peerUid", cursor);
                    int firebaseIdIndex = P0_2.X("firebaseId", cursor);
                    int isGroupIndex = P0_2.X("isGroup", cursor);
                    int groupNameIndex = P0_2.X("groupName", cursor);
                    int groupEmojiIndex = P0_2.X("groupEmoji", cursor);
                    int groupPhotoUrlIndex = P0_2.X("groupPhotoUrl", cursor);
                    int lastMessageTextIndex = P0_2.X("lastMessageText", cursor);
                    int lastMessageTimeIndex = P0_2.X("lastMessageTime", cursor);
                    int lastMessageSenderIdIndex = P0_2.X("lastMessageSenderId", cursor);
                    int unreadCountIndex = P0_2.X("unreadCount", cursor);
                    int updatedAtIndex = P0_2.X("updatedAt", cursor);
                    int disappearingTimerSecondsIndex = P0_2.X("disappearingTimerSeconds", cursor);
                    int mutedUntilIndex = P0_2.X("mutedUntil", cursor);
                    int pinnedTimestampIndex = P0_2.X("pinnedTimestamp", cursor);
                    int readReceiptsEnabledIndex = P0_2.X("readReceiptsEnabled", cursor);
                    int lastMessageDeliveredIndex = P0_2.X("lastMessageDelivered", cursor);
                    int lastMessageReadIndex = P0_2.X("lastMessageRead", cursor);
                    // Sized to the cursor's row count so the list never grows while filling; an
                    // empty result gives an empty list, never null.
                    ArrayList<RemoteConversation> conversations = new ArrayList<>(cursor.getCount());
                    while(cursor.moveToNext()) {
                        // Five integer columns become booleans by comparing with zero, so a stored
                        // 1 or 2 gives true and 0 gives false; unreadCount stays an int, and id
                        // plus the time and timer columns are read as longs.
                        conversations.add(new RemoteConversation(cursor.getLong(idIndex), cursor.getString(ownerUidIndex), cursor.getString(peerUidIndex), cursor.getString(firebaseIdIndex), cursor.getInt(isGroupIndex) != 0, cursor.getString(groupNameIndex), cursor.getString(groupEmojiIndex), cursor.getString(groupPhotoUrlIndex), cursor.getString(lastMessageTextIndex), cursor.getLong(lastMessageTimeIndex), cursor.getString(lastMessageSenderIdIndex), cursor.getInt(unreadCountIndex), cursor.getLong(updatedAtIndex), cursor.getLong(disappearingTimerSecondsIndex), cursor.getLong(mutedUntilIndex), cursor.getLong(pinnedTimestampIndex), cursor.getInt(readReceiptsEnabledIndex) != 0, cursor.getInt(lastMessageDeliveredIndex) != 0, cursor.getInt(lastMessageReadIndex) != 0));
                    }
                    return conversations;
                }
                finally {
                    // Only the cursor is closed here; for kind 0 the statement outlives this call.
                    cursor.close();
                }
            }
            case 1: {
                Cursor cursor = V6.F_2.M((AppDatabase_Impl)this.dao.database, this.statement);
                try {
                    // Same nineteen lookups as kind 0, since both kinds build the same
                    // RemoteConversation shape.
                    int idIndex = P0_2.X("id", cursor);
                    int ownerUidIndex = P0_2.X("ownerUid", cursor);
                    int peerUidIndex = P0_2.X("peerUid", cursor);
                    int firebaseIdIndex = P0_2.X("firebaseId", cursor);
                    int isGroupIndex = P0_2.X("isGroup", cursor);
                    int groupNameIndex = P0_2.X("groupName", cursor);
                    int groupEmojiIndex = P0_2.X("groupEmoji", cursor);
                    int groupPhotoUrlIndex = P0_2.X("groupPhotoUrl", cursor);
                    int lastMessageTextIndex = P0_2.X("lastMessageText", cursor);
                    int lastMessageTimeIndex = P0_2.X("lastMessageTime", cursor);
                    int lastMessageSenderIdIndex = P0_2.X("lastMessageSenderId", cursor);
                    int unreadCountIndex = P0_2.X("unreadCount", cursor);
                    int updatedAtIndex = P0_2.X("updatedAt", cursor);
                    int disappearingTimerSecondsIndex = P0_2.X("disappearingTimerSeconds", cursor);
                    int mutedUntilIndex = P0_2.X("mutedUntil", cursor);
                    int pinnedTimestampIndex = P0_2.X("pinnedTimestamp", cursor);
                    int readReceiptsEnabledIndex = P0_2.X("readReceiptsEnabled", cursor);
                    int lastMessageDeliveredIndex = P0_2.X("lastMessageDelivered", cursor);
                    int lastMessageReadIndex = P0_2.X("lastMessageRead", cursor);
                    // Only the first row is read, even if the query matches several; with no rows
                    // moveToFirst fails and the result is null.
                    RemoteConversation remoteConversation = cursor.moveToFirst() ? new RemoteConversation(cursor.getLong(idIndex), cursor.getString(ownerUidIndex), cursor.getString(peerUidIndex), cursor.getString(firebaseIdIndex), cursor.getInt(isGroupIndex) != 0, cursor.getString(groupNameIndex), cursor.getString(groupEmojiIndex), cursor.getString(groupPhotoUrlIndex), cursor.getString(lastMessageTextIndex), cursor.getLong(lastMessageTimeIndex), cursor.getString(lastMessageSenderIdIndex), cursor.getInt(unreadCountIndex), cursor.getLong(updatedAtIndex), cursor.getLong(disappearingTimerSecondsIndex), cursor.getLong(mutedUntilIndex), cursor.getLong(pinnedTimestampIndex), cursor.getInt(readReceiptsEnabledIndex) != 0, cursor.getInt(lastMessageDeliveredIndex) != 0, cursor.getInt(lastMessageReadIndex) != 0) : null;
                    return remoteConversation;
                }
                finally {
                    cursor.close();
                    // Released once the read ends, whether it succeeded or threw.
                    this.statement.release();
                }
            }
            default: {
                Cursor cursor = V6.F_2.M((AppDatabase_Impl)this.dao.database, this.statement);
                try {
                    // Returns null in two cases, no rows at all or a first row whose first column
                    // is SQL NULL; isNull is checked before getString.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
                }
                finally {
                    cursor.close();
                    // Same release rule as kind 1.
                    this.statement.release();
                }
            }
        }
    }
}
