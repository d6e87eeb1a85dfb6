/*
 * Room database implementation built from one table description array. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops and validates tables from TABLES and forwards
 * lifecycle events to registered callbacks. The invalidation tracker watches the same five table
 * names, and clearAllTables empties them in one transaction. Each DAO getter makes its
 * implementation lazily under a lock, so every caller shares one instance. RoomOpenHelper compares
 * the identity hash it is given with the one stored in room_master_table when an existing file is
 * opened.
 */
package com.mobile.kadian.db.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.local.AiPhotoRecordDao;
import app.db.local.AiPhotoRecordDao_Impl;
import app.db.local.LocalDaoProvider;
import app.db.local.LocalDaoProvider_Impl;
import app.db.local.LocalImageDao;
import app.db.local.LocalImageDao_Impl;
import app.db.local.PhotoRecordDao;
import app.db.local.TemplateRecordDaoImpl;
import app.db.local.TemplateTaskDao;
import app.db.local.TemplateTaskDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of FaceRoomDB (schema version 4): the five tables, their schema check and
 * the DAOs, each made once and shared.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FaceRoomDB_Impl extends FaceRoomDB {
  /**
   * Table name, then column definitions as "name TYPE [NOT NULL] [PK]"; createAllTables and
   * onValidateSchema both read it, and the SQL matches FaceDatabase's migrations.
   */
  private static final String[][] TABLES = {
      {"templateUnlock", "id INTEGER NOT NULL PK", "mid INTEGER", "templateId INTEGER"},
      {"local_image", "id INTEGER NOT NULL PK", "timestamp INTEGER NOT NULL", "localPath TEXT NOT NULL",
          "urlPath TEXT NOT NULL", "urlTempPath TEXT NOT NULL"},
      {"local_diy_template", "id INTEGER NOT NULL PK", "tid INTEGER NOT NULL", "timestamp INTEGER NOT NULL",
          "localPath TEXT NOT NULL", "urlPath TEXT NOT NULL", "resultPath TEXT NOT NULL",
          "localSplitPath TEXT NOT NULL", "splitUrl TEXT NOT NULL"},
      {"diy_template_record", "id INTEGER NOT NULL PK", "rid INTEGER NOT NULL", "status INTEGER NOT NULL",
          "timestamp INTEGER NOT NULL", "template_res_link TEXT NOT NULL", "resultLocalPath TEXT NOT NULL",
          "local_res_link TEXT NOT NULL", "res_link TEXT NOT NULL"},
      {"ai_photo_record", "id INTEGER NOT NULL PK", "type INTEGER NOT NULL", "user_id INTEGER NOT NULL",
          "request_id INTEGER NOT NULL", "name TEXT NOT NULL", "status INTEGER NOT NULL",
          "timestamp INTEGER NOT NULL", "thumb_image TEXT NOT NULL", "result_image TEXT NOT NULL",
          "task_param TEXT NOT NULL", "msg TEXT NOT NULL"},
  };

  // volatile so the unlocked null check in a getter sees a fully published DAO written inside the
  // lock by another thread.
  private volatile LocalDaoProvider _localDaoProvider;

  private volatile LocalImageDao _localImageDao;

  private volatile TemplateTaskDao _templateTaskDao;

  private volatile PhotoRecordDao _photoRecordDao;

  private volatile AiPhotoRecordDao _aiPhotoRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's number is the schema version Room compares with the file's version to decide
    // on migration; the two strings after the delegate are the hashes RoomOpenHelper checks.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        for (String[] _table : TABLES) {
          // IF NOT EXISTS lets this run on a file where some tables already exist without failing.
          final StringBuilder _sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(_table[0]).append("` (");
          for (int _i = 1; _i < _table.length; _i++) {
            // Splitting only at the first space keeps the whole type clause together; for example
            // 'id INTEGER NOT NULL PK' yields `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT.
            final String[] _col = _table[_i].split(" ", 2);
            // The first column gets no leading comma and later ones get ', ', so the list is well
            // formed for any column count.
            _sql.append(_i > 1 ? ", `" : "`").append(_col[0]).append("` ")
                .append(_col[1].replace(" PK", " PRIMARY KEY AUTOINCREMENT"));
          }
          _db.execSQL(_sql.append(")").toString());
        }
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row for this id, so rerunning creation leaves one
        // stored hash; it must equal the identity hash given to RoomOpenHelper or later opens fail
        // the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d42a0bf5b1316cdf6c52d00ad4b0bf6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        for (String[] _table : TABLES) {
          // Drops only the tables in TABLES; room_master_table is left in place.
          _db.execSQL("DROP TABLE IF EXISTS `" + _table[0] + "`");
        }
        // Callbacks hear of the destructive migration after the drops, so they run once the tables
        // are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker and callbacks run, so code they trigger already sees
        // the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before migrations run; TABLES holds no FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      /**
       * After a migration, every table must have exactly the expected columns, or Room refuses to
       * open the database.
       */
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        for (String[] _table : TABLES) {
          final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(_table.length - 1);
          for (int _i = 1; _i < _table.length; _i++) {
            // Here the split is on every space, so _col[1] is just the type word, INTEGER or TEXT,
            // which is what TableInfo.Column compares.
            final String[] _col = _table[_i].split(" ");
            // Nullability comes from a NOT NULL substring and primary-key position from a trailing
            // PK; a column such as 'mid INTEGER' becomes nullable with position 0.
            _columns.put(_col[0], new TableInfo.Column(_col[0], _col[1], _table[_i].contains("NOT NULL"),
                _table[_i].endsWith(" PK") ? 1 : 0, null, TableInfo.CREATED_FROM_ENTITY));
          }
          // Expected tables declare no foreign keys or indices, which the equality check below
          // also compares.
          final TableInfo _info = new TableInfo(_table[0], _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
          final TableInfo _existing = TableInfo.read(_db, _table[0]);
          if (!_info.equals(_existing)) {
            // Returns at the first mismatching table with both descriptions, so only that table is
            // reported even if later ones differ too.
            return new RoomOpenHelper.ValidationResult(false, _table[0] + ".\n Expected:\n" + _info + "\n Found:\n" + _existing);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6d42a0bf5b1316cdf6c52d00ad4b0bf6", "27cc0f503e0ecceaa66b660385741450");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match TABLES, since observers are keyed on them and a table left out here
    // would never report changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "templateUnlock", "local_image", "local_diy_template", "diy_template_record", "ai_photo_record");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      for (String[] _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table[0] + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpointing the write-ahead log and then running VACUUM after the transaction reclaims
      // file space; VACUUM is skipped while an outer transaction is open, because SQLite refuses
      // to vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface maps to the converters its implementation reports; Room checks these
    // against the converters supplied when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LocalDaoProvider.class, LocalDaoProvider_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalImageDao.class, LocalImageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TemplateTaskDao.class, TemplateTaskDao_Impl.getRequiredConverters());
    // PhotoRecordDao is implemented by TemplateRecordDaoImpl, so its converters come from that
    // class.
    _typeConvertersMap.put(PhotoRecordDao.class, TemplateRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AiPhotoRecordDao.class, AiPhotoRecordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared here, so version changes rely on migrations supplied on the
    // builder.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public LocalDaoProvider templateUnlockDao() {
    // The fast path skips locking once the DAO exists, and the second check inside the lock stops
    // two threads from each creating one; the other getters follow the same pattern on this same
    // lock.
    if (_localDaoProvider != null) {
      return _localDaoProvider;
    }
    synchronized (this) {
      if (_localDaoProvider == null) {
        _localDaoProvider = new LocalDaoProvider_Impl(this);
      }
      return _localDaoProvider;
    }
  }

  @Override
  public LocalImageDao materialImageDao() {
    if (_localImageDao != null) {
      return _localImageDao;
    }
    synchronized (this) {
      if (_localImageDao == null) {
        _localImageDao = new LocalImageDao_Impl(this);
      }
      return _localImageDao;
    }
  }

  @Override
  public TemplateTaskDao diyLocalTemplateDao() {
    if (_templateTaskDao != null) {
      return _templateTaskDao;
    }
    synchronized (this) {
      if (_templateTaskDao == null) {
        _templateTaskDao = new TemplateTaskDao_Impl(this);
      }
      return _templateTaskDao;
    }
  }

  @Override
  public PhotoRecordDao diyTemplateRecordDao() {
    if (_photoRecordDao != null) {
      return _photoRecordDao;
    }
    synchronized (this) {
      if (_photoRecordDao == null) {
        _photoRecordDao = new TemplateRecordDaoImpl(this);
      }
      return _photoRecordDao;
    }
  }

  @Override
  public AiPhotoRecordDao aiPhotoRecordDao() {
    if (_aiPhotoRecordDao != null) {
      return _aiPhotoRecordDao;
    }
    synchronized (this) {
      if (_aiPhotoRecordDao == null) {
        _aiPhotoRecordDao = new AiPhotoRecordDao_Impl(this);
      }
      return _aiPhotoRecordDao;
    }
  }
}
