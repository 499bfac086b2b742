package app.cleaner;

/**
 * The application class that the manifest names; it extends MultiDexApplication.
 */
public class AppConstants extends androidx.multidex.MultiDexApplication {
    public static final int DEFAULT_MODE = 0;
}
