// Saves a status into the Restore folder, where BackupScanner.loadRestoredItems reads saved statuses.
package app.files;

import android.os.Environment;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * A stateless holder for one static copy method.
 */
public class StatusSaver {

    /**
     * Copies the file under its own name into <external storage>/Restore, creating the folder if
     * needed. A file of the same name there is replaced.
     */
    public static void saveStatus(File file) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "Restore");
        dir.mkdirs();
        // Commons IO keeps the source's last-modified time on the copy. Any IOException passes to
        // the caller.
        FileUtils.copyFileToDirectory(file, dir);
    }
}
