/*
 * Maps a statement id to fixed SQL for story posts, story reactions and local users, and c()
 * returns the text for the id chosen at construction. Ids 0 to 6 each name one statement; any
 * other value gives the user delete.
 */
package app.chat.local;

import M3.u_2;
import com.drarito.chat.data.local.AppDatabase;

public final class StoryStatementQuery extends u_2 {
    public final int statementId;

    public StoryStatementQuery(AppDatabase appDatabase, int i) {
        super(appDatabase);
        this.statementId = i;
    }

    @Override
    public final String c() {
        switch (this.statementId) {
            case 0:
                return "DELETE FROM local_story_posts WHERE id = ?";
            case 1:
                return "DELETE FROM local_story_posts WHERE expiresAtMillis <= ?";
            case 2:
                return "UPDATE local_story_posts SET viewCount = viewCount + 1 WHERE id = ?";
            case 3:
                return "DELETE FROM local_story_reactions WHERE storyId = ? AND reactorUid = ?";
            case 4:
                // Takes the story id twice, once for the count and once for the row to update;
                // binding the same id at both positions with 4 stored reactions sets reactionCount
                // to 4.
                return "UPDATE local_story_posts SET reactionCount = (SELECT COUNT(*) FROM local_story_reactions WHERE storyId = ?) WHERE id = ?";
            case 5:
                return "UPDATE local_users SET hidden = ? WHERE uid = ?";
            case 6:
                return "UPDATE local_users SET blocked = ? WHERE uid = ?";
            default:
                return "DELETE FROM local_users WHERE uid = ?";
        }
    }
}
