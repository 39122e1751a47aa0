/*
 * Moves the schema from version 24 to 25 by adding four nullable text columns to users: bio,
 * stats, visibility and username. Each ALTER adds one column, and existing rows read NULL in all
 * four.
 */
package com.talvafen.data;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_24_25_Impl extends Migration {
  public AppDatabase_AutoMigration_24_25_Impl() {
    super(24, 25);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `users` ADD COLUMN `bio` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `users` ADD COLUMN `stats` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `users` ADD COLUMN `visibility` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `users` ADD COLUMN `username` TEXT DEFAULT NULL");
  }
}
