/*
 * Orders ExportedFile objects by their file's last-modified time, oldest first.
 */
package app.chatlist;

import android.annotation.SuppressLint;

import app.data.ExportedFile;

import com.velrania.fragments.ChatMediaFragment;

import java.util.Comparator;

public class FileModifiedComparator implements Comparator {

    @SuppressLint("SimpleDateFormat")
    @Override
    public int compare(Object obj, Object obj2) {
        ExportedFile exportedFile = (ExportedFile) obj;
        ExportedFile exportedFile2 = (ExportedFile) obj2;
        long difference = exportedFile.file.lastModified() - exportedFile2.file.lastModified();
        // Returns only the sign of the long difference, because narrowing it to an int could
        // overflow. For example, 5000 - 2000 gives 1.
        return difference > 0 ? 1 : difference == 0 ? 0 : -1;
    }

    /**
     * The callback argument is not stored, and the comparator keeps no state.
     */
    public FileModifiedComparator(ChatMediaFragment.FileLoader callback) {
    }
}
