/*
 * Rebuilds user_stash_products for version 16. It creates a new table with the target layout,
 * copies the rows across, drops the old table and renames the new one into its place. It then
 * checks foreign keys and runs the spec's post-migrate hook.
 */
package com.talvafen.data;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.talvafen.data.migration.AutoMigrationSpec_15_16;

class AppDatabase_AutoMigration_15_16_Impl extends Migration {
  /**
   * Supplies onPostMigrate, which runs only after the rebuilt table is in place and its foreign
   * keys have passed the check.
   */
  private final AutoMigrationSpec callback = new AutoMigrationSpec_15_16();

  public AppDatabase_AutoMigration_15_16_Impl() {
    super(15, 16);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase db) {
    // The primary key now spans id, userId and type, so the same id may occur once for each type
    // under one user.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_user_stash_products` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `type` TEXT NOT NULL, `skinCareProductId` INTEGER, `price` REAL, `currency` TEXT, `purchaseDate` TEXT, `openDate` TEXT, `pao` INTEGER, `expiryDate` TEXT, `purchasePlace` TEXT, `notes` TEXT, `rating` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `name` TEXT, `brandName` TEXT, `referenceUrl` TEXT, `images` TEXT, PRIMARY KEY(`id`, `userId`, `type`), FOREIGN KEY(`userId`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // Columns are matched by position in the two lists. Old mainImage values land in the new
    // images column, and every other column keeps its name.
    db.execSQL("INSERT INTO `_new_user_stash_products` (skinCareProductId,purchaseDate,brandName,images,notes,purchasePlace,rating,type,userId,referenceUrl,expiryDate,createdAt,price,name,currency,id,openDate,pao,updatedAt) SELECT skinCareProductId,purchaseDate,brandName,mainImage,notes,purchasePlace,rating,type,userId,referenceUrl,expiryDate,createdAt,price,name,currency,id,openDate,pao,updatedAt FROM `user_stash_products`");
    db.execSQL("DROP TABLE `user_stash_products`");
    db.execSQL("ALTER TABLE `_new_user_stash_products` RENAME TO `user_stash_products`");
    // Room's helper throws if any copied userId no longer points to a users row, which aborts the
    // migration before the hook runs.
    DBUtil.foreignKeyCheck(db, "user_stash_products");
    callback.onPostMigrate(db);
  }
}
