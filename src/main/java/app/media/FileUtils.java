/*
 * Holds fixed paths to media folders under external storage, a date formatter and two copy
 * routines. copyFile copies or moves a file into any folder through file channels; restoreFile
 * copies a file into a hidden .RestoreBackup folder or, on a later call, copies that backup on
 * into its Deleted subfolder, which BackupScanner reads. The paths are built once, when the class
 * loads, from the storage root at that moment.
 */
package app.media;

import android.os.Environment;

import app.data.AppMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FileUtils {

    public static final String imagesPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/WhatsApp Images";
    public static final String sentImagesPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/WhatsApp Images/Sent";
    public static final String documentsPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/WhatsApp Documents";
    public static final String sentDocumentsPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/WhatsApp Documents/Sent";
    public static final String videoPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/WhatsApp Video";
    public static final String sentVideoPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/WhatsApp Video/Sent";
    public static final String audioPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/WhatsApp Audio";
    public static final String sentAudioPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/WhatsApp Audio/Sent";
    public static final String gifPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/WhatsApp Animated Gifs";
    public static final String sentGifPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/WhatsApp Animated Gifs/Sent";
    public static final String wallpaperPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/WallPaper";
    public static final String voiceNotesPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/WhatsApp Voice Notes";
    /**
     * Parent of the media folders above, ending in a slash.
     */
    public static final String mediaRootPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/";

    /**
     * Shared static list with no initial value, so it stays null until assigned.
     */
    public static List<AppMessage> cachedItems;

    /**
     * Month/day and 24-hour time in the default locale and zone: 14:05 on 3 March gives "03/03
     * 14:05"; any formatting error gives "xx".
     */
    public static String formatDate(long date) {
        try {
            return new SimpleDateFormat("MM/dd HH:mm").format(new Date(date));
        }catch (Exception ex){
            return "xx";
        }
    }

    /**
     * Copies src into destinationFolder under the same name, replacing any file already there;
     * a missing folder is made first. isMoving deletes src once it is copied. Errors are printed,
     * not thrown, and take away the empty or partial destination file.
     */
    public static void copyFile(File src, File destinationFolder, boolean isMoving) {
        // mkdirs returns false when the folder already exists, which does no harm here.
        destinationFolder.mkdirs();
        File destination = new File(destinationFolder, src.getName());
        FileChannel in = null;
        FileChannel out = null;
        try {
            // The output opens first, so a missing source opens an empty destination file, which
            // the catch below deletes.
            out = new FileOutputStream(destination).getChannel();
            in = new FileInputStream(src).getChannel();
            // Copies the whole source in one call, from position 0 to its size.
            in.transferTo(0, in.size(), out);

            in.close();
            // The source is removed only after the copy finished; an exception jumps to the catch
            // and keeps it.
            if(isMoving){
                src.delete();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            destination.delete();
        } catch (IOException e) {
            e.printStackTrace();
            destination.delete();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    // "0" backs the file up; any other type copies its backup into the Deleted folder
    public static void restoreFile(File src, String type) throws IOException {

        // Any type other than "0" takes the second branch; type must not be null.
        if(type.equalsIgnoreCase("0")) {
            String root = Environment.getExternalStorageDirectory().toString();
            File dir = new File(root + "/.RestoreBackup");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A file of the same name already in the backup folder is overwritten.
            File destination = new File(dir.getAbsolutePath() + "/" + src.getName());

            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(destination)) {
                // Copies in 1 KB chunks until read reports end of stream; any IOException goes to
                // the caller, and try-with-resources closes both streams either way.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            }
        }else{
            String root = Environment.getExternalStorageDirectory().toString();
            // The argument only supplies a name: the bytes come from the earlier backup of that
            // name, so this branch throws FileNotFoundException if none was made.
            File sourc = new File(root + "/.RestoreBackup/"+src.getName());

            File dir = new File(root + "/.RestoreBackup/Deleted");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File destination = new File(dir.getAbsolutePath() + "/" + sourc.getName());

            try (InputStream in = new FileInputStream(sourc); OutputStream out = new FileOutputStream(destination)) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            }
        }
    }

}
