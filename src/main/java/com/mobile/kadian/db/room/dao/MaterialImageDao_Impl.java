/*
 * Stores, updates and deletes rows of the local_image table, where each row holds a local file
 * path, a timestamp and two URL paths. The constructor builds one insert adapter and three delete
 * statements once, and the write methods reuse them. Each write borrows its statement, runs it in
 * its own transaction and returns it. Every method blocks the calling thread and refuses to run
 * inside a suspending transaction. Lookups and single deletes match on localPath, while
 * deleteOldImage removes rows by timestamp.
 */
package com.mobile.kadian.db.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mobile.kadian.db.room.entity.MaterialImageEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MaterialImageDao_Impl implements MaterialImageDao {
  private final RoomDatabase db;

  // Writes whole MaterialImageEntity rows with INSERT OR REPLACE, so a row clashing on a key is
  // overwritten instead of making the insert fail.
  private final EntityInsertionAdapter<MaterialImageEntity> __insertionAdapterOfMaterialImageEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldImage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLocalImage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLocalImage;

  public MaterialImageDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfMaterialImageEntity = new EntityInsertionAdapter<MaterialImageEntity>(db) {
      @NonNull
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, which for an integer primary key lets SQLite choose a
        // fresh id; any other id is written as given and can replace the row holding it.
        return "INSERT OR REPLACE INTO `local_image` (`id`,`timestamp`,`localPath`,`urlPath`,`urlTempPath`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, MaterialImageEntity value) {
        // Indexes 1 to 5 follow the column order in the INSERT text above, so both must change
        // together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimestamp());
        // Null strings are bound as SQL NULL explicitly, since bindString is not given a null
        // value here.
        if (value.getLocalPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocalPath());
        }
        if (value.getUrlPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrlPath());
        }
        if (value.getUrlTempPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrlTempPath());
        }
      }
    };
    this.__preparedStmtOfDeleteOldImage = new SharedSQLiteStatement(db) {
      @NonNull
      @Override
      public String createQuery() {
        // The comparison is inclusive: with timestamp 1000, rows stamped 999 and 1000 are removed
        // and a row stamped 1001 stays.
        final String _query = "DELETE FROM local_image WHERE timestamp <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLocalImage = new SharedSQLiteStatement(db) {
      @NonNull
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM local_image WHERE localPath = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllLocalImage = new SharedSQLiteStatement(db) {
      @NonNull
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM local_image";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MaterialImageEntity bean) {
    // Fails fast when called from inside a coroutine transaction, because this method does
    // blocking work on the current thread.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfMaterialImageEntity.insert(bean);
      // Only after this call does endTransaction commit; if insert throws, the row is rolled back
      // and the exception propagates.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteOldImage(final long timestamp) {
    db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; it must be handed back, which the finally block below
    // does even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldImage.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteOldImage.release(_stmt);
    }
  }

  @Override
  public void deleteLocalImage(final String localPath) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocalImage.acquire();
    int _argIndex = 1;
    // A null path is bound as NULL, and because NULL = NULL is never true in SQL, the delete then
    // removes no rows.
    if (localPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localPath);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteLocalImage.release(_stmt);
    }
  }

  @Override
  public void deleteAllLocalImage() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLocalImage.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteAllLocalImage.release(_stmt);
    }
  }

  @Override
  @Nullable
  public MaterialImageEntity queryMaterialImage(final String localPath) {
    final String _sql = "SELECT * FROM local_image WHERE localPath = ?";
    // Takes a pooled query object sized for one argument; it is returned in the finally block
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (localPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localPath);
    }
    db.assertNotSuspendingTransaction();
    // Runs outside any explicit transaction and reads whatever is committed at that moment.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfUrlPath = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPath");
      final int _cursorIndexOfUrlTempPath = CursorUtil.getColumnIndexOrThrow(_cursor, "urlTempPath");
      final MaterialImageEntity _result;
      // Only the first matching row is read; with no ORDER BY, which of several rows sharing a
      // path comes first is not fixed, and no match (including a null path) yields null.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final String _tmpUrlPath;
        if (_cursor.isNull(_cursorIndexOfUrlPath)) {
          _tmpUrlPath = null;
        } else {
          _tmpUrlPath = _cursor.getString(_cursorIndexOfUrlPath);
        }
        final String _tmpUrlTempPath;
        if (_cursor.isNull(_cursorIndexOfUrlTempPath)) {
          _tmpUrlTempPath = null;
        } else {
          _tmpUrlTempPath = _cursor.getString(_cursorIndexOfUrlTempPath);
        }
        _result = new MaterialImageEntity(_tmpId,_tmpTimestamp,_tmpLocalPath,_tmpUrlPath,_tmpUrlTempPath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO uses no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
