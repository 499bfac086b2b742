/*
 * Room implementation of AppDatabase at schema version 2 with two tables, AppMessages and
 * quickmessage, each with one unique index. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops and validates the schema and registers callbacks on open. The DAO getters build
 * each DAO at most once using double-checked locking on volatile fields. clearAllTables empties
 * both tables in one transaction, then checkpoints the WAL and vacuums.
 */
package com.velrania.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import app.data.MessageDao;
import app.data.QuickMessageDao;
import app.data.QuickMessageDaoImpl;
import app.data.MessageDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile so a thread that sees a non-null DAO through the unlocked fast path also sees it
  // fully constructed.
  public volatile MessageDao appMessageDao;

  public volatile QuickMessageDao quickMessageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 2 is the schema version. The two hash strings passed after the delegate are the identity
    // hash and the legacy hash that Room compares on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppMessages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mPackage` TEXT, `idMessage` TEXT, `ticker` TEXT, `title` TEXT, `text` TEXT, `time` TEXT, `profile_icon` TEXT, `isDeleted` TEXT, `isgroup` TEXT, `inner_title` TEXT, `is_favrate` TEXT)");
        // Two AppMessages rows cannot share a time value, though SQLite allows many NULL times.
        // quickmessage applies the same rule to message_text.
        _db.execSQL("CREATE UNIQUE INDEX `index_AppMessages_time` ON `AppMessages` (`time`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quickmessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_text` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX `index_quickmessage_message_text` ON `quickmessage` (`message_text`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash stored here must equal the one passed to RoomOpenHelper, or Room
        // treats the database as having a different schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a38786594061092b87b0ab60baf5d0ac\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `AppMessages`");
        _db.execSQL("DROP TABLE IF EXISTS `quickmessage`");
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised, because the tracker
        // works on the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAppMessages = new HashMap<String, TableInfo.Column>(12);
        // Column arguments are name, type, notNull and primary-key position: id is NOT NULL at key
        // position 1.
        _columnsAppMessages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // This list must match the CREATE TABLE statement column for column, since every TEXT
        // column is expected nullable and outside the key.
        for (String _name : new String[] {"mPackage", "idMessage", "ticker", "title", "text", "time", "profile_icon", "isDeleted", "isgroup", "inner_title", "is_favrate"}) {
          _columnsAppMessages.put(_name, new TableInfo.Column(_name, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        final HashSet<TableInfo.Index> _indicesAppMessages = new HashSet<TableInfo.Index>(1);
        _indicesAppMessages.add(new TableInfo.Index("index_AppMessages_time", true, Arrays.asList("time")));
        final TableInfo _infoAppMessages = new TableInfo("AppMessages", _columnsAppMessages, new HashSet<TableInfo.ForeignKey>(0), _indicesAppMessages);
        final TableInfo _existingAppMessages = TableInfo.read(_db, "AppMessages");
        if (! _infoAppMessages.equals(_existingAppMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "AppMessages(app.data.AppMessage).\n Expected:\n" + _infoAppMessages + "\n Found:\n" + _existingAppMessages);
        }
        final HashMap<String, TableInfo.Column> _columnsQuickmessage = new HashMap<String, TableInfo.Column>(2);
        _columnsQuickmessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickmessage.put("message_text", new TableInfo.Column("message_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.Index> _indicesQuickmessage = new HashSet<TableInfo.Index>(1);
        _indicesQuickmessage.add(new TableInfo.Index("index_quickmessage_message_text", true, Arrays.asList("message_text")));
        final TableInfo _infoQuickmessage = new TableInfo("quickmessage", _columnsQuickmessage, new HashSet<TableInfo.ForeignKey>(0), _indicesQuickmessage);
        final TableInfo _existingQuickmessage = TableInfo.read(_db, "quickmessage");
        if (! _infoQuickmessage.equals(_existingQuickmessage)) {
          return new RoomOpenHelper.ValidationResult(false, "quickmessage(app.data.QuickMessage).\n Expected:\n" + _infoQuickmessage + "\n Found:\n" + _existingQuickmessage);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a38786594061092b87b0ab60baf5d0ac", "72934d679208cca0c9675c1a2d6ef33f");
    // The configuration's helper factory builds the real helper, using the configured name and the
    // callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build());
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists every table the DAOs use, so observers are notified when either table changes.
    return new InvalidationTracker(this, "AppMessages","quickmessage");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction; if setTransactionSuccessful is not reached,
      // endTransaction in finally rolls them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AppMessages`");
      _db.execSQL("DELETE FROM `quickmessage`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public QuickMessageDao getQuickMessageDao() {
    // Unlocked fast path; the second null check under the lock means concurrent first calls create
    // only one instance.
    if (quickMessageDao != null) {
      return quickMessageDao;
    } else {
      synchronized(this) {
        if(quickMessageDao == null) {
          quickMessageDao = new QuickMessageDaoImpl(this);
        }
        return quickMessageDao;
      }
    }
  }

  @Override
  public MessageDao getAppMessageDao() {
    if (appMessageDao != null) {
      return appMessageDao;
    } else {
      synchronized(this) {
        if(appMessageDao == null) {
          appMessageDao = new MessageDaoImpl(this);
        }
        return appMessageDao;
      }
    }
  }
}
