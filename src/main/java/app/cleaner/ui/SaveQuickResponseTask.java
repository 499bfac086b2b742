/*
 * Inserts one QuickMessage holding the given text on a background thread, inside an explicit
 * database transaction. It then starts LoadQuickResponsesTask from the main thread, so the
 * activity's list is rebuilt and includes the new entry.
 */
package app.cleaner.ui;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.velrania.activity.AddQuickResponseActivity;

import java.util.ArrayList;
import java.util.List;

import app.data.QuickMessage;
import app.data.QuickMessageDaoImpl;
import app.database.DatabaseProvider;

@SuppressLint("StaticFieldLeak")
public class SaveQuickResponseTask extends AsyncTask<Void, Void, List<QuickMessage>> {
    public final AddQuickResponseActivity activity;
    public final String responseText;
    private List<QuickMessage> responses = new ArrayList<>();

    public SaveQuickResponseTask(AddQuickResponseActivity activity, String responseText) {
        this.activity = activity;
        this.responseText = responseText;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public List<QuickMessage> doInBackground(Void... voids) {
        QuickMessage response = new QuickMessage();
        response.messageText = responseText;

        // The DAO is cast to its implementation class to reach its database handle and insert
        // adapter directly. If getQuickMessageDao returns another type, the cast throws a
        // ClassCastException.
        QuickMessageDaoImpl dao = (QuickMessageDaoImpl) DatabaseProvider.getInstance(activity).database.getQuickMessageDao();
        // insert inside a database transaction
        dao.database.beginTransaction();
        // endTransaction() in finally runs even when the insert throws, so the transaction is
        // always ended. setTransactionSuccessful() is reached only after a successful insert.
        try {
            // Only the text was set on the new message; the insert adapter writes it as built.
            dao.insertAdapter.insert(response);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
        return null;
    }

    @Override
    public void onPostExecute(List<QuickMessage> quickMessages) {
        super.onPostExecute(quickMessages);
        // An exception from the insert leaves doInBackground, so this reload does not run for a
        // failed save. A successful save always reloads the whole list from the database.
        new LoadQuickResponsesTask(activity).execute();
    }
}
