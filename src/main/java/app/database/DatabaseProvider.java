/*
 * Creates and caches the app's single AppDatabase for the "restore_chat" database. The constructor
 * fills a DatabaseConfiguration, loads the AppDatabase implementation class generated by Room
 * through reflection, and initializes it with that configuration. getInstance builds the provider
 * on its first call and returns the same provider afterwards.
 */
package app.database;

import android.app.ActivityManager;
import android.content.Context;

import app.util.PathUtils;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.velrania.database.AppDatabase;

import java.util.concurrent.Executor;

public class DatabaseProvider {

    /**
     * getInstance sets this field lazily, and it stays null until the first call.
     */
    public static DatabaseProvider instance;
    public final AppDatabase database;

    public DatabaseProvider(Context context) {
        // Builds the Room database by hand: write-ahead logging unless the device is low on RAM.
        RoomDatabase.MigrationContainer migrations = new RoomDatabase.MigrationContainer();
        if (context == null) {
            throw new IllegalArgumentException("Cannot provide null context for the database.");
        }
        Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
        FrameworkSQLiteOpenHelperFactory factory = new FrameworkSQLiteOpenHelperFactory();
        ActivityManager activityManager;
        // If the ActivityManager service is unavailable, the journal mode falls back to TRUNCATE,
        // the same as on a low-RAM device.
        DatabaseConfiguration configuration = new DatabaseConfiguration(context, "restore_chat", factory, migrations, null, false,
                (activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)) != null
                && !activityManager.isLowRamDevice() ? RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING : RoomDatabase.JournalMode.TRUNCATE, ioExecutor, false, null);
        String packageName = AppDatabase.class.getPackage().getName();
        String canonicalName = AppDatabase.class.getCanonicalName();
        boolean empty = packageName.isEmpty();
        // Builds the generated class name from the nesting path. For example, AppDatabase in
        // com.velrania.database gives "AppDatabase_Impl", and a nested Outer.Inner would give
        // "Outer_Inner_Impl".
        String implName = (!empty ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                .replace('.', '_') + "_Impl";
        Object created;
        try {
            // newInstance needs an accessible no-argument constructor on the generated class. Each
            // reflection failure below is rethrown as a RuntimeException that names AppDatabase.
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
        RoomDatabase roomDatabase = (RoomDatabase) created;
        // The instance must be initialized with the configuration built above before it is cast
        // and exposed as the database.
        roomDatabase.init(configuration);
        this.database = (AppDatabase) roomDatabase;
    }

    /**
     * Because the method is synchronized, concurrent first calls create only one provider. The
     * context passed to any later call is ignored.
     */
    public static synchronized DatabaseProvider getInstance(Context context) {

        if (instance == null) {
            instance = new DatabaseProvider(context);
        }
        return instance;
    }
}
