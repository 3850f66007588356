/*
 * Runs a prepared statement against the app database each time call() is invoked and turns the
 * cursor it gets back into either a boxed int or an ArrayList of LocalMessageEntity, with the
 * integer queryKind fixed at construction choosing the branch. Kind 1 reads a single value from
 * the first column of the first row. Kind 0, kinds 2 and 3 and any other value read 47 named
 * columns per row into one entity each. Each branch closes its cursor in a finally block. Kinds
 * other than 0 then release the shared statement in that same block, while kind 0 leaves that to
 * finalize.
 */
package app.chat.local;

import android.database.Cursor;

import com.drarito.chat.data.local.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** Runs one of the local message queries; queryKind selects the query and when the statement is released. */
public final class MessageQueryCallable implements Callable<Object> {
    /**
     * Set once in the constructor and never changed. call() has its own branches for 0 and 1. The
     * bodies for 2, 3 and the default are identical. Any other value, such as 4 or -1, falls to
     * the default branch. finalize also reads this value, but it only tests for 0.
     */
    public final int queryKind;
    /**
     * Only its database field is read. It is cast to AppDatabase_Impl at the start of every call()
     * branch, so a holder whose database is of another class makes call() throw ClassCastException
     * before any cursor exists.
     */
    public final LocalMessageDaoHolder dao;
    /**
     * One statement shared by every call() on this instance. It is passed with the database to
     * V6.F_2.M to get each cursor. It is released in call()'s finally block for every kind except
     * 0, and in finalize for kind 0.
     */
    public final M3.s_2 statement;

    /**
     * Stores the three arguments as given, with no checks. An unexpected queryKind is not rejected
     * here; call() simply sends it to its default branch.
     */
    public MessageQueryCallable(LocalMessageDaoHolder localMessageDaoHolder, M3.s_2 statement, int queryKind) {
        this.queryKind = queryKind;
        this.dao = localMessageDaoHolder;
        this.statement = statement;
    }

    /**
     * The JVM calls finalize at most once per instance, at an unspecified time after the instance
     * becomes unreachable. For kind 0, releasing the statement therefore depends on garbage
     * collection rather than on any call to call().
     */
    @Override
    public void finalize() throws Throwable {
        // Only kind 0 has a case here. Kinds 1, 2, 3 and any other value go to the default, which
        // leaves the statement alone because call() released it.
        switch (this.queryKind) {
            case 0:
                // Kind 0 keeps its statement alive across reads and frees it only here.
                this.statement.release();
                // Returning here means super.finalize is not reached for kind 0. The class
                // implements Callable and extends Object directly, and Object's finalize has an
                // empty body.
                return;
            default:
                // Non-zero kinds do not touch the statement here. Their release is tied to call()
                // running: it happens in call()'s finally block after the cursor is closed.
                super.finalize();
                return;
        }
    }

    /**
     * Each invocation opens a fresh cursor from the database and the statement. Repeated calls
     * therefore re-run the query and do not reuse rows read earlier. The declared return type is
     * Object because one instance can yield an Integer (kind 1) or an ArrayList (every other
     * kind).
     */
    @Override
    public final Object call() {
        // A switch on the stored kind. Nothing here depends on earlier calls, so the same instance
        // takes the same branch every time it is called.
        switch (this.queryKind) {
            // Builds one LocalMessageEntity per row. Its finally block closes the cursor but
            // releases nothing, which is what lets the same statement serve later calls.
            case 0: {
                // The cursor is obtained before the try. The finally block below therefore covers
                // failures only once a cursor exists, such as a failed column lookup or a failed
                // row read.
                Cursor query = V6.F_2.M((AppDatabase_Impl) this.dao.database, this.statement);
                try {
                    // Every column index is looked up by name once, before the loop, so each row
                    // is read by position afterwards. The order of columns in the result does not
                    // matter, only that each of the 47 names is present.
                    int idColumn = CallScreenUi.getColumnIndexOrThrow("id", query);
                    int firebaseIdColumn = CallScreenUi.getColumnIndexOrThrow("firebaseId", query);
                    int ownerUidColumn = CallScreenUi.getColumnIndexOrThrow("ownerUid", query);
                    int conversationIdColumn = CallScreenUi.getColumnIndexOrThrow("conversationId", query);
                    int senderIdColumn = CallScreenUi.getColumnIndexOrThrow("senderId", query);
                    int textColumn = CallScreenUi.getColumnIndexOrThrow("text", query);
                    int typeColumn = CallScreenUi.getColumnIndexOrThrow("type", query);
                    int timestampColumn = CallScreenUi.getColumnIndexOrThrow("timestamp", query);
                    int imageUrlColumn = CallScreenUi.getColumnIndexOrThrow("imageUrl", query);
                    int voiceUrlColumn = CallScreenUi.getColumnIndexOrThrow("voiceUrl", query);
                    // voiceDuration is read with getString below, so a duration comes back as text
                    // rather than as a number.
                    int voiceDurationColumn = CallScreenUi.getColumnIndexOrThrow("voiceDuration", query);
                    int localAudioPathColumn = CallScreenUi.getColumnIndexOrThrow("localAudioPath", query);
                    int fileUrlColumn = CallScreenUi.getColumnIndexOrThrow("fileUrl", query);
                    int fileNameColumn = CallScreenUi.getColumnIndexOrThrow("fileName", query);
                    int pendingTransferIdColumn = CallScreenUi.getColumnIndexOrThrow("pendingTransferId", query);
                    // The five lookups from isAiReply to deletedForSender, plus isE2eEncrypted and
                    // isViewOnce further down, are the integer columns that the constructor call
                    // turns into booleans.
                    int isAiReplyColumn = CallScreenUi.getColumnIndexOrThrow("isAiReply", query);
                    int readColumn = CallScreenUi.getColumnIndexOrThrow("read", query);
                    int deliveredColumn = CallScreenUi.getColumnIndexOrThrow("delivered", query);
                    int deletedColumn = CallScreenUi.getColumnIndexOrThrow("deleted", query);
                    int deletedForSenderColumn = CallScreenUi.getColumnIndexOrThrow("deletedForSender", query);
                    int reactionsColumn = CallScreenUi.getColumnIndexOrThrow("reactions", query);
                    int translationsColumn = CallScreenUi.getColumnIndexOrThrow("translations", query);
                    int isE2eEncryptedColumn = CallScreenUi.getColumnIndexOrThrow("isE2eEncrypted", query);
                    int replyToIdColumn = CallScreenUi.getColumnIndexOrThrow("replyToId", query);
                    int replyToSenderNameColumn = CallScreenUi.getColumnIndexOrThrow("replyToSenderName", query);
                    int replyToTextColumn = CallScreenUi.getColumnIndexOrThrow("replyToText", query);
                    int replyToTypeColumn = CallScreenUi.getColumnIndexOrThrow("replyToType", query);
                    int sendStatusColumn = CallScreenUi.getColumnIndexOrThrow("sendStatus", query);
                    int ttlColumn = CallScreenUi.getColumnIndexOrThrow("ttl", query);
                    int isViewOnceColumn = CallScreenUi.getColumnIndexOrThrow("isViewOnce", query);
                    int viewedAtColumn = CallScreenUi.getColumnIndexOrThrow("viewedAt", query);
                    int expiresAtColumn = CallScreenUi.getColumnIndexOrThrow("expiresAt", query);
                    int ratchetKeyColumn = CallScreenUi.getColumnIndexOrThrow("ratchetKey", query);
                    // messageCounter is the only column read with getInt and passed on as an int.
                    // The other numeric columns are read with getLong.
                    int messageCounterColumn = CallScreenUi.getColumnIndexOrThrow("messageCounter", query);
                    int redPacketIdColumn = CallScreenUi.getColumnIndexOrThrow("redPacketId", query);
                    int mentionedUidsColumn = CallScreenUi.getColumnIndexOrThrow("mentionedUids", query);
                    int senderNameColumn = CallScreenUi.getColumnIndexOrThrow("senderName", query);
                    int treasuryKindColumn = CallScreenUi.getColumnIndexOrThrow("treasuryKind", query);
                    // Both kobo columns, this one and catalogPriceKobo, are read with getLong,
                    // along with id, timestamp, ttl, viewedAt and expiresAt.
                    int treasuryAmountKoboColumn = CallScreenUi.getColumnIndexOrThrow("treasuryAmountKobo", query);
                    int treasuryNameColumn = CallScreenUi.getColumnIndexOrThrow("treasuryName", query);
                    int catalogTitleColumn = CallScreenUi.getColumnIndexOrThrow("catalogTitle", query);
                    int catalogDescriptionColumn = CallScreenUi.getColumnIndexOrThrow("catalogDescription", query);
                    int catalogPriceKoboColumn = CallScreenUi.getColumnIndexOrThrow("catalogPriceKobo", query);
                    int catalogImageUrlColumn = CallScreenUi.getColumnIndexOrThrow("catalogImageUrl", query);
                    int catalogProductIdColumn = CallScreenUi.getColumnIndexOrThrow("catalogProductId", query);
                    int groupBuyIdColumn = CallScreenUi.getColumnIndexOrThrow("groupBuyId", query);
                    int reelIdColumn = CallScreenUi.getColumnIndexOrThrow("reelId", query);
                    // Pre-sized from getCount so the list does not have to grow while rows are
                    // added. A result with no rows gives an empty list, never null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    // A freshly opened cursor sits before the first row. The first moveToNext
                    // moves to row 0, and the loop ends when moveToNext returns false after the
                    // last row.
                    while (query.moveToNext()) {
                        // Arguments are matched to LocalMessageEntity's constructor by position
                        // only. Two String arguments swapped here would still compile and quietly
                        // put values in the wrong fields. The seven boolean fields come from
                        // getInt(...) != 0, so 1 or any other non-zero value gives true and 0
                        // gives false. Of the 47 columns, 7 are read as long, 1 as int and the
                        // remaining 32 as String.
                        arrayList.add(new LocalMessageEntity(
                                query.getLong(idColumn),
                                query.getString(firebaseIdColumn),
                                query.getString(ownerUidColumn),
                                query.getString(conversationIdColumn),
                                query.getString(senderIdColumn),
                                query.getString(textColumn),
                                query.getString(typeColumn),
                                query.getLong(timestampColumn),
                                query.getString(imageUrlColumn),
                                query.getString(voiceUrlColumn),
                                query.getString(voiceDurationColumn),
                                query.getString(localAudioPathColumn),
                                query.getString(fileUrlColumn),
                                query.getString(fileNameColumn),
                                query.getString(pendingTransferIdColumn),
                                query.getInt(isAiReplyColumn) != 0,
                                query.getInt(readColumn) != 0,
                                query.getInt(deliveredColumn) != 0,
                                query.getInt(deletedColumn) != 0,
                                query.getInt(deletedForSenderColumn) != 0,
                                query.getString(reactionsColumn),
                                query.getString(translationsColumn),
                                query.getInt(isE2eEncryptedColumn) != 0,
                                query.getString(replyToIdColumn),
                                query.getString(replyToSenderNameColumn),
                                query.getString(replyToTextColumn),
                                query.getString(replyToTypeColumn),
                                query.getString(sendStatusColumn),
                                query.getLong(ttlColumn),
                                query.getInt(isViewOnceColumn) != 0,
                                query.getLong(viewedAtColumn),
                                query.getLong(expiresAtColumn),
                                query.getString(ratchetKeyColumn),
                                query.getInt(messageCounterColumn),
                                query.getString(redPacketIdColumn),
                                query.getString(mentionedUidsColumn),
                                query.getString(senderNameColumn),
                                query.getString(treasuryKindColumn),
                                query.getLong(treasuryAmountKoboColumn),
                                query.getString(treasuryNameColumn),
                                query.getString(catalogTitleColumn),
                                query.getString(catalogDescriptionColumn),
                                query.getLong(catalogPriceKoboColumn),
                                query.getString(catalogImageUrlColumn),
                                query.getString(catalogProductIdColumn),
                                query.getString(groupBuyIdColumn),
                                query.getString(reelIdColumn)));
                    }
                    // Returned from inside the try, so the finally block closes the cursor before
                    // the caller receives the list. The entities hold values already copied out of
                    // the cursor.
                    return arrayList;
                } finally {
                    // Closing the cursor is the only cleanup in this branch. The statement stays
                    // usable for the next call on this instance.
                    query.close();
                }
            }
            // Reads one integer: the first column of the first row. For example, a result holding
            // a single row with 12 gives 12. A result with no rows gives 0 rather than null or an
            // exception. Any further rows or columns are ignored.
            case 1: {
                // Same cast and cursor source as kind 0. Only the handling of the result and the
                // release afterwards differ.
                Cursor query = V6.F_2.M((AppDatabase_Impl) this.dao.database, this.statement);
                try {
                    // moveToFirst returns false on an empty result, which selects the 0.
                    // Integer.valueOf boxes the value to fit call()'s Object return type.
                    return Integer.valueOf(query.moveToFirst() ? query.getInt(0) : 0);
                } finally {
                    // The cursor is closed before the statement is released. Both steps also run
                    // when reading the value throws.
                    query.close();
                    // From here on this instance's statement has been released. Any further call()
                    // runs the same steps with that released statement.
                    this.statement.release();
                }
            }
            // Reads the same 47 columns in the same way as kind 0. The difference is that this
            // branch releases the statement after closing the cursor.
            case 2: {
                // Same cursor source and cast as the other branches. A ClassCastException from the
                // cast happens before the try, so the finally block below does not run for it.
                Cursor query = V6.F_2.M((AppDatabase_Impl) this.dao.database, this.statement);
                try {
                    // These indices belong to this branch's own cursor. The lookups in kind 0 are
                    // local to that case block and are not shared.
                    int idColumn = CallScreenUi.getColumnIndexOrThrow("id", query);
                    int firebaseIdColumn = CallScreenUi.getColumnIndexOrThrow("firebaseId", query);
                    int ownerUidColumn = CallScreenUi.getColumnIndexOrThrow("ownerUid", query);
                    int conversationIdColumn = CallScreenUi.getColumnIndexOrThrow("conversationId", query);
                    int senderIdColumn = CallScreenUi.getColumnIndexOrThrow("senderId", query);
                    int textColumn = CallScreenUi.getColumnIndexOrThrow("text", query);
                    int typeColumn = CallScreenUi.getColumnIndexOrThrow("type", query);
                    int timestampColumn = CallScreenUi.getColumnIndexOrThrow("timestamp", query);
                    int imageUrlColumn = CallScreenUi.getColumnIndexOrThrow("imageUrl", query);
                    int voiceUrlColumn = CallScreenUi.getColumnIndexOrThrow("voiceUrl", query);
                    int voiceDurationColumn = CallScreenUi.getColumnIndexOrThrow("voiceDuration", query);
                    int localAudioPathColumn = CallScreenUi.getColumnIndexOrThrow("localAudioPath", query);
                    int fileUrlColumn = CallScreenUi.getColumnIndexOrThrow("fileUrl", query);
                    int fileNameColumn = CallScreenUi.getColumnIndexOrThrow("fileName", query);
                    int pendingTransferIdColumn = CallScreenUi.getColumnIndexOrThrow("pendingTransferId", query);
                    int isAiReplyColumn = CallScreenUi.getColumnIndexOrThrow("isAiReply", query);
                    int readColumn = CallScreenUi.getColumnIndexOrThrow("read", query);
                    int deliveredColumn = CallScreenUi.getColumnIndexOrThrow("delivered", query);
                    int deletedColumn = CallScreenUi.getColumnIndexOrThrow("deleted", query);
                    int deletedForSenderColumn = CallScreenUi.getColumnIndexOrThrow("deletedForSender", query);
                    int reactionsColumn = CallScreenUi.getColumnIndexOrThrow("reactions", query);
                    int translationsColumn = CallScreenUi.getColumnIndexOrThrow("translations", query);
                    int isE2eEncryptedColumn = CallScreenUi.getColumnIndexOrThrow("isE2eEncrypted", query);
                    int replyToIdColumn = CallScreenUi.getColumnIndexOrThrow("replyToId", query);
                    int replyToSenderNameColumn = CallScreenUi.getColumnIndexOrThrow("replyToSenderName", query);
                    int replyToTextColumn = CallScreenUi.getColumnIndexOrThrow("replyToText", query);
                    int replyToTypeColumn = CallScreenUi.getColumnIndexOrThrow("replyToType", query);
                    int sendStatusColumn = CallScreenUi.getColumnIndexOrThrow("sendStatus", query);
                    int ttlColumn = CallScreenUi.getColumnIndexOrThrow("ttl", query);
                    int isViewOnceColumn = CallScreenUi.getColumnIndexOrThrow("isViewOnce", query);
                    int viewedAtColumn = CallScreenUi.getColumnIndexOrThrow("viewedAt", query);
                    int expiresAtColumn = CallScreenUi.getColumnIndexOrThrow("expiresAt", query);
                    int ratchetKeyColumn = CallScreenUi.getColumnIndexOrThrow("ratchetKey", query);
                    int messageCounterColumn = CallScreenUi.getColumnIndexOrThrow("messageCounter", query);
                    int redPacketIdColumn = CallScreenUi.getColumnIndexOrThrow("redPacketId", query);
                    int mentionedUidsColumn = CallScreenUi.getColumnIndexOrThrow("mentionedUids", query);
                    int senderNameColumn = CallScreenUi.getColumnIndexOrThrow("senderName", query);
                    int treasuryKindColumn = CallScreenUi.getColumnIndexOrThrow("treasuryKind", query);
                    int treasuryAmountKoboColumn = CallScreenUi.getColumnIndexOrThrow("treasuryAmountKobo", query);
                    int treasuryNameColumn = CallScreenUi.getColumnIndexOrThrow("treasuryName", query);
                    int catalogTitleColumn = CallScreenUi.getColumnIndexOrThrow("catalogTitle", query);
                    int catalogDescriptionColumn = CallScreenUi.getColumnIndexOrThrow("catalogDescription", query);
                    int catalogPriceKoboColumn = CallScreenUi.getColumnIndexOrThrow("catalogPriceKobo", query);
                    int catalogImageUrlColumn = CallScreenUi.getColumnIndexOrThrow("catalogImageUrl", query);
                    int catalogProductIdColumn = CallScreenUi.getColumnIndexOrThrow("catalogProductId", query);
                    int groupBuyIdColumn = CallScreenUi.getColumnIndexOrThrow("groupBuyId", query);
                    int reelIdColumn = CallScreenUi.getColumnIndexOrThrow("reelId", query);
                    // Pre-sized from the row count, as in kind 0. An empty result returns an empty
                    // list.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    // Walks the rows from first to last, so the list keeps the cursor's row order.
                    while (query.moveToNext()) {
                        // Same positional order as kind 0. A field added to LocalMessageEntity
                        // needs a matching index lookup and argument in each of the four
                        // list-building branches. Otherwise the constructor calls stop compiling,
                        // or a misplaced argument lands in the wrong field.
                        arrayList.add(new LocalMessageEntity(
                                query.getLong(idColumn),
                                query.getString(firebaseIdColumn),
                                query.getString(ownerUidColumn),
                                query.getString(conversationIdColumn),
                                query.getString(senderIdColumn),
                                query.getString(textColumn),
                                query.getString(typeColumn),
                                query.getLong(timestampColumn),
                                query.getString(imageUrlColumn),
                                query.getString(voiceUrlColumn),
                                query.getString(voiceDurationColumn),
                                query.getString(localAudioPathColumn),
                                query.getString(fileUrlColumn),
                                query.getString(fileNameColumn),
                                query.getString(pendingTransferIdColumn),
                                query.getInt(isAiReplyColumn) != 0,
                                query.getInt(readColumn) != 0,
                                query.getInt(deliveredColumn) != 0,
                                query.getInt(deletedColumn) != 0,
                                query.getInt(deletedForSenderColumn) != 0,
                                query.getString(reactionsColumn),
                                query.getString(translationsColumn),
                                query.getInt(isE2eEncryptedColumn) != 0,
                                query.getString(replyToIdColumn),
                                query.getString(replyToSenderNameColumn),
                                query.getString(replyToTextColumn),
                                query.getString(replyToTypeColumn),
                                query.getString(sendStatusColumn),
                                query.getLong(ttlColumn),
                                query.getInt(isViewOnceColumn) != 0,
                                query.getLong(viewedAtColumn),
                                query.getLong(expiresAtColumn),
                                query.getString(ratchetKeyColumn),
                                query.getInt(messageCounterColumn),
                                query.getString(redPacketIdColumn),
                                query.getString(mentionedUidsColumn),
                                query.getString(senderNameColumn),
                                query.getString(treasuryKindColumn),
                                query.getLong(treasuryAmountKoboColumn),
                                query.getString(treasuryNameColumn),
                                query.getString(catalogTitleColumn),
                                query.getString(catalogDescriptionColumn),
                                query.getLong(catalogPriceKoboColumn),
                                query.getString(catalogImageUrlColumn),
                                query.getString(catalogProductIdColumn),
                                query.getString(groupBuyIdColumn),
                                query.getString(reelIdColumn)));
                    }
                    // The finally block still runs after this return, closing the cursor and then
                    // releasing the statement before the list reaches the caller.
                    return arrayList;
                } finally {
                    // The cursor must be closed first, while the statement it came from is still
                    // unreleased.
                    query.close();
                    // Runs whether the mapping succeeded or threw partway, so a failed row read
                    // still leads to the statement's release.
                    this.statement.release();
                }
            }
            // Body identical to kind 2: full row mapping, then the cursor is closed and the
            // statement released.
            case 3: {
                // The database is again cast to AppDatabase_Impl for this branch's cursor.
                Cursor query = V6.F_2.M((AppDatabase_Impl) this.dao.database, this.statement);
                try {
                    // Lookups repeated by name for this branch's cursor. None of them reuse
                    // indices from the branches above.
                    int idColumn = CallScreenUi.getColumnIndexOrThrow("id", query);
                    int firebaseIdColumn = CallScreenUi.getColumnIndexOrThrow("firebaseId", query);
                    int ownerUidColumn = CallScreenUi.getColumnIndexOrThrow("ownerUid", query);
                    int conversationIdColumn = CallScreenUi.getColumnIndexOrThrow("conversationId", query);
                    int senderIdColumn = CallScreenUi.getColumnIndexOrThrow("senderId", query);
                    int textColumn = CallScreenUi.getColumnIndexOrThrow("text", query);
                    int typeColumn = CallScreenUi.getColumnIndexOrThrow("type", query);
                    int timestampColumn = CallScreenUi.getColumnIndexOrThrow("timestamp", query);
                    int imageUrlColumn = CallScreenUi.getColumnIndexOrThrow("imageUrl", query);
                    int voiceUrlColumn = CallScreenUi.getColumnIndexOrThrow("voiceUrl", query);
                    int voiceDurationColumn = CallScreenUi.getColumnIndexOrThrow("voiceDuration", query);
                    int localAudioPathColumn = CallScreenUi.getColumnIndexOrThrow("localAudioPath", query);
                    int fileUrlColumn = CallScreenUi.getColumnIndexOrThrow("fileUrl", query);
                    int fileNameColumn = CallScreenUi.getColumnIndexOrThrow("fileName", query);
                    int pendingTransferIdColumn = CallScreenUi.getColumnIndexOrThrow("pendingTransferId", query);
                    int isAiReplyColumn = CallScreenUi.getColumnIndexOrThrow("isAiReply", query);
                    int readColumn = CallScreenUi.getColumnIndexOrThrow("read", query);
                    int deliveredColumn = CallScreenUi.getColumnIndexOrThrow("delivered", query);
                    int deletedColumn = CallScreenUi.getColumnIndexOrThrow("deleted", query);
                    int deletedForSenderColumn = CallScreenUi.getColumnIndexOrThrow("deletedForSender", query);
                    int reactionsColumn = CallScreenUi.getColumnIndexOrThrow("reactions", query);
                    int translationsColumn = CallScreenUi.getColumnIndexOrThrow("translations", query);
                    int isE2eEncryptedColumn = CallScreenUi.getColumnIndexOrThrow("isE2eEncrypted", query);
                    int replyToIdColumn = CallScreenUi.getColumnIndexOrThrow("replyToId", query);
                    int replyToSenderNameColumn = CallScreenUi.getColumnIndexOrThrow("replyToSenderName", query);
                    int replyToTextColumn = CallScreenUi.getColumnIndexOrThrow("replyToText", query);
                    int replyToTypeColumn = CallScreenUi.getColumnIndexOrThrow("replyToType", query);
                    int sendStatusColumn = CallScreenUi.getColumnIndexOrThrow("sendStatus", query);
                    int ttlColumn = CallScreenUi.getColumnIndexOrThrow("ttl", query);
                    int isViewOnceColumn = CallScreenUi.getColumnIndexOrThrow("isViewOnce", query);
                    int viewedAtColumn = CallScreenUi.getColumnIndexOrThrow("viewedAt", query);
                    int expiresAtColumn = CallScreenUi.getColumnIndexOrThrow("expiresAt", query);
                    int ratchetKeyColumn = CallScreenUi.getColumnIndexOrThrow("ratchetKey", query);
                    int messageCounterColumn = CallScreenUi.getColumnIndexOrThrow("messageCounter", query);
                    int redPacketIdColumn = CallScreenUi.getColumnIndexOrThrow("redPacketId", query);
                    int mentionedUidsColumn = CallScreenUi.getColumnIndexOrThrow("mentionedUids", query);
                    int senderNameColumn = CallScreenUi.getColumnIndexOrThrow("senderName", query);
                    int treasuryKindColumn = CallScreenUi.getColumnIndexOrThrow("treasuryKind", query);
                    int treasuryAmountKoboColumn = CallScreenUi.getColumnIndexOrThrow("treasuryAmountKobo", query);
                    int treasuryNameColumn = CallScreenUi.getColumnIndexOrThrow("treasuryName", query);
                    int catalogTitleColumn = CallScreenUi.getColumnIndexOrThrow("catalogTitle", query);
                    int catalogDescriptionColumn = CallScreenUi.getColumnIndexOrThrow("catalogDescription", query);
                    int catalogPriceKoboColumn = CallScreenUi.getColumnIndexOrThrow("catalogPriceKobo", query);
                    int catalogImageUrlColumn = CallScreenUi.getColumnIndexOrThrow("catalogImageUrl", query);
                    int catalogProductIdColumn = CallScreenUi.getColumnIndexOrThrow("catalogProductId", query);
                    int groupBuyIdColumn = CallScreenUi.getColumnIndexOrThrow("groupBuyId", query);
                    int reelIdColumn = CallScreenUi.getColumnIndexOrThrow("reelId", query);
                    // The capacity matches the row count, so an empty result gives an empty,
                    // non-null list.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    // One LocalMessageEntity per row, appended in the order the cursor returns
                    // them.
                    while (query.moveToNext()) {
                        // The same seven integer columns become booleans through != 0, and the
                        // seven long columns and the single int column are read as in kind 0.
                        arrayList.add(new LocalMessageEntity(
                                query.getLong(idColumn),
                                query.getString(firebaseIdColumn),
                                query.getString(ownerUidColumn),
                                query.getString(conversationIdColumn),
                                query.getString(senderIdColumn),
                                query.getString(textColumn),
                                query.getString(typeColumn),
                                query.getLong(timestampColumn),
                                query.getString(imageUrlColumn),
                                query.getString(voiceUrlColumn),
                                query.getString(voiceDurationColumn),
                                query.getString(localAudioPathColumn),
                                query.getString(fileUrlColumn),
                                query.getString(fileNameColumn),
                                query.getString(pendingTransferIdColumn),
                                query.getInt(isAiReplyColumn) != 0,
                                query.getInt(readColumn) != 0,
                                query.getInt(deliveredColumn) != 0,
                                query.getInt(deletedColumn) != 0,
                                query.getInt(deletedForSenderColumn) != 0,
                                query.getString(reactionsColumn),
                                query.getString(translationsColumn),
                                query.getInt(isE2eEncryptedColumn) != 0,
                                query.getString(replyToIdColumn),
                                query.getString(replyToSenderNameColumn),
                                query.getString(replyToTextColumn),
                                query.getString(replyToTypeColumn),
                                query.getString(sendStatusColumn),
                                query.getLong(ttlColumn),
                                query.getInt(isViewOnceColumn) != 0,
                                query.getLong(viewedAtColumn),
                                query.getLong(expiresAtColumn),
                                query.getString(ratchetKeyColumn),
                                query.getInt(messageCounterColumn),
                                query.getString(redPacketIdColumn),
                                query.getString(mentionedUidsColumn),
                                query.getString(senderNameColumn),
                                query.getString(treasuryKindColumn),
                                query.getLong(treasuryAmountKoboColumn),
                                query.getString(treasuryNameColumn),
                                query.getString(catalogTitleColumn),
                                query.getString(catalogDescriptionColumn),
                                query.getLong(catalogPriceKoboColumn),
                                query.getString(catalogImageUrlColumn),
                                query.getString(catalogProductIdColumn),
                                query.getString(groupBuyIdColumn),
                                query.getString(reelIdColumn)));
                    }
                    // The list is handed back only after the finally block has closed the cursor
                    // and released the statement.
                    return arrayList;
                } finally {
                    // Closed before the release below, in the same order as kinds 1 and 2.
                    query.close();
                    // After this release the instance has no statement left to free. finalize does
                    // nothing more for kind 3.
                    this.statement.release();
                }
            }
            // Taken for every kind not matched above, for example 4 or -1. The body matches kinds
            // 2 and 3, including releasing the statement, so an out-of-range kind behaves like 2
            // or 3.
            default: {
                // Same cursor source and cast as every other branch.
                Cursor query = V6.F_2.M((AppDatabase_Impl) this.dao.database, this.statement);
                try {
                    // Index lookups for the default branch's cursor. A column name added or
                    // renamed here also has to change in the three other list branches.
                    int idColumn = CallScreenUi.getColumnIndexOrThrow("id", query);
                    int firebaseIdColumn = CallScreenUi.getColumnIndexOrThrow("firebaseId", query);
                    int ownerUidColumn = CallScreenUi.getColumnIndexOrThrow("ownerUid", query);
                    int conversationIdColumn = CallScreenUi.getColumnIndexOrThrow("conversationId", query);
                    int senderIdColumn = CallScreenUi.getColumnIndexOrThrow("senderId", query);
                    int textColumn = CallScreenUi.getColumnIndexOrThrow("text", query);
                    int typeColumn = CallScreenUi.getColumnIndexOrThrow("type", query);
                    int timestampColumn = CallScreenUi.getColumnIndexOrThrow("timestamp", query);
                    int imageUrlColumn = CallScreenUi.getColumnIndexOrThrow("imageUrl", query);
                    int voiceUrlColumn = CallScreenUi.getColumnIndexOrThrow("voiceUrl", query);
                    int voiceDurationColumn = CallScreenUi.getColumnIndexOrThrow("voiceDuration", query);
                    int localAudioPathColumn = CallScreenUi.getColumnIndexOrThrow("localAudioPath", query);
                    int fileUrlColumn = CallScreenUi.getColumnIndexOrThrow("fileUrl", query);
                    int fileNameColumn = CallScreenUi.getColumnIndexOrThrow("fileName", query);
                    int pendingTransferIdColumn = CallScreenUi.getColumnIndexOrThrow("pendingTransferId", query);
                    int isAiReplyColumn = CallScreenUi.getColumnIndexOrThrow("isAiReply", query);
                    int readColumn = CallScreenUi.getColumnIndexOrThrow("read", query);
                    int deliveredColumn = CallScreenUi.getColumnIndexOrThrow("delivered", query);
                    int deletedColumn = CallScreenUi.getColumnIndexOrThrow("deleted", query);
                    int deletedForSenderColumn = CallScreenUi.getColumnIndexOrThrow("deletedForSender", query);
                    int reactionsColumn = CallScreenUi.getColumnIndexOrThrow("reactions", query);
                    int translationsColumn = CallScreenUi.getColumnIndexOrThrow("translations", query);
                    int isE2eEncryptedColumn = CallScreenUi.getColumnIndexOrThrow("isE2eEncrypted", query);
                    int replyToIdColumn = CallScreenUi.getColumnIndexOrThrow("replyToId", query);
                    int replyToSenderNameColumn = CallScreenUi.getColumnIndexOrThrow("replyToSenderName", query);
                    int replyToTextColumn = CallScreenUi.getColumnIndexOrThrow("replyToText", query);
                    int replyToTypeColumn = CallScreenUi.getColumnIndexOrThrow("replyToType", query);
                    int sendStatusColumn = CallScreenUi.getColumnIndexOrThrow("sendStatus", query);
                    int ttlColumn = CallScreenUi.getColumnIndexOrThrow("ttl", query);
                    int isViewOnceColumn = CallScreenUi.getColumnIndexOrThrow("isViewOnce", query);
                    int viewedAtColumn = CallScreenUi.getColumnIndexOrThrow("viewedAt", query);
                    int expiresAtColumn = CallScreenUi.getColumnIndexOrThrow("expiresAt", query);
                    int ratchetKeyColumn = CallScreenUi.getColumnIndexOrThrow("ratchetKey", query);
                    int messageCounterColumn = CallScreenUi.getColumnIndexOrThrow("messageCounter", query);
                    int redPacketIdColumn = CallScreenUi.getColumnIndexOrThrow("redPacketId", query);
                    int mentionedUidsColumn = CallScreenUi.getColumnIndexOrThrow("mentionedUids", query);
                    int senderNameColumn = CallScreenUi.getColumnIndexOrThrow("senderName", query);
                    int treasuryKindColumn = CallScreenUi.getColumnIndexOrThrow("treasuryKind", query);
                    int treasuryAmountKoboColumn = CallScreenUi.getColumnIndexOrThrow("treasuryAmountKobo", query);
                    int treasuryNameColumn = CallScreenUi.getColumnIndexOrThrow("treasuryName", query);
                    int catalogTitleColumn = CallScreenUi.getColumnIndexOrThrow("catalogTitle", query);
                    int catalogDescriptionColumn = CallScreenUi.getColumnIndexOrThrow("catalogDescription", query);
                    int catalogPriceKoboColumn = CallScreenUi.getColumnIndexOrThrow("catalogPriceKobo", query);
                    int catalogImageUrlColumn = CallScreenUi.getColumnIndexOrThrow("catalogImageUrl", query);
                    int catalogProductIdColumn = CallScreenUi.getColumnIndexOrThrow("catalogProductId", query);
                    int groupBuyIdColumn = CallScreenUi.getColumnIndexOrThrow("groupBuyId", query);
                    int reelIdColumn = CallScreenUi.getColumnIndexOrThrow("reelId", query);
                    // Pre-sized list. It is empty, not null, when the result has no rows.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    // Ends once moveToNext returns false past the last row.
                    while (query.moveToNext()) {
                        // Same mapping as the other list branches: seven integer columns become
                        // booleans through != 0, the seven long columns include both kobo amounts,
                        // messageCounter is the single int, and the other 32 are strings.
                        arrayList.add(new LocalMessageEntity(
                                query.getLong(idColumn),
                                query.getString(firebaseIdColumn),
                                query.getString(ownerUidColumn),
                                query.getString(conversationIdColumn),
                                query.getString(senderIdColumn),
                                query.getString(textColumn),
                                query.getString(typeColumn),
                                query.getLong(timestampColumn),
                                query.getString(imageUrlColumn),
                                query.getString(voiceUrlColumn),
                                query.getString(voiceDurationColumn),
                                query.getString(localAudioPathColumn),
                                query.getString(fileUrlColumn),
                                query.getString(fileNameColumn),
                                query.getString(pendingTransferIdColumn),
                                query.getInt(isAiReplyColumn) != 0,
                                query.getInt(readColumn) != 0,
                                query.getInt(deliveredColumn) != 0,
                                query.getInt(deletedColumn) != 0,
                                query.getInt(deletedForSenderColumn) != 0,
                                query.getString(reactionsColumn),
                                query.getString(translationsColumn),
                                query.getInt(isE2eEncryptedColumn) != 0,
                                query.getString(replyToIdColumn),
                                query.getString(replyToSenderNameColumn),
                                query.getString(replyToTextColumn),
                                query.getString(replyToTypeColumn),
                                query.getString(sendStatusColumn),
                                query.getLong(ttlColumn),
                                query.getInt(isViewOnceColumn) != 0,
                                query.getLong(viewedAtColumn),
                                query.getLong(expiresAtColumn),
                                query.getString(ratchetKeyColumn),
                                query.getInt(messageCounterColumn),
                                query.getString(redPacketIdColumn),
                                query.getString(mentionedUidsColumn),
                                query.getString(senderNameColumn),
                                query.getString(treasuryKindColumn),
                                query.getLong(treasuryAmountKoboColumn),
                                query.getString(treasuryNameColumn),
                                query.getString(catalogTitleColumn),
                                query.getString(catalogDescriptionColumn),
                                query.getLong(catalogPriceKoboColumn),
                                query.getString(catalogImageUrlColumn),
                                query.getString(catalogProductIdColumn),
                                query.getString(groupBuyIdColumn),
                                query.getString(reelIdColumn)));
                    }
                    // Returned inside the try, so the cleanup below completes before the caller
                    // sees the list.
                    return arrayList;
                } finally {
                    // The cursor is closed first, then the statement is released on the next line.
                    query.close();
                    // Last step of the default branch. Like kinds 1 to 3, this instance's
                    // statement is released at the end of each call and never in finalize.
                    this.statement.release();
                }
            }
        }
    }
}
