package app.cleaner.ui;

import com.velrania.activity.MainCleanerActivity;

/**
 * Steps progressValue by 0.2 every 5 ms toward usedPercent and posts each value to the UI through
 * activity.handler, then ends.
 */
public class ProgressRunnable implements Runnable {
    public final MainCleanerActivity activity;

    public ProgressRunnable(MainCleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (this.activity.progressValue < this.activity.progress.getMax()) {
            if (this.activity.progressValue < this.activity.usedPercent) {
                this.activity.progressValue += 0.2;
            } else {
                this.activity.progressValue = activity.usedPercent;
            }
            try {
                // The runnable sleeps between steps, so it must run off the main thread.
                Thread.sleep(5L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.handler.post(new Runnable() {

                @Override
                public void run() {
                    activity.progress.setProgress(
                            (int) activity.progressValue);
                }
            });
            // Once the value has reached usedPercent and been posted, nothing more changes.
            if (this.activity.progressValue == this.activity.usedPercent) {
                break;
            }
        }
    }
}
