/*
 * Moves the schema from version 14 to 15 by creating user_skin_analysis, keyed on id plus userId.
 * Its rows are deleted in cascade when their users row is deleted. IF NOT EXISTS turns the
 * statement into a no-op when the table is already present.
 */
package com.talvafen.data;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_14_15_Impl extends Migration {
  public AppDatabase_AutoMigration_14_15_Impl() {
    super(14, 15);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `user_skin_analysis` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `state` TEXT, `score` INTEGER, `mainSkinIssue` TEXT, `secondarySkinIssue` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `images` TEXT, `recommendedProducts` TEXT, PRIMARY KEY(`id`, `userId`), FOREIGN KEY(`userId`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
  }
}
