/*
 * Upgrades from version 24 to 25 by adding four nullable TEXT columns to users: bio, username,
 * stats and visibility.
 */
package com.talvafen.data.migration;

import android.util.Log;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class ManualMigration_24_25 extends Migration {

    public static final ManualMigration_24_25 MIGRATION_24_25 = new ManualMigration_24_25();
    private static final String TAG = ManualMigration_24_25.class.getSimpleName();

    public ManualMigration_24_25() {
        super(24, 25);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Log.i(TAG, "migrate > START");

        // Each ALTER runs separately because SQLite adds one column per statement. Existing users
        // hold NULL in all four columns until they are updated.
        database.execSQL("ALTER TABLE `users` ADD COLUMN `bio` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `users` ADD COLUMN `username` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `users` ADD COLUMN `stats` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `users` ADD COLUMN `visibility` TEXT DEFAULT NULL");

        Log.i(TAG, "migrate > SUCCESS");
    }

}
