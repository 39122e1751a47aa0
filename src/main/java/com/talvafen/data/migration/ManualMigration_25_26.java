/*
 * Upgrades from version 25 to 26. It adds user_reqUserFollowReq to the four tables that carry
 * user_ columns and creates the user_follow table.
 */
package com.talvafen.data.migration;

import android.util.Log;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class ManualMigration_25_26 extends Migration {

    public static final ManualMigration_25_26 MIGRATION_25_26 = new ManualMigration_25_26();
    private static final String TAG = ManualMigration_25_26.class.getSimpleName();

    public ManualMigration_25_26() {
        super(25, 26);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Log.i(TAG, "migrate > START");

        // The new column is nullable with no default but NULL, so existing feed, like, comment and
        // notification rows read NULL.
        database.execSQL("ALTER TABLE `user_feeds` ADD COLUMN `user_reqUserFollowReq` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `feed_likes` ADD COLUMN `user_reqUserFollowReq` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `feed_comments` ADD COLUMN `user_reqUserFollowReq` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `user_notifications` ADD COLUMN `user_reqUserFollowReq` TEXT DEFAULT NULL");

        // user_follow is keyed on (_id, userId). Unlike feed_comments and user_notifications, it
        // declares no foreign key and no extra index, so no cascade removes its rows.
        String sql = "CREATE TABLE IF NOT EXISTS `user_follow` ("
                + "`_id` TEXT NOT NULL, "
                + "`userId` TEXT NOT NULL, "
                + "`createdAt` TEXT, "
                + "`updatedAt` TEXT, "
                + "`status` TEXT, "
                + "`isFolloweeAFollower` INTEGER, "
                + "`reqUserFollowReq` TEXT, "
                + "`followee` TEXT, "
                + "`follower` TEXT, "
                + "PRIMARY KEY(`_id`, `userId`))";
        database.execSQL(sql);

        Log.i(TAG, "migrate > SUCCESS");
    }

}
