/*
 * Moves the schema from version 13 to 14 by adding nullable openDate text and pao integer columns
 * to user_stash_products. Existing rows read NULL in both new columns.
 */
package com.talvafen.data;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_13_14_Impl extends Migration {
  public AppDatabase_AutoMigration_13_14_Impl() {
    super(13, 14);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `user_stash_products` ADD COLUMN `openDate` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `user_stash_products` ADD COLUMN `pao` INTEGER DEFAULT NULL");
  }
}
