/*
 * Runs after Room applies the auto-migration this spec is attached to. It rewrites the images
 * column of user_stash_products so that each stored JSON object becomes a one-element JSON array
 * string. onPostMigrate walks every row with non-null images, asks tryGetValues for that row's new
 * value, and updates the row by id and userId. Any exception is logged and not rethrown, so a
 * failure stops the row loop without propagating.
 */
package com.talvafen.data.migration;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AutoMigrationSpec_15_16 implements AutoMigrationSpec {

    private static final String TAG = AutoMigrationSpec_15_16.class.getSimpleName();


    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
        Log.i(TAG, "onPostMigrate > START");

        Cursor cursor = null;
        try {
            // Migrate images column data
            // From simple JSONObject
            // To JSONArray in string format
            // Get table user_stash_products values
            // Where images is not null
            cursor = db.query("SELECT * FROM user_stash_products WHERE images IS NOT NULL");
            // The count and moveToFirst checks skip the loop when no row matches. The do-while
            // relies on the cursor already sitting on the first row.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                // Get id and user id column indexes
                int idColumnIndex = cursor.getColumnIndex("id");
                int userIdColumnIndex = cursor.getColumnIndex("userId");

                // Get images column index
                int imagesColumnIndex = cursor.getColumnIndex("images");

                // Iterate through the cursor and update data
                do {
                    // Get id and user id
                    int id = cursor.getInt(idColumnIndex);
                    int userId = cursor.getInt(userIdColumnIndex);

                    // Get old value for images column
                    String oldImagesColumnValue = cursor.getString(imagesColumnIndex);

                    // Map values to be updated in the table
                    ContentValues values = tryGetValues(oldImagesColumnValue);

                    // Update
                    db.update(
                            "user_stash_products",
                            SQLiteDatabase.CONFLICT_ROLLBACK,
                            values,
                            "id = ? AND userId = ?",
                            new Object[]{id, userId}
                    );
                } while (cursor.moveToNext());
            }
            Log.i(TAG, "onPostMigrate > SUCCESS!");
        } catch (Exception e) {
            Log.e(TAG, "onPostMigrate > FAILED!", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Builds the update for one row: object text such as {"url":"a"} becomes [{"url":"a"}]. Any
     * other input, whether an array, a bare value or text that fails to parse, leaves the new
     * value null, so that row's images column is set to NULL.
     */
    private ContentValues tryGetValues(String oldImagesColumnValue) {
        ContentValues values = new ContentValues();
        String newImagesColumnValue = null;

        try {
            Object imagesColumnJson = new JSONTokener(oldImagesColumnValue).nextValue();
            if (imagesColumnJson instanceof JSONObject) {
                JSONArray imagesColumnJsonArray = new JSONArray();
                imagesColumnJsonArray.put(imagesColumnJson);

                newImagesColumnValue = imagesColumnJsonArray.toString();
            }

        } catch (Exception e) {
            // Parse errors are only logged here, so one unreadable row does not abort the loop
            // over the remaining rows.
            Log.e(TAG, e.getLocalizedMessage(), e);
        }

        values.put("images", newImagesColumnValue);

        return values;
    }
}
