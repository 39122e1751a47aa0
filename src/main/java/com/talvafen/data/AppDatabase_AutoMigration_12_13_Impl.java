/*
 * Moves the schema from version 12 to 13 by creating user_daily_reminders, keyed on id together
 * with userId. Deleting a users row cascades to that user's reminders through the foreign key, and
 * no existing rows are touched.
 */
package com.talvafen.data;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_12_13_Impl extends Migration {
  public AppDatabase_AutoMigration_12_13_Impl() {
    super(12, 13);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `user_daily_reminders` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `type` TEXT, `triggerTime` TEXT, `triggerDays` TEXT, `isActive` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`id`, `userId`), FOREIGN KEY(`userId`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
  }
}
