/*
 * Upgrades from version 20 to 21 by creating the feed_comments table and a unique index on its
 * _id.
 */
package com.talvafen.data.migration;

import android.util.Log;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class ManualMigration_20_21 extends Migration {

    public static final ManualMigration_20_21 MIGRATION_20_21 = new ManualMigration_20_21();
    private static final String TAG = ManualMigration_20_21.class.getSimpleName();

    public ManualMigration_20_21() {
        super(20, 21);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Log.i(TAG, "migrate > START");

        // Comments are keyed on (_id, postId) and are deleted along with their user_feeds post.
        // parentCommentId points back into feed_comments, so deleting a comment also deletes the
        // rows that name it as parent. IF NOT EXISTS lets the statement run on a database that
        // already has the table.
        String sql = "CREATE TABLE IF NOT EXISTS `feed_comments` ("
                + "`_id` TEXT NOT NULL, "
                + "`postId` TEXT NOT NULL, "
                + "`text` TEXT, "
                + "`createdAt` TEXT, "
                + "`updatedAt` TEXT, "
                + "`repliesCount` INTEGER, "
                + "`parentCommentId` TEXT, "
                + "`user__id` TEXT, "
                + "`user_tsId` INTEGER, "
                + "`user_name` TEXT, "
                + "`user_imageUrl` TEXT, "
                + "`user_skinType` TEXT, "
                + "`user_skinConcerns` TEXT, "
                + "`user_profilePhoto` TEXT, "
                + "`user_gender` INTEGER, "
                + "PRIMARY KEY(`_id`, `postId`), "
                + "FOREIGN KEY(`postId`) REFERENCES `user_feeds`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE , "
                + "FOREIGN KEY(`parentCommentId`) REFERENCES `feed_comments`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )";
        database.execSQL(sql);
        // SQLite needs the referenced parent column _id to be unique for the self-referencing
        // foreign key, and the composite primary key alone does not make _id unique.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_feed_comments__id` ON `feed_comments` (`_id`)");

        Log.i(TAG, "migrate > SUCCESS");
    }

}
