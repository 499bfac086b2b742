package com.velrania.database;

import b.u.d_2;

import app.data.MessageDao;
import app.data.QuickMessageDao;

/**
 * Database that exposes two DAOs. AppDatabase_Impl builds each one lazily, once.
 */
public abstract class AppDatabase extends d_2 {
    public abstract QuickMessageDao getQuickMessageDao();
    public abstract MessageDao getAppMessageDao();

 }
