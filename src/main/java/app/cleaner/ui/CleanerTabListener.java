package app.cleaner.ui;

import com.velrania.activity.CleanerTabLayoutActivity;

/**
 * Keeps no reference to the activity and overrides nothing.
 */
public class CleanerTabListener implements d.j.a.c.a0.e_2.b_2 {
    public CleanerTabListener(CleanerTabLayoutActivity activity) {
    }
}
