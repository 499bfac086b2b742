/*
 * On a background thread, fills the quick-message table with the activity's default texts the
 * first time the table is found empty. The DAO's getAll is read first; only if it returns no rows
 * are defaultMessages turned into QuickMessage objects, in array order, and inserted in one
 * transaction. The task returns null, so onPostExecute gets nothing and updates no view.
 */
package app.cleaner.ui;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.velrania.activity.MainActivity;

import app.data.QuickMessage;
import app.data.QuickMessageDaoImpl;
import app.database.DatabaseProvider;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("StaticFieldLeak")
public class SeedListTask extends AsyncTask<Void, Void, List<QuickMessage>> {
    public final MainActivity activity;
    /**
     * Replaced by the getAll result in doInBackground and not returned to the caller.
     */
    public List<QuickMessage> items = new ArrayList<>();

    public SeedListTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<QuickMessage> doInBackground(Void... voids) {
        items = DatabaseProvider.getInstance(activity).database.getQuickMessageDao().getAll();
        // Any existing row skips seeding: with one row present nothing is inserted, while with
        // zero rows and three default texts, three rows are inserted.
        if (items.size() == 0) {
            List<QuickMessage> quickMessages = new ArrayList<>();

            for (int i = 0; i < activity.defaultMessages.length; i++) {
                QuickMessage quickMessage = new QuickMessage();
                quickMessage.messageText = activity.defaultMessages[i];
                quickMessages.add(quickMessage);
            }
            QuickMessageDaoImpl quickMessageDao = (QuickMessageDaoImpl) DatabaseProvider.getInstance(activity).database.getQuickMessageDao();
            // Insert the default messages inside a transaction
            quickMessageDao.database.beginTransaction();
            try {
                // One statement is reused for every insert. It is released even if an insert
                // throws, and before the transaction ends.
                quickMessageDao.insertAdapter.insert(quickMessages);
                quickMessageDao.database.setTransactionSuccessful();
            } finally {
                // If the insert threw, setTransactionSuccessful never ran, so ending the
                // transaction rolls it back and the table stays empty.
                quickMessageDao.database.endTransaction();
            }
        }
        return null;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(List<QuickMessage> s) {
        super.onPostExecute(s);
    }
}
