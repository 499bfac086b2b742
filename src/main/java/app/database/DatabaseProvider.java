package app.database;

import android.app.ActivityManager;
import android.content.Context;

import app.util.PathUtils;

import b.u.d_2;
import b.w.a.f.b_2;
import b.w.a.f.c_2;

import com.velrania.database.AppDatabase;

import java.util.concurrent.Executor;

public class DatabaseProvider {

    public static DatabaseProvider instance;
    public final AppDatabase database;

    /**
     * Throws IllegalArgumentException on a null context before any configuration or database
     * object is built.
     */
    public DatabaseProvider(Context context) {
        // Builds the Room database by hand: write-ahead logging unless the device is low on RAM.
        d_2.c_2 migrations = new d_2.c_2();
        d_2.b_2 walMode = d_2.b_2.WRITE_AHEAD_LOGGING;
        if (context == null) {
            throw new IllegalArgumentException("Cannot provide null context for the database.");
        }
        Executor ioExecutor = b.c.a.a.a_2.d;
        c_2 factory = new c_2();
        ActivityManager activityManager;
        b.u.a_2 configuration;
        // Without an activity manager the code cannot check RAM, so it falls back to TRUNCATE as
        // it does on low-RAM devices.
        configuration = new b.u.a_2(context, "restore_chat", factory, migrations, null, false,
                (activityManager = (ActivityManager) context.getSystemService("activity")) != null
                && !activityManager.isLowRamDevice() ? walMode : d_2.b_2.TRUNCATE, ioExecutor, false, null);
        String packageName = AppDatabase.class.getPackage().getName();
        String canonicalName = AppDatabase.class.getCanonicalName();
        boolean empty = packageName.isEmpty();
        boolean walEnabled = true;
        // Builds the generated class name from the nesting path. For example, AppDatabase in
        // com.velrania.database gives "AppDatabase_Impl", and a nested Outer.Inner would give
        // "Outer_Inner_Impl".
        String implName = (!empty ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                .replace('.', '_') + "_Impl";
        Object created;
        try {
            // Each reflective failure is rethrown as an unchecked RuntimeException that names the
            // class.
            created = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(PathUtils.newBuilder("cannot find implementation for ")
                    .append(AppDatabase.class.getCanonicalName()).append(". ").append(implName)
                    .append(" does not exist").toString());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(PathUtils.newBuilder("Cannot access the constructor")
                    .append(AppDatabase.class.getCanonicalName()).toString());
        } catch (InstantiationException e) {
            throw new RuntimeException(PathUtils.newBuilder("Failed to create an instance of ")
                    .append(AppDatabase.class.getCanonicalName()).toString());
        }
        d_2 roomDatabase = (d_2) created;
        b.w.a.c_2 openHelper = roomDatabase.c = roomDatabase.d(configuration);
        // walEnabled is cleared unless configuration.e equals the write-ahead mode, so the open
        // helper and field f carry the same value.
        if (configuration.e != walMode) {
            walEnabled = false;
        }
        ((b_2) openHelper).a.setWriteAheadLoggingEnabled(walEnabled);
        roomDatabase.g = null;
        roomDatabase.b = configuration.f;
        roomDatabase.e = false;
        roomDatabase.f = walEnabled;
        this.database = (AppDatabase) roomDatabase;
    }

    /**
     * Synchronized so concurrent first calls build a single instance. The context is used only on
     * the first call, and later contexts are ignored.
     */
    public static synchronized DatabaseProvider getInstance(Context context) {

        if (instance == null) {
            instance = new DatabaseProvider(context);
        }
        return instance;
    }
}
