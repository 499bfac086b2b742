package com.velrania.database;

import android.content.Context;

import b.u.e_2;

import app.data.MessageDao;
import app.data.QuickMessageDao;
import app.data.QuickMessageDaoImpl;
import app.data.MessageDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Despite its name, this field holds the MessageDao, and appMessageDao holds the
  // QuickMessageDao.
  public volatile MessageDao quickMessageDao;

  public volatile QuickMessageDao appMessageDao;

  @Override
  public b.w.a.c_2 d(b.u.a_2 configuration) {
    // The unique indexes reject a second row with the same time, or the same quick message text.
    // The hash in the INSERT and the first hash argument are the same string, so change them
    // together.
    final e_2 _openCallback = new e_2(configuration, new e_2.a_2(2) {
      @Override
      public void a(b.w.a.b_2 _db) {
        ((b.w.a.f.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `AppMessages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mPackage` TEXT, `idMessage` TEXT, `ticker` TEXT, `title` TEXT, `text` TEXT, `time` TEXT, `profile_icon` TEXT, `isDeleted` TEXT, `isgroup` TEXT, `inner_title` TEXT, `is_favrate` TEXT)");
        ((b.w.a.f.a_2) _db).b.execSQL("CREATE UNIQUE INDEX `index_AppMessages_time` ON `AppMessages` (`time`)");
        ((b.w.a.f.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `quickmessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_text` TEXT)");
        ((b.w.a.f.a_2) _db).b.execSQL("CREATE UNIQUE INDEX `index_quickmessage_message_text` ON `quickmessage` (`message_text`)");
        ((b.w.a.f.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((b.w.a.f.a_2) _db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a38786594061092b87b0ab60baf5d0ac\")");
      }
    }, "a38786594061092b87b0ab60baf5d0ac", "72934d679208cca0c9675c1a2d6ef33f");
    final Context context = configuration.b;
    final String name = configuration.c;
    // A missing context fails here, before any helper is built.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final b.w.a.c_2 _helper = new b.w.a.f.b_2(context, name, _openCallback);
    return _helper;
  }

  @Override
  public b.u.c_2 c() {
    return new b.u.c_2(this, "AppMessages","quickmessage");
  }

  // Double-checked locking. The volatile field lets the unlocked read see a fully built DAO, and
  // the lock keeps creation to one instance.
  @Override
  public QuickMessageDao getQuickMessageDao() {
    if (appMessageDao != null) {
      return appMessageDao;
    } else {
      synchronized(this) {
        if(appMessageDao == null) {
          appMessageDao = new QuickMessageDaoImpl(this);
        }
        return appMessageDao;
      }
    }
  }

  @Override
  public MessageDao getAppMessageDao() {
    if (quickMessageDao != null) {
      return quickMessageDao;
    } else {
      synchronized(this) {
        if(quickMessageDao == null) {
          quickMessageDao = new MessageDaoImpl(this);
        }
        return quickMessageDao;
      }
    }
  }
}
