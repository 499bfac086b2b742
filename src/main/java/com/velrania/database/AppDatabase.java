/*
 * Abstract Room database exposing the quick-message and app-message DAOs, both of which
 * AppDatabase_Impl implements.
 */
package com.velrania.database;

import androidx.room.RoomDatabase;

import app.data.MessageDao;
import app.data.QuickMessageDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract QuickMessageDao getQuickMessageDao();
    public abstract MessageDao getAppMessageDao();

 }
