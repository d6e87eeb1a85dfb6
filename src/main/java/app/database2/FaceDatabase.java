/*
 * Holds the app's single FaceRoomDB and the schema steps Room runs when it opens it. getDatabase()
 * reads a Kotlin lazy whose initializer, DatabaseFactory, builds the database and registers the
 * create callback and the three migrations defined here. Room calls CreateCallback only when the
 * database file is first created. For an older installed version it runs the migrations in order,
 * and each one only adds tables.
 */
package app.database2;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.mobile.kadian.db.room.FaceRoomDB;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import com.orhanobut.logger.Logger;

import org.jetbrains.annotations.NotNull;

public final class FaceDatabase {
    @NotNull
    public static final FaceDatabase instance = new FaceDatabase();
    /**
     * Lazy delegate: its first getValue() runs DatabaseFactory.invoke(), and every later read
     * returns that same instance.
     */
    @NotNull
    private static final Lazy database$delegate = LazyKt.lazy(DatabaseFactory.instance);

    @NotNull
    public static FaceRoomDB getDatabase() {
        // The cast is needed because the raw Lazy returns Object; the value is the FaceRoomDB that
        // DatabaseFactory builds.
        return (FaceRoomDB) database$delegate.getValue();
    }

    private FaceDatabase() {
    }

    static final class CreateCallback extends RoomDatabase.Callback {
        public static final CreateCallback instance = new CreateCallback();

        private CreateCallback() {
        }

        @Override
        public void onCreate(@NotNull SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            super.onCreate(db);
            // Only logs the version reported at creation; no statements are run here.
            Logger.i("first onCreate db version: " + db.getVersion());
        }
    }

    static final class Migration1To2 extends Migration {
        @NotNull
        public static final Migration1To2 instance = new Migration1To2();

        private Migration1To2() {
            // Version 1 to 2 adds local_image; IF NOT EXISTS lets the statement run without error
            // if the table is already present.
            super(1, 2);
        }

        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            Logger.d("执行数据库升级: DbMigration1_2");
            // Column types and NOT NULL flags must match what Room expects for this table, since
            // Room checks the schema after migrating.
            database.execSQL("CREATE TABLE IF NOT EXISTS local_image (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                    " timestamp INTEGER NOT NULL, localPath TEXT NOT NULL, urlPath TEXT NOT NULL," +
                    " urlTempPath TEXT NOT NULL)");
        }
    }

    static final class Migration2To3 extends Migration {
        @NotNull
        public static final Migration2To3 instance = new Migration2To3();

        private Migration2To3() {
            // Version 2 to 3 adds two tables in one migration: local_diy_template and
            // diy_template_record.
            super(2, 3);
        }

        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            Logger.d("执行数据库升级: DbMigration2_3");
            database.execSQL("CREATE TABLE IF NOT EXISTS local_diy_template (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                    " tid INTEGER NOT NULL, timestamp INTEGER NOT NULL, localPath TEXT NOT NULL," +
                    " urlPath TEXT NOT NULL, resultPath TEXT NOT NULL, localSplitPath TEXT NOT NULL," +
                    " splitUrl TEXT NOT NULL)");
            // Runs only after the first statement succeeds, since execSQL throws on error.
            database.execSQL("CREATE TABLE IF NOT EXISTS diy_template_record (id INTEGER NOT NULL PRIMARY KEY" +
                    " AUTOINCREMENT, rid INTEGER NOT NULL, status INTEGER NOT NULL," +
                    " timestamp INTEGER NOT NULL, template_res_link TEXT NOT NULL, resultLocalPath TEXT" +
                    " NOT NULL, local_res_link TEXT NOT NULL, res_link TEXT NOT NULL)");
        }
    }

    static final class Migration3To4 extends Migration {
        @NotNull
        public static final Migration3To4 instance = new Migration3To4();

        private Migration3To4() {
            // Version 3 to 4 adds ai_photo_record; a device still at version 1 runs all three
            // migrations in sequence to reach it.
            super(3, 4);
        }

        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            Logger.d("执行数据库升级: DbMigration3_4");
            database.execSQL("CREATE TABLE IF NOT EXISTS ai_photo_record (id INTEGER NOT NULL PRIMARY KEY" +
                    " AUTOINCREMENT, type INTEGER NOT NULL, user_id INTEGER NOT NULL," +
                    " request_id INTEGER NOT NULL, name TEXT NOT NULL, status INTEGER NOT NULL," +
                    " timestamp INTEGER NOT NULL, thumb_image TEXT NOT NULL, result_image TEXT" +
                    " NOT NULL, task_param TEXT NOT NULL, msg TEXT NOT NULL)");
        }
    }
}
