/*
 * Implements the suspending template-task DAO over local_diy_template. Each method hands a
 * Callable to CoroutinesRoom.execute, which resumes the caller's Continuation with the result.
 * Writes pass true, so they run on Room's transaction executor; reads pass false along with a
 * cancellation signal. Inserts and updates bind through bindTemplate, and the three deletes share
 * executeDelete. Both reads share query, which turns the two JSON path columns back into lists.
 */
package app.db.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mobile.kadian.db.room.converter.Converters;

import data.entity.LocalDiyTemplateEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Persists local template tasks into the local_diy_template table; every method suspends and runs
 * through CoroutinesRoom.execute.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TemplateTaskDao_Impl implements TemplateTaskDao {
  private final RoomDatabase __db;

  // nullif turns an id of 0 into NULL, so the row is added as new; a nonzero id already stored has
  // its row replaced.
  private final EntityInsertionAdapter<LocalDiyTemplateEntity> __insertionAdapterOfLocalDiyTemplateEntity;

  // One instance writes and reads both list columns, so the JSON form stays the same in both
  // directions.
  private final Converters __converters = new Converters();

  // Matches on id, which is bound a second time at position 9.
  private final EntityDeletionOrUpdateAdapter<LocalDiyTemplateEntity> __updateAdapterOfLocalDiyTemplateEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRidAndTimestamp;

  private final SharedSQLiteStatement __preparedStmtOfSelectOlderThan;

  public TemplateTaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalDiyTemplateEntity = new EntityInsertionAdapter<LocalDiyTemplateEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `local_diy_template` (`id`,`tid`,`timestamp`,`localPath`,`urlPath`,`resultPath`,`localSplitPath`,`splitUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalDiyTemplateEntity value) {
        bindTemplate(stmt, value);
      }
    };
    this.__updateAdapterOfLocalDiyTemplateEntity = new EntityDeletionOrUpdateAdapter<LocalDiyTemplateEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: if the new values clash with another row on a unique key, that row is
        // deleted and the update goes on. This differs from the OR ABORT update in
        // AiPhotoRecordDao_Impl.
        return "UPDATE OR REPLACE `local_diy_template` SET `id` = ?,`tid` = ?,`timestamp` = ?,`localPath` = ?,`urlPath` = ?,`resultPath` = ?,`localSplitPath` = ?,`splitUrl` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalDiyTemplateEntity value) {
        bindTemplate(stmt, value);
        // Position 9 is the WHERE id; positions 1 to 8 come from bindTemplate.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM local_diy_template WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteByRidAndTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The rid argument is matched against tid, and the timestamp must be equal exactly, not
        // within a range.
        return "DELETE FROM local_diy_template WHERE tid = ? AND timestamp = ?";
      }
    };
    this.__preparedStmtOfSelectOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM local_diy_template WHERE timestamp <= ?";
      }
    };
  }

  /**
   * Binds the eight columns in table order; the two path lists are stored as JSON text.
   */
  private void bindTemplate(SupportSQLiteStatement stmt, LocalDiyTemplateEntity value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getTid());
    stmt.bindLong(3, value.getTimestamp());
    bindText(stmt, 4, value.getLocalPath());
    bindText(stmt, 5, value.getUrlPath());
    bindText(stmt, 6, value.getResultPath());
    // A null list binds SQL NULL, so query reads it back as null rather than as an empty list.
    bindText(stmt, 7, value.getLocalSplitPath() == null ? null : __converters.toJsonString(value.getLocalSplitPath()));
    bindText(stmt, 8, value.getSplitUrl() == null ? null : __converters.toJsonString(value.getSplitUrl()));
  }

  // bindString does not accept null, so null paths are bound as SQL NULL.
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public Object insert(final LocalDiyTemplateEntity entity, final Continuation continuation) {
    // true sends the write to Room's transaction executor. The Callable still opens its own
    // transaction, so a failed insert rolls back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocalDiyTemplateEntity.insert(entity);
          __db.setTransactionSuccessful();
          // Returned after setTransactionSuccessful; the finally block commits through
          // endTransaction before the value reaches the continuation.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final LocalDiyTemplateEntity entity, final Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle's count of changed rows is dropped, so an id with no row is not reported.
          __updateAdapterOfLocalDiyTemplateEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final long id, final Continuation continuation) {
    // The id travels through executeDelete's long[] as bind position 1.
    return executeDelete(__preparedStmtOfDelete, new long[]{id}, continuation);
  }

  @Override
  public Object deleteByRidAndTimestamp(final int rid, final long timestamp, final Continuation continuation) {
    // rid widens to long. The array order must match the SQL's placeholders, tid then timestamp.
    // Example: rid 7 and timestamp 1000 delete the rows with tid 7 stamped exactly 1000.
    return executeDelete(__preparedStmtOfDeleteByRidAndTimestamp, new long[]{rid, timestamp}, continuation);
  }

  /**
   * Removes the rows stamped at or before timestamp (inclusive); callers read them first with
   * findOlderThan to delete their files.
   */
  @Override
  public Object selectOlderThan(final long timestamp, final Continuation continuation) {
    // The single value binds to the inclusive timestamp cutoff.
    return executeDelete(__preparedStmtOfSelectOlderThan, new long[]{timestamp}, continuation);
  }

  // Shared by the three deletes: args[i] is bound to position i+1, so each caller's array must
  // follow its SQL's placeholder order. The statement is acquired inside the Callable, so binding
  // happens on Room's executor.
  private Object executeDelete(final SharedSQLiteStatement statement, final long[] args, final Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = statement.acquire();
        for (int _i = 0; _i < args.length; _i++) {
          _stmt.bindLong(_i + 1, args[_i]);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, even on failure, so the shared statement can be reused.
          statement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object findByRidAndTimestamp(final int rid, final long timestamp, final Continuation continuation) {
    // Built and bound on the caller's thread; only the read runs on Room's executor, and query
    // releases the statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM local_diy_template WHERE tid = ? AND timestamp = ? LIMIT 1", 2);
    _statement.bindLong(1, rid);
    _statement.bindLong(2, timestamp);
    // Lets cancelling the coroutine cancel the running SQLite query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalDiyTemplateEntity>() {
      @Override
      public LocalDiyTemplateEntity call() throws Exception {
        final List<LocalDiyTemplateEntity> _rows = query(_statement);
        // Null when no row matches, the first row otherwise.
        return _rows.isEmpty() ? null : _rows.get(0);
      }
    }, continuation);
  }

  @Override
  public Object findOlderThan(final long timestamp, final Continuation<? super List<LocalDiyTemplateEntity>> continuation) {
    // Example: with timestamp 500, rows stamped 400 and 500 come back, but a row stamped 600 does
    // not.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM local_diy_template WHERE timestamp <= ?", 1);
    _statement.bindLong(1, timestamp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalDiyTemplateEntity>>() {
      @Override
      public List<LocalDiyTemplateEntity> call() throws Exception {
        // An empty result is an empty list, never null.
        return query(_statement);
      }
    }, continuation);
  }

  /**
   * Reads every row of the query and releases the statement; an empty result is an empty list.
   */
  private List<LocalDiyTemplateEntity> query(final RoomSQLiteQuery _statement) {
    // Called only from inside a Callable, so it always runs on Room's executor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name once; a missing column throws, so callers must select every
      // column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfUrlPath = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPath");
      final int _cursorIndexOfResultPath = CursorUtil.getColumnIndexOrThrow(_cursor, "resultPath");
      final int _cursorIndexOfLocalSplitPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localSplitPath");
      final int _cursorIndexOfSplitUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splitUrl");
      // Sized to the row count so the list never grows while filling.
      final List<LocalDiyTemplateEntity> _result = new ArrayList<LocalDiyTemplateEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL column stays a null list; stored text, even an empty JSON array, goes through
        // fromJsonStringArray.
        final ArrayList<String> _tmpLocalSplitPath = _cursor.isNull(_cursorIndexOfLocalSplitPath) ? null : __converters.fromJsonStringArray(_cursor.getString(_cursorIndexOfLocalSplitPath));
        final ArrayList<String> _tmpSplitUrl = _cursor.isNull(_cursorIndexOfSplitUrl) ? null : __converters.fromJsonStringArray(_cursor.getString(_cursorIndexOfSplitUrl));
        // Argument order follows the column order bindTemplate writes.
        _result.add(new LocalDiyTemplateEntity(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfTid),
            _cursor.getLong(_cursorIndexOfTimestamp),
            _cursor.isNull(_cursorIndexOfLocalPath) ? null : _cursor.getString(_cursorIndexOfLocalPath),
            _cursor.isNull(_cursorIndexOfUrlPath) ? null : _cursor.getString(_cursorIndexOfUrlPath),
            _cursor.isNull(_cursorIndexOfResultPath) ? null : _cursor.getString(_cursorIndexOfResultPath),
            _tmpLocalSplitPath, _tmpSplitUrl));
      }
      return _result;
    } finally {
      // In finally, so the cursor closes and the pooled statement returns to Room even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because this DAO builds its own Converters in a field initializer instead of having Room
  // supply one.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
