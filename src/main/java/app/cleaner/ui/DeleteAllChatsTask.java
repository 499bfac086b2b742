/*
 * Runs the message DAO's delete-all statement on a background thread, then refreshes the pager
 * adapter and shows a toast on the UI thread. The statement is borrowed from the DAO and must be
 * released on both the success and the failure path.
 */
package app.cleaner.ui;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.widget.Toast;

import com.velrania.activity.MainActivity;

import app.data.MessageDaoImpl;
import app.database.DatabaseProvider;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressLint("StaticFieldLeak")
public class DeleteAllChatsTask extends AsyncTask<Void, Void, Void> {
    public final MainActivity activity;

    public DeleteAllChatsTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void doInBackground(Void... voids) {
        MessageDaoImpl messageDao = (MessageDaoImpl) DatabaseProvider.getInstance(activity).database.getAppMessageDao();
        // acquire() hands out the DAO's shared statement, which must go back through release()
        // exactly once, whichever way this method exits.
        SupportSQLiteStatement statement = messageDao.deleteAllStatement.acquire();
        // Run the delete statement inside a transaction
        messageDao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            messageDao.database.setTransactionSuccessful();
        } catch (Throwable t) {
            messageDao.database.endTransaction();
            messageDao.deleteAllStatement.release(statement);
            throw t;
        }
        messageDao.database.endTransaction();
        // Give the shared statement back
        messageDao.deleteAllStatement.release(statement);
        return null;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(Void aVoid) {
        // Tell the adapter's observers that the data changed
        activity.pagerAdapter.notifyDataSetChanged();
        Toast.makeText(activity, "All Chat Deleted", Toast.LENGTH_SHORT).show();
        super.onPostExecute(aVoid);
    }
}
