/*
 * Supplies the Room database behind FaceDatabase: invoke() is the function given to LazyKt.lazy,
 * so it runs on the first getDatabase() call and the built instance is then reused.
 */
package app.database2;

import androidx.room.Room;

import com.mobile.kadian.App;
import com.mobile.kadian.db.room.FaceRoomDB;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class DatabaseFactory extends Lambda<FaceRoomDB> implements Function0<FaceRoomDB> {
    public static final DatabaseFactory instance = new DatabaseFactory();

    DatabaseFactory() {
        super(0);
    }

    @NotNull
    @Override
    public final FaceRoomDB invoke() {
        // Opens the file "hello_face_ai" with main-thread queries allowed, and chains migrations
        // from version 1 through 4.
        return Room.databaseBuilder(App.Companion.getAppContext(), FaceRoomDB.class, "hello_face_ai").allowMainThreadQueries().addCallback(FaceDatabase.CreateCallback.instance).addMigrations(FaceDatabase.Migration1To2.instance, FaceDatabase.Migration2To3.instance, FaceDatabase.Migration3To4.instance).build();
    }
}
