/*
 * Stores and reads DiyTemplateRecordEntity rows in the diy_template_record table through a Room
 * database, running every operation as a suspending call via CoroutinesRoom.execute. The
 * constructor builds the write adapters and pooled statements once. Those adapters bind the
 * entity's eight columns and use the shared converters instance to turn the three link lists into
 * JSON text. The readers map cursor columns back and parse that text into lists. Each write runs
 * inside a transaction that is marked successful only after its statement finishes, so an
 * exception rolls it back. Each read uses a pooled query object that is released after its cursor
 * closes.
 */
package app.db.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

/**
 * Maps the PhotoRecordDao suspend methods onto SQL over diy_template_record; each method returns
 * whatever CoroutinesRoom.execute returns for the continuation it is given.
 */
public final class TemplateRecordDaoImpl implements app.db.local.PhotoRecordDao {
    /**
     * Every adapter, shared statement and transaction in this class is bound to this one database
     * instance.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by each insert call, so its SQL and binding order
     * are fixed for the life of the object.
     */
    private final androidx.room.EntityInsertionAdapter __insertionAdapterOfDiyTemplateRecordEntity;

    /**
     * Shared by both write adapters and both readers; the stored JSON form of the link lists
     * depends on it, so changing it changes how existing rows are read back.
     */
    private final com.mobile.kadian.db.room.converter.Converters converters = new com.mobile.kadian.db.room.converter.Converters();

    private final androidx.room.EntityDeletionOrUpdateAdapter __updateAdapterOfDiyTemplateRecordEntity;

    /**
     * Room compiles and pools this statement; deleteOlderThan must release it after every acquire,
     * or the shared statement stays checked out.
     */
    private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteOlder;

    private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteByRid;

    private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public TemplateRecordDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDiyTemplateRecordEntity = new androidx.room.EntityInsertionAdapter<data.entity.DiyTemplateRecordEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores an entity whose id is 0 with a NULL id and leaves the key to
                // the column's own assignment. A nonzero id such as 7 is stored as given, and OR
                // REPLACE then removes any existing row that conflicts on a unique constraint
                // before writing the new one.
                return "INSERT OR REPLACE INTO `diy_template_record` (`id`,`rid`,`status`,`timestamp`,`template_res_link`,`resultLocalPath`,`local_res_link`,`res_link`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt,
                    data.entity.DiyTemplateRecordEntity value) {
                // Parameter indexes must follow the column list in the query: 1 is id, 2 rid, 3
                // status, 4 timestamp, 5 template_res_link, 6 resultLocalPath, 7 local_res_link
                // and 8 res_link.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getRid());
                stmt.bindLong(3, value.getStatus());
                stmt.bindLong(4, value.getTimestamp());
                // When the converter returns null, the column is bound with bindNull instead of
                // bindString, so the row stores SQL NULL for that list.
                final String _tmp = converters.toJsonString(value.getTemplateResLink());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                // resultLocalPath is written as plain text with no conversion, and a null path
                // becomes SQL NULL.
                if (value.getResultLocalPath() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getResultLocalPath());
                }
                final String _tmp_1 = converters.toJsonString(value.getLocalResLink());
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
                final String _tmp_2 = converters.toJsonString(value.getResLink());
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_2);
                }
            }
        };
        this.__updateAdapterOfDiyTemplateRecordEntity = new androidx.room.EntityDeletionOrUpdateAdapter<data.entity.DiyTemplateRecordEntity>(__db) {
            @Override
            public String createQuery() {
                // Sets all eight columns of the row chosen by id. OR REPLACE means that new values
                // colliding with another row's unique constraint delete that other row rather than
                // failing the update.
                return "UPDATE OR REPLACE `diy_template_record` SET `id` = ?,`rid` = ?,`status` = ?,`timestamp` = ?,`template_res_link` = ?,`resultLocalPath` = ?,`local_res_link` = ?,`res_link` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt,
                    data.entity.DiyTemplateRecordEntity value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getRid());
                stmt.bindLong(3, value.getStatus());
                stmt.bindLong(4, value.getTimestamp());
                final String _tmp = converters.toJsonString(value.getTemplateResLink());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                if (value.getResultLocalPath() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getResultLocalPath());
                }
                final String _tmp_1 = converters.toJsonString(value.getLocalResLink());
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
                final String _tmp_2 = converters.toJsonString(value.getResLink());
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_2);
                }
                // Index 9 repeats the id for the WHERE clause. An entity whose id matches no row
                // therefore changes nothing and raises no error.
                stmt.bindLong(9, value.getId());
            }
        };
        this.__preparedStmtOfDeleteOlder = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The comparison is inclusive: with a bound value of 1000, rows stamped 1000 are
                // deleted along with every earlier one.
                return "DELETE FROM diy_template_record WHERE timestamp <= ?";
            }
        };
        this.__preparedStmtOfDeleteByRid = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM diy_template_record WHERE rid = ? AND timestamp = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM diy_template_record";
            }
        };
    }

    /**
     * Returns an empty list; the converters used here are created directly as a field of this
     * class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final data.entity.DiyTemplateRecordEntity data,
            final Continuation $completion) {
        // The true flag tells Room this body writes. The callable also opens its own transaction,
        // so the row is committed only when setTransactionSuccessful is reached.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // endTransaction in the finally block commits when the transaction was marked
                // successful and rolls back otherwise. A throwing converter or constraint error
                // therefore leaves the table unchanged.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfDiyTemplateRecordEntity.insert(data);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object findById(final long id,
            final Continuation $completion) {
        final String _sql = "SELECT * FROM diy_template_record WHERE timestamp <= ?";
        // Takes a pooled query object sized for one argument and binds the method's id to it
        // before execution, so the callable only reads. The finally block below must release it
        // back to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Lets Room cancel the running query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<data.entity.DiyTemplateRecordEntity>>() {
            @Override
            public List<data.entity.DiyTemplateRecordEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop.
                    // getColumnIndexOrThrow throws if any of the eight columns is absent, so the
                    // read fails before any row is mapped.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfTemplateResLink = CursorUtil.getColumnIndexOrThrow(_cursor, "template_res_link");
                    final int _cursorIndexOfResultLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "resultLocalPath");
                    final int _cursorIndexOfLocalResLink = CursorUtil.getColumnIndexOrThrow(_cursor, "local_res_link");
                    final int _cursorIndexOfResLink = CursorUtil.getColumnIndexOrThrow(_cursor, "res_link");
                    // The capacity is preset to the row count. When no rows match, the method
                    // returns an empty list, not null.
                    final List<data.entity.DiyTemplateRecordEntity> _result = new ArrayList<data.entity.DiyTemplateRecordEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final data.entity.DiyTemplateRecordEntity _item;
                        final int _tmpId;
                        // id, rid and status are read as int while timestamp is read as long,
                        // matching the types the entity constructor takes.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpRid;
                        _tmpRid = _cursor.getInt(_cursorIndexOfRid);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final String _tmp;
                        // A NULL column passes null to the converter, so what the entity receives
                        // for a missing list is decided by fromJsonStringArray.
                        if (_cursor.isNull(_cursorIndexOfTemplateResLink)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfTemplateResLink);
                        }
                        final ArrayList<String> _tmpTemplateResLink;
                        _tmpTemplateResLink = converters.fromJsonStringArray(_tmp);
                        final String _tmpResultLocalPath;
                        if (_cursor.isNull(_cursorIndexOfResultLocalPath)) {
                            _tmpResultLocalPath = null;
                        } else {
                            _tmpResultLocalPath = _cursor.getString(_cursorIndexOfResultLocalPath);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfLocalResLink)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfLocalResLink);
                        }
                        final ArrayList<String> _tmpLocalResLink;
                        _tmpLocalResLink = converters.fromJsonStringArray(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfResLink)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfResLink);
                        }
                        final ArrayList<String> _tmpResLink;
                        _tmpResLink = converters.fromJsonStringArray(_tmp_2);
                        // Constructor arguments follow the table's column order; reordering
                        // columns requires changing both this call and the lookups above.
                        _item = new data.entity.DiyTemplateRecordEntity(_tmpId,_tmpRid,_tmpStatus,_tmpTimestamp,_tmpTemplateResLink,_tmpResultLocalPath,_tmpLocalResLink,_tmpResLink);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement goes back to the pool, and both
                    // steps run even when mapping throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object findByUserAndTimestamp(final int rid, final long timestamp,
            final Continuation $completion) {
        final String _sql = "SELECT * FROM diy_template_record WHERE rid = ? AND timestamp = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, rid);
        _argIndex = 2;
        _statement.bindLong(_argIndex, timestamp);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<data.entity.DiyTemplateRecordEntity>() {
            @Override
            public data.entity.DiyTemplateRecordEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfTemplateResLink = CursorUtil.getColumnIndexOrThrow(_cursor, "template_res_link");
                    final int _cursorIndexOfResultLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "resultLocalPath");
                    final int _cursorIndexOfLocalResLink = CursorUtil.getColumnIndexOrThrow(_cursor, "local_res_link");
                    final int _cursorIndexOfResLink = CursorUtil.getColumnIndexOrThrow(_cursor, "res_link");
                    final data.entity.DiyTemplateRecordEntity _result;
                    // Only the first matching row is mapped and any further rows with the same rid
                    // and timestamp are ignored; when no row matches, the result is null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpRid;
                        _tmpRid = _cursor.getInt(_cursorIndexOfRid);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfTemplateResLink)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfTemplateResLink);
                        }
                        final ArrayList<String> _tmpTemplateResLink;
                        _tmpTemplateResLink = converters.fromJsonStringArray(_tmp);
                        final String _tmpResultLocalPath;
                        if (_cursor.isNull(_cursorIndexOfResultLocalPath)) {
                            _tmpResultLocalPath = null;
                        } else {
                            _tmpResultLocalPath = _cursor.getString(_cursorIndexOfResultLocalPath);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfLocalResLink)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfLocalResLink);
                        }
                        final ArrayList<String> _tmpLocalResLink;
                        _tmpLocalResLink = converters.fromJsonStringArray(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfResLink)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfResLink);
                        }
                        final ArrayList<String> _tmpResLink;
                        _tmpResLink = converters.fromJsonStringArray(_tmp_2);
                        _result = new data.entity.DiyTemplateRecordEntity(_tmpId,_tmpRid,_tmpStatus,_tmpTimestamp,_tmpTemplateResLink,_tmpResultLocalPath,_tmpLocalResLink,_tmpResLink);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object update(final data.entity.DiyTemplateRecordEntity data,
            final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle runs the UPDATE keyed on the entity's id inside the surrounding
                    // transaction; the affected-row count it produces is not passed to the caller.
                    __updateAdapterOfDiyTemplateRecordEntity.handle(data);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteOlderThan(final long timestamp,
            final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired and bound before the transaction opens. It is released
                // in the finally block after endTransaction, so the pooled statement is returned
                // even when the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlder.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, timestamp);
                __db.beginTransaction();
                try {
                    // The number of deleted rows is discarded, and callers receive only Unit.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteOlder.release(_stmt);
                }
            }
        }, $completion);
    }
}
