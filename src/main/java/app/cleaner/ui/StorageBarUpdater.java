/*
 * Takes storage figures measured elsewhere, writes the used/total text, derives the used
 * percentage from free and total space, sets the bar to it, then starts ProgressRunnable on a new
 * thread to animate toward that value.
 */
package app.cleaner.ui;

import com.velrania.activity.MainCleanerActivity;

public class StorageBarUpdater implements Runnable {
    public final MainCleanerActivity activity;
    public final long usedSpace;
    public final long totalSpace;
    public final long freeSpace;

    public StorageBarUpdater(MainCleanerActivity activity, long usedSpace, long totalSpace, long freeSpace) {
        this.activity = activity;
        this.usedSpace = usedSpace;
        this.totalSpace = totalSpace;
        this.freeSpace = freeSpace;
    }

    @Override
    public void run() {
        // Long division truncates, so usedSpace 2500 shows as 2.
        activity.usedStorageText.setText((usedSpace / 1000) + " GB / " + (totalSpace / 1000) + " GB");

        double temp;
        double ttSIze;
        // Example: freeSpace 25 and totalSpace 100 give temp 25.0, so usedPercent is 75.0 and the
        // bar is set to 75.
        temp = ((double) (freeSpace * 100) / totalSpace);
        activity.usedPercent = 100 - temp;
        ttSIze = activity.usedPercent;
        activity.progress.setProgress((int) ttSIze);
        // usedPercent is known now, so the arc can animate up to it and stop there.
        new Thread(new ProgressRunnable(activity)).start();
    }
}
