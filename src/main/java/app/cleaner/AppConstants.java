package app.cleaner;

/**
 * The application class named in the manifest (multidex). DEFAULT_MODE is not read anywhere.
 */
public class AppConstants extends androidx.multidex.MultiDexApplication {
    public static final int DEFAULT_MODE = 0;
}
