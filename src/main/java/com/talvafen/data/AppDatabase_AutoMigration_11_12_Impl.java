/*
 * Moves the schema from version 11 to 12. It adds a nullable mainImage text column to
 * user_stash_products and a non-null hasMigratedProducts flag to users, which existing user rows
 * fill from the column default.
 */
package com.talvafen.data;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_11_12_Impl extends Migration {
  public AppDatabase_AutoMigration_11_12_Impl() {
    super(11, 12);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `user_stash_products` ADD COLUMN `mainImage` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `users` ADD COLUMN `hasMigratedProducts` INTEGER NOT NULL DEFAULT true");
  }
}
