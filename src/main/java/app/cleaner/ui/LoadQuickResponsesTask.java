/*
 * Reads every stored quick response from the database on a background thread. It then builds a
 * QuickReplyAdapter from them on the main thread and attaches it to the activity's RecyclerView.
 * SaveQuickResponseTask starts this task after each insert, so the list shows the new entry.
 */
package app.cleaner.ui;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.velrania.activity.AddQuickResponseActivity;

import java.util.ArrayList;
import java.util.List;

import app.adapter.QuickReplyAdapter;
import app.data.QuickMessage;
import app.database.DatabaseProvider;

@SuppressLint("StaticFieldLeak")
public class LoadQuickResponsesTask extends AsyncTask<Void, Void, List<QuickMessage>> {
    public final AddQuickResponseActivity activity;
    /**
     * Written by doInBackground and read by onPostExecute. The task's declared result is null, so
     * the list reaches the main thread through this field rather than through the onPostExecute
     * argument.
     */
    public List<QuickMessage> responses = new ArrayList<>();

    public LoadQuickResponsesTask(AddQuickResponseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public List<QuickMessage> doInBackground(Void... voids) {
        responses = DatabaseProvider.getInstance(activity).database.getQuickMessageDao().getAll();
        return null;
    }

    @Override
    public void onPostExecute(List<QuickMessage> quickMessages) {
        super.onPostExecute(quickMessages);
        // A fresh adapter replaces any previous one each time the task runs; the activity is
        // passed both as the first and the third argument.
        QuickReplyAdapter adapter = new QuickReplyAdapter(activity, responses, activity);
        activity.recyclerView.setAdapter(adapter);
    }
}
