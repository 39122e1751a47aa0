/*
 * Upgrades from version 23 to 24 by adding a nullable user_firebaseUid text column to four tables,
 * so existing rows read NULL.
 */
package com.talvafen.data.migration;

import android.util.Log;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class ManualMigration_23_24 extends Migration {

    public static final ManualMigration_23_24 MIGRATION_23_24 = new ManualMigration_23_24();
    private static final String TAG = ManualMigration_23_24.class.getSimpleName();

    public ManualMigration_23_24() {
        super(23, 24);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Log.i(TAG, "migrate > START");

        database.execSQL("ALTER TABLE `user_feeds` ADD COLUMN `user_firebaseUid` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `feed_comments` ADD COLUMN `user_firebaseUid` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `feed_likes` ADD COLUMN `user_firebaseUid` TEXT DEFAULT NULL");
        // user_notifications must already exist, as created in the 21 to 22 step. This ALTER
        // throws on a database that lacks it.
        database.execSQL("ALTER TABLE `user_notifications` ADD COLUMN `user_firebaseUid` TEXT DEFAULT NULL");

        Log.i(TAG, "migrate > SUCCESS");
    }

}
