/*
 * Persists templateUnlock rows, each an id with nullable mid and templateId numbers, through a
 * RoomDatabase given to the constructor. The constructor builds every adapter and the clear-all
 * statement once, and the methods reuse them. Two insert paths differ on conflicts: addUser
 * aborts, while addBatchUser replaces. Deletes and updates key on id alone, and lookups filter on
 * mid and templateId. addUser and queryUnlockTemplate run as Kotlin coroutines through
 * CoroutinesRoom. queryAllUnlockTemplate returns an RxJava Observable that queries again whenever
 * the table changes. The remaining methods block the caller and must not be called from a
 * suspending transaction.
 */
package com.mobile.kadian.db.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mobile.kadian.db.room.entity.TemplateUnlockEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TemplateUnlockDao_Impl implements TemplateUnlockDao {
  private final RoomDatabase db;

  // Uses INSERT OR ABORT, so a clash on a key fails the statement instead of overwriting the
  // existing row.
  private final EntityInsertionAdapter<TemplateUnlockEntity> __insertionAdapterOfTemplateUnlockEntity;

  // Same binding as the adapter above, but with INSERT OR REPLACE, so a clashing row is replaced;
  // only addBatchUser uses it.
  private final EntityInsertionAdapter<TemplateUnlockEntity> __insertionAdapterOfTemplateUnlockEntity_1;

  private final EntityDeletionOrUpdateAdapter<TemplateUnlockEntity> __deletionAdapterOfTemplateUnlockEntity;

  private final EntityDeletionOrUpdateAdapter<TemplateUnlockEntity> __updateAdapterOfTemplateUnlockEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUser;

  public TemplateUnlockDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfTemplateUnlockEntity = new EntityInsertionAdapter<TemplateUnlockEntity>(db) {
      @NonNull
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif so an integer primary key gets a new value; a
        // nonzero id is kept as given.
        return "INSERT OR ABORT INTO `templateUnlock` (`id`,`mid`,`templateId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, TemplateUnlockEntity value) {
        stmt.bindLong(1, value.getId());
        // mid and templateId are boxed Integers; null is stored as SQL NULL and other values are
        // widened to long.
        if (value.getMid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getMid());
        }
        if (value.getTemplateId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTemplateId());
        }
      }
    };
    this.__insertionAdapterOfTemplateUnlockEntity_1 = new EntityInsertionAdapter<TemplateUnlockEntity>(db) {
      @NonNull
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `templateUnlock` (`id`,`mid`,`templateId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, TemplateUnlockEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getMid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getMid());
        }
        if (value.getTemplateId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTemplateId());
        }
      }
    };
    this.__deletionAdapterOfTemplateUnlockEntity = new EntityDeletionOrUpdateAdapter<TemplateUnlockEntity>(db) {
      @NonNull
      @Override
      public String createQuery() {
        // Deletes match on id only; the other fields of the passed entity play no part, and an id
        // with no row changes nothing.
        return "DELETE FROM `templateUnlock` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, TemplateUnlockEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTemplateUnlockEntity = new EntityDeletionOrUpdateAdapter<TemplateUnlockEntity>(db) {
      @NonNull
      @Override
      public String createQuery() {
        // The id is both set and matched, so an entity can only update the row that already has
        // its id; parameter 4 repeats the id for the WHERE clause.
        return "UPDATE OR ABORT `templateUnlock` SET `id` = ?,`mid` = ?,`templateId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, TemplateUnlockEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getMid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getMid());
        }
        if (value.getTemplateId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTemplateId());
        }
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllUser = new SharedSQLiteStatement(db) {
      @NonNull
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM templateUnlock";
        return _query;
      }
    };
  }

  @Override
  public Object addUser(final TemplateUnlockEntity[] bean,
      Continuation<? super Unit> continuation) {
    // The second argument asks CoroutinesRoom to run the block in a transaction, and the
    // continuation resumes with Unit once the block is done.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // Because ABORT is used inside one transaction, a duplicate anywhere in the array makes
          // insert throw before setTransactionSuccessful, so none of the array is saved.
          __insertionAdapterOfTemplateUnlockEntity.insert(bean);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void addBatchUser(final List<TemplateUnlockEntity> beans) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Replace semantics plus a single transaction mean the whole list is written, or none of it
      // is if any row fails for another reason.
      __insertionAdapterOfTemplateUnlockEntity_1.insert(beans);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteSingle(final TemplateUnlockEntity... beans) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handleMultiple runs the id-keyed delete once per entity, all within this one transaction.
      __deletionAdapterOfTemplateUnlockEntity.handleMultiple(beans);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateUser(final TemplateUnlockEntity... beans) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Each entity is updated by its id; an UPDATE OR ABORT constraint failure throws and rolls
      // back every update made in this call.
      __updateAdapterOfTemplateUnlockEntity.handleMultiple(beans);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAllUser() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUser.acquire();
    db.beginTransaction();
    try {
      // Removes every row in templateUnlock, not only the rows of one mid.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteAllUser.release(_stmt);
    }
  }

  @Override
  public Object queryUnlockTemplate(final Integer mid, final Integer templateId,
      Continuation<? super TemplateUnlockEntity> continuation) {
    // Both filters use =, so a null mid or templateId is bound as NULL, matches no row, and the
    // call resumes with null.
    final String _sql = "SELECT * FROM templateUnlock WHERE mid = ? AND templateId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (mid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, mid);
    }
    _argIndex = 2;
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, templateId);
    }
    // The signal lets coroutine cancellation stop the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<TemplateUnlockEntity>() {
      @Override
      @Nullable
      public TemplateUnlockEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final TemplateUnlockEntity _result;
          // Only the first matching row becomes the result; no match gives null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpMid;
            if (_cursor.isNull(_cursorIndexOfMid)) {
              _tmpMid = null;
            } else {
              _tmpMid = _cursor.getInt(_cursorIndexOfMid);
            }
            final Integer _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
            }
            _result = new TemplateUnlockEntity(_tmpId,_tmpMid,_tmpTemplateId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released after this single run, so the query object serves one call
          // only.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Observable<List<TemplateUnlockEntity>> queryAllUnlockTemplate() {
    final String _sql = "SELECT * FROM templateUnlock";
    // The statement is kept for as long as the Observable lives, because it is run again on every
    // change and so cannot be released after one pass.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom reruns the callable and emits a fresh list each time the templateUnlock table, named
    // in this array, is invalidated by a write.
    return RxRoom.createObservable(db, false, new String[]{"templateUnlock"}, new Callable<List<TemplateUnlockEntity>>() {
      @Override
      public List<TemplateUnlockEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          // The list is sized to the row count up front; an empty table emits an empty list, not
          // null.
          final List<TemplateUnlockEntity> _result = new ArrayList<TemplateUnlockEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TemplateUnlockEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpMid;
            if (_cursor.isNull(_cursorIndexOfMid)) {
              _tmpMid = null;
            } else {
              _tmpMid = _cursor.getInt(_cursorIndexOfMid);
            }
            final Integer _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
            }
            _item = new TemplateUnlockEntity(_tmpId,_tmpMid,_tmpTemplateId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared statement is returned to the pool only when this callable is garbage
        // collected, since no single query run marks the end of its use.
        _statement.release();
      }
    });
  }

  // No type converters are needed here; the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
