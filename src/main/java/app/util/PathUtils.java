/*
 * Three stateless static helpers used by the screens.
 */
package app.util;

import android.os.Environment;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * String and colour helpers shared by the screens.
 */
public class PathUtils {

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    /**
     * Sets the button's background to the colour resource.
     */
    public static void applyColor(Fragment fragment, int colorRes, View button) {
        // The colour is resolved through the fragment's context, so this needs an attached
        // fragment whose getContext is not null.
        button.setBackgroundColor(ContextCompat.getColor(fragment.getContext(), colorRes));
    }

    /**
     * Appends the external storage root and then the suffix.
     */
    public static String appendPath(StringBuilder sb, String suffix) {
        // No separator is added, so the suffix brings its own leading '/'. Example: "/Restore"
        // yields the storage root path followed by "/Restore".
        return sb.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(suffix).toString();
    }
}
