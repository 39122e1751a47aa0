/*
 * Moves the schema from version 22 to 23 by adding a nullable gravatarUrl text column to users.
 * Rows already stored read NULL in it.
 */
package com.talvafen.data;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_22_23_Impl extends Migration {
  public AppDatabase_AutoMigration_22_23_Impl() {
    super(22, 23);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `users` ADD COLUMN `gravatarUrl` TEXT DEFAULT NULL");
  }
}
