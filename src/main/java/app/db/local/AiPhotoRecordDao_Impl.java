/*
 * Room data-access code for the ai_photo_record table: the constructor builds reusable insert,
 * update and delete adapters plus a shared delete-by-request statement, and each write runs in its
 * own database transaction. Insert and update share bindRecord, which binds the entity's eleven
 * columns in table order, while every read goes through query, which maps cursor rows back into
 * AIPhotoRecordEntity objects. The two image lists cross the boundary through one Converters
 * instance, serialized on write and parsed on read. getRecord and getRecordsByUser only forward to
 * findRecord and findAllByUser.
 */
package app.db.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mobile.kadian.bean.AIPhotoTaskEvent;
import com.mobile.kadian.db.room.converter.Converters;

import data.entity.AIPhotoRecordEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AiPhotoRecordDao_Impl implements AiPhotoRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AIPhotoRecordEntity> __insertionAdapterOfAIPhotoRecordEntity;

  // One converter instance, shared by bindRecord to write the image lists and by query to read
  // them back.
  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<AIPhotoRecordEntity> __deletionAdapterOfAIPhotoRecordEntity;

  private final EntityDeletionOrUpdateAdapter<AIPhotoRecordEntity> __updateAdapterOfAIPhotoRecordEntity;

  // Compiled once and reused; each deleteByRequestId call acquires it, binds the request id and
  // must release it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRequestId;

  public AiPhotoRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAIPhotoRecordEntity = new EntityInsertionAdapter<AIPhotoRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row that conflicts on a key instead of failing. nullif
        // turns an id of 0 into NULL, so for an integer primary key a new entity with id 0 gets a
        // database-chosen id rather than being stored as 0.
        return "INSERT OR REPLACE INTO `ai_photo_record` (`id`,`type`,`user_id`,`request_id`,`name`,`status`,`timestamp`,`thumb_image`,`result_image`,`task_param`,`msg`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AIPhotoRecordEntity value) {
        bindRecord(stmt, value);
      }
    };
    this.__deletionAdapterOfAIPhotoRecordEntity = new EntityDeletionOrUpdateAdapter<AIPhotoRecordEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ai_photo_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AIPhotoRecordEntity value) {
        // Only the id is bound, so the row is matched by id alone and the entity's other fields
        // play no part in the delete.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAIPhotoRecordEntity = new EntityDeletionOrUpdateAdapter<AIPhotoRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement and undo its changes rather
        // than replacing rows.
        return "UPDATE OR ABORT `ai_photo_record` SET `id` = ?,`type` = ?,`user_id` = ?,`request_id` = ?,`name` = ?,`status` = ?,`timestamp` = ?,`thumb_image` = ?,`result_image` = ?,`task_param` = ?,`msg` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AIPhotoRecordEntity value) {
        bindRecord(stmt, value);
        // Parameter 12 is the WHERE id. Position 1 binds the same id, so the row keeps its id and
        // only the other ten columns change; an id that matches no row updates nothing.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByRequestId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ai_photo_record WHERE request_id = ?";
      }
    };
  }

  /**
   * Binds the eleven columns in table order; the image lists are stored as JSON text.
   */
  private void bindRecord(SupportSQLiteStatement stmt, AIPhotoRecordEntity value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getType());
    stmt.bindLong(3, value.getUserId());
    stmt.bindLong(4, value.getRequestId());
    bindText(stmt, 5, value.getName());
    stmt.bindLong(6, value.getStatus());
    stmt.bindLong(7, value.getTimestamp());
    // A null list is stored as SQL NULL rather than as serialized text, so query can hand it back
    // as null.
    bindText(stmt, 8, value.getThumbImage() == null ? null : __converters.toJsonString(value.getThumbImage()));
    bindText(stmt, 9, value.getResultImage() == null ? null : __converters.toJsonString(value.getResultImage()));
    bindText(stmt, 10, value.getTaskParam());
    bindText(stmt, 11, value.getMsg());
  }

  // Keeps null fields as SQL NULL, so bindString only ever receives a non-null value.
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(final AIPhotoRecordEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAIPhotoRecordEntity.insert(entity);
      // Marking success before endTransaction commits the insert. If the adapter throws, this line
      // is skipped and endTransaction in finally rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AIPhotoRecordEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAIPhotoRecordEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecord(final AIPhotoRecordEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAIPhotoRecordEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByRequestId(final int requestId) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction starts. The statement is released in finally even if
    // the delete throws, which frees the shared statement for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRequestId.acquire();
    _stmt.bindLong(1, requestId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByRequestId.release(_stmt);
    }
  }

  @Override
  public AIPhotoRecordEntity findRecord(final int requestId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ai_photo_record WHERE request_id = ? LIMIT 1", 1);
    _statement.bindLong(1, requestId);
    final List<AIPhotoRecordEntity> _rows = query(_statement);
    // The DAO returns a non-null record, so a missing row fails here rather than as a null later.
    if (_rows.isEmpty()) {
      throw new IllegalStateException("No ai_photo_record row for request_id " + requestId);
    }
    return _rows.get(0);
  }

  @Override
  public AIPhotoRecordEntity getRecord(final int taskId) {
    // The task id is looked up as a request_id. For example, getRecord(42) returns the row whose
    // request_id is 42 and throws as findRecord does when no such row exists.
    return findRecord(taskId);
  }

  @Override
  public AIPhotoRecordEntity findDoingByUser(final int userId) {
    // Picks the user's newest in-progress row. With DOING rows stamped 100 and 200, the one at 200
    // is returned; with none, the empty list gives null rather than an exception, unlike
    // findRecord.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ai_photo_record WHERE user_id = ? AND status = ? ORDER BY timestamp DESC LIMIT 1", 2);
    _statement.bindLong(1, userId);
    _statement.bindLong(2, AIPhotoTaskEvent.Companion.getDOING());
    final List<AIPhotoRecordEntity> _rows = query(_statement);
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  @Override
  public List<AIPhotoRecordEntity> findAllByUser(final int userId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ai_photo_record WHERE user_id = ? ORDER BY timestamp DESC", 1);
    _statement.bindLong(1, userId);
    return query(_statement);
  }

  @Override
  public List<AIPhotoRecordEntity> getRecordsByUser(final int userId) {
    return findAllByUser(userId);
  }

  /**
   * Reads every row of the query and releases the statement; an empty result is an empty list.
   */
  private List<AIPhotoRecordEntity> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. The lookup throws if the
      // result lacks an expected column, so a schema mismatch fails here instead of reading the
      // wrong columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "request_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfThumbImage = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_image");
      final int _cursorIndexOfResultImage = CursorUtil.getColumnIndexOrThrow(_cursor, "result_image");
      final int _cursorIndexOfTaskParam = CursorUtil.getColumnIndexOrThrow(_cursor, "task_param");
      final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final List<AIPhotoRecordEntity> _result = new ArrayList<AIPhotoRecordEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // NULL image columns stay null instead of becoming empty lists, mirroring how bindRecord
        // stored them.
        final ArrayList<String> _tmpThumbImage = _cursor.isNull(_cursorIndexOfThumbImage) ? null : __converters.fromJsonStringArray(_cursor.getString(_cursorIndexOfThumbImage));
        final ArrayList<String> _tmpResultImage = _cursor.isNull(_cursorIndexOfResultImage) ? null : __converters.fromJsonStringArray(_cursor.getString(_cursorIndexOfResultImage));
        // The arguments follow the constructor's order, which matches the table's column order.
        // Nullable text columns are checked with isNull so that a NULL comes back as null.
        _result.add(new AIPhotoRecordEntity(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfType),
            _cursor.getInt(_cursorIndexOfUserId), _cursor.getInt(_cursorIndexOfRequestId),
            _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
            _cursor.getInt(_cursorIndexOfStatus), _cursor.getLong(_cursorIndexOfTimestamp),
            _tmpThumbImage, _tmpResultImage,
            _cursor.isNull(_cursorIndexOfTaskParam) ? null : _cursor.getString(_cursorIndexOfTaskParam),
            _cursor.isNull(_cursorIndexOfMsg) ? null : _cursor.getString(_cursorIndexOfMsg)));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally returns both to Room even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
