/*
 * Upgrades from version 21 to 22. It adds ordering and reply columns to the feed tables and
 * creates user_notifications with a unique index on _id.
 */
package com.talvafen.data.migration;

import android.util.Log;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class ManualMigration_21_22 extends Migration {

    public static final ManualMigration_21_22 MIGRATION_21_22 = new ManualMigration_21_22();
    private static final String TAG = ManualMigration_21_22.class.getSimpleName();

    public ManualMigration_21_22() {
        super(21, 22);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Log.i(TAG, "migrate > START");

        // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given. DEFAULT 0
        // is therefore required, and it sets ordinal to 0 on every existing row.
        database.execSQL("ALTER TABLE `user_feeds` ADD COLUMN `ordinal` INTEGER NOT NULL DEFAULT 0");

        database.execSQL("ALTER TABLE `feed_comments` ADD COLUMN `replyingToUserId` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `feed_comments` ADD COLUMN `replyingToCommentReplyId` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `feed_comments` ADD COLUMN `ordinal` INTEGER NOT NULL DEFAULT 0");

        // Notifications are keyed on (_id, userId) and are removed when the users row whose id
        // matches tsId is deleted. The user_ prefixed columns repeat the set that feed_comments
        // has.
        String query = "CREATE TABLE IF NOT EXISTS `user_notifications` ("
                + "`_id` TEXT NOT NULL, "
                + "`userId` TEXT NOT NULL, "
                + "`tsId` INTEGER NOT NULL, "
                + "`type` TEXT, "
                + "`data` TEXT, "
                + "`isRead` INTEGER, "
                + "`createdAt` TEXT, "
                + "`updatedAt` TEXT, "
                + "`ordinal` INTEGER NOT NULL DEFAULT 0, "
                + "`user__id` TEXT, "
                + "`user_tsId` INTEGER, "
                + "`user_name` TEXT, "
                + "`user_imageUrl` TEXT, "
                + "`user_skinType` TEXT, "
                + "`user_skinConcerns` TEXT, "
                + "`user_profilePhoto` TEXT, "
                + "`user_gender` INTEGER, "
                + "PRIMARY KEY(`_id`, `userId`), "
                + "FOREIGN KEY(`tsId`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )";
        database.execSQL(query);
        // The unique index limits each notification _id to one row across all users, which the
        // composite primary key alone would not enforce.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_notifications__id` ON `user_notifications` (`_id`)");

        Log.i(TAG, "migrate > SUCCESS");
    }

}
