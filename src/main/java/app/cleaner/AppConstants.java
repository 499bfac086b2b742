package app.cleaner;

/**
 * Holds one constant; mode 0 is the one named default.
 */
public class AppConstants extends b.s.a_2 {
    public static final int DEFAULT_MODE = 0;
}
