/*
 * Opens and maintains the app's SQLite database through Room. Room calls createOpenHelper once,
 * and the RoomOpenHelper built there runs the delegate: createAllTables and onCreate for a new
 * file, migrations or dropAllTables on an upgrade, and onOpen on every open. onOpen stores the
 * connection and starts invalidation tracking. The same 26 table names appear in four lists
 * (create, drop, tracker and clearAllTables), which must change together. The twelve DAO getters
 * build each DAO lazily, all locking on this instance.
 */
package com.talvafen.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.talvafen.data.models.analysis.SkinAnalysisReportDao;
import com.talvafen.data.models.analysis.SkinAnalysisReportDao_Impl;
import com.talvafen.data.models.feed.FeedDao;
import com.talvafen.data.models.feed.FeedDao_Impl;
import com.talvafen.data.models.follow.FollowDao;
import com.talvafen.data.models.follow.FollowDao_Impl;
import com.talvafen.data.models.notification.NotificationDao;
import com.talvafen.data.models.notification.NotificationDao_Impl;
import com.talvafen.data.models.personal_insights.articles.ArticlesDao;
import com.talvafen.data.models.personal_insights.articles.ArticlesDao_Impl;
import com.talvafen.data.models.personal_insights.insights.InsightsDao;
import com.talvafen.data.models.personal_insights.insights.InsightsDao_Impl;
import com.talvafen.data.models.products.ProductDao;
import com.talvafen.data.models.products.ProductDao_Impl;
import com.talvafen.data.models.questionaires.QuestionnaireDao;
import com.talvafen.data.models.questionaires.QuestionnaireDao_Impl;
import com.talvafen.data.models.reminders.ReminderDao;
import com.talvafen.data.models.reminders.ReminderDao_Impl;
import com.talvafen.data.models.routines.RoutineDao;
import com.talvafen.data.models.routines.RoutineDao_Impl;
import com.talvafen.data.models.selfie.SelfieLogDao;
import com.talvafen.data.models.selfie.SelfieLogDao_Impl;
import com.talvafen.data.models.users.UserDao;
import com.talvafen.data.models.users.UserDao_Impl;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase: the schema of version 27, its invalidation tracker, the
 * auto migrations of the older versions and the DAO instances, one of each per database.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO is built on first request and kept; volatile makes a fully built DAO visible to other
   * threads after the unlocked check in its getter.
   */
  private volatile UserDao _userDao;
  private volatile NotificationDao _notificationDao;
  private volatile ProductDao _productDao;
  private volatile ReminderDao _reminderDao;
  private volatile QuestionnaireDao _questionnaireDao;
  private volatile SelfieLogDao _selfieLogDao;
  private volatile SkinAnalysisReportDao _skinAnalysisReportDao;
  private volatile FeedDao _feedDao;
  private volatile FollowDao _followDao;
  private volatile InsightsDao _insightsDao;
  private volatile ArticlesDao _articlesDao;
  private volatile RoutineDao _routineDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 27 is the schema version this delegate creates; Room compares it with the version stored in
    // the file to choose between create, migrate and plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(27) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // users is the parent of user_daily_reminders and user_feeds, whose rows go with their
        // user through ON DELETE CASCADE.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `name` TEXT, `email` TEXT, `username` TEXT, `bio` TEXT, `visibility` TEXT, `stats` TEXT, `firebaseUID` TEXT, `cognitoId` TEXT, `cognitoUsername` TEXT, `age` INTEGER NOT NULL, `skinType` TEXT, `confirmed` INTEGER NOT NULL, `avatarImage` TEXT, `availablePoints` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `country` TEXT, `city` TEXT, `lang` TEXT, `appVersion` TEXT, `client` TEXT, `authProvider` TEXT, `timezone` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `appBuild` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, `profilePhoto` TEXT, `gravatarUrl` TEXT, `skinConcern` TEXT, `skinGoal` TEXT, `subscription` TEXT, `hasMigrated` INTEGER NOT NULL, `hasMigratedProducts` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key pairs id with userId, so the same reminder id may exist for different users.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_daily_reminders` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `type` TEXT, `triggerTime` TEXT, `triggerDays` TEXT, `isActive` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`id`, `userId`), FOREIGN KEY(`userId`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `questionnaires` (`id` INTEGER NOT NULL, `category` TEXT, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `questions_groups` (`key` TEXT NOT NULL, `ordinal` INTEGER NOT NULL, `title` TEXT, `totalQuestions` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // default is an SQL keyword, which is one reason every identifier here is quoted with
        // backticks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `questions` (`key` TEXT NOT NULL, `id` INTEGER NOT NULL, `category` TEXT, `type` TEXT, `title` TEXT, `subtitle` TEXT, `columns` INTEGER NOT NULL, `subType` TEXT, `isOptional` INTEGER NOT NULL, `startsAt` INTEGER NOT NULL, `endsAt` INTEGER NOT NULL, `totalSteps` INTEGER NOT NULL, `stepLabels` TEXT, `maxChars` INTEGER NOT NULL, `placeholder` TEXT, `label` TEXT, `addImage` TEXT, `subImage` TEXT, `isNested` INTEGER NOT NULL, `answers` TEXT, `default` INTEGER NOT NULL, `choiceId` INTEGER, `nestedQuestionId` INTEGER, PRIMARY KEY(`key`))");
        // The two link tables join questionnaires to question groups and groups to questions by
        // key; they declare no foreign keys, so deleting a group leaves its links in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `questionnaire_questions_group` (`questionnaireId` INTEGER NOT NULL, `questionsGroupKey` TEXT NOT NULL, PRIMARY KEY(`questionnaireId`, `questionsGroupKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `questions_group_question` (`questionsGroupKey` TEXT NOT NULL, `questionKey` TEXT NOT NULL, PRIMARY KEY(`questionsGroupKey`, `questionKey`))");
        // Answers are keyed by id, userId and questionId together, so one answer id may repeat
        // across questions.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_questionnaire_answers` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `questionnaireId` INTEGER NOT NULL, `questionsGroupTitle` TEXT, `questionId` INTEGER NOT NULL, `category` TEXT, `selectedAnswer` TEXT, `createdAt` TEXT, `valueDate` TEXT, PRIMARY KEY(`id`, `userId`, `questionId`))");
        // The user_-prefixed columns hold a second user record inside each row, apart from the
        // owning userId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_feeds` (`_id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `type` TEXT, `commentsCount` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `isLikedByUser` INTEGER, `skinCareRoutine` TEXT, `ordinal` INTEGER NOT NULL, `user__id` TEXT, `user_tsId` INTEGER, `user_firebaseUid` TEXT, `user_cognitoId` TEXT, `user_cognitoUsername` TEXT, `user_name` TEXT, `user_imageUrl` TEXT, `user_skinType` TEXT, `user_skinConcerns` TEXT, `user_profilePhoto` TEXT, `user_gender` INTEGER, `user_reqUserFollowReq` TEXT, PRIMARY KEY(`_id`, `userId`), FOREIGN KEY(`userId`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The key (_id, userId) does not make _id unique on its own, and SQLite needs a unique
        // parent key, so this index is what lets feed_user_products, feed_likes and feed_comments
        // reference user_feeds(_id).
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_feeds__id` ON `user_feeds` (`_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feed_user_products` (`_id` TEXT NOT NULL, `postId` TEXT NOT NULL, `tsId` INTEGER, `skinCareProductId` INTEGER, `type` TEXT, `name` TEXT, `imageUrl` TEXT, `brandName` TEXT, PRIMARY KEY(`_id`, `postId`), FOREIGN KEY(`postId`) REFERENCES `user_feeds`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feed_likes` (`_id` TEXT NOT NULL, `postId` TEXT NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, `user__id` TEXT, `user_tsId` INTEGER, `user_firebaseUid` TEXT, `user_cognitoId` TEXT, `user_cognitoUsername` TEXT, `user_name` TEXT, `user_imageUrl` TEXT, `user_skinType` TEXT, `user_skinConcerns` TEXT, `user_profilePhoto` TEXT, `user_gender` INTEGER, `user_reqUserFollowReq` TEXT, PRIMARY KEY(`_id`, `postId`), FOREIGN KEY(`postId`) REFERENCES `user_feeds`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // parentCommentId points back into this table, so deleting a comment cascades to its
        // replies, and deleting a post cascades to all its comments.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feed_comments` (`_id` TEXT NOT NULL, `postId` TEXT NOT NULL, `text` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `repliesCount` INTEGER, `parentCommentId` TEXT, `replyingToUserId` TEXT, `replyingToCommentReplyId` TEXT, `ordinal` INTEGER NOT NULL, `user__id` TEXT, `user_tsId` INTEGER, `user_firebaseUid` TEXT, `user_cognitoId` TEXT, `user_cognitoUsername` TEXT, `user_name` TEXT, `user_imageUrl` TEXT, `user_skinType` TEXT, `user_skinConcerns` TEXT, `user_profilePhoto` TEXT, `user_gender` INTEGER, `user_reqUserFollowReq` TEXT, PRIMARY KEY(`_id`, `postId`), FOREIGN KEY(`postId`) REFERENCES `user_feeds`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`parentCommentId`) REFERENCES `feed_comments`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // As with user_feeds, this unique index gives the self-reference the unique _id it needs.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_feed_comments__id` ON `feed_comments` (`_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_insights` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, `thumbnail` TEXT, `stories` TEXT, `showPaywall` INTEGER NOT NULL, `paywallIndex` INTEGER NOT NULL, `genre` TEXT, `isBookmarkedByUser` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `fetchedTime` INTEGER NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The bookmark table repeats the insight's columns and adds insightId, so a bookmark keeps
        // its own copy of the insight.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_insights_bookmark` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `insightId` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, `thumbnail` TEXT, `stories` TEXT, `genre` TEXT, `showPaywall` INTEGER NOT NULL, `paywallIndex` INTEGER NOT NULL, `isBookmarkedByUser` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `fetchedTime` INTEGER NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by _id alone; the three indexes below serve lookups by ts_id, is_read and _id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`_id` TEXT NOT NULL, `user_id` TEXT, `acting_user` TEXT, `type` TEXT, `data` TEXT, `is_read` INTEGER, `created_at` TEXT, `updated_at` TEXT, `ts_id` INTEGER, `ordinal` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_notifications_ts_id` ON `notifications` (`ts_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_notifications_is_read` ON `notifications` (`is_read`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_notifications__id` ON `notifications` (`_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_follow` (`_id` TEXT NOT NULL, `userId` TEXT NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, `status` TEXT, `isFolloweeAFollower` INTEGER, `reqUserFollowReq` TEXT, `followee` TEXT, `follower` TEXT, PRIMARY KEY(`_id`, `userId`))");
        // thumbnail is NOT NULL, so inserting an article with a null thumbnail fails with a
        // constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `articles` (`id` INTEGER NOT NULL, `isFree` INTEGER, `readTimeSeconds` INTEGER, `shortDesc` TEXT, `category` TEXT, `title` TEXT, `content` TEXT, `thumbnail` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `bookmarked_by_user` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`id`))");
        // Selfies and skin analyses are keyed by id with user_id, and neither table references
        // users, so deleting a user leaves these rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_selfies` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `created_at` TEXT, `updatedAt` TEXT, `value_date` TEXT, `leftFaceImage` TEXT, `rightFaceImage` TEXT, `frontFaceImage` TEXT, `neckImage` TEXT, `notes` TEXT, PRIMARY KEY(`id`, `user_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_skin_analysis` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `state` TEXT, `score` INTEGER, `mainSkinIssue` TEXT, `secondarySkinIssue` TEXT, `created_at` TEXT, `updatedAt` TEXT, `images` TEXT, `recommendedProducts` TEXT, PRIMARY KEY(`id`, `user_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `skin_care_product` (`id` INTEGER NOT NULL, `name` TEXT, `imageUrl` TEXT, `categories` TEXT, `brand` TEXT, `benefits` TEXT, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`id`))");
        // Wishlist rows name a product by product_id, but no foreign key ties them to
        // skin_care_product.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_wishlist_product` (`wishlist_id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `product_id` INTEGER NOT NULL, `created_at` TEXT, `updatedAt` TEXT, PRIMARY KEY(`wishlist_id`, `userId`))");
        // type is part of the key, so one stash id can hold one row per type for the same user.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_stash_product` (`stash_id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `type` TEXT NOT NULL, `product_id` INTEGER, `price` REAL, `currency` TEXT, `purchaseDate` TEXT, `openDate` TEXT, `pao` INTEGER, `expiryDate` TEXT, `purchasePlace` TEXT, `notes` TEXT, `badNotes` TEXT, `rating` INTEGER, `name` TEXT, `referenceUrl` TEXT, `brandName` TEXT, `created_at` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `images` TEXT, PRIMARY KEY(`stash_id`, `userId`, `type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_routines` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `name` TEXT, `activeDaysOfWeek` TEXT, `timeOfDay` TEXT, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`id`))");
        // Steps and alarms hang off user_routines with cascading deletes; order is quoted because
        // it is an SQL keyword.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_routine_steps` (`id` INTEGER NOT NULL, `routineId` INTEGER NOT NULL, `name` TEXT, `order` INTEGER NOT NULL, `userSkinCareProductStashItemId` INTEGER, `userSkinCareProductRequestId` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`routineId`) REFERENCES `user_routines`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexing routineId lets the cascade and lookups by routine find child rows without
        // scanning the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_routine_steps_routineId` ON `user_routine_steps` (`routineId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_routine_alarms` (`id` INTEGER NOT NULL, `routineId` INTEGER NOT NULL, `triggerTime` TEXT, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`routineId`) REFERENCES `user_routines`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_routine_alarms_routineId` ON `user_routine_alarms` (`routineId`)");
        // Logs name a routineId but declare no foreign key, so they outlive their routine.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_routine_logs` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `routineId` INTEGER NOT NULL, `skinCareRoutine` TEXT, `completedSkinCareRoutineSteps` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `valueDate` TEXT, PRIMARY KEY(`id`, `userId`))");
        // The master table stores the schema's identity hash; RoomOpenHelper compares it with the
        // expected hash on open and throws if neither given hash matches.
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        // The hash written here is the same string passed to RoomOpenHelper below, so a database
        // created by this code passes that check on the next open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '39f315d214298b9012e44cb93e77d575')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room falls back to recreating the schema, as on an upgrade with no migration
        // path that allows destruction; createAllTables follows it.
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `user_daily_reminders`");
        _db.execSQL("DROP TABLE IF EXISTS `questionnaires`");
        _db.execSQL("DROP TABLE IF EXISTS `questions_groups`");
        _db.execSQL("DROP TABLE IF EXISTS `questions`");
        _db.execSQL("DROP TABLE IF EXISTS `questionnaire_questions_group`");
        _db.execSQL("DROP TABLE IF EXISTS `questions_group_question`");
        _db.execSQL("DROP TABLE IF EXISTS `user_questionnaire_answers`");
        _db.execSQL("DROP TABLE IF EXISTS `user_feeds`");
        _db.execSQL("DROP TABLE IF EXISTS `feed_user_products`");
        _db.execSQL("DROP TABLE IF EXISTS `feed_likes`");
        _db.execSQL("DROP TABLE IF EXISTS `feed_comments`");
        _db.execSQL("DROP TABLE IF EXISTS `user_insights`");
        _db.execSQL("DROP TABLE IF EXISTS `user_insights_bookmark`");
        _db.execSQL("DROP TABLE IF EXISTS `notifications`");
        _db.execSQL("DROP TABLE IF EXISTS `user_follow`");
        _db.execSQL("DROP TABLE IF EXISTS `articles`");
        _db.execSQL("DROP TABLE IF EXISTS `user_selfies`");
        _db.execSQL("DROP TABLE IF EXISTS `user_skin_analysis`");
        _db.execSQL("DROP TABLE IF EXISTS `skin_care_product`");
        _db.execSQL("DROP TABLE IF EXISTS `user_wishlist_product`");
        _db.execSQL("DROP TABLE IF EXISTS `user_stash_product`");
        _db.execSQL("DROP TABLE IF EXISTS `user_routines`");
        _db.execSQL("DROP TABLE IF EXISTS `user_routine_steps`");
        _db.execSQL("DROP TABLE IF EXISTS `user_routine_alarms`");
        _db.execSQL("DROP TABLE IF EXISTS `user_routine_logs`");
        // mCallbacks holds the builder's callbacks and may be null when none were added; each
        // callback is told that the data was destroyed.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after the tables are created for a new file, so callbacks can already write into
        // them.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open connection in RoomDatabase's field before tracking and callbacks run.
        mDatabase = _db;
        // The feed, reminder and routine tables declare cascading foreign keys.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares invalidation tracking on this connection so observers of the tables listed in
        // createInvalidationTracker can be notified of writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before migrating so they cannot fire on tables
        // being changed; none of the tables created here is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Accepts the opened schema without comparing tables or columns, so the identity hash is
        // the only schema check on open.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "39f315d214298b9012e44cb93e77d575", "27d7c626a68887d4c90ec3f89e9d0452");
    // The file name comes from the builder configuration, and Room treats a null name as an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the actual open helper, by default one backed by
    // the framework's SQLite.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no FTS shadow tables and no views, both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can watch only these names, so a new table must be added here as well as in the
    // create, drop and clear lists.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users", "user_daily_reminders", "questionnaires", "questions_groups", "questions", "questionnaire_questions_group", "questions_group_question", "user_questionnaire_answers", "user_feeds", "feed_user_products", "feed_likes", "feed_comments", "user_insights", "user_insights_bookmark", "notifications", "user_follow", "articles", "user_selfies", "user_skin_analysis", "skin_care_product", "user_wishlist_product", "user_stash_product", "user_routines", "user_routine_steps", "user_routine_alarms", "user_routine_logs");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign key checks to commit, so the deletes can run in any order; by commit every
      // table is empty, so no check fails.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // With foreign keys on, deleting users cascades into reminders and feed posts, and from
      // posts into products, likes and comments; the later DELETEs then find those rows already
      // gone.
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `user_daily_reminders`");
      _db.execSQL("DELETE FROM `questionnaires`");
      _db.execSQL("DELETE FROM `questions_groups`");
      _db.execSQL("DELETE FROM `questions`");
      _db.execSQL("DELETE FROM `questionnaire_questions_group`");
      _db.execSQL("DELETE FROM `questions_group_question`");
      _db.execSQL("DELETE FROM `user_questionnaire_answers`");
      _db.execSQL("DELETE FROM `user_feeds`");
      _db.execSQL("DELETE FROM `feed_user_products`");
      _db.execSQL("DELETE FROM `feed_likes`");
      _db.execSQL("DELETE FROM `feed_comments`");
      _db.execSQL("DELETE FROM `user_insights`");
      _db.execSQL("DELETE FROM `user_insights_bookmark`");
      _db.execSQL("DELETE FROM `notifications`");
      _db.execSQL("DELETE FROM `user_follow`");
      _db.execSQL("DELETE FROM `articles`");
      _db.execSQL("DELETE FROM `user_selfies`");
      _db.execSQL("DELETE FROM `user_skin_analysis`");
      _db.execSQL("DELETE FROM `skin_care_product`");
      _db.execSQL("DELETE FROM `user_wishlist_product`");
      _db.execSQL("DELETE FROM `user_stash_product`");
      _db.execSQL("DELETE FROM `user_routines`");
      _db.execSQL("DELETE FROM `user_routine_steps`");
      _db.execSQL("DELETE FROM `user_routine_alarms`");
      _db.execSQL("DELETE FROM `user_routine_logs`");
      // Without this mark, endTransaction rolls every delete back, as happens when one DELETE
      // throws.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoints the write-ahead log into the main file before VACUUM; the cursor is closed at
      // once, since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller already holds one
      // around this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the converter classes its implementation needs; Room checks these against
    // the converters given to the builder when the database is set up.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductDao.class, ProductDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReminderDao.class, ReminderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuestionnaireDao.class, QuestionnaireDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SelfieLogDao.class, SelfieLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SkinAnalysisReportDao.class, SkinAnalysisReportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeedDao.class, FeedDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FollowDao.class, FollowDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InsightsDao.class, InsightsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ArticlesDao.class, ArticlesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoutineDao.class, RoutineDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // Empty, so none of the auto migrations needs a spec instance from the builder.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Room joins these with the builder's own migrations into a path from the stored version to
    // 27; the steps here skip 16 to 18, 19 to 22 and 25 to 27.
    return Arrays.asList(new AppDatabase_AutoMigration_11_12_Impl(), new AppDatabase_AutoMigration_12_13_Impl(), new AppDatabase_AutoMigration_13_14_Impl(), new AppDatabase_AutoMigration_14_15_Impl(), new AppDatabase_AutoMigration_15_16_Impl(), new AppDatabase_AutoMigration_18_19_Impl(), new AppDatabase_AutoMigration_22_23_Impl(), new AppDatabase_AutoMigration_23_24_Impl(), new AppDatabase_AutoMigration_24_25_Impl());
  }

  @Override
  public UserDao userDao() {
    // Double-checked creation: a set field is returned without locking; otherwise the lock on this
    // database is taken and the field checked again, so two racing threads still share one
    // UserDao_Impl.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public NotificationDao notificationDao() {
    // Same pattern as userDao; every getter locks on this one object, so first calls to different
    // getters also wait on each other.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  @Override
  public ProductDao productDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      // The inner check matters when two threads miss the fast path together: the second to get
      // the lock finds the DAO already built and returns it.
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }

  @Override
  public ReminderDao reminderDao() {
    if (_reminderDao != null) {
      return _reminderDao;
    } else {
      synchronized(this) {
        // Built with this database, so the DAO runs its queries through the same open helper and
        // transactions.
        if(_reminderDao == null) {
          _reminderDao = new ReminderDao_Impl(this);
        }
        return _reminderDao;
      }
    }
  }

  @Override
  public QuestionnaireDao questionnaireDao() {
    if (_questionnaireDao != null) {
      return _questionnaireDao;
    } else {
      synchronized(this) {
        if(_questionnaireDao == null) {
          _questionnaireDao = new QuestionnaireDao_Impl(this);
        }
        return _questionnaireDao;
      }
    }
  }

  @Override
  public SelfieLogDao selfieLogDao() {
    if (_selfieLogDao != null) {
      return _selfieLogDao;
    } else {
      synchronized(this) {
        if(_selfieLogDao == null) {
          _selfieLogDao = new SelfieLogDao_Impl(this);
        }
        return _selfieLogDao;
      }
    }
  }

  @Override
  public SkinAnalysisReportDao skinAnalysisReportDao() {
    if (_skinAnalysisReportDao != null) {
      return _skinAnalysisReportDao;
    } else {
      // The lock is taken only while the field is still null; afterwards every call returns
      // through the unlocked read.
      synchronized(this) {
        if(_skinAnalysisReportDao == null) {
          _skinAnalysisReportDao = new SkinAnalysisReportDao_Impl(this);
        }
        return _skinAnalysisReportDao;
      }
    }
  }

  @Override
  public FeedDao feedDao() {
    if (_feedDao != null) {
      return _feedDao;
    } else {
      synchronized(this) {
        if(_feedDao == null) {
          _feedDao = new FeedDao_Impl(this);
        }
        return _feedDao;
      }
    }
  }

  @Override
  public FollowDao followDao() {
    if (_followDao != null) {
      return _followDao;
    } else {
      synchronized(this) {
        if(_followDao == null) {
          _followDao = new FollowDao_Impl(this);
        }
        return _followDao;
      }
    }
  }

  @Override
  public InsightsDao insightsDao() {
    if (_insightsDao != null) {
      return _insightsDao;
    } else {
      synchronized(this) {
        if(_insightsDao == null) {
          _insightsDao = new InsightsDao_Impl(this);
        }
        return _insightsDao;
      }
    }
  }

  @Override
  public ArticlesDao articlesDao() {
    if (_articlesDao != null) {
      return _articlesDao;
    } else {
      synchronized(this) {
        if(_articlesDao == null) {
          _articlesDao = new ArticlesDao_Impl(this);
        }
        return _articlesDao;
      }
    }
  }

  @Override
  public RoutineDao routineDao() {
    if (_routineDao != null) {
      return _routineDao;
    } else {
      synchronized(this) {
        if(_routineDao == null) {
          _routineDao = new RoutineDao_Impl(this);
        }
        return _routineDao;
      }
    }
  }
}
