/*
 * Runs the local_image SQL behind LocalImageDao on the calling thread. Inserts use an adapter
 * built once. Each of the three deletes reuses one compiled SharedSQLiteStatement, which is
 * acquired, bound, run in a transaction and released. The four single-row lookups differ only in
 * SQL text and argument, so they all go through findOne, which maps at most the first row to a
 * MaterialImageEntity. findAllCameraFaces reads the localPath column alone.
 */
package app.db.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mobile.kadian.bean.CameraFaceBean;

import data.entity.MaterialImageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalImageDao_Impl implements LocalImageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MaterialImageEntity> __insertionAdapterOfMaterialImageEntity;

  // Shared by deleteOlderThan, deleteBefore and deleteOldImage, since the latter two call
  // deleteOlderThan.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByLocalPath;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LocalImageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMaterialImageEntity = new EntityInsertionAdapter<MaterialImageEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an id of 0 as NULL, so SQLite assigns a new id.
        return "INSERT OR REPLACE INTO `local_image` (`id`,`timestamp`,`localPath`,`urlPath`,`urlTempPath`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MaterialImageEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimestamp());
        // Unlike id and timestamp, the three text columns may be null and go through bindText.
        bindText(stmt, 3, value.getLocalPath());
        bindText(stmt, 4, value.getUrlPath());
        bindText(stmt, 5, value.getUrlTempPath());
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The cutoff is inclusive. Example: with rows stamped 100, 200 and 300, a timestamp of 200
        // leaves only the row stamped 300.
        return "DELETE FROM local_image WHERE timestamp <= ?";
      }
    };
    this.__preparedStmtOfDeleteByLocalPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Should several rows share a path, all of them go.
        return "DELETE FROM local_image WHERE localPath = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed.
        return "DELETE FROM local_image";
      }
    };
  }

  // bindString does not accept null, so a null path or url is bound as SQL NULL.
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(final MaterialImageEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls it
      // back.
      __insertionAdapterOfMaterialImageEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MaterialImageEntity get(final String localPath) {
    // Same SQL as findByLocalPath and findByPath; all three share findOne.
    return findOne("SELECT * FROM local_image WHERE localPath = ? LIMIT 1", localPath);
  }

  @Override
  public MaterialImageEntity findByLocalPath(final String localPath) {
    return findOne("SELECT * FROM local_image WHERE localPath = ? LIMIT 1", localPath);
  }

  @Override
  public MaterialImageEntity findByPath(final String path) {
    return findOne("SELECT * FROM local_image WHERE localPath = ? LIMIT 1", path);
  }

  @Override
  public MaterialImageEntity findByUrl(final String url) {
    // Matches urlPath only; urlTempPath is never searched.
    return findOne("SELECT * FROM local_image WHERE urlPath = ? LIMIT 1", url);
  }

  /**
   * Runs a one-argument query and reads its first row; null when no row matches.
   */
  private MaterialImageEntity findOne(final String _sql, final String arg) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null argument binds SQL NULL. "= NULL" matches no row in SQL, so findOne then returns
    // null.
    if (arg == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, arg);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfUrlPath = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPath");
      final int _cursorIndexOfUrlTempPath = CursorUtil.getColumnIndexOrThrow(_cursor, "urlTempPath");
      final MaterialImageEntity _result;
      // Only the first row is read; every caller's SQL already limits the result to one row.
      if (_cursor.moveToFirst()) {
        // Argument order matches the column order the insert adapter binds.
        _result = new MaterialImageEntity(_cursor.getInt(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfTimestamp),
            _cursor.isNull(_cursorIndexOfLocalPath) ? null : _cursor.getString(_cursorIndexOfLocalPath),
            _cursor.isNull(_cursorIndexOfUrlPath) ? null : _cursor.getString(_cursorIndexOfUrlPath),
            _cursor.isNull(_cursorIndexOfUrlTempPath) ? null : _cursor.getString(_cursorIndexOfUrlTempPath));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // In finally, so the pooled statement returns to Room even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CameraFaceBean> findAllCameraFaces() {
    final String _sql = "SELECT localPath FROM local_image ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the row count so the list never grows while filling.
      final List<CameraFaceBean> _result = new ArrayList<CameraFaceBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Only one column is selected, so it is read at index 0 rather than by name. A NULL path
        // yields a bean holding null.
        _result.add(new CameraFaceBean(_cursor.isNull(0) ? null : _cursor.getString(0)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteOlderThan(final long timestamp) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; the release in finally returns it for the
    // next call, even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
    _stmt.bindLong(1, timestamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOlderThan.release(_stmt);
    }
  }

  @Override
  public void deleteBefore(final long timestamp) {
    // Same inclusive delete, through the same shared statement.
    deleteOlderThan(timestamp);
  }

  @Override
  public void deleteOldImage(final long timestamp) {
    deleteOlderThan(timestamp);
  }

  @Override
  public void deleteByLocalPath(final String localPath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLocalPath.acquire();
    // A null path binds NULL, which "= NULL" never matches, so nothing is deleted.
    if (localPath == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, localPath);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByLocalPath.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Has nothing to bind, so it runs straight after acquiring.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Empty because no type converter is used for this table.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
