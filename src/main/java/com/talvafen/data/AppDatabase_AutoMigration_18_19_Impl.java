/*
 * Moves the schema from version 18 to 19 by rebuilding three feed tables in turn: feed_likes,
 * feed_user_products and user_feeds. Each rebuild creates a _new_ copy with the target layout and
 * copies every row across by column name. It then drops the old table, renames the copy into place
 * and runs a foreign key check on it. The two child tables reference user_feeds(_id), and
 * user_feeds references users(id).
 */
package com.talvafen.data;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_18_19_Impl extends Migration {
  public AppDatabase_AutoMigration_18_19_Impl() {
    super(18, 19);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase db) {
    // Likes are keyed on _id together with postId, and they are deleted in cascade with the
    // user_feeds row they point to. The user_-prefixed columns store the liking user's fields
    // inside the like row.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_feed_likes` (`_id` TEXT NOT NULL, `postId` TEXT NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, `user__id` TEXT, `user_tsId` INTEGER, `user_name` TEXT, `user_imageUrl` TEXT, `user_skinType` TEXT, `user_skinConcerns` TEXT, `user_profilePhoto` TEXT, PRIMARY KEY(`_id`, `postId`), FOREIGN KEY(`postId`) REFERENCES `user_feeds`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_feed_likes` (createdAt,user_tsId,user_skinType,user__id,user_name,user_skinConcerns,user_profilePhoto,_id,postId,user_imageUrl,updatedAt) SELECT createdAt,user_tsId,user_skinType,user__id,user_name,user_skinConcerns,user_profilePhoto,_id,postId,user_imageUrl,updatedAt FROM `feed_likes`");
    db.execSQL("DROP TABLE `feed_likes`");
    db.execSQL("ALTER TABLE `_new_feed_likes` RENAME TO `feed_likes`");
    // This check runs right after the rename, so a postId with no matching post throws before the
    // next table is rebuilt.
    DBUtil.foreignKeyCheck(db, "feed_likes");
    // Products attached to a post follow the same pattern: a composite key of _id plus postId, and
    // cascade delete from user_feeds.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_feed_user_products` (`_id` TEXT NOT NULL, `postId` TEXT NOT NULL, `tsId` INTEGER, `skinCareProductId` INTEGER, `type` TEXT, `name` TEXT, `imageUrl` TEXT, `brandName` TEXT, PRIMARY KEY(`_id`, `postId`), FOREIGN KEY(`postId`) REFERENCES `user_feeds`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_feed_user_products` (skinCareProductId,brandName,imageUrl,name,_id,postId,tsId,type) SELECT skinCareProductId,brandName,imageUrl,name,_id,postId,tsId,type FROM `feed_user_products`");
    db.execSQL("DROP TABLE `feed_user_products`");
    db.execSQL("ALTER TABLE `_new_feed_user_products` RENAME TO `feed_user_products`");
    DBUtil.foreignKeyCheck(db, "feed_user_products");
    // user_feeds is rebuilt last, keyed on _id with userId, while both child tables already refer
    // to it by name.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_user_feeds` (`_id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `type` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `isLikedByUser` INTEGER, `skinCareRoutine` TEXT, `user__id` TEXT, `user_tsId` INTEGER, `user_name` TEXT, `user_imageUrl` TEXT, `user_skinType` TEXT, `user_skinConcerns` TEXT, `user_profilePhoto` TEXT, PRIMARY KEY(`_id`, `userId`), FOREIGN KEY(`userId`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_user_feeds` (user_skinType,user__id,isLikedByUser,user_name,user_skinConcerns,user_profilePhoto,type,userId,user_imageUrl,createdAt,user_tsId,skinCareRoutine,_id,updatedAt) SELECT user_skinType,user__id,isLikedByUser,user_name,user_skinConcerns,user_profilePhoto,type,userId,user_imageUrl,createdAt,user_tsId,skinCareRoutine,_id,updatedAt FROM `user_feeds`");
    db.execSQL("DROP TABLE `user_feeds`");
    db.execSQL("ALTER TABLE `_new_user_feeds` RENAME TO `user_feeds`");
    // Both child foreign keys name only user_feeds(_id), and SQLite needs a unique key on that
    // column to resolve them. The index is created after the rename so that it belongs to the
    // final table.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_feeds__id` ON `user_feeds` (`_id`)");
    DBUtil.foreignKeyCheck(db, "user_feeds");
  }
}
