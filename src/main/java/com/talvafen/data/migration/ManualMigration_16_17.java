/*
 * Moves the database from version 16 to 17 by adding a nullable valueDate text column to three
 * user tables and then filling it from each row's createdAt. migrate must add the columns before
 * onPostMigrate copies into them, because the UPDATE statements name valueDate.
 */
package com.talvafen.data.migration;

import android.util.Log;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class ManualMigration_16_17 extends Migration {

    public static final ManualMigration_16_17 MIGRATION_16_17 = new ManualMigration_16_17();

    private static final String TAG = ManualMigration_16_17.class.getSimpleName();

    public ManualMigration_16_17() {
        super(16, 17);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Log.i(TAG, "migrate > START");

        database.execSQL("ALTER TABLE `user_questionnaire_answers` ADD COLUMN `valueDate` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `user_selfies` ADD COLUMN `valueDate` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `user_routine_logs` ADD COLUMN `valueDate` TEXT DEFAULT NULL");

        Log.i(TAG, "migrate > SUCCESS");

        // Execute onPostMigrate
        // to fill the new columns from existing data
        onPostMigrate(database);
    }

    private void onPostMigrate(SupportSQLiteDatabase database) {
        Log.i(TAG, "onPostMigrate > START");

        // Every existing row gets a valueDate equal to its createdAt, so a row with a NULL
        // createdAt keeps a NULL valueDate.
        database.execSQL("UPDATE `user_questionnaire_answers` SET `valueDate` = `createdAt`");
        database.execSQL("UPDATE `user_selfies` SET `valueDate` = `createdAt`");
        database.execSQL("UPDATE `user_routine_logs` SET `valueDate` = `createdAt`");

        Log.i(TAG, "onPostMigrate > SUCCESS");
    }
}
