/*
 * Moves the schema from version 23 to 24 by adding a nullable user_firebaseUid text column to
 * user_notifications. Existing notification rows read NULL in that column.
 */
package com.talvafen.data;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_23_24_Impl extends Migration {
  public AppDatabase_AutoMigration_23_24_Impl() {
    super(23, 24);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `user_notifications` ADD COLUMN `user_firebaseUid` TEXT DEFAULT NULL");
  }
}
