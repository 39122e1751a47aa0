/*
 * Holds the app's single Room database, stored in the file named by DB_NAME, and gives one DAO
 * accessor for each data area. init must run once with an application context before getInstance
 * is used. It builds the database on the first call, registers the listed manual migrations, and
 * lets Room recreate the database when no migration path exists. A debug helper writes SQL to the
 * log with its bound arguments filled in.
 */
package com.talvafen.data;

import android.content.Context;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.talvafen.data.migration.ManualMigration_16_17;
import com.talvafen.data.migration.ManualMigration_19_20;
import com.talvafen.data.migration.ManualMigration_20_21;
import com.talvafen.data.migration.ManualMigration_21_22;
import com.talvafen.data.migration.ManualMigration_23_24;
import com.talvafen.data.migration.ManualMigration_24_25;
import com.talvafen.data.migration.ManualMigration_25_26;
import com.talvafen.data.models.analysis.SkinAnalysisReportDao;
import com.talvafen.data.models.feed.FeedDao;
import com.talvafen.data.models.follow.FollowDao;
import com.talvafen.data.models.notification.NotificationDao;
import com.talvafen.data.models.personal_insights.articles.ArticlesDao;
import com.talvafen.data.models.personal_insights.insights.InsightsDao;
import com.talvafen.data.models.products.ProductDao;
import com.talvafen.data.models.questionaires.QuestionnaireDao;
import com.talvafen.data.models.reminders.ReminderDao;
import com.talvafen.data.models.routines.RoutineDao;
import com.talvafen.data.models.selfie.SelfieLogDao;
import com.talvafen.data.models.users.UserDao;

import java.util.List;

public abstract class AppDatabase extends RoomDatabase {

    private final static String DB_NAME = "troveskin.db";

    /**
     * Shared singleton that only init sets; getInstance returns null until init has run.
     */
    private static AppDatabase instance;

    /**
     * The outer null test skips the lock once the database exists. The inner test, made under the
     * class lock, stops two threads that both saw null from each building a database.
     */
    public static void init(Context applicationContext) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    RoomDatabase.Builder<AppDatabase> builder =
                            Room.databaseBuilder(applicationContext, AppDatabase.class, DB_NAME);

                    // Room chains these steps by their start and end versions to upgrade an
                    // existing file. When no chain reaches the current version,
                    // fallbackToDestructiveMigration makes Room drop and recreate the tables
                    // instead of throwing, and the stored rows are lost.
                    builder.addMigrations(
                            ManualMigration_16_17.MIGRATION_16_17,
                            ManualMigration_19_20.MIGRATION_19_20,
                            ManualMigration_20_21.MIGRATION_20_21,
                            ManualMigration_21_22.MIGRATION_21_22,
                            ManualMigration_23_24.MIGRATION_23_24,
                            ManualMigration_24_25.MIGRATION_24_25,
                            ManualMigration_25_26.MIGRATION_25_26
                    ).fallbackToDestructiveMigration();

                    instance = builder.build();
                }
            }
        }
    }

    /**
     * Each ? placeholder becomes a quoted %s, and String.format fills them in order from args. For
     * example, "SELECT * FROM users WHERE id = ?" with [5] logs "SELECT * FROM users WHERE id =
     * '5'". With no args the SQL is logged as it is and never goes through format.
     */
    private static void logSql(String sql, List args) {
        Log.d("Room", args.size() > 0 ? String.format(sql.replace("?", "'%s'"), args.toArray()) : sql); // prints SQL
    }

    public static AppDatabase getInstance() {
        return instance;
    }

    /**
     * Room implements each abstract accessor, and each one returns a DAO bound to this database
     * instance.
     */
    public abstract UserDao userDao();

    public abstract NotificationDao notificationDao();

    public abstract ProductDao productDao();

    public abstract ReminderDao reminderDao();

    public abstract QuestionnaireDao questionnaireDao();

    public abstract SelfieLogDao selfieLogDao();

    public abstract SkinAnalysisReportDao skinAnalysisReportDao();

    public abstract FeedDao feedDao();

    public abstract FollowDao followDao();

    public abstract InsightsDao insightsDao();

    public abstract ArticlesDao articlesDao();

    public abstract RoutineDao routineDao();
}
