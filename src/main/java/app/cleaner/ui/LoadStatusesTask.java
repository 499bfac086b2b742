/*
 * Reads the status folder on a background thread and keeps .jpg files as IMAGE and .gif or .mp4
 * files as VIDEO. The list is stored in activity.statuses, which onPostExecute reads on the main
 * thread to show it through a new StatusAdapter or to hide the header.
 */
package app.cleaner.ui;

import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import com.velrania.activity.StatusSaverActivity;

import java.io.File;
import java.util.ArrayList;

import app.adapter.StatusAdapter;
import app.data.ExportedFile;

/**
 * Lists the status files WhatsApp has downloaded (WhatsApp/Media/.Statuses) and shows them in the
 * activity, hiding the header when there are none.
 */
public class LoadStatusesTask extends AsyncTask<Void, Void, Void> {
    public final StatusSaverActivity activity;

    public LoadStatusesTask(StatusSaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void doInBackground(Void... voids) {
        ArrayList<ExportedFile> list = new ArrayList<>();

        // listFiles() returns null when the folder is missing or cannot be read; the check below
        // treats that as no statuses and leaves the list empty.
        File[] statuses = new File(Environment.getExternalStorageDirectory().toString()+"/WhatsApp/Media/.Statuses").listFiles();

        if (statuses != null) {
            for (File status : statuses) {
                ExportedFile item = new ExportedFile();

                // Suffix matching is case-sensitive, so a name ending in .JPG or .jpeg is skipped,
                // and so is any other file without one of the three suffixes.
                if (status.getName().endsWith(".jpg")) {
                    item.file = status;
                    item.type = "IMAGE";
                    list.add(item);
                } else if (status.getName().endsWith(".gif") || status.getName().endsWith(".mp4")) {
                    item.file = status;
                    item.type = "VIDEO";
                    list.add(item);
                }
            }
        }

        // The field is set on the background thread; AsyncTask runs onPostExecute only after
        // doInBackground returns, so the read below sees this list.
        activity.statuses = list;

        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        // An empty list hides the header and leaves whatever adapter the RecyclerView already has
        // in place.
        if (activity.statuses != null) {
            if (activity.statuses.size() > 0) {
                activity.recenetUpdates.setVisibility(View.VISIBLE);
                activity.adapter = new StatusAdapter(activity, activity.statuses, activity);
                activity.recyclerView.setAdapter(activity.adapter);
            } else {
                activity.recenetUpdates.setVisibility(View.GONE);
            }
        }
        super.onPostExecute(aVoid);
    }
}
