package app.cleaner;

/**
 * Holds one constant; mode 0 is the one named default.
 */
public class AppConstants extends androidx.multidex.MultiDexApplication {
    public static final int DEFAULT_MODE = 0;
}
