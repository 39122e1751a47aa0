/*
 * Upgrades from version 19 to 20 by adding two nullable INTEGER columns to user_feeds and one to
 * feed_likes.
 */
package com.talvafen.data.migration;

import android.util.Log;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class ManualMigration_19_20 extends Migration {

    public static final ManualMigration_19_20 MIGRATION_19_20 = new ManualMigration_19_20();
    private static final String TAG = ManualMigration_19_20.class.getSimpleName();

    public ManualMigration_19_20() {
        super(19, 20);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Log.i(TAG, "migrate > START");

        // With DEFAULT NULL, existing rows read NULL in the new columns, so the ALTER succeeds on
        // populated tables without a backfill.
        database.execSQL("ALTER TABLE `user_feeds` ADD COLUMN `user_gender` INTEGER DEFAULT NULL");
        database.execSQL("ALTER TABLE `user_feeds` ADD COLUMN `commentsCount` INTEGER DEFAULT NULL");
        database.execSQL("ALTER TABLE `feed_likes` ADD COLUMN `user_gender` INTEGER DEFAULT NULL");

        Log.i(TAG, "migrate > SUCCESS");
    }

}
