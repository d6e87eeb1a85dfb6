/*
 * Serves LocalDaoProvider's templateUnlock stream through RxRoom. Each call acquires one statement
 * and wraps a Callable that reads the whole table, so every emission is a full list rather than a
 * change set. getSource adds nothing of its own: it returns another stream built the same way.
 */
package app.db.local;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import data.entity.TemplateUnlockEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDaoProvider_Impl implements LocalDaoProvider {
  private final RoomDatabase __db;

  public LocalDaoProvider_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Observable<List<TemplateUnlockEntity>> queryAllUnlockTemplate() {
    // No arguments, so the statement is acquired with zero bind slots.
    final String _sql = "SELECT * FROM templateUnlock";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the query each time the templateUnlock table is invalidated.
    return RxRoom.createObservable(__db, false, new String[]{"templateUnlock"}, new Callable<List<TemplateUnlockEntity>>() {
      @Override
      public List<TemplateUnlockEntity> call() throws Exception {
        // Runs on whatever scheduler the subscriber uses. The cursor is closed after each read,
        // but the statement is kept for the next.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final List<TemplateUnlockEntity> _result = new ArrayList<TemplateUnlockEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // mid and templateId may be NULL and become a null Integer rather than 0, while id is
            // always read as a plain int.
            final Integer _tmpMid = _cursor.isNull(_cursorIndexOfMid) ? null : _cursor.getInt(_cursorIndexOfMid);
            final Integer _tmpTemplateId = _cursor.isNull(_cursorIndexOfTemplateId) ? null : _cursor.getInt(_cursorIndexOfTemplateId);
            _result.add(new TemplateUnlockEntity(_cursor.getInt(_cursorIndexOfId), _tmpMid, _tmpTemplateId));
          }
          // An empty table emits an empty list, so subscribers still receive a value.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement serves every re-run, so it is released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<TemplateUnlockEntity>> getSource() {
    // Each call builds a separate Observable with its own statement; callers that share one stream
    // must keep the returned object.
    return queryAllUnlockTemplate();
  }

  // Empty because no type converter is used when mapping this table.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
