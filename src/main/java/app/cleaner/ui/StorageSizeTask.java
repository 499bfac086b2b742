package app.cleaner.ui;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.format.Formatter;

import chat.recovery.deleted.messages.status.saver.R;

import com.velrania.activity.MainCleanerActivity;

import app.adapter.CleanerListAdapter;
import app.data.NotificationItem;
import app.media.FileUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Sums folder sizes and file counts per media category off the main thread into items. On the UI
 * thread it then refills activity.items from them and binds a new adapter.
 */
@SuppressLint("StaticFieldLeak")
public class StorageSizeTask extends AsyncTask<Void, Void, Void> {
    public final MainCleanerActivity activity;
    public String totalSize;
    public int fileCount;
    public final ArrayList<NotificationItem> items = new ArrayList<>();

    public StorageSizeTask(MainCleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void doInBackground(Void... voids) {
        // If any step throws, the remaining steps are skipped silently. totalSize then stays null,
        // and items holds only the entries already added.
        try {
            MainCleanerActivity.updateStorageInfo(activity);
            File rootFile = new File(FileUtils.mediaRootPath);
            // fileCount is taken from mediaRootPath, not from the seven folders summed below. It
            // can therefore differ from the sum of the per-item counts.
            fileCount = MainCleanerActivity.countFiles(rootFile);

            String getImagespath = FileUtils.imagesPath;
            String getVideopath = FileUtils.videoPath;
            String getDocuments = FileUtils.documentsPath;
            String getAudio = FileUtils.audioPath;
            String getVoiceNotes = FileUtils.voiceNotesPath;
            String getwallpeparPath = FileUtils.wallpaperPath;
            String getgifsDir = FileUtils.gifPath;

            // Sizes are added as raw byte longs and formatted once. Formatted strings like the
            // per-category ones below cannot be summed.
            totalSize = Formatter.formatShortFileSize(activity,
                    MainCleanerActivity.getFolderSize(new File(getImagespath)) +
                            MainCleanerActivity.getFolderSize(new File(getVideopath)) +
                            MainCleanerActivity.getFolderSize(new File(getDocuments)) +
                            MainCleanerActivity.getFolderSize(new File(getAudio)) +
                            MainCleanerActivity.getFolderSize(new File(getVoiceNotes)) +
                            MainCleanerActivity.getFolderSize(new File(getwallpeparPath)) +
                            MainCleanerActivity.getFolderSize(new File(getgifsDir)));

            // Each received folder holds its Sent folder, so one path per category takes in the
            // sent files once.
            String getImagecount = Formatter.formatShortFileSize(activity, MainCleanerActivity.getFolderSize(new File(getImagespath)));

            String getDocumentscount = Formatter.formatShortFileSize(activity,
                    MainCleanerActivity.getFolderSize(new File(getDocuments)));

            String getVideoscount = Formatter.formatShortFileSize(activity, MainCleanerActivity.getFolderSize(new File(getVideopath)));

            String getAudiocount = Formatter.formatShortFileSize(activity, MainCleanerActivity.getFolderSize(new File(getAudio)));

            String getVoicecount = Formatter.formatShortFileSize(activity, MainCleanerActivity.getFolderSize(new File(getVoiceNotes)));

            String getWallpapercount = Formatter.formatShortFileSize(activity,

                    MainCleanerActivity.getFolderSize(new File(getwallpeparPath)));

            String getgifCount = Formatter.formatShortFileSize(activity,
                    MainCleanerActivity.getFolderSize(new File(getgifsDir)));


            // items is this task's own list; activity.items, which the shown adapter reads, is
            // refilled from it only in onPostExecute, on the UI thread.
            // Each item stores only the received-folder path; its size and count take in the Sent
            // folder inside it.
            items.add(new NotificationItem("Images", getImagecount, getImagespath,
                    R.drawable.image_drawable, R.color.transparent, MainCleanerActivity.countFiles(new File(getImagespath))));

            items.add(new NotificationItem("Documents", getDocumentscount, getDocuments, R.drawable.file_drawable, R.color.transparent, MainCleanerActivity.countFiles(new File(getDocuments))));

            items.add(new NotificationItem("Videos", getVideoscount, getVideopath, R.drawable.ic_videocam_black_24dp, R.color.transparent, MainCleanerActivity.countFiles(new File(getVideopath))));

            items.add(new NotificationItem("Audio files", getAudiocount, getAudio, R.drawable.audio_drawable, R.color.transparent, MainCleanerActivity.countFiles(new File(getAudio))));

            items.add(new NotificationItem("Voice files", getVoicecount, getVoiceNotes, R.drawable.voice_notes, R.color.transparent, MainCleanerActivity.countFiles(new File(getVoiceNotes))));

            items.add(new NotificationItem("Wallpapers", getWallpapercount, getwallpeparPath, R.drawable.ic_wallpaper_black_24dp, R.color.transparent, MainCleanerActivity.countFiles(new File(getwallpeparPath))));

            items.add(new NotificationItem("GIFs", getgifCount, getgifsDir, R.drawable.gif_drawable, R.color.transparent, MainCleanerActivity.countFiles(new File(getgifsDir))));


        } catch (Exception e) {
        }
        return null;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onPostExecute(Void s) {
        super.onPostExecute(s);

        try {
            activity.totalStorageText.setText(totalSize + "");
            activity.fileFoundText.setText(fileCount + " total files");
            activity.items.clear();
            activity.items.addAll(items);
            // A fresh adapter is built on every run rather than notifying the old one, so the list
            // always reflects the items just rebuilt.
            activity.adapter = new CleanerListAdapter(activity.items, activity, activity);

            activity.recyclerView.setAdapter(activity.adapter);

        } catch (Exception e) {
            // Errors while binding the views are logged and otherwise ignored.
            e.printStackTrace();
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }
}
