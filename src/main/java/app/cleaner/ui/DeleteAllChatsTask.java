package app.cleaner.ui;

import android.annotation.SuppressLint;
import android.database.DataSetObserver;
import android.os.AsyncTask;
import android.widget.Toast;

import com.velrania.activity.MainActivity;

import app.data.MessageDaoImpl;
import app.database.DatabaseProvider;
import b.b0.a.a_2;
import b.u.g_2;
import b.w.a.f.e_2;

/**
 * Deletes every chat row off the main thread, then refreshes the chat adapter and shows a toast on
 * the UI thread.
 */
@SuppressLint("StaticFieldLeak")
public class DeleteAllChatsTask extends AsyncTask<Void, Void, Void> {
    public final MainActivity activity;

    public DeleteAllChatsTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void doInBackground(Void... voids) {
        MessageDaoImpl messageDao = (MessageDaoImpl) DatabaseProvider.getInstance(activity).database.messageDao();
        // The statement is acquired before the transaction opens and must be handed back on both
        // the success and the failure path.
        e_2 statement = messageDao.deleteAllStatement.a();
        // Run the delete statement inside a transaction
        messageDao.db.b();
        try {
            statement.h();
            messageDao.db.h();
        } catch (Throwable t) {
            // On failure the transaction is ended and the statement returned before rethrowing, so
            // neither is left open.
            messageDao.db.e();
            messageDao.deleteAllStatement.d(statement);
            throw t;
        }
        messageDao.db.e();
        // Give the shared statement back if it is the cached one
        g_2 deleteAllStatement = messageDao.deleteAllStatement;
        if (statement == deleteAllStatement.c) {
            deleteAllStatement.a.set(false);
        }
        return null;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(Void aVoid) {
        a_2 chatAdapter = activity.chatAdapter;
        // Tell the adapter's observers that the data changed
        synchronized (chatAdapter) {
            // b_4 may be null when no observer is registered; it is read under the adapter's lock.
            DataSetObserver observer = chatAdapter.b_4;
            if (observer != null) {
                observer.onChanged();
            }
        }
        chatAdapter.a.notifyChanged();
        Toast.makeText(activity, "All Chat Deleted", Toast.LENGTH_SHORT).show();
        super.onPostExecute(aVoid);
    }
}
