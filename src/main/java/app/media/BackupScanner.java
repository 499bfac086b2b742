/*
 * Scans two folders under external storage, the Deleted subfolder of a hidden .RestoreBackup
 * folder and a Restore folder, and turns each file with a known extension into an ExportedFile
 * tagged IMAGE, VIDEO or AUDIO. Results go into two shared static lists that each load call clears
 * and refills, so any caller holding a list sees it change on the next load. Both loaders create
 * their folder if it is absent, so a first run gives an empty list rather than failing.
 */
package app.media;

import android.os.Environment;

import app.data.ExportedFile;

import java.io.File;
import java.util.ArrayList;

public class BackupScanner {

    /**
     * Filled only by loadRestoredItems; its entries have no date and are never AUDIO.
     */
    public static final ArrayList<ExportedFile> restoredItems = new ArrayList<>();
    public static final ArrayList<ExportedFile> deletedItems = new ArrayList<>();


    /**
     * Matching is by case-sensitive suffix, so "a.JPG" is skipped and a .gif counts as VIDEO;
     * returns the same shared list object it fills.
     */
    public static ArrayList<ExportedFile> loadDeletedItems(){

        deletedItems.clear();
        String root = Environment.getExternalStorageDirectory().toString();
        File dir = new File(root + "/.RestoreBackup/Deleted");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // listFiles gives null when the path is not a readable folder, hence the null check.
        File[] files = dir.listFiles();
        if(files != null) {
            for (File sourc : files) {
                ExportedFile item = new ExportedFile();
                if (sourc.getName().endsWith(".jpg")) {
                    item.file = sourc;
                    item.type = "IMAGE";
                    item.date = FileUtils.formatDate(sourc.getAbsoluteFile().lastModified());
                    deletedItems.add(item);
                } else if (sourc.getName().endsWith(".gif")||sourc.getName().endsWith(".mp4")) {
                    item.file = sourc;
                    item.type = "VIDEO";
                    item.date = FileUtils.formatDate(sourc.getAbsoluteFile().lastModified());
                    deletedItems.add(item);
                }else if(sourc.getName().endsWith(".opus")||sourc.getName().endsWith(".mp3")){
                    item.file = sourc;
                    item.type = "AUDIO";
                    item.date = FileUtils.formatDate(sourc.getAbsoluteFile().lastModified());
                    deletedItems.add(item);
                }
            }
        }

        return deletedItems;
    }

    public static void loadRestoredItems() {
        restoredItems.clear();
        File dir = new File(Environment.getExternalStorageDirectory().toString() + "/Restore");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File[] files = dir.listFiles();
        if(files != null) {
            for (File sourc : files) {
                ExportedFile item = new ExportedFile();
                if (sourc.getName().endsWith(".jpg")) {
                    item.file = sourc;
                    item.type = "IMAGE";
                    restoredItems.add(item);
                } else if (sourc.getName().endsWith(".gif")||sourc.getName().endsWith(".mp4")) {
                    item.file = sourc;
                    item.type = "VIDEO";
                    restoredItems.add(item);
                }
            }
        }

    }


}
