/*
 * Moves feed posts, their tagged products, likes and comments between Java objects and SQLite rows
 * through Room. Each write batch goes through a per-table adapter whose bind method fills
 * statement slots in the exact column order of its SQL, and the batch runs in one transaction that
 * commits only if every row succeeds. Post and comment reads run a main query, collect the
 * returned _id values, then run a second IN query that fills like lists or reply lists, both
 * inside one transaction so parents and children come from the same state. Methods returning
 * Completable, Maybe or LiveData run their SQL only when subscribed or observed.
 */
package com.talvafen.data.models.feed;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvafen.data.converters.FeedTypeConverter;
import com.talvafen.data.converters.FeedUserProductTypeConverter;
import com.talvafen.data.converters.GenderConverter;
import com.talvafen.data.converters.SelfiePhotoConverter;
import com.talvafen.data.converters.SkinConcernConverter;
import com.talvafen.data.converters.SkinTypeConverter;
import com.talvafen.data.converters.UserFollowRequestConverter;
import com.talvafen.data.models.feed.db.DBFeed;
import com.talvafen.data.models.feed.db.DBFeedComment;
import com.talvafen.data.models.feed.db.DBFeedCommentWithReplies;
import com.talvafen.data.models.feed.db.DBFeedLike;
import com.talvafen.data.models.feed.db.DBFeedUserProduct;
import com.talvafen.data.models.feed.db.DBFeedUserProductWithStatuses;
import com.talvafen.data.models.feed.db.DBFeedWithAllRelatedData;
import com.talvafen.data.models.feed.domain.FeedUser;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for the feed tables user_feeds, feed_user_products, feed_likes and
 * feed_comments, plus a read of user_wishlist_product. Feeds, likes and comments each carry a
 * FeedUser flattened into twelve user_-prefixed columns. Reads rebuild that FeedUser, and set it
 * to null only when all twelve columns are NULL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedDao_Impl implements FeedDao {
  // The database that every adapter, shared statement and read in this class runs against.
  // beginTransaction and endTransaction on it bracket each batch, so a failure part way through
  // rolls back the whole batch instead of leaving some rows written.
  private final RoomDatabase __db;

  // Writes whole DBFeed rows into user_feeds with INSERT OR IGNORE. A post whose key already
  // exists keeps its stored values, so changing an existing post has to go through
  // __updateAdapterOfDBFeed instead.
  private final EntityInsertionAdapter<DBFeed> __insertionAdapterOfDBFeed;

  // Writes DBFeedUserProduct rows with INSERT OR REPLACE. A product row that collides on a unique
  // key is deleted and written again with the new values instead of being skipped.
  private final EntityInsertionAdapter<DBFeedUserProduct> __insertionAdapterOfDBFeedUserProduct;

  // Writes DBFeedLike rows with INSERT OR REPLACE. Inserting a like again under an existing key
  // replaces the stored row, including its flattened liker columns.
  private final EntityInsertionAdapter<DBFeedLike> __insertionAdapterOfDBFeedLike;

  // Writes DBFeedComment rows with INSERT OR IGNORE. A comment already stored under the same key
  // is left untouched by a repeated insert.
  private final EntityInsertionAdapter<DBFeedComment> __insertionAdapterOfDBFeedComment;

  // Deletes user_feeds rows matched on the pair (_id, userId) alone and ignores every other field
  // of the DBFeed passed in. A post whose userId differs from the stored one is not removed.
  private final EntityDeletionOrUpdateAdapter<DBFeed> __deletionAdapterOfDBFeed;

  // Deletes feed_comments rows matched on (_id, postId). A comment object with the right _id but a
  // different or null postId deletes nothing.
  private final EntityDeletionOrUpdateAdapter<DBFeedComment> __deletionAdapterOfDBFeedComment;

  // Rewrites every column of the user_feeds row found by (_id, userId), using UPDATE OR REPLACE.
  private final EntityDeletionOrUpdateAdapter<DBFeed> __updateAdapterOfDBFeed;

  // Rewrites every column of the feed_comments row found by (_id, postId), using UPDATE OR
  // REPLACE.
  private final EntityDeletionOrUpdateAdapter<DBFeedComment> __updateAdapterOfDBFeedComment;

  // Reusable statement that sets only isLikedByUser on one post of one user and leaves its other
  // columns as stored.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUserFeedLikedByUserStatus;

  // Reusable statement that removes every user_feeds row that has a given userId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserFeeds;

  // Reusable statement that removes the feed_likes rows of one post whose flattened liker has a
  // given user_tsId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserPostLikesByPostId;

  // Creates every adapter and shared statement once for each DAO. Each one only holds its SQL
  // here; Room compiles it on the first acquire and reuses the compiled form whenever no other
  // caller holds it.
  public FeedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBFeed = new EntityInsertionAdapter<DBFeed>(__db) {
      @Override
      public String createQuery() {
        // The 21 placeholders follow the column list one to one: slots 1 to 9 hold post fields and
        // 10 to 21 hold the flattened FeedUser. bind below uses the same slot numbers, so adding a
        // column to this list shifts every later index in bind.
        return "INSERT OR IGNORE INTO `user_feeds` (`_id`,`userId`,`type`,`commentsCount`,`createdAt`,`updatedAt`,`isLikedByUser`,`skinCareRoutine`,`ordinal`,`user__id`,`user_tsId`,`user_firebaseUid`,`user_cognitoId`,`user_cognitoUsername`,`user_name`,`user_imageUrl`,`user_skinType`,`user_skinConcerns`,`user_profilePhoto`,`user_gender`,`user_reqUserFollowReq`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBFeed value) {
        if (value._id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value._id);
        }
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.userId);
        }
        // The post type is stored as the string FeedTypeConverter returns. If the converter
        // returns null the column gets NULL, and the reads pass that NULL back through
        // fromStringToEnum.
        final String _tmp = FeedTypeConverter.fromEnumToString(value.type);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.commentsCount == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.commentsCount);
        }
        if (value.createdAt == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.updatedAt);
        }
        // Maps the nullable Boolean to a nullable 0/1 integer: null stays NULL, true becomes 1 and
        // false becomes 0. The reads reverse this, treating any non-zero value as true.
        final Integer _tmp_1;
        if (value.isLikedByUser == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isLikedByUser ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        if (value.skinCareRoutine == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.skinCareRoutine);
        }
        // ordinal is a primitive and is bound unconditionally, so rows written through this class
        // never hold NULL in ordinal. The list reads sort a user's posts by this column.
        stmt.bindLong(9, value.ordinal);
        // A non-null user is spread over slots 10 to 21. A null user writes NULL into all twelve,
        // and that is the only shape the reads turn back into a null user.
        final FeedUser _tmpUser = value.user;
        if (_tmpUser != null) {
          if (_tmpUser._id == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpUser._id);
          }
          // tsId is a boxed integer, so it is tested for null before bindLong, like every nullable
          // number in these bind methods.
          if (_tmpUser.tsId == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindLong(11, _tmpUser.tsId);
          }
          if (_tmpUser.firebaseUid == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpUser.firebaseUid);
          }
          if (_tmpUser.cognitoId == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpUser.cognitoId);
          }
          if (_tmpUser.cognitoUsername == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpUser.cognitoUsername);
          }
          if (_tmpUser.name == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpUser.name);
          }
          if (_tmpUser.imageUrl == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpUser.imageUrl);
          }
          // Skin type, skin concerns and profile photo are each turned into a string by their
          // converter; a null string result becomes NULL in its column.
          final String _tmp_2 = SkinTypeConverter.fromEnumToString(_tmpUser.skinType);
          if (_tmp_2 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmp_2);
          }
          final String _tmp_3 = SkinConcernConverter.fromObjectToString(_tmpUser.skinConcerns);
          if (_tmp_3 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_3);
          }
          final String _tmp_4 = SelfiePhotoConverter.fromObjectToString(_tmpUser.profilePhoto);
          if (_tmp_4 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_4);
          }
          // Gender is bound as a number with no null branch, so every non-null user stores a
          // non-NULL user_gender. That alone keeps the all-NULL test on reads false, so a stored
          // user comes back as a FeedUser even when all its other fields were null.
          final int _tmp_5 = GenderConverter.fromEnumToInt(_tmpUser.gender);
          stmt.bindLong(20, _tmp_5);
          // The follow-request value is stored as the JSON text from UserFollowRequestConverter; a
          // null result becomes NULL.
          final String _tmp_6 = UserFollowRequestConverter.toJson(_tmpUser.reqUserFollowReq);
          if (_tmp_6 == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmp_6);
          }
        } else {
          // All twelve user columns set to NULL mark the user as absent. A read rebuilds null only
          // when it finds exactly this pattern, so one non-NULL column is enough to produce a
          // FeedUser.
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
      }
    };
    // Binds one DBFeedUserProduct into slots 1 to 8 of the REPLACE statement. Unlike posts, likes
    // and comments, products carry no flattened user block.
    this.__insertionAdapterOfDBFeedUserProduct = new EntityInsertionAdapter<DBFeedUserProduct>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any existing row that conflicts on a unique key before inserting, so
        // the last write of a product wins.
        return "INSERT OR REPLACE INTO `feed_user_products` (`_id`,`postId`,`tsId`,`skinCareProductId`,`type`,`name`,`imageUrl`,`brandName`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBFeedUserProduct value) {
        if (value._id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value._id);
        }
        // postId ties the product to a post; the products-with-statuses read selects products by
        // this column, so a product written with a NULL postId is never returned there.
        if (value.postId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.postId);
        }
        // tsId and skinCareProductId are nullable integers and are checked before bindLong so that
        // a null is not unboxed.
        if (value.tsId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.tsId);
        }
        if (value.skinCareProductId == null) {
          stmt.bindNull(4);
        } else {
          // skinCareProductId is the value the wishlist join compares against product_id; a NULL
          // here means the product never counts as wishlisted.
          stmt.bindLong(4, value.skinCareProductId);
        }
        // The product type enum is stored as its converter string, and the products read turns it
        // back with fromStringToEnum.
        final String _tmp = FeedUserProductTypeConverter.fromEnumToString(value.type);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.name);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.imageUrl);
        }
        if (value.brandName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.brandName);
        }
      }
    };
    // Binds one DBFeedLike: the like's own fields go into slots 1 to 4, then the liker's twelve
    // flattened columns into 5 to 16.
    this.__insertionAdapterOfDBFeedLike = new EntityInsertionAdapter<DBFeedLike>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting a like that collides on a key overwrites the stored row
        // instead of failing the batch.
        return "INSERT OR REPLACE INTO `feed_likes` (`_id`,`postId`,`createdAt`,`updatedAt`,`user__id`,`user_tsId`,`user_firebaseUid`,`user_cognitoId`,`user_cognitoUsername`,`user_name`,`user_imageUrl`,`user_skinType`,`user_skinConcerns`,`user_profilePhoto`,`user_gender`,`user_reqUserFollowReq`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBFeedLike value) {
        if (value._id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value._id);
        }
        // postId is the key the like relation fetch matches against each post's _id, so a like
        // with a NULL postId is never attached to any post.
        if (value.postId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.postId);
        }
        if (value.createdAt == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.updatedAt);
        }
        // The liker occupies slots 5 to 16 here rather than 10 to 21 as in posts, because a like
        // has only four columns of its own before the user block.
        final FeedUser _tmpUser = value.user;
        if (_tmpUser != null) {
          if (_tmpUser._id == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpUser._id);
          }
          // user_tsId is also the column deleteUserPostLikesByPostId filters on, so the value
          // bound here decides which call can remove this like later.
          if (_tmpUser.tsId == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindLong(6, _tmpUser.tsId);
          }
          if (_tmpUser.firebaseUid == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpUser.firebaseUid);
          }
          if (_tmpUser.cognitoId == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpUser.cognitoId);
          }
          if (_tmpUser.cognitoUsername == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpUser.cognitoUsername);
          }
          if (_tmpUser.name == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpUser.name);
          }
          if (_tmpUser.imageUrl == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpUser.imageUrl);
          }
          final String _tmp = SkinTypeConverter.fromEnumToString(_tmpUser.skinType);
          if (_tmp == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp);
          }
          final String _tmp_1 = SkinConcernConverter.fromObjectToString(_tmpUser.skinConcerns);
          if (_tmp_1 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_1);
          }
          final String _tmp_2 = SelfiePhotoConverter.fromObjectToString(_tmpUser.profilePhoto);
          if (_tmp_2 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmp_2);
          }
          // As for posts, gender always gets a number when a liker is present, so a stored liker
          // always reads back as a non-null FeedUser.
          final int _tmp_3 = GenderConverter.fromEnumToInt(_tmpUser.gender);
          stmt.bindLong(15, _tmp_3);
          final String _tmp_4 = UserFollowRequestConverter.toJson(_tmpUser.reqUserFollowReq);
          if (_tmp_4 == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmp_4);
          }
        } else {
          // A like without a user writes NULL into all twelve liker columns, user_tsId included.
          // Because user_tsId = ? is never true for NULL, such a like is never removed by
          // deleteUserPostLikesByPostId.
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
    // Binds one DBFeedComment: comment fields go into slots 1 to 10 and the author into slots 11
    // to 22.
    this.__insertionAdapterOfDBFeedComment = new EntityInsertionAdapter<DBFeedComment>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE keeps an already stored comment with the same key unchanged; the 22
        // placeholders follow the column list in order.
        return "INSERT OR IGNORE INTO `feed_comments` (`_id`,`postId`,`text`,`createdAt`,`updatedAt`,`repliesCount`,`parentCommentId`,`replyingToUserId`,`replyingToCommentReplyId`,`ordinal`,`user__id`,`user_tsId`,`user_firebaseUid`,`user_cognitoId`,`user_cognitoUsername`,`user_name`,`user_imageUrl`,`user_skinType`,`user_skinConcerns`,`user_profilePhoto`,`user_gender`,`user_reqUserFollowReq`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBFeedComment value) {
        if (value._id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value._id);
        }
        // postId places the comment under a post; getPostComments and both comment counts select
        // on it.
        if (value.postId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.postId);
        }
        if (value.text == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.text);
        }
        if (value.createdAt == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.updatedAt);
        }
        if (value.repliesCount == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.repliesCount);
        }
        // parentCommentId links a reply to its parent comment's _id, and the reply fetch matches
        // on it. A NULL here means the row is never returned as anyone's reply.
        if (value.parentCommentId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.parentCommentId);
        }
        // replyingToUserId and replyingToCommentReplyId are stored as plain strings; nothing in
        // this class queries or joins on them.
        if (value.replyingToUserId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.replyingToUserId);
        }
        if (value.replyingToCommentReplyId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.replyingToCommentReplyId);
        }
        // ordinal is a primitive and always bound, so comment rows written here never hold NULL in
        // ordinal, which getPostComments sorts on.
        stmt.bindLong(10, value.ordinal);
        // The author block sits at slots 11 to 22, one further on than in posts because a comment
        // has ten columns of its own before it.
        final FeedUser _tmpUser = value.user;
        if (_tmpUser != null) {
          if (_tmpUser._id == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpUser._id);
          }
          if (_tmpUser.tsId == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmpUser.tsId);
          }
          if (_tmpUser.firebaseUid == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpUser.firebaseUid);
          }
          if (_tmpUser.cognitoId == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpUser.cognitoId);
          }
          if (_tmpUser.cognitoUsername == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpUser.cognitoUsername);
          }
          if (_tmpUser.name == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpUser.name);
          }
          if (_tmpUser.imageUrl == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpUser.imageUrl);
          }
          final String _tmp = SkinTypeConverter.fromEnumToString(_tmpUser.skinType);
          if (_tmp == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp);
          }
          final String _tmp_1 = SkinConcernConverter.fromObjectToString(_tmpUser.skinConcerns);
          if (_tmp_1 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_1);
          }
          final String _tmp_2 = SelfiePhotoConverter.fromObjectToString(_tmpUser.profilePhoto);
          if (_tmp_2 == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmp_2);
          }
          // Gender is always bound as a number for a present author, so such a comment reads back
          // with a non-null user.
          final int _tmp_3 = GenderConverter.fromEnumToInt(_tmpUser.gender);
          stmt.bindLong(21, _tmp_3);
          final String _tmp_4 = UserFollowRequestConverter.toJson(_tmpUser.reqUserFollowReq);
          if (_tmp_4 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_4);
          }
        } else {
          // A comment with no author writes NULL into all twelve author columns, the pattern the
          // reads treat as no user.
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
      }
    };
    // Binds only the two key slots. A null _id or userId binds NULL, and since = NULL is never
    // true in SQL, such a post deletes nothing.
    this.__deletionAdapterOfDBFeed = new EntityDeletionOrUpdateAdapter<DBFeed>(__db) {
      @Override
      public String createQuery() {
        // Both conditions must match, so a post is removed only from the user whose userId it
        // carries; its likes, products and comments in other tables stay.
        return "DELETE FROM `user_feeds` WHERE `_id` = ? AND `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBFeed value) {
        if (value._id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value._id);
        }
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.userId);
        }
      }
    };
    // Binds _id and postId; if either is null the comparison with NULL is never true and the
    // comment stays.
    this.__deletionAdapterOfDBFeedComment = new EntityDeletionOrUpdateAdapter<DBFeedComment>(__db) {
      @Override
      public String createQuery() {
        // A comment is removed only from the post named by its postId; replies that point at it
        // through parentCommentId are not touched by this statement.
        return "DELETE FROM `feed_comments` WHERE `_id` = ? AND `postId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBFeedComment value) {
        if (value._id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value._id);
        }
        if (value.postId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.postId);
        }
      }
    };
    // Fills 23 slots: the 21 column values, then _id and userId again for the WHERE clause.
    this.__updateAdapterOfDBFeed = new EntityDeletionOrUpdateAdapter<DBFeed>(__db) {
      @Override
      public String createQuery() {
        // SET includes the key columns too, so each is written back with the same value that is
        // used to find the row. OR REPLACE means a unique-key clash caused by the new values
        // deletes the clashing row instead of aborting the statement.
        return "UPDATE OR REPLACE `user_feeds` SET `_id` = ?,`userId` = ?,`type` = ?,`commentsCount` = ?,`createdAt` = ?,`updatedAt` = ?,`isLikedByUser` = ?,`skinCareRoutine` = ?,`ordinal` = ?,`user__id` = ?,`user_tsId` = ?,`user_firebaseUid` = ?,`user_cognitoId` = ?,`user_cognitoUsername` = ?,`user_name` = ?,`user_imageUrl` = ?,`user_skinType` = ?,`user_skinConcerns` = ?,`user_profilePhoto` = ?,`user_gender` = ?,`user_reqUserFollowReq` = ? WHERE `_id` = ? AND `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBFeed value) {
        if (value._id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value._id);
        }
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.userId);
        }
        final String _tmp = FeedTypeConverter.fromEnumToString(value.type);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.commentsCount == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.commentsCount);
        }
        if (value.createdAt == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.updatedAt);
        }
        // Same null/1/0 encoding of isLikedByUser as the insert adapter, so an update cannot turn
        // an unknown like state into false.
        final Integer _tmp_1;
        if (value.isLikedByUser == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isLikedByUser ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        if (value.skinCareRoutine == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.skinCareRoutine);
        }
        // Same rule as on insert: ordinal is always written and never NULL, so an update can move
        // a post within its user's ordering.
        stmt.bindLong(9, value.ordinal);
        final FeedUser _tmpUser = value.user;
        // A post whose user was set to null has all twelve user columns cleared by this update, so
        // later reads return it with a null user.
        if (_tmpUser != null) {
          if (_tmpUser._id == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpUser._id);
          }
          if (_tmpUser.tsId == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindLong(11, _tmpUser.tsId);
          }
          if (_tmpUser.firebaseUid == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpUser.firebaseUid);
          }
          if (_tmpUser.cognitoId == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpUser.cognitoId);
          }
          if (_tmpUser.cognitoUsername == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpUser.cognitoUsername);
          }
          if (_tmpUser.name == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpUser.name);
          }
          if (_tmpUser.imageUrl == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpUser.imageUrl);
          }
          final String _tmp_2 = SkinTypeConverter.fromEnumToString(_tmpUser.skinType);
          if (_tmp_2 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmp_2);
          }
          final String _tmp_3 = SkinConcernConverter.fromObjectToString(_tmpUser.skinConcerns);
          if (_tmp_3 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_3);
          }
          final String _tmp_4 = SelfiePhotoConverter.fromObjectToString(_tmpUser.profilePhoto);
          if (_tmp_4 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_4);
          }
          final int _tmp_5 = GenderConverter.fromEnumToInt(_tmpUser.gender);
          stmt.bindLong(20, _tmp_5);
          final String _tmp_6 = UserFollowRequestConverter.toJson(_tmpUser.reqUserFollowReq);
          if (_tmp_6 == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmp_6);
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        // Slots 22 and 23 repeat _id and userId for the WHERE clause. For a post with userId 7,
        // slots 2 and 23 both receive 7, so the row is found and its key is written back
        // unchanged.
        if (value._id == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value._id);
        }
        if (value.userId == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.userId);
        }
      }
    };
    // Fills 24 slots: the 22 column values, then _id and postId for the WHERE clause.
    this.__updateAdapterOfDBFeedComment = new EntityDeletionOrUpdateAdapter<DBFeedComment>(__db) {
      @Override
      public String createQuery() {
        // Every column, including the keys, is rewritten on the row found by (_id, postId); OR
        // REPLACE turns a unique clash into deletion of the other row.
        return "UPDATE OR REPLACE `feed_comments` SET `_id` = ?,`postId` = ?,`text` = ?,`createdAt` = ?,`updatedAt` = ?,`repliesCount` = ?,`parentCommentId` = ?,`replyingToUserId` = ?,`replyingToCommentReplyId` = ?,`ordinal` = ?,`user__id` = ?,`user_tsId` = ?,`user_firebaseUid` = ?,`user_cognitoId` = ?,`user_cognitoUsername` = ?,`user_name` = ?,`user_imageUrl` = ?,`user_skinType` = ?,`user_skinConcerns` = ?,`user_profilePhoto` = ?,`user_gender` = ?,`user_reqUserFollowReq` = ? WHERE `_id` = ? AND `postId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBFeedComment value) {
        if (value._id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value._id);
        }
        if (value.postId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.postId);
        }
        if (value.text == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.text);
        }
        if (value.createdAt == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.updatedAt);
        }
        if (value.repliesCount == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.repliesCount);
        }
        if (value.parentCommentId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.parentCommentId);
        }
        if (value.replyingToUserId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.replyingToUserId);
        }
        if (value.replyingToCommentReplyId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.replyingToCommentReplyId);
        }
        // ordinal is written on every update, so changing a comment's order only requires setting
        // this field before calling updateAllPostComments.
        stmt.bindLong(10, value.ordinal);
        final FeedUser _tmpUser = value.user;
        if (_tmpUser != null) {
          if (_tmpUser._id == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpUser._id);
          }
          if (_tmpUser.tsId == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmpUser.tsId);
          }
          if (_tmpUser.firebaseUid == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpUser.firebaseUid);
          }
          if (_tmpUser.cognitoId == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpUser.cognitoId);
          }
          if (_tmpUser.cognitoUsername == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpUser.cognitoUsername);
          }
          if (_tmpUser.name == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpUser.name);
          }
          if (_tmpUser.imageUrl == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpUser.imageUrl);
          }
          final String _tmp = SkinTypeConverter.fromEnumToString(_tmpUser.skinType);
          if (_tmp == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp);
          }
          final String _tmp_1 = SkinConcernConverter.fromObjectToString(_tmpUser.skinConcerns);
          if (_tmp_1 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_1);
          }
          final String _tmp_2 = SelfiePhotoConverter.fromObjectToString(_tmpUser.profilePhoto);
          if (_tmp_2 == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmp_2);
          }
          final int _tmp_3 = GenderConverter.fromEnumToInt(_tmpUser.gender);
          stmt.bindLong(21, _tmp_3);
          final String _tmp_4 = UserFollowRequestConverter.toJson(_tmpUser.reqUserFollowReq);
          if (_tmp_4 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_4);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // Slots 23 and 24 repeat _id and postId. If either is null the WHERE compares against NULL
        // and no row is updated.
        if (value._id == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value._id);
        }
        if (value.postId == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.postId);
        }
      }
    };
    // Holds one compiled UPDATE that updateUserFeedLikedByUserStatus acquires, binds and releases
    // on each run.
    this.__preparedStmtOfUpdateUserFeedLikedByUserStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The arguments are isLikedByUser, userId, _id in that order, and the bind code in
        // updateUserFeedLikedByUserStatus follows exactly this order.
        final String _query = "UPDATE user_feeds SET isLikedByUser = ? WHERE userId = ? AND _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllUserFeeds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes one argument, the userId whose posts are all removed. Likes, comments and products
        // live in other tables and are not deleted here.
        final String _query = "DELETE FROM user_feeds WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserPostLikesByPostId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first argument is compared with the liker's flattened user_tsId, not with a post
        // owner's id, and the second with the like's postId.
        final String _query = "DELETE FROM feed_likes WHERE user_tsId = ? AND postId = ?";
        return _query;
      }
    };
  }

  // Inserts the posts on the calling thread inside one transaction and returns one row id per
  // input, in input order. With INSERT OR IGNORE, Android's executeInsert reports -1 for a post
  // skipped because its key already exists, so a caller can tell new posts from existing ones.
  @Override
  public List<Long> insertAll(final List<DBFeed> feeds) {
    // Room's guard that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Begin, mark successful, end: if the insert throws, setTransactionSuccessful is skipped and
    // endTransaction rolls back every row of the batch.
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDBFeed.insertAndReturnIdsList(feeds);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a deferred Completable: nothing is written until it is subscribed, and each
  // subscription inserts the whole captured list again inside its own transaction.
  @Override
  public Completable insertAllUserProducts(final List<DBFeedUserProduct> product) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Inserts each product with OR REPLACE. An exception on any row skips
          // setTransactionSuccessful, so no product of the list is kept.
          __insertionAdapterOfDBFeedUserProduct.insert(product);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deferred like the other Completable writes: the list is captured at call time and inserted in
  // one transaction when the Completable is subscribed.
  @Override
  public Completable insertAllPostLikes(final List<DBFeedLike> postLikes) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Thanks to OR REPLACE, a like list fetched again can be written over the stored one
          // without key conflicts failing the batch.
          __insertionAdapterOfDBFeedLike.insert(postLikes);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Blocking counterpart of the Completable inserts. The comments are inserted in one transaction
  // and each gets its row id, or -1 when OR IGNORE skipped it because the key already exists.
  @Override
  public List<Long> insertAllPostComments(final List<DBFeedComment> postComments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDBFeedComment.insertAndReturnIdsList(postComments);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deferred delete of a list of posts, each matched by its (_id, userId) pair, all in one
  // transaction.
  @Override
  public Completable deleteAll(final List<DBFeed> feeds) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the DELETE once per element and adds up the affected rows. The
          // total is discarded, so deleting posts that are not stored still completes normally.
          __deletionAdapterOfDBFeed.handleMultiple(feeds);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deferred delete of comments by (_id, postId) in one transaction; replies whose parentCommentId
  // pointed at them stay stored.
  @Override
  public Completable deleteComments(final List<DBFeedComment> feedComments) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // A comment that is not stored affects zero rows, and the Completable still completes.
          __deletionAdapterOfDBFeedComment.handleMultiple(feedComments);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Updates each post on the calling thread in one transaction. A post that is not stored is
  // skipped silently because its WHERE matches nothing, and no count is returned.
  @Override
  public void updateAll(final List<DBFeed> feeds) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element runs the UPDATE OR REPLACE separately; an exception on any one rolls back all
      // earlier updates of the list.
      __updateAdapterOfDBFeed.handleMultiple(feeds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each comment in one transaction. A comment whose (_id, postId) is not stored changes
  // no rows and raises no error.
  @Override
  public void updateAllPostComments(final List<DBFeedComment> postComments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBFeedComment.handleMultiple(postComments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default upsertAll inside one transaction, so any of this DAO's blocking
  // writes it calls nest inside it and commit or roll back together.
  @Override
  public void upsertAll(final List<DBFeed> feeds) {
    __db.beginTransaction();
    try {
      // Calls the default method on FeedDao itself; whatever it does against this DAO happens
      // between the begin and end around it.
      FeedDao.super.upsertAll(feeds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same wrapping for comments: the interface default runs inside one transaction, so a failure
  // part way leaves feed_comments as it was before the call.
  @Override
  public void upsertAllPostComments(final List<DBFeedComment> postComments) {
    __db.beginTransaction();
    try {
      FeedDao.super.upsertAllPostComments(postComments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deferred single-row update of the like flag on the post with _id postId that belongs to
  // userId; the post's other columns are untouched.
  @Override
  public Completable updateUserFeedLikedByUserStatus(final int userId, final String postId,
      final boolean isLikedByUser) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired inside call, so each subscription binds fresh
        // arguments. If another caller still holds the cached statement, Room hands out a
        // separately compiled one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserFeedLikedByUserStatus.acquire();
        int _argIndex = 1;
        // true is stored as 1 and false as 0, the encoding the insert and update adapters use for
        // isLikedByUser.
        final int _tmp = isLikedByUser ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 3;
        // A null postId binds NULL, and _id = NULL is never true, so the update then changes no
        // rows.
        if (postId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, postId);
        }
        // Binding happens before the transaction opens; only the execution is inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // release runs after endTransaction in every case, including when the update throws, so
          // the cached statement is free for the next caller.
          __preparedStmtOfUpdateUserFeedLikedByUserStatus.release(_stmt);
        }
      }
    });
  }

  // Deferred delete of every post row owned by userId, run in one transaction when subscribed; a
  // user with no posts completes normally.
  @Override
  public Completable deleteAllUserFeeds(final int userId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserFeeds.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of removed rows, which is ignored here.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllUserFeeds.release(_stmt);
        }
      }
    });
  }

  // Deferred delete of the likes one liker left on one post, matched by the liker's user_tsId and
  // the like's postId.
  @Override
  public Completable deleteUserPostLikesByPostId(final int userId, final String postId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserPostLikesByPostId.acquire();
        int _argIndex = 1;
        // userId is bound against user_tsId, so callers have to pass the liker's tsId value. Likes
        // stored without a user hold NULL there and are never removed by this call.
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        if (postId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, postId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // release in finally returns the statement even when the delete throws.
          __preparedStmtOfDeleteUserPostLikesByPostId.release(_stmt);
        }
      }
    });
  }

  // Reads all posts of one owner, sorted by ordinal ascending, and attaches each post's likes. The
  // Maybe always succeeds with a list, possibly empty, because call never returns null here.
  @Override
  public Maybe<List<DBFeedWithAllRelatedData>> getUserFeeds(final int userId) {
    final String _sql = "SELECT * FROM user_feeds WHERE userId = ? ORDER BY ordinal ASC";
    // The query is acquired and bound when this method is called, not on subscribe, so every
    // subscription of the returned Maybe reuses the same bound userId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return Maybe.fromCallable(new Callable<List<DBFeedWithAllRelatedData>>() {
      @Override
      public List<DBFeedWithAllRelatedData> call() throws Exception {
        // The post query and the like query run inside one transaction so the likes match exactly
        // the posts read. Nothing is written, so the commit only closes the transaction.
        __db.beginTransaction();
        try {
          // true is Room's maybeCopy flag, passed by the reads that later run a relation query;
          // the count and single-row reads pass false.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Each column index is looked up by name once before the loops; a missing column
            // throws at once instead of reading the wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsCount");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfIsLikedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isLikedByUser");
            final int _cursorIndexOfSkinCareRoutine = CursorUtil.getColumnIndexOrThrow(_cursor, "skinCareRoutine");
            final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
            final int _cursorIndexOfUser_id = CursorUtil.getColumnIndexOrThrow(_cursor, "user__id");
            final int _cursorIndexOfUserTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_tsId");
            final int _cursorIndexOfUserFirebaseUid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_firebaseUid");
            final int _cursorIndexOfUserCognitoId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_cognitoId");
            final int _cursorIndexOfUserCognitoUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "user_cognitoUsername");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfUserImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "user_imageUrl");
            final int _cursorIndexOfUserSkinType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_skinType");
            final int _cursorIndexOfUserSkinConcerns = CursorUtil.getColumnIndexOrThrow(_cursor, "user_skinConcerns");
            final int _cursorIndexOfUserProfilePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profilePhoto");
            final int _cursorIndexOfUserGender = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gender");
            final int _cursorIndexOfUserReqUserFollowReq = CursorUtil.getColumnIndexOrThrow(_cursor, "user_reqUserFollowReq");
            // Keys are post _id values, each mapped to an empty like list that the relation fetch
            // fills.
            final ArrayMap<String, ArrayList<DBFeedLike>> _collectionPostLikes = new ArrayMap<String, ArrayList<DBFeedLike>>();
            // First pass: registers one list per distinct non-null _id. A repeated _id reuses the
            // existing list, so posts sharing an id would share one like list.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                ArrayList<DBFeedLike> _tmpPostLikesCollection = _collectionPostLikes.get(_tmpKey);
                if (_tmpPostLikesCollection == null) {
                  _tmpPostLikesCollection = new ArrayList<DBFeedLike>();
                  _collectionPostLikes.put(_tmpKey, _tmpPostLikesCollection);
                }
              }
            }
            // Rewinds to before the first row so the second pass can walk every post again after
            // the relation fetch.
            _cursor.moveToPosition(-1);
            // Runs SELECT ... FROM feed_likes WHERE postId IN (the collected ids) and appends each
            // like to its post's list. It has to come before the second pass so the lists are
            // already filled when they are attached.
            __fetchRelationshipFeedLikesAsComTroveDataModelsFeedDbDBFeedLike(_collectionPostLikes);
            // The row count is known, so the list is sized once for one entry per post row.
            final List<DBFeedWithAllRelatedData> _result = new ArrayList<DBFeedWithAllRelatedData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DBFeed _item;
              // A post object is built unless all 21 columns are NULL. Rows written through this
              // class always have a numeric ordinal, so they never take the null branch.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfCommentsCount) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfIsLikedByUser) && _cursor.isNull(_cursorIndexOfSkinCareRoutine) && _cursor.isNull(_cursorIndexOfOrdinal) && _cursor.isNull(_cursorIndexOfUser_id) && _cursor.isNull(_cursorIndexOfUserTsId) && _cursor.isNull(_cursorIndexOfUserFirebaseUid) && _cursor.isNull(_cursorIndexOfUserCognitoId) && _cursor.isNull(_cursorIndexOfUserCognitoUsername) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfUserImageUrl) && _cursor.isNull(_cursorIndexOfUserSkinType) && _cursor.isNull(_cursorIndexOfUserSkinConcerns) && _cursor.isNull(_cursorIndexOfUserProfilePhoto) && _cursor.isNull(_cursorIndexOfUserGender) && _cursor.isNull(_cursorIndexOfUserReqUserFollowReq)) {
                _item = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final Integer _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                  _tmpUserId = null;
                } else {
                  _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                }
                // The raw type string is kept here and passed through
                // FeedTypeConverter.fromStringToEnum only when the DBFeed is assembled.
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfType);
                }
                final Integer _tmpCommentsCount;
                if (_cursor.isNull(_cursorIndexOfCommentsCount)) {
                  _tmpCommentsCount = null;
                } else {
                  _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
                }
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final String _tmpUpdatedAt;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmpUpdatedAt = null;
                } else {
                  _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
                // Reverses the 0/1 encoding: NULL gives null, 0 gives false and any other integer,
                // such as 1, gives true.
                final Boolean _tmpIsLikedByUser;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsLikedByUser)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getInt(_cursorIndexOfIsLikedByUser);
                }
                if (_tmp_1 == null) {
                  _tmpIsLikedByUser = null;
                } else {
                  _tmpIsLikedByUser = _tmp_1 != 0;
                }
                final String _tmpSkinCareRoutine;
                if (_cursor.isNull(_cursorIndexOfSkinCareRoutine)) {
                  _tmpSkinCareRoutine = null;
                } else {
                  _tmpSkinCareRoutine = _cursor.getString(_cursorIndexOfSkinCareRoutine);
                }
                final int _tmpOrdinal;
                // ordinal is read without a NULL check because the field is a primitive int; rows
                // written through this class always hold a number here.
                _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
                final FeedUser _tmpUser;
                // The user is rebuilt only when at least one of its twelve columns is non-NULL.
                // Since the adapters always store a gender number for a present user, a stored
                // user passes this test.
                if (_cursor.isNull(_cursorIndexOfUser_id) && _cursor.isNull(_cursorIndexOfUserTsId) && _cursor.isNull(_cursorIndexOfUserFirebaseUid) && _cursor.isNull(_cursorIndexOfUserCognitoId) && _cursor.isNull(_cursorIndexOfUserCognitoUsername) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfUserImageUrl) && _cursor.isNull(_cursorIndexOfUserSkinType) && _cursor.isNull(_cursorIndexOfUserSkinConcerns) && _cursor.isNull(_cursorIndexOfUserProfilePhoto) && _cursor.isNull(_cursorIndexOfUserGender) && _cursor.isNull(_cursorIndexOfUserReqUserFollowReq)) {
                  _tmpUser = null;
                } else {
                  _tmpUser = new FeedUser();
                  if (_cursor.isNull(_cursorIndexOfUser_id)) {
                    _tmpUser._id = null;
                  } else {
                    _tmpUser._id = _cursor.getString(_cursorIndexOfUser_id);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserTsId)) {
                    _tmpUser.tsId = null;
                  } else {
                    _tmpUser.tsId = _cursor.getInt(_cursorIndexOfUserTsId);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserFirebaseUid)) {
                    _tmpUser.firebaseUid = null;
                  } else {
                    _tmpUser.firebaseUid = _cursor.getString(_cursorIndexOfUserFirebaseUid);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserCognitoId)) {
                    _tmpUser.cognitoId = null;
                  } else {
                    _tmpUser.cognitoId = _cursor.getString(_cursorIndexOfUserCognitoId);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserCognitoUsername)) {
                    _tmpUser.cognitoUsername = null;
                  } else {
                    _tmpUser.cognitoUsername = _cursor.getString(_cursorIndexOfUserCognitoUsername);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _tmpUser.name = null;
                  } else {
                    _tmpUser.name = _cursor.getString(_cursorIndexOfUserName);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserImageUrl)) {
                    _tmpUser.imageUrl = null;
                  } else {
                    _tmpUser.imageUrl = _cursor.getString(_cursorIndexOfUserImageUrl);
                  }
                  final String _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfUserSkinType)) {
                    _tmp_2 = null;
                  } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfUserSkinType);
                  }
                  // Each stored string goes back through the same converter family used on write,
                  // and a NULL column hands null to the converter.
                  _tmpUser.skinType = SkinTypeConverter.fromStringToEnum(_tmp_2);
                  final String _tmp_3;
                  if (_cursor.isNull(_cursorIndexOfUserSkinConcerns)) {
                    _tmp_3 = null;
                  } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfUserSkinConcerns);
                  }
                  _tmpUser.skinConcerns = SkinConcernConverter.fromStringToObject(_tmp_3);
                  final String _tmp_4;
                  if (_cursor.isNull(_cursorIndexOfUserProfilePhoto)) {
                    _tmp_4 = null;
                  } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfUserProfilePhoto);
                  }
                  _tmpUser.profilePhoto = SelfiePhotoConverter.fromStringToObject(_tmp_4);
                  final int _tmp_5;
                  // Gender is read with getInt without a NULL check. Reaching this line means some
                  // user column is non-NULL, and rows written through this class then always have
                  // gender set as well.
                  _tmp_5 = _cursor.getInt(_cursorIndexOfUserGender);
                  _tmpUser.gender = GenderConverter.fromIntToEnum(_tmp_5);
                  final String _tmp_6;
                  if (_cursor.isNull(_cursorIndexOfUserReqUserFollowReq)) {
                    _tmp_6 = null;
                  } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfUserReqUserFollowReq);
                  }
                  _tmpUser.reqUserFollowReq = UserFollowRequestConverter.fromJson(_tmp_6);
                }
                // The DBFeed is filled field by field from the values read above, with the type
                // converted back from its string.
                _item = new DBFeed();
                _item._id = _tmpId;
                _item.userId = _tmpUserId;
                _item.type = FeedTypeConverter.fromStringToEnum(_tmp);
                _item.commentsCount = _tmpCommentsCount;
                _item.createdAt = _tmpCreatedAt;
                _item.updatedAt = _tmpUpdatedAt;
                _item.isLikedByUser = _tmpIsLikedByUser;
                _item.skinCareRoutine = _tmpSkinCareRoutine;
                _item.ordinal = _tmpOrdinal;
                _item.user = _tmpUser;
              }
              // Looks up the like list filled for this post's _id. A post with a NULL _id was
              // never registered and gets nothing from the map.
              final ArrayList<DBFeedLike> _tmpPostLikesCollection_1;
              final String _tmpKey_1;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                _tmpPostLikesCollection_1 = _collectionPostLikes.get(_tmpKey_1);
              } else {
                _tmpPostLikesCollection_1 = null;
              }
              // A post with no likes, or with a NULL _id, receives a new empty list, so postLikes
              // is never null in the result.
              final ArrayList<DBFeedLike> _tmpPostLikes = _tmpPostLikesCollection_1!= null ? _tmpPostLikesCollection_1 : new ArrayList<DBFeedLike>();
              // Each result pairs one DBFeed, which is null only if all its columns were NULL,
              // with its like list.
              final DBFeedWithAllRelatedData _item_1 = new DBFeedWithAllRelatedData();
              _item_1.feed = _item;
              _item_1.postLikes = _tmpPostLikes;
              _result.add(_item_1);
            }
            // Marks the read transaction successful; endTransaction in the outer finally closes it
            // whether or not this line is reached.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the transaction ends in every case, exceptions included.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the pooled query to Room only when this Callable is garbage-collected, so the
      // bound userId stays valid for every subscription of the returned Maybe.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads the products tagged on the given posts, each with whether the user has it in the
  // wishlist and the wishlist entry's id. The LEFT JOIN gives one row per product, or more when a
  // product matches several of the user's wishlist rows.
  @Override
  public Maybe<List<DBFeedUserProductWithStatuses>> getUserFeedsProductsWithStatuses(
      final int userId, final List<String> postIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Subquery a takes the products of the listed posts. Subquery b takes the user's wishlist
    // rows, renaming wishlist_id to id and product_id to wishlistSkinCareProductId, and
    // isWishlisted is 1 when the join found a match and 0 otherwise.
    _stringBuilder.append("SELECT a.*, (b.wishlistSkinCareProductId IS NOT NULL) as isWishlisted, b.id as wishlistProductId FROM (SELECT * FROM feed_user_products WHERE postId IN (");
    final int _inputSize = postIds.size();
    // Appends one comma-separated ? per post id, so 3 ids give IN (?,?,?). An empty list appends
    // nothing, and SQLite treats the empty IN () as matching no row, which gives an empty result.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) as a LEFT JOIN (SELECT wishlist_id as id, product_id as wishlistSkinCareProductId FROM user_wishlist_product WHERE userId = ");
    _stringBuilder.append("?");
    // The join names a.skincareProductId while the stored column is skinCareProductId; SQLite
    // matches column names case-insensitively, so both refer to the same column.
    _stringBuilder.append(") as b ON a.skincareProductId = b.wishlistSkinCareProductId");
    final String _sql = _stringBuilder.toString();
    // One slot per post id plus one for userId, so 3 post ids give 4 arguments.
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the post ids in list order to slots 1 to n. A null id binds NULL, which IN never
    // matches, so it adds no rows.
    for (String _item : postIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // userId goes into the slot right after the ids; with 3 ids that is slot 4, matching the ?
    // appended inside subquery b.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, userId);
    return Maybe.fromCallable(new Callable<List<DBFeedUserProductWithStatuses>>() {
      @Override
      public List<DBFeedUserProductWithStatuses> call() throws Exception {
        __db.beginTransaction();
        try {
          // No relation fetch follows, so the cursor is read in a single pass and false is passed
          // for maybeCopy.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
            final int _cursorIndexOfTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tsId");
            final int _cursorIndexOfSkinCareProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "skinCareProductId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brandName");
            final int _cursorIndexOfIsWishlisted = CursorUtil.getColumnIndexOrThrow(_cursor, "isWishlisted");
            final int _cursorIndexOfWishlistProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "wishlistProductId");
            final List<DBFeedUserProductWithStatuses> _result = new ArrayList<DBFeedUserProductWithStatuses>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DBFeedUserProductWithStatuses _item_1;
              final DBFeedUserProduct _tmpProduct;
              // a.* always comes from stored product rows, so the product is null only for a row
              // whose eight product columns are all NULL.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPostId) && _cursor.isNull(_cursorIndexOfTsId) && _cursor.isNull(_cursorIndexOfSkinCareProductId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfBrandName)) {
                _tmpProduct = null;
              } else {
                _tmpProduct = new DBFeedUserProduct();
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpProduct._id = null;
                } else {
                  _tmpProduct._id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfPostId)) {
                  _tmpProduct.postId = null;
                } else {
                  _tmpProduct.postId = _cursor.getString(_cursorIndexOfPostId);
                }
                if (_cursor.isNull(_cursorIndexOfTsId)) {
                  _tmpProduct.tsId = null;
                } else {
                  _tmpProduct.tsId = _cursor.getInt(_cursorIndexOfTsId);
                }
                if (_cursor.isNull(_cursorIndexOfSkinCareProductId)) {
                  _tmpProduct.skinCareProductId = null;
                } else {
                  _tmpProduct.skinCareProductId = _cursor.getInt(_cursorIndexOfSkinCareProductId);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfType);
                }
                // The product type string goes back through FeedUserProductTypeConverter, the
                // converter that wrote it.
                _tmpProduct.type = FeedUserProductTypeConverter.fromStringToEnum(_tmp);
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpProduct.name = null;
                } else {
                  _tmpProduct.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                  _tmpProduct.imageUrl = null;
                } else {
                  _tmpProduct.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                if (_cursor.isNull(_cursorIndexOfBrandName)) {
                  _tmpProduct.brandName = null;
                } else {
                  _tmpProduct.brandName = _cursor.getString(_cursorIndexOfBrandName);
                }
              }
              _item_1 = new DBFeedUserProductWithStatuses();
              final boolean _tmpIsWishlisted;
              // isWishlisted comes from an IS NOT NULL test and is therefore always 0 or 1, never
              // NULL, so it is read straight into a primitive boolean.
              _tmpIsWishlisted = _cursor.getInt(_cursorIndexOfIsWishlisted) != 0;
              _item_1.isWishlisted = _tmpIsWishlisted;
              final Integer _tmpWishlistProductId;
              // wishlistProductId is NULL when the LEFT JOIN found no wishlist row; that case
              // gives null here and false in isWishlisted.
              if (_cursor.isNull(_cursorIndexOfWishlistProductId)) {
                _tmpWishlistProductId = null;
              } else {
                _tmpWishlistProductId = _cursor.getInt(_cursorIndexOfWishlistProductId);
              }
              _item_1.wishlistProductId = _tmpWishlistProductId;
              // The wrapper always gets its status fields, even when the product itself came back
              // null.
              _item_1.product = _tmpProduct;
              _result.add(_item_1);
            }
            // The list is returned even when empty, so the Maybe succeeds with an empty list
            // instead of completing without a value.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the pooled query, with its bound ids and userId, only when the Callable is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observable form of getUserFeeds: the same query and like attachment, re-run by Room whenever
  // feed_likes or user_feeds changes while the LiveData is observed.
  @Override
  public LiveData<List<DBFeedWithAllRelatedData>> getLiveDataUserFeedsWithAllRelatedData(
      final int userId) {
    final String _sql = "SELECT * FROM user_feeds WHERE userId = ? ORDER BY ordinal ASC";
    // Bound once here, so every re-run triggered by a table change queries the same userId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Listing feed_likes makes a like change deliver the posts again even though the main SELECT
    // reads only user_feeds; the true flag asks Room to run the computation as a transactional
    // read.
    return __db.getInvalidationTracker().createLiveData(new String[]{"feed_likes",
        "user_feeds"}, true, new Callable<List<DBFeedWithAllRelatedData>>() {
      @Override
      public List<DBFeedWithAllRelatedData> call() throws Exception {
        __db.beginTransaction();
        try {
          // Every re-run opens its own cursor, with maybeCopy set because a relation fetch
          // follows.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsCount");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfIsLikedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isLikedByUser");
            final int _cursorIndexOfSkinCareRoutine = CursorUtil.getColumnIndexOrThrow(_cursor, "skinCareRoutine");
            final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
            final int _cursorIndexOfUser_id = CursorUtil.getColumnIndexOrThrow(_cursor, "user__id");
            final int _cursorIndexOfUserTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_tsId");
            final int _cursorIndexOfUserFirebaseUid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_firebaseUid");
            final int _cursorIndexOfUserCognitoId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_cognitoId");
            final int _cursorIndexOfUserCognitoUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "user_cognitoUsername");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfUserImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "user_imageUrl");
            final int _cursorIndexOfUserSkinType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_skinType");
            final int _cursorIndexOfUserSkinConcerns = CursorUtil.getColumnIndexOrThrow(_cursor, "user_skinConcerns");
            final int _cursorIndexOfUserProfilePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profilePhoto");
            final int _cursorIndexOfUserGender = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gender");
            final int _cursorIndexOfUserReqUserFollowReq = CursorUtil.getColumnIndexOrThrow(_cursor, "user_reqUserFollowReq");
            // A new map per run, so likes from an earlier run never leak into the next emission.
            final ArrayMap<String, ArrayList<DBFeedLike>> _collectionPostLikes = new ArrayMap<String, ArrayList<DBFeedLike>>();
            // Collects the distinct non-null post ids exactly as getUserFeeds does before
            // rewinding.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                ArrayList<DBFeedLike> _tmpPostLikesCollection = _collectionPostLikes.get(_tmpKey);
                if (_tmpPostLikesCollection == null) {
                  _tmpPostLikesCollection = new ArrayList<DBFeedLike>();
                  _collectionPostLikes.put(_tmpKey, _tmpPostLikesCollection);
                }
              }
            }
            // Rewinds so the second pass sees every post row again.
            _cursor.moveToPosition(-1);
            // Fills the like lists the same way as getUserFeeds, so each emitted post carries the
            // likes stored at the time of the run.
            __fetchRelationshipFeedLikesAsComTroveDataModelsFeedDbDBFeedLike(_collectionPostLikes);
            final List<DBFeedWithAllRelatedData> _result = new ArrayList<DBFeedWithAllRelatedData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DBFeed _item;
              // A post is null only when all 21 columns are NULL, which rows written through this
              // class never are.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfCommentsCount) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfIsLikedByUser) && _cursor.isNull(_cursorIndexOfSkinCareRoutine) && _cursor.isNull(_cursorIndexOfOrdinal) && _cursor.isNull(_cursorIndexOfUser_id) && _cursor.isNull(_cursorIndexOfUserTsId) && _cursor.isNull(_cursorIndexOfUserFirebaseUid) && _cursor.isNull(_cursorIndexOfUserCognitoId) && _cursor.isNull(_cursorIndexOfUserCognitoUsername) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfUserImageUrl) && _cursor.isNull(_cursorIndexOfUserSkinType) && _cursor.isNull(_cursorIndexOfUserSkinConcerns) && _cursor.isNull(_cursorIndexOfUserProfilePhoto) && _cursor.isNull(_cursorIndexOfUserGender) && _cursor.isNull(_cursorIndexOfUserReqUserFollowReq)) {
                _item = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final Integer _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                  _tmpUserId = null;
                } else {
                  _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfType);
                }
                final Integer _tmpCommentsCount;
                if (_cursor.isNull(_cursorIndexOfCommentsCount)) {
                  _tmpCommentsCount = null;
                } else {
                  _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
                }
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final String _tmpUpdatedAt;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmpUpdatedAt = null;
                } else {
                  _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
                // NULL stays null, 0 is false and any other stored integer is true.
                final Boolean _tmpIsLikedByUser;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsLikedByUser)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getInt(_cursorIndexOfIsLikedByUser);
                }
                if (_tmp_1 == null) {
                  _tmpIsLikedByUser = null;
                } else {
                  _tmpIsLikedByUser = _tmp_1 != 0;
                }
                final String _tmpSkinCareRoutine;
                if (_cursor.isNull(_cursorIndexOfSkinCareRoutine)) {
                  _tmpSkinCareRoutine = null;
                } else {
                  _tmpSkinCareRoutine = _cursor.getString(_cursorIndexOfSkinCareRoutine);
                }
                final int _tmpOrdinal;
                _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
                final FeedUser _tmpUser;
                // A user with even one non-NULL column is rebuilt; rows written with a present
                // user always have user_gender set.
                if (_cursor.isNull(_cursorIndexOfUser_id) && _cursor.isNull(_cursorIndexOfUserTsId) && _cursor.isNull(_cursorIndexOfUserFirebaseUid) && _cursor.isNull(_cursorIndexOfUserCognitoId) && _cursor.isNull(_cursorIndexOfUserCognitoUsername) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfUserImageUrl) && _cursor.isNull(_cursorIndexOfUserSkinType) && _cursor.isNull(_cursorIndexOfUserSkinConcerns) && _cursor.isNull(_cursorIndexOfUserProfilePhoto) && _cursor.isNull(_cursorIndexOfUserGender) && _cursor.isNull(_cursorIndexOfUserReqUserFollowReq)) {
                  _tmpUser = null;
                } else {
                  _tmpUser = new FeedUser();
                  if (_cursor.isNull(_cursorIndexOfUser_id)) {
                    _tmpUser._id = null;
                  } else {
                    _tmpUser._id = _cursor.getString(_cursorIndexOfUser_id);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserTsId)) {
                    _tmpUser.tsId = null;
                  } else {
                    _tmpUser.tsId = _cursor.getInt(_cursorIndexOfUserTsId);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserFirebaseUid)) {
                    _tmpUser.firebaseUid = null;
                  } else {
                    _tmpUser.firebaseUid = _cursor.getString(_cursorIndexOfUserFirebaseUid);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserCognitoId)) {
                    _tmpUser.cognitoId = null;
                  } else {
                    _tmpUser.cognitoId = _cursor.getString(_cursorIndexOfUserCognitoId);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserCognitoUsername)) {
                    _tmpUser.cognitoUsername = null;
                  } else {
                    _tmpUser.cognitoUsername = _cursor.getString(_cursorIndexOfUserCognitoUsername);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _tmpUser.name = null;
                  } else {
                    _tmpUser.name = _cursor.getString(_cursorIndexOfUserName);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserImageUrl)) {
                    _tmpUser.imageUrl = null;
                  } else {
                    _tmpUser.imageUrl = _cursor.getString(_cursorIndexOfUserImageUrl);
                  }
                  final String _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfUserSkinType)) {
                    _tmp_2 = null;
                  } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfUserSkinType);
                  }
                  _tmpUser.skinType = SkinTypeConverter.fromStringToEnum(_tmp_2);
                  final String _tmp_3;
                  if (_cursor.isNull(_cursorIndexOfUserSkinConcerns)) {
                    _tmp_3 = null;
                  } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfUserSkinConcerns);
                  }
                  _tmpUser.skinConcerns = SkinConcernConverter.fromStringToObject(_tmp_3);
                  final String _tmp_4;
                  if (_cursor.isNull(_cursorIndexOfUserProfilePhoto)) {
                    _tmp_4 = null;
                  } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfUserProfilePhoto);
                  }
                  _tmpUser.profilePhoto = SelfiePhotoConverter.fromStringToObject(_tmp_4);
                  final int _tmp_5;
                  // Gender is read without a NULL check; it is set whenever any other user column
                  // was written by this class.
                  _tmp_5 = _cursor.getInt(_cursorIndexOfUserGender);
                  _tmpUser.gender = GenderConverter.fromIntToEnum(_tmp_5);
                  final String _tmp_6;
                  if (_cursor.isNull(_cursorIndexOfUserReqUserFollowReq)) {
                    _tmp_6 = null;
                  } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfUserReqUserFollowReq);
                  }
                  _tmpUser.reqUserFollowReq = UserFollowRequestConverter.fromJson(_tmp_6);
                }
                _item = new DBFeed();
                _item._id = _tmpId;
                _item.userId = _tmpUserId;
                _item.type = FeedTypeConverter.fromStringToEnum(_tmp);
                _item.commentsCount = _tmpCommentsCount;
                _item.createdAt = _tmpCreatedAt;
                _item.updatedAt = _tmpUpdatedAt;
                _item.isLikedByUser = _tmpIsLikedByUser;
                _item.skinCareRoutine = _tmpSkinCareRoutine;
                _item.ordinal = _tmpOrdinal;
                _item.user = _tmpUser;
              }
              final ArrayList<DBFeedLike> _tmpPostLikesCollection_1;
              final String _tmpKey_1;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                _tmpPostLikesCollection_1 = _collectionPostLikes.get(_tmpKey_1);
              } else {
                _tmpPostLikesCollection_1 = null;
              }
              // Posts without likes get a fresh empty list, so observers never see a null
              // postLikes.
              final ArrayList<DBFeedLike> _tmpPostLikes = _tmpPostLikesCollection_1!= null ? _tmpPostLikesCollection_1 : new ArrayList<DBFeedLike>();
              final DBFeedWithAllRelatedData _item_1 = new DBFeedWithAllRelatedData();
              _item_1.feed = _item;
              _item_1.postLikes = _tmpPostLikes;
              _result.add(_item_1);
            }
            // Marks the read successful; the list is emitted as the LiveData's new value.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The bound query is released only when this Callable is garbage-collected, so each re-run
      // after an invalidation reuses the same bound userId.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the single post with the smallest ordinal for the user, without its likes, or
  // completes empty when the user has no posts. It is one query, so it runs without a transaction.
  @Override
  public Maybe<DBFeed> getUserLatestPost(final int userId) {
    // ORDER BY ordinal ASC with LIMIT 1 picks the first post in the order getUserFeeds returns;
    // for equal ordinals the choice is left to SQLite.
    final String _sql = "SELECT * FROM user_feeds WHERE userId = ? ORDER BY ordinal ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return Maybe.fromCallable(new Callable<DBFeed>() {
      @Override
      public DBFeed call() throws Exception {
        // maybeCopy is false because no relation query follows this read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsCount");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsLikedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isLikedByUser");
          final int _cursorIndexOfSkinCareRoutine = CursorUtil.getColumnIndexOrThrow(_cursor, "skinCareRoutine");
          final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
          final int _cursorIndexOfUser_id = CursorUtil.getColumnIndexOrThrow(_cursor, "user__id");
          final int _cursorIndexOfUserTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_tsId");
          final int _cursorIndexOfUserFirebaseUid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_firebaseUid");
          final int _cursorIndexOfUserCognitoId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_cognitoId");
          final int _cursorIndexOfUserCognitoUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "user_cognitoUsername");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
          final int _cursorIndexOfUserImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "user_imageUrl");
          final int _cursorIndexOfUserSkinType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_skinType");
          final int _cursorIndexOfUserSkinConcerns = CursorUtil.getColumnIndexOrThrow(_cursor, "user_skinConcerns");
          final int _cursorIndexOfUserProfilePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profilePhoto");
          final int _cursorIndexOfUserGender = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gender");
          final int _cursorIndexOfUserReqUserFollowReq = CursorUtil.getColumnIndexOrThrow(_cursor, "user_reqUserFollowReq");
          final DBFeed _result;
          // moveToFirst is false when no row matched, which leads to the null result below.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            final Integer _tmpCommentsCount;
            if (_cursor.isNull(_cursorIndexOfCommentsCount)) {
              _tmpCommentsCount = null;
            } else {
              _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Boolean _tmpIsLikedByUser;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsLikedByUser)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsLikedByUser);
            }
            if (_tmp_1 == null) {
              _tmpIsLikedByUser = null;
            } else {
              _tmpIsLikedByUser = _tmp_1 != 0;
            }
            final String _tmpSkinCareRoutine;
            if (_cursor.isNull(_cursorIndexOfSkinCareRoutine)) {
              _tmpSkinCareRoutine = null;
            } else {
              _tmpSkinCareRoutine = _cursor.getString(_cursorIndexOfSkinCareRoutine);
            }
            final int _tmpOrdinal;
            _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
            final FeedUser _tmpUser;
            // Same twelve-column test: the user is null only when all its columns are NULL.
            if (_cursor.isNull(_cursorIndexOfUser_id) && _cursor.isNull(_cursorIndexOfUserTsId) && _cursor.isNull(_cursorIndexOfUserFirebaseUid) && _cursor.isNull(_cursorIndexOfUserCognitoId) && _cursor.isNull(_cursorIndexOfUserCognitoUsername) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfUserImageUrl) && _cursor.isNull(_cursorIndexOfUserSkinType) && _cursor.isNull(_cursorIndexOfUserSkinConcerns) && _cursor.isNull(_cursorIndexOfUserProfilePhoto) && _cursor.isNull(_cursorIndexOfUserGender) && _cursor.isNull(_cursorIndexOfUserReqUserFollowReq)) {
              _tmpUser = null;
            } else {
              _tmpUser = new FeedUser();
              if (_cursor.isNull(_cursorIndexOfUser_id)) {
                _tmpUser._id = null;
              } else {
                _tmpUser._id = _cursor.getString(_cursorIndexOfUser_id);
              }
              if (_cursor.isNull(_cursorIndexOfUserTsId)) {
                _tmpUser.tsId = null;
              } else {
                _tmpUser.tsId = _cursor.getInt(_cursorIndexOfUserTsId);
              }
              if (_cursor.isNull(_cursorIndexOfUserFirebaseUid)) {
                _tmpUser.firebaseUid = null;
              } else {
                _tmpUser.firebaseUid = _cursor.getString(_cursorIndexOfUserFirebaseUid);
              }
              if (_cursor.isNull(_cursorIndexOfUserCognitoId)) {
                _tmpUser.cognitoId = null;
              } else {
                _tmpUser.cognitoId = _cursor.getString(_cursorIndexOfUserCognitoId);
              }
              if (_cursor.isNull(_cursorIndexOfUserCognitoUsername)) {
                _tmpUser.cognitoUsername = null;
              } else {
                _tmpUser.cognitoUsername = _cursor.getString(_cursorIndexOfUserCognitoUsername);
              }
              if (_cursor.isNull(_cursorIndexOfUserName)) {
                _tmpUser.name = null;
              } else {
                _tmpUser.name = _cursor.getString(_cursorIndexOfUserName);
              }
              if (_cursor.isNull(_cursorIndexOfUserImageUrl)) {
                _tmpUser.imageUrl = null;
              } else {
                _tmpUser.imageUrl = _cursor.getString(_cursorIndexOfUserImageUrl);
              }
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfUserSkinType)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfUserSkinType);
              }
              _tmpUser.skinType = SkinTypeConverter.fromStringToEnum(_tmp_2);
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfUserSkinConcerns)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfUserSkinConcerns);
              }
              _tmpUser.skinConcerns = SkinConcernConverter.fromStringToObject(_tmp_3);
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfUserProfilePhoto)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfUserProfilePhoto);
              }
              _tmpUser.profilePhoto = SelfiePhotoConverter.fromStringToObject(_tmp_4);
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfUserGender);
              // The stored gender number is turned back into the enum by GenderConverter.
              _tmpUser.gender = GenderConverter.fromIntToEnum(_tmp_5);
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfUserReqUserFollowReq)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfUserReqUserFollowReq);
              }
              _tmpUser.reqUserFollowReq = UserFollowRequestConverter.fromJson(_tmp_6);
            }
            // Unlike the list reads there is no all-NULL test for the post here, so any matched
            // row produces a non-null DBFeed.
            _result = new DBFeed();
            _result._id = _tmpId;
            _result.userId = _tmpUserId;
            _result.type = FeedTypeConverter.fromStringToEnum(_tmp);
            _result.commentsCount = _tmpCommentsCount;
            _result.createdAt = _tmpCreatedAt;
            _result.updatedAt = _tmpUpdatedAt;
            _result.isLikedByUser = _tmpIsLikedByUser;
            _result.skinCareRoutine = _tmpSkinCareRoutine;
            _result.ordinal = _tmpOrdinal;
            _result.user = _tmpUser;
          } else {
            // A null return from the Callable makes Maybe.fromCallable complete without a value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts the user's posts. COUNT without GROUP BY always yields exactly one row, so the Maybe
  // succeeds with 0 for a user with no posts rather than completing empty.
  @Override
  public Maybe<Integer> countUserFeeds(final int userId) {
    // COUNT(_id) skips rows whose _id is NULL, so such rows are not counted.
    final String _sql = "SELECT COUNT(_id) as count FROM user_feeds WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return Maybe.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The count sits at index 0 and is read by position, since the query returns a single
          // column.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts every comment row of a post, replies included, because the WHERE tests only postId.
  @Override
  public Maybe<Integer> countPostComments(final String postId) {
    final String _sql = "SELECT COUNT(_id) as count FROM feed_comments WHERE postId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null postId binds NULL; postId = NULL is never true, so the count is then 0.
    if (postId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postId);
    }
    return Maybe.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT always returns one row, so this branch is taken and the result is a number, 0
          // when nothing matched.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts the replies stored under one parent comment of one post.
  @Override
  public Maybe<Integer> countCommentReplies(final String postId, final String parentCommentId) {
    final String _sql = "SELECT COUNT(_id) as count FROM feed_comments WHERE postId = ? AND parentCommentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (postId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postId);
    }
    _argIndex = 2;
    // Passing null for parentCommentId gives 0, because parentCommentId = NULL is never true;
    // top-level comments cannot be counted this way.
    if (parentCommentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentCommentId);
    }
    return Maybe.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads one post of a user with its likes, and completes empty when no row matches (_id,
  // userId).
  @Override
  public Maybe<DBFeedWithAllRelatedData> getUserPostDetails(final int userId, final String postId) {
    final String _sql = "SELECT * FROM user_feeds WHERE userId = ? AND _id = ?";
    // Two arguments, userId first and then the post _id, in the order the SQL names them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (postId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postId);
    }
    return Maybe.fromCallable(new Callable<DBFeedWithAllRelatedData>() {
      @Override
      public DBFeedWithAllRelatedData call() throws Exception {
        // The post and its likes are read in one transaction so the likes match the post row
        // returned.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsCount");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfIsLikedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isLikedByUser");
            final int _cursorIndexOfSkinCareRoutine = CursorUtil.getColumnIndexOrThrow(_cursor, "skinCareRoutine");
            final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
            final int _cursorIndexOfUser_id = CursorUtil.getColumnIndexOrThrow(_cursor, "user__id");
            final int _cursorIndexOfUserTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_tsId");
            final int _cursorIndexOfUserFirebaseUid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_firebaseUid");
            final int _cursorIndexOfUserCognitoId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_cognitoId");
            final int _cursorIndexOfUserCognitoUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "user_cognitoUsername");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfUserImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "user_imageUrl");
            final int _cursorIndexOfUserSkinType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_skinType");
            final int _cursorIndexOfUserSkinConcerns = CursorUtil.getColumnIndexOrThrow(_cursor, "user_skinConcerns");
            final int _cursorIndexOfUserProfilePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profilePhoto");
            final int _cursorIndexOfUserGender = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gender");
            final int _cursorIndexOfUserReqUserFollowReq = CursorUtil.getColumnIndexOrThrow(_cursor, "user_reqUserFollowReq");
            // Even for a single post, likes are loaded through the same map and IN query path as
            // the list reads.
            final ArrayMap<String, ArrayList<DBFeedLike>> _collectionPostLikes = new ArrayMap<String, ArrayList<DBFeedLike>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                ArrayList<DBFeedLike> _tmpPostLikesCollection = _collectionPostLikes.get(_tmpKey);
                if (_tmpPostLikesCollection == null) {
                  _tmpPostLikesCollection = new ArrayList<DBFeedLike>();
                  _collectionPostLikes.put(_tmpKey, _tmpPostLikesCollection);
                }
              }
            }
            // Rewinds after key collection so moveToFirst below lands on the matched post.
            _cursor.moveToPosition(-1);
            __fetchRelationshipFeedLikesAsComTroveDataModelsFeedDbDBFeedLike(_collectionPostLikes);
            final DBFeedWithAllRelatedData _result;
            // Only the first row becomes the result; any further rows with the same (_id, userId)
            // would only have served as keys for the like fetch.
            if(_cursor.moveToFirst()) {
              final DBFeed _item;
              // As in the list reads, the post is null only when every column is NULL.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfCommentsCount) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfIsLikedByUser) && _cursor.isNull(_cursorIndexOfSkinCareRoutine) && _cursor.isNull(_cursorIndexOfOrdinal) && _cursor.isNull(_cursorIndexOfUser_id) && _cursor.isNull(_cursorIndexOfUserTsId) && _cursor.isNull(_cursorIndexOfUserFirebaseUid) && _cursor.isNull(_cursorIndexOfUserCognitoId) && _cursor.isNull(_cursorIndexOfUserCognitoUsername) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfUserImageUrl) && _cursor.isNull(_cursorIndexOfUserSkinType) && _cursor.isNull(_cursorIndexOfUserSkinConcerns) && _cursor.isNull(_cursorIndexOfUserProfilePhoto) && _cursor.isNull(_cursorIndexOfUserGender) && _cursor.isNull(_cursorIndexOfUserReqUserFollowReq)) {
                _item = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final Integer _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                  _tmpUserId = null;
                } else {
                  _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfType);
                }
                final Integer _tmpCommentsCount;
                if (_cursor.isNull(_cursorIndexOfCommentsCount)) {
                  _tmpCommentsCount = null;
                } else {
                  _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
                }
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final String _tmpUpdatedAt;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmpUpdatedAt = null;
                } else {
                  _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
                final Boolean _tmpIsLikedByUser;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsLikedByUser)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getInt(_cursorIndexOfIsLikedByUser);
                }
                if (_tmp_1 == null) {
                  _tmpIsLikedByUser = null;
                } else {
                  _tmpIsLikedByUser = _tmp_1 != 0;
                }
                final String _tmpSkinCareRoutine;
                if (_cursor.isNull(_cursorIndexOfSkinCareRoutine)) {
                  _tmpSkinCareRoutine = null;
                } else {
                  _tmpSkinCareRoutine = _cursor.getString(_cursorIndexOfSkinCareRoutine);
                }
                final int _tmpOrdinal;
                _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
                final FeedUser _tmpUser;
                // The post owner's user is rebuilt unless all twelve user columns are NULL.
                if (_cursor.isNull(_cursorIndexOfUser_id) && _cursor.isNull(_cursorIndexOfUserTsId) && _cursor.isNull(_cursorIndexOfUserFirebaseUid) && _cursor.isNull(_cursorIndexOfUserCognitoId) && _cursor.isNull(_cursorIndexOfUserCognitoUsername) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfUserImageUrl) && _cursor.isNull(_cursorIndexOfUserSkinType) && _cursor.isNull(_cursorIndexOfUserSkinConcerns) && _cursor.isNull(_cursorIndexOfUserProfilePhoto) && _cursor.isNull(_cursorIndexOfUserGender) && _cursor.isNull(_cursorIndexOfUserReqUserFollowReq)) {
                  _tmpUser = null;
                } else {
                  _tmpUser = new FeedUser();
                  if (_cursor.isNull(_cursorIndexOfUser_id)) {
                    _tmpUser._id = null;
                  } else {
                    _tmpUser._id = _cursor.getString(_cursorIndexOfUser_id);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserTsId)) {
                    _tmpUser.tsId = null;
                  } else {
                    _tmpUser.tsId = _cursor.getInt(_cursorIndexOfUserTsId);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserFirebaseUid)) {
                    _tmpUser.firebaseUid = null;
                  } else {
                    _tmpUser.firebaseUid = _cursor.getString(_cursorIndexOfUserFirebaseUid);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserCognitoId)) {
                    _tmpUser.cognitoId = null;
                  } else {
                    _tmpUser.cognitoId = _cursor.getString(_cursorIndexOfUserCognitoId);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserCognitoUsername)) {
                    _tmpUser.cognitoUsername = null;
                  } else {
                    _tmpUser.cognitoUsername = _cursor.getString(_cursorIndexOfUserCognitoUsername);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _tmpUser.name = null;
                  } else {
                    _tmpUser.name = _cursor.getString(_cursorIndexOfUserName);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserImageUrl)) {
                    _tmpUser.imageUrl = null;
                  } else {
                    _tmpUser.imageUrl = _cursor.getString(_cursorIndexOfUserImageUrl);
                  }
                  final String _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfUserSkinType)) {
                    _tmp_2 = null;
                  } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfUserSkinType);
                  }
                  _tmpUser.skinType = SkinTypeConverter.fromStringToEnum(_tmp_2);
                  final String _tmp_3;
                  if (_cursor.isNull(_cursorIndexOfUserSkinConcerns)) {
                    _tmp_3 = null;
                  } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfUserSkinConcerns);
                  }
                  _tmpUser.skinConcerns = SkinConcernConverter.fromStringToObject(_tmp_3);
                  final String _tmp_4;
                  if (_cursor.isNull(_cursorIndexOfUserProfilePhoto)) {
                    _tmp_4 = null;
                  } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfUserProfilePhoto);
                  }
                  _tmpUser.profilePhoto = SelfiePhotoConverter.fromStringToObject(_tmp_4);
                  final int _tmp_5;
                  _tmp_5 = _cursor.getInt(_cursorIndexOfUserGender);
                  _tmpUser.gender = GenderConverter.fromIntToEnum(_tmp_5);
                  final String _tmp_6;
                  if (_cursor.isNull(_cursorIndexOfUserReqUserFollowReq)) {
                    _tmp_6 = null;
                  } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfUserReqUserFollowReq);
                  }
                  _tmpUser.reqUserFollowReq = UserFollowRequestConverter.fromJson(_tmp_6);
                }
                _item = new DBFeed();
                _item._id = _tmpId;
                _item.userId = _tmpUserId;
                _item.type = FeedTypeConverter.fromStringToEnum(_tmp);
                _item.commentsCount = _tmpCommentsCount;
                _item.createdAt = _tmpCreatedAt;
                _item.updatedAt = _tmpUpdatedAt;
                _item.isLikedByUser = _tmpIsLikedByUser;
                _item.skinCareRoutine = _tmpSkinCareRoutine;
                _item.ordinal = _tmpOrdinal;
                _item.user = _tmpUser;
              }
              final ArrayList<DBFeedLike> _tmpPostLikesCollection_1;
              final String _tmpKey_1;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                _tmpPostLikesCollection_1 = _collectionPostLikes.get(_tmpKey_1);
              } else {
                _tmpPostLikesCollection_1 = null;
              }
              // The matched post gets its filled like list, or an empty list if it has no likes.
              final ArrayList<DBFeedLike> _tmpPostLikes = _tmpPostLikesCollection_1!= null ? _tmpPostLikesCollection_1 : new ArrayList<DBFeedLike>();
              _result = new DBFeedWithAllRelatedData();
              _result.feed = _item;
              _result.postLikes = _tmpPostLikes;
            } else {
              // No matching row leaves the result null, so the Maybe completes empty; the
              // transaction still ends normally.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads every comment row of a post ordered by ordinal, each with the rows whose parentCommentId
  // equals its _id as replies. The main query does not filter on parentCommentId, so a reply also
  // appears as its own entry in the list.
  @Override
  public Maybe<List<DBFeedCommentWithReplies>> getPostComments(final String postId) {
    final String _sql = "SELECT * FROM feed_comments WHERE postId = ? ORDER BY ordinal ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (postId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postId);
    }
    // The returned list is never null, so the Maybe succeeds, with an empty list for a post
    // without comments.
    return Maybe.fromCallable(new Callable<List<DBFeedCommentWithReplies>>() {
      @Override
      public List<DBFeedCommentWithReplies> call() throws Exception {
        __db.beginTransaction();
        try {
          // maybeCopy is set because the reply fetch runs after this cursor has been read once.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfRepliesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesCount");
            final int _cursorIndexOfParentCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCommentId");
            final int _cursorIndexOfReplyingToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "replyingToUserId");
            final int _cursorIndexOfReplyingToCommentReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "replyingToCommentReplyId");
            final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
            final int _cursorIndexOfUser_id = CursorUtil.getColumnIndexOrThrow(_cursor, "user__id");
            final int _cursorIndexOfUserTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_tsId");
            final int _cursorIndexOfUserFirebaseUid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_firebaseUid");
            final int _cursorIndexOfUserCognitoId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_cognitoId");
            final int _cursorIndexOfUserCognitoUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "user_cognitoUsername");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfUserImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "user_imageUrl");
            final int _cursorIndexOfUserSkinType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_skinType");
            final int _cursorIndexOfUserSkinConcerns = CursorUtil.getColumnIndexOrThrow(_cursor, "user_skinConcerns");
            final int _cursorIndexOfUserProfilePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profilePhoto");
            final int _cursorIndexOfUserGender = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gender");
            final int _cursorIndexOfUserReqUserFollowReq = CursorUtil.getColumnIndexOrThrow(_cursor, "user_reqUserFollowReq");
            // Keys are comment _id values; each list collects the comments that name that _id as
            // their parent.
            final ArrayMap<String, ArrayList<DBFeedComment>> _collectionReplies = new ArrayMap<String, ArrayList<DBFeedComment>>();
            // First pass: registers one reply list per distinct non-null comment _id.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                ArrayList<DBFeedComment> _tmpRepliesCollection = _collectionReplies.get(_tmpKey);
                if (_tmpRepliesCollection == null) {
                  _tmpRepliesCollection = new ArrayList<DBFeedComment>();
                  _collectionReplies.put(_tmpKey, _tmpRepliesCollection);
                }
              }
            }
            // Rewinds so the second pass can build every comment after the replies are loaded.
            _cursor.moveToPosition(-1);
            // Runs SELECT ... FROM feed_comments WHERE parentCommentId IN (the collected ids).
            // Only one level is loaded, so the replies' own replies are not attached to them.
            __fetchRelationshipFeedCommentsAsComTroveDataModelsFeedDbDBFeedComment(_collectionReplies);
            // One result entry per comment row, sized from the row count.
            final List<DBFeedCommentWithReplies> _result = new ArrayList<DBFeedCommentWithReplies>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DBFeedComment _item;
              // All 22 columns NULL yields a null comment; ordinal is always bound on writes, so
              // stored comments never reach this branch.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPostId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfRepliesCount) && _cursor.isNull(_cursorIndexOfParentCommentId) && _cursor.isNull(_cursorIndexOfReplyingToUserId) && _cursor.isNull(_cursorIndexOfReplyingToCommentReplyId) && _cursor.isNull(_cursorIndexOfOrdinal) && _cursor.isNull(_cursorIndexOfUser_id) && _cursor.isNull(_cursorIndexOfUserTsId) && _cursor.isNull(_cursorIndexOfUserFirebaseUid) && _cursor.isNull(_cursorIndexOfUserCognitoId) && _cursor.isNull(_cursorIndexOfUserCognitoUsername) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfUserImageUrl) && _cursor.isNull(_cursorIndexOfUserSkinType) && _cursor.isNull(_cursorIndexOfUserSkinConcerns) && _cursor.isNull(_cursorIndexOfUserProfilePhoto) && _cursor.isNull(_cursorIndexOfUserGender) && _cursor.isNull(_cursorIndexOfUserReqUserFollowReq)) {
                _item = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpPostId;
                if (_cursor.isNull(_cursorIndexOfPostId)) {
                  _tmpPostId = null;
                } else {
                  _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
                }
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                  _tmpText = null;
                } else {
                  _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final String _tmpUpdatedAt;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmpUpdatedAt = null;
                } else {
                  _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
                final Integer _tmpRepliesCount;
                if (_cursor.isNull(_cursorIndexOfRepliesCount)) {
                  _tmpRepliesCount = null;
                } else {
                  _tmpRepliesCount = _cursor.getInt(_cursorIndexOfRepliesCount);
                }
                final String _tmpParentCommentId;
                if (_cursor.isNull(_cursorIndexOfParentCommentId)) {
                  _tmpParentCommentId = null;
                } else {
                  _tmpParentCommentId = _cursor.getString(_cursorIndexOfParentCommentId);
                }
                final String _tmpReplyingToUserId;
                if (_cursor.isNull(_cursorIndexOfReplyingToUserId)) {
                  _tmpReplyingToUserId = null;
                } else {
                  _tmpReplyingToUserId = _cursor.getString(_cursorIndexOfReplyingToUserId);
                }
                final String _tmpReplyingToCommentReplyId;
                if (_cursor.isNull(_cursorIndexOfReplyingToCommentReplyId)) {
                  _tmpReplyingToCommentReplyId = null;
                } else {
                  _tmpReplyingToCommentReplyId = _cursor.getString(_cursorIndexOfReplyingToCommentReplyId);
                }
                final int _tmpOrdinal;
                // ordinal is read as an int into the primitive field, without a NULL check.
                _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
                final FeedUser _tmpUser;
                // The author is null only when all twelve author columns are NULL.
                if (_cursor.isNull(_cursorIndexOfUser_id) && _cursor.isNull(_cursorIndexOfUserTsId) && _cursor.isNull(_cursorIndexOfUserFirebaseUid) && _cursor.isNull(_cursorIndexOfUserCognitoId) && _cursor.isNull(_cursorIndexOfUserCognitoUsername) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfUserImageUrl) && _cursor.isNull(_cursorIndexOfUserSkinType) && _cursor.isNull(_cursorIndexOfUserSkinConcerns) && _cursor.isNull(_cursorIndexOfUserProfilePhoto) && _cursor.isNull(_cursorIndexOfUserGender) && _cursor.isNull(_cursorIndexOfUserReqUserFollowReq)) {
                  _tmpUser = null;
                } else {
                  _tmpUser = new FeedUser();
                  if (_cursor.isNull(_cursorIndexOfUser_id)) {
                    _tmpUser._id = null;
                  } else {
                    _tmpUser._id = _cursor.getString(_cursorIndexOfUser_id);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserTsId)) {
                    _tmpUser.tsId = null;
                  } else {
                    _tmpUser.tsId = _cursor.getInt(_cursorIndexOfUserTsId);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserFirebaseUid)) {
                    _tmpUser.firebaseUid = null;
                  } else {
                    _tmpUser.firebaseUid = _cursor.getString(_cursorIndexOfUserFirebaseUid);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserCognitoId)) {
                    _tmpUser.cognitoId = null;
                  } else {
                    _tmpUser.cognitoId = _cursor.getString(_cursorIndexOfUserCognitoId);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserCognitoUsername)) {
                    _tmpUser.cognitoUsername = null;
                  } else {
                    _tmpUser.cognitoUsername = _cursor.getString(_cursorIndexOfUserCognitoUsername);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _tmpUser.name = null;
                  } else {
                    _tmpUser.name = _cursor.getString(_cursorIndexOfUserName);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserImageUrl)) {
                    _tmpUser.imageUrl = null;
                  } else {
                    _tmpUser.imageUrl = _cursor.getString(_cursorIndexOfUserImageUrl);
                  }
                  final String _tmp;
                  if (_cursor.isNull(_cursorIndexOfUserSkinType)) {
                    _tmp = null;
                  } else {
                    _tmp = _cursor.getString(_cursorIndexOfUserSkinType);
                  }
                  _tmpUser.skinType = SkinTypeConverter.fromStringToEnum(_tmp);
                  final String _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfUserSkinConcerns)) {
                    _tmp_1 = null;
                  } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfUserSkinConcerns);
                  }
                  _tmpUser.skinConcerns = SkinConcernConverter.fromStringToObject(_tmp_1);
                  final String _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfUserProfilePhoto)) {
                    _tmp_2 = null;
                  } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfUserProfilePhoto);
                  }
                  _tmpUser.profilePhoto = SelfiePhotoConverter.fromStringToObject(_tmp_2);
                  final int _tmp_3;
                  // Gender is read without a NULL check; it is set whenever this class wrote a
                  // present author.
                  _tmp_3 = _cursor.getInt(_cursorIndexOfUserGender);
                  _tmpUser.gender = GenderConverter.fromIntToEnum(_tmp_3);
                  final String _tmp_4;
                  if (_cursor.isNull(_cursorIndexOfUserReqUserFollowReq)) {
                    _tmp_4 = null;
                  } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfUserReqUserFollowReq);
                  }
                  _tmpUser.reqUserFollowReq = UserFollowRequestConverter.fromJson(_tmp_4);
                }
                // The comment object takes the values read above, including the rebuilt author.
                _item = new DBFeedComment();
                _item._id = _tmpId;
                _item.postId = _tmpPostId;
                _item.text = _tmpText;
                _item.createdAt = _tmpCreatedAt;
                _item.updatedAt = _tmpUpdatedAt;
                _item.repliesCount = _tmpRepliesCount;
                _item.parentCommentId = _tmpParentCommentId;
                _item.replyingToUserId = _tmpReplyingToUserId;
                _item.replyingToCommentReplyId = _tmpReplyingToCommentReplyId;
                _item.ordinal = _tmpOrdinal;
                _item.user = _tmpUser;
              }
              final ArrayList<DBFeedComment> _tmpRepliesCollection_1;
              final String _tmpKey_1;
              // Looks up the reply list filled for this comment's _id.
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                _tmpRepliesCollection_1 = _collectionReplies.get(_tmpKey_1);
              } else {
                _tmpRepliesCollection_1 = null;
              }
              // A comment without replies, or with a NULL _id, gets a new empty list, so replies
              // is never null.
              final ArrayList<DBFeedComment> _tmpReplies = _tmpRepliesCollection_1!= null ? _tmpRepliesCollection_1 : new ArrayList<DBFeedComment>();
              // Each entry pairs the comment with its direct replies.
              final DBFeedCommentWithReplies _item_1 = new DBFeedCommentWithReplies();
              _item_1.comment = _item;
              _item_1.replies = _tmpReplies;
              _result.add(_item_1);
            }
            // The read transaction ends successfully and the list is handed to the Maybe.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads one comment of a post with its direct replies, and completes empty when (_id, postId)
  // matches no row.
  @Override
  public Maybe<DBFeedCommentWithReplies> getPostCommentById(final String postId,
      final String commentId) {
    final String _sql = "SELECT * FROM feed_comments WHERE _id = ? AND postId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The SQL names _id first, so commentId fills slot 1 and postId slot 2, the reverse of the
    // parameter order.
    if (commentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, commentId);
    }
    _argIndex = 2;
    if (postId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postId);
    }
    return Maybe.fromCallable(new Callable<DBFeedCommentWithReplies>() {
      @Override
      public DBFeedCommentWithReplies call() throws Exception {
        __db.beginTransaction();
        try {
          // maybeCopy is set because the reply fetch follows.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfRepliesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesCount");
            final int _cursorIndexOfParentCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCommentId");
            final int _cursorIndexOfReplyingToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "replyingToUserId");
            final int _cursorIndexOfReplyingToCommentReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "replyingToCommentReplyId");
            final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
            final int _cursorIndexOfUser_id = CursorUtil.getColumnIndexOrThrow(_cursor, "user__id");
            final int _cursorIndexOfUserTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_tsId");
            final int _cursorIndexOfUserFirebaseUid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_firebaseUid");
            final int _cursorIndexOfUserCognitoId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_cognitoId");
            final int _cursorIndexOfUserCognitoUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "user_cognitoUsername");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfUserImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "user_imageUrl");
            final int _cursorIndexOfUserSkinType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_skinType");
            final int _cursorIndexOfUserSkinConcerns = CursorUtil.getColumnIndexOrThrow(_cursor, "user_skinConcerns");
            final int _cursorIndexOfUserProfilePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profilePhoto");
            final int _cursorIndexOfUserGender = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gender");
            final int _cursorIndexOfUserReqUserFollowReq = CursorUtil.getColumnIndexOrThrow(_cursor, "user_reqUserFollowReq");
            // Collects the matched comment's _id so its replies can be fetched.
            final ArrayMap<String, ArrayList<DBFeedComment>> _collectionReplies = new ArrayMap<String, ArrayList<DBFeedComment>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                ArrayList<DBFeedComment> _tmpRepliesCollection = _collectionReplies.get(_tmpKey);
                if (_tmpRepliesCollection == null) {
                  _tmpRepliesCollection = new ArrayList<DBFeedComment>();
                  _collectionReplies.put(_tmpKey, _tmpRepliesCollection);
                }
              }
            }
            // Rewinds so moveToFirst lands on the matched comment.
            _cursor.moveToPosition(-1);
            // Loads the replies whose parentCommentId equals the matched comment's _id.
            __fetchRelationshipFeedCommentsAsComTroveDataModelsFeedDbDBFeedComment(_collectionReplies);
            final DBFeedCommentWithReplies _result;
            // Only the first matched row is converted into the result.
            if(_cursor.moveToFirst()) {
              final DBFeedComment _item;
              // The comment is null only when all 22 columns are NULL.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPostId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfRepliesCount) && _cursor.isNull(_cursorIndexOfParentCommentId) && _cursor.isNull(_cursorIndexOfReplyingToUserId) && _cursor.isNull(_cursorIndexOfReplyingToCommentReplyId) && _cursor.isNull(_cursorIndexOfOrdinal) && _cursor.isNull(_cursorIndexOfUser_id) && _cursor.isNull(_cursorIndexOfUserTsId) && _cursor.isNull(_cursorIndexOfUserFirebaseUid) && _cursor.isNull(_cursorIndexOfUserCognitoId) && _cursor.isNull(_cursorIndexOfUserCognitoUsername) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfUserImageUrl) && _cursor.isNull(_cursorIndexOfUserSkinType) && _cursor.isNull(_cursorIndexOfUserSkinConcerns) && _cursor.isNull(_cursorIndexOfUserProfilePhoto) && _cursor.isNull(_cursorIndexOfUserGender) && _cursor.isNull(_cursorIndexOfUserReqUserFollowReq)) {
                _item = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpPostId;
                if (_cursor.isNull(_cursorIndexOfPostId)) {
                  _tmpPostId = null;
                } else {
                  _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
                }
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                  _tmpText = null;
                } else {
                  _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmpCreatedAt = null;
                } else {
                  _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final String _tmpUpdatedAt;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmpUpdatedAt = null;
                } else {
                  _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
                final Integer _tmpRepliesCount;
                if (_cursor.isNull(_cursorIndexOfRepliesCount)) {
                  _tmpRepliesCount = null;
                } else {
                  _tmpRepliesCount = _cursor.getInt(_cursorIndexOfRepliesCount);
                }
                final String _tmpParentCommentId;
                if (_cursor.isNull(_cursorIndexOfParentCommentId)) {
                  _tmpParentCommentId = null;
                } else {
                  _tmpParentCommentId = _cursor.getString(_cursorIndexOfParentCommentId);
                }
                final String _tmpReplyingToUserId;
                if (_cursor.isNull(_cursorIndexOfReplyingToUserId)) {
                  _tmpReplyingToUserId = null;
                } else {
                  _tmpReplyingToUserId = _cursor.getString(_cursorIndexOfReplyingToUserId);
                }
                final String _tmpReplyingToCommentReplyId;
                if (_cursor.isNull(_cursorIndexOfReplyingToCommentReplyId)) {
                  _tmpReplyingToCommentReplyId = null;
                } else {
                  _tmpReplyingToCommentReplyId = _cursor.getString(_cursorIndexOfReplyingToCommentReplyId);
                }
                final int _tmpOrdinal;
                _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
                final FeedUser _tmpUser;
                // The author is rebuilt unless every author column is NULL.
                if (_cursor.isNull(_cursorIndexOfUser_id) && _cursor.isNull(_cursorIndexOfUserTsId) && _cursor.isNull(_cursorIndexOfUserFirebaseUid) && _cursor.isNull(_cursorIndexOfUserCognitoId) && _cursor.isNull(_cursorIndexOfUserCognitoUsername) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfUserImageUrl) && _cursor.isNull(_cursorIndexOfUserSkinType) && _cursor.isNull(_cursorIndexOfUserSkinConcerns) && _cursor.isNull(_cursorIndexOfUserProfilePhoto) && _cursor.isNull(_cursorIndexOfUserGender) && _cursor.isNull(_cursorIndexOfUserReqUserFollowReq)) {
                  _tmpUser = null;
                } else {
                  _tmpUser = new FeedUser();
                  if (_cursor.isNull(_cursorIndexOfUser_id)) {
                    _tmpUser._id = null;
                  } else {
                    _tmpUser._id = _cursor.getString(_cursorIndexOfUser_id);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserTsId)) {
                    _tmpUser.tsId = null;
                  } else {
                    _tmpUser.tsId = _cursor.getInt(_cursorIndexOfUserTsId);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserFirebaseUid)) {
                    _tmpUser.firebaseUid = null;
                  } else {
                    _tmpUser.firebaseUid = _cursor.getString(_cursorIndexOfUserFirebaseUid);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserCognitoId)) {
                    _tmpUser.cognitoId = null;
                  } else {
                    _tmpUser.cognitoId = _cursor.getString(_cursorIndexOfUserCognitoId);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserCognitoUsername)) {
                    _tmpUser.cognitoUsername = null;
                  } else {
                    _tmpUser.cognitoUsername = _cursor.getString(_cursorIndexOfUserCognitoUsername);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _tmpUser.name = null;
                  } else {
                    _tmpUser.name = _cursor.getString(_cursorIndexOfUserName);
                  }
                  if (_cursor.isNull(_cursorIndexOfUserImageUrl)) {
                    _tmpUser.imageUrl = null;
                  } else {
                    _tmpUser.imageUrl = _cursor.getString(_cursorIndexOfUserImageUrl);
                  }
                  final String _tmp;
                  if (_cursor.isNull(_cursorIndexOfUserSkinType)) {
                    _tmp = null;
                  } else {
                    _tmp = _cursor.getString(_cursorIndexOfUserSkinType);
                  }
                  _tmpUser.skinType = SkinTypeConverter.fromStringToEnum(_tmp);
                  final String _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfUserSkinConcerns)) {
                    _tmp_1 = null;
                  } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfUserSkinConcerns);
                  }
                  _tmpUser.skinConcerns = SkinConcernConverter.fromStringToObject(_tmp_1);
                  final String _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfUserProfilePhoto)) {
                    _tmp_2 = null;
                  } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfUserProfilePhoto);
                  }
                  _tmpUser.profilePhoto = SelfiePhotoConverter.fromStringToObject(_tmp_2);
                  final int _tmp_3;
                  _tmp_3 = _cursor.getInt(_cursorIndexOfUserGender);
                  _tmpUser.gender = GenderConverter.fromIntToEnum(_tmp_3);
                  final String _tmp_4;
                  if (_cursor.isNull(_cursorIndexOfUserReqUserFollowReq)) {
                    _tmp_4 = null;
                  } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfUserReqUserFollowReq);
                  }
                  _tmpUser.reqUserFollowReq = UserFollowRequestConverter.fromJson(_tmp_4);
                }
                // The comment is assembled from the values read above.
                _item = new DBFeedComment();
                _item._id = _tmpId;
                _item.postId = _tmpPostId;
                _item.text = _tmpText;
                _item.createdAt = _tmpCreatedAt;
                _item.updatedAt = _tmpUpdatedAt;
                _item.repliesCount = _tmpRepliesCount;
                _item.parentCommentId = _tmpParentCommentId;
                _item.replyingToUserId = _tmpReplyingToUserId;
                _item.replyingToCommentReplyId = _tmpReplyingToCommentReplyId;
                _item.ordinal = _tmpOrdinal;
                _item.user = _tmpUser;
              }
              final ArrayList<DBFeedComment> _tmpRepliesCollection_1;
              final String _tmpKey_1;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                _tmpRepliesCollection_1 = _collectionReplies.get(_tmpKey_1);
              } else {
                _tmpRepliesCollection_1 = null;
              }
              // A comment without replies gets an empty list rather than null.
              final ArrayList<DBFeedComment> _tmpReplies = _tmpRepliesCollection_1!= null ? _tmpRepliesCollection_1 : new ArrayList<DBFeedComment>();
              _result = new DBFeedCommentWithReplies();
              _result.comment = _item;
              _result.replies = _tmpReplies;
            } else {
              // No row matched, so null is returned and the Maybe completes empty.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns no converter classes because every converter used here is called through static
  // methods, so the database does not need to supply converter instances.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the like lists in _map: for each post _id key it appends every feed_likes row whose
  // postId equals that key. Callers run their main query first and pass one list per post; the
  // lists are changed in place and nothing is returned.
  private void __fetchRelationshipFeedLikesAsComTroveDataModelsFeedDbDBFeedLike(
      final ArrayMap<String, ArrayList<DBFeedLike>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    // No post ids were collected, so no IN query is built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters, so large key sets are fetched in chunks.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each chunk map points at the same ArrayList objects as _map, so filling a chunk fills the
      // caller's lists. With Room's cap of 999, 2100 keys give recursive calls of 999, 999 and 102
      // keys.
      ArrayMap<String, ArrayList<DBFeedLike>> _tmpInnerMap = new ArrayMap<String, ArrayList<DBFeedLike>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is fetched at once and replaced with a new empty map.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipFeedLikesAsComTroveDataModelsFeedDbDBFeedLike(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<DBFeedLike>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // The last partial chunk is fetched here. When the key count is an exact multiple of the
      // cap, _tmpIndex is 0 and no extra call is made.
      if(_tmpIndex > 0) {
        __fetchRelationshipFeedLikesAsComTroveDataModelsFeedDbDBFeedLike(_tmpInnerMap);
      }
      return;
    }
    // From here on the key set is within the cap, so a single query covers all keys.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SELECT lists the like columns explicitly in entity order and filters postId against the
    // post ids.
    _stringBuilder.append("SELECT `_id`,`postId`,`createdAt`,`updatedAt`,`user__id`,`user_tsId`,`user_firebaseUid`,`user_cognitoId`,`user_cognitoUsername`,`user_name`,`user_imageUrl`,`user_skinType`,`user_skinConcerns`,`user_profilePhoto`,`user_gender`,`user_reqUserFollowReq` FROM `feed_likes` WHERE `postId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per key, at most the cap after chunking.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's iteration order. Matching uses the postId read back from each
    // row, so the order of the IN list does not matter.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Runs inside the caller's transaction; this cursor is read only once, so maybeCopy is false.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing when postId is missing, and nothing is added
      // then.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "postId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfUser_id = CursorUtil.getColumnIndexOrThrow(_cursor, "user__id");
      final int _cursorIndexOfUserTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_tsId");
      final int _cursorIndexOfUserFirebaseUid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_firebaseUid");
      final int _cursorIndexOfUserCognitoId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_cognitoId");
      final int _cursorIndexOfUserCognitoUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "user_cognitoUsername");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfUserImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "user_imageUrl");
      final int _cursorIndexOfUserSkinType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_skinType");
      final int _cursorIndexOfUserSkinConcerns = CursorUtil.getColumnIndexOrThrow(_cursor, "user_skinConcerns");
      final int _cursorIndexOfUserProfilePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profilePhoto");
      final int _cursorIndexOfUserGender = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gender");
      final int _cursorIndexOfUserReqUserFollowReq = CursorUtil.getColumnIndexOrThrow(_cursor, "user_reqUserFollowReq");
      // Each like row is converted only if its postId is one of this map's keys.
      while(_cursor.moveToNext()) {
        // A like with a NULL postId is skipped; the IN filter never returns it anyway.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<DBFeedLike> _tmpRelation = _map.get(_tmpKey);
          // Only likes whose postId is a key of this map are attached; the IN list restricts the
          // rows to those keys.
          if (_tmpRelation != null) {
            final DBFeedLike _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpPostId;
            if (_cursor.isNull(_cursorIndexOfPostId)) {
              _tmpPostId = null;
            } else {
              _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final FeedUser _tmpUser;
            // The liker is null only when all twelve liker columns are NULL; a like written with a
            // user always has user_gender set.
            if (_cursor.isNull(_cursorIndexOfUser_id) && _cursor.isNull(_cursorIndexOfUserTsId) && _cursor.isNull(_cursorIndexOfUserFirebaseUid) && _cursor.isNull(_cursorIndexOfUserCognitoId) && _cursor.isNull(_cursorIndexOfUserCognitoUsername) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfUserImageUrl) && _cursor.isNull(_cursorIndexOfUserSkinType) && _cursor.isNull(_cursorIndexOfUserSkinConcerns) && _cursor.isNull(_cursorIndexOfUserProfilePhoto) && _cursor.isNull(_cursorIndexOfUserGender) && _cursor.isNull(_cursorIndexOfUserReqUserFollowReq)) {
              _tmpUser = null;
            } else {
              _tmpUser = new FeedUser();
              if (_cursor.isNull(_cursorIndexOfUser_id)) {
                _tmpUser._id = null;
              } else {
                _tmpUser._id = _cursor.getString(_cursorIndexOfUser_id);
              }
              if (_cursor.isNull(_cursorIndexOfUserTsId)) {
                _tmpUser.tsId = null;
              } else {
                _tmpUser.tsId = _cursor.getInt(_cursorIndexOfUserTsId);
              }
              if (_cursor.isNull(_cursorIndexOfUserFirebaseUid)) {
                _tmpUser.firebaseUid = null;
              } else {
                _tmpUser.firebaseUid = _cursor.getString(_cursorIndexOfUserFirebaseUid);
              }
              if (_cursor.isNull(_cursorIndexOfUserCognitoId)) {
                _tmpUser.cognitoId = null;
              } else {
                _tmpUser.cognitoId = _cursor.getString(_cursorIndexOfUserCognitoId);
              }
              if (_cursor.isNull(_cursorIndexOfUserCognitoUsername)) {
                _tmpUser.cognitoUsername = null;
              } else {
                _tmpUser.cognitoUsername = _cursor.getString(_cursorIndexOfUserCognitoUsername);
              }
              if (_cursor.isNull(_cursorIndexOfUserName)) {
                _tmpUser.name = null;
              } else {
                _tmpUser.name = _cursor.getString(_cursorIndexOfUserName);
              }
              if (_cursor.isNull(_cursorIndexOfUserImageUrl)) {
                _tmpUser.imageUrl = null;
              } else {
                _tmpUser.imageUrl = _cursor.getString(_cursorIndexOfUserImageUrl);
              }
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfUserSkinType)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfUserSkinType);
              }
              _tmpUser.skinType = SkinTypeConverter.fromStringToEnum(_tmp);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfUserSkinConcerns)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfUserSkinConcerns);
              }
              _tmpUser.skinConcerns = SkinConcernConverter.fromStringToObject(_tmp_1);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfUserProfilePhoto)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfUserProfilePhoto);
              }
              _tmpUser.profilePhoto = SelfiePhotoConverter.fromStringToObject(_tmp_2);
              final int _tmp_3;
              // Gender is read without a NULL check, as in the main reads.
              _tmp_3 = _cursor.getInt(_cursorIndexOfUserGender);
              _tmpUser.gender = GenderConverter.fromIntToEnum(_tmp_3);
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfUserReqUserFollowReq)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfUserReqUserFollowReq);
              }
              _tmpUser.reqUserFollowReq = UserFollowRequestConverter.fromJson(_tmp_4);
            }
            // The like object takes the values read above before it is appended to its post's
            // list.
            _item_1 = new DBFeedLike();
            _item_1._id = _tmpId;
            _item_1.postId = _tmpPostId;
            _item_1.createdAt = _tmpCreatedAt;
            _item_1.updatedAt = _tmpUpdatedAt;
            _item_1.user = _tmpUser;
            // Appends in the relation query's row order. There is no ORDER BY, so the order of
            // likes within a post follows SQLite's scan order.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each comment's reply list with the feed_comments rows whose parentCommentId equals that
  // comment's _id. The lists are changed in place, and the same chunking applies as for likes.
  private void __fetchRelationshipFeedCommentsAsComTroveDataModelsFeedDbDBFeedComment(
      final ArrayMap<String, ArrayList<DBFeedComment>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters, so large key sets are fetched in chunks.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunk maps share the caller's ArrayList objects, so replies fetched per chunk land in the
      // original lists.
      ArrayMap<String, ArrayList<DBFeedComment>> _tmpInnerMap = new ArrayMap<String, ArrayList<DBFeedComment>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipFeedCommentsAsComTroveDataModelsFeedDbDBFeedComment(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<DBFeedComment>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the remaining partial chunk, if any keys are left after the last full one.
      if(_tmpIndex > 0) {
        __fetchRelationshipFeedCommentsAsComTroveDataModelsFeedDbDBFeedComment(_tmpInnerMap);
      }
      return;
    }
    // The key set is within the cap here, so one query covers it.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects all comment columns where parentCommentId is one of the collected comment ids.
    _stringBuilder.append("SELECT `_id`,`postId`,`text`,`createdAt`,`updatedAt`,`repliesCount`,`parentCommentId`,`replyingToUserId`,`replyingToCommentReplyId`,`ordinal`,`user__id`,`user_tsId`,`user_firebaseUid`,`user_cognitoId`,`user_cognitoUsername`,`user_name`,`user_imageUrl`,`user_skinType`,`user_skinConcerns`,`user_profilePhoto`,`user_gender`,`user_reqUserFollowReq` FROM `feed_comments` WHERE `parentCommentId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Runs on the caller's transaction, reading the cursor once.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If parentCommentId is not a column of the result, nothing is added.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentCommentId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfRepliesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesCount");
      final int _cursorIndexOfParentCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCommentId");
      final int _cursorIndexOfReplyingToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "replyingToUserId");
      final int _cursorIndexOfReplyingToCommentReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "replyingToCommentReplyId");
      final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
      final int _cursorIndexOfUser_id = CursorUtil.getColumnIndexOrThrow(_cursor, "user__id");
      final int _cursorIndexOfUserTsId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_tsId");
      final int _cursorIndexOfUserFirebaseUid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_firebaseUid");
      final int _cursorIndexOfUserCognitoId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_cognitoId");
      final int _cursorIndexOfUserCognitoUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "user_cognitoUsername");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfUserImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "user_imageUrl");
      final int _cursorIndexOfUserSkinType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_skinType");
      final int _cursorIndexOfUserSkinConcerns = CursorUtil.getColumnIndexOrThrow(_cursor, "user_skinConcerns");
      final int _cursorIndexOfUserProfilePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profilePhoto");
      final int _cursorIndexOfUserGender = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gender");
      final int _cursorIndexOfUserReqUserFollowReq = CursorUtil.getColumnIndexOrThrow(_cursor, "user_reqUserFollowReq");
      // Each row becomes a reply of the comment named in its parentCommentId.
      while(_cursor.moveToNext()) {
        // Rows with a NULL parentCommentId are top-level comments and are never attached as
        // replies.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // A reply is attached only when its parent _id is a key of this map.
          final ArrayList<DBFeedComment> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final DBFeedComment _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpPostId;
            if (_cursor.isNull(_cursorIndexOfPostId)) {
              _tmpPostId = null;
            } else {
              _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Integer _tmpRepliesCount;
            if (_cursor.isNull(_cursorIndexOfRepliesCount)) {
              _tmpRepliesCount = null;
            } else {
              _tmpRepliesCount = _cursor.getInt(_cursorIndexOfRepliesCount);
            }
            final String _tmpParentCommentId;
            if (_cursor.isNull(_cursorIndexOfParentCommentId)) {
              _tmpParentCommentId = null;
            } else {
              _tmpParentCommentId = _cursor.getString(_cursorIndexOfParentCommentId);
            }
            final String _tmpReplyingToUserId;
            if (_cursor.isNull(_cursorIndexOfReplyingToUserId)) {
              _tmpReplyingToUserId = null;
            } else {
              _tmpReplyingToUserId = _cursor.getString(_cursorIndexOfReplyingToUserId);
            }
            final String _tmpReplyingToCommentReplyId;
            if (_cursor.isNull(_cursorIndexOfReplyingToCommentReplyId)) {
              _tmpReplyingToCommentReplyId = null;
            } else {
              _tmpReplyingToCommentReplyId = _cursor.getString(_cursorIndexOfReplyingToCommentReplyId);
            }
            final int _tmpOrdinal;
            _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
            final FeedUser _tmpUser;
            // The reply's author is null only when all twelve author columns are NULL.
            if (_cursor.isNull(_cursorIndexOfUser_id) && _cursor.isNull(_cursorIndexOfUserTsId) && _cursor.isNull(_cursorIndexOfUserFirebaseUid) && _cursor.isNull(_cursorIndexOfUserCognitoId) && _cursor.isNull(_cursorIndexOfUserCognitoUsername) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfUserImageUrl) && _cursor.isNull(_cursorIndexOfUserSkinType) && _cursor.isNull(_cursorIndexOfUserSkinConcerns) && _cursor.isNull(_cursorIndexOfUserProfilePhoto) && _cursor.isNull(_cursorIndexOfUserGender) && _cursor.isNull(_cursorIndexOfUserReqUserFollowReq)) {
              _tmpUser = null;
            } else {
              _tmpUser = new FeedUser();
              if (_cursor.isNull(_cursorIndexOfUser_id)) {
                _tmpUser._id = null;
              } else {
                _tmpUser._id = _cursor.getString(_cursorIndexOfUser_id);
              }
              if (_cursor.isNull(_cursorIndexOfUserTsId)) {
                _tmpUser.tsId = null;
              } else {
                _tmpUser.tsId = _cursor.getInt(_cursorIndexOfUserTsId);
              }
              if (_cursor.isNull(_cursorIndexOfUserFirebaseUid)) {
                _tmpUser.firebaseUid = null;
              } else {
                _tmpUser.firebaseUid = _cursor.getString(_cursorIndexOfUserFirebaseUid);
              }
              if (_cursor.isNull(_cursorIndexOfUserCognitoId)) {
                _tmpUser.cognitoId = null;
              } else {
                _tmpUser.cognitoId = _cursor.getString(_cursorIndexOfUserCognitoId);
              }
              if (_cursor.isNull(_cursorIndexOfUserCognitoUsername)) {
                _tmpUser.cognitoUsername = null;
              } else {
                _tmpUser.cognitoUsername = _cursor.getString(_cursorIndexOfUserCognitoUsername);
              }
              if (_cursor.isNull(_cursorIndexOfUserName)) {
                _tmpUser.name = null;
              } else {
                _tmpUser.name = _cursor.getString(_cursorIndexOfUserName);
              }
              if (_cursor.isNull(_cursorIndexOfUserImageUrl)) {
                _tmpUser.imageUrl = null;
              } else {
                _tmpUser.imageUrl = _cursor.getString(_cursorIndexOfUserImageUrl);
              }
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfUserSkinType)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfUserSkinType);
              }
              _tmpUser.skinType = SkinTypeConverter.fromStringToEnum(_tmp);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfUserSkinConcerns)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfUserSkinConcerns);
              }
              _tmpUser.skinConcerns = SkinConcernConverter.fromStringToObject(_tmp_1);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfUserProfilePhoto)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfUserProfilePhoto);
              }
              _tmpUser.profilePhoto = SelfiePhotoConverter.fromStringToObject(_tmp_2);
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfUserGender);
              _tmpUser.gender = GenderConverter.fromIntToEnum(_tmp_3);
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfUserReqUserFollowReq)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfUserReqUserFollowReq);
              }
              _tmpUser.reqUserFollowReq = UserFollowRequestConverter.fromJson(_tmp_4);
            }
            // The reply object is built with every comment field, including its own repliesCount
            // and ordinal.
            _item_1 = new DBFeedComment();
            _item_1._id = _tmpId;
            _item_1.postId = _tmpPostId;
            _item_1.text = _tmpText;
            _item_1.createdAt = _tmpCreatedAt;
            _item_1.updatedAt = _tmpUpdatedAt;
            _item_1.repliesCount = _tmpRepliesCount;
            _item_1.parentCommentId = _tmpParentCommentId;
            _item_1.replyingToUserId = _tmpReplyingToUserId;
            _item_1.replyingToCommentReplyId = _tmpReplyingToCommentReplyId;
            _item_1.ordinal = _tmpOrdinal;
            _item_1.user = _tmpUser;
            // Replies are appended in SQLite's scan order, since the relation query has no ORDER
            // BY; their ordinal is not used for sorting here.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
