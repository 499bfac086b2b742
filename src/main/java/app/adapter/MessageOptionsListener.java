/*
 * Acts on one chat message chosen from the history list's options dialog, using the adapter's
 * items and context and the position passed at construction. Share builds a plain-text send intent
 * with the app name as subject, copy writes to the clipboard, and delete removes the row from the
 * database in the background. After the delete, the adapter is updated on the main thread and
 * UPDATE_UI is broadcast locally.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import chat.recovery.deleted.messages.status.saver.R;

import app.data.AppMessage;
import app.data.MessageDaoImpl;
import app.database.DatabaseProvider;

/**
 * Handles the message options dialog: 0 shares the text, 1 copies it, 2 deletes it; other values
 * do nothing.
 */
public class MessageOptionsListener implements DialogInterface.OnClickListener {

    public final ChatHistoryAdapter adapter;
    /**
     * Index into adapter.items; each action casts the element to AppMessage, so the list must hold
     * an AppMessage at that index.
     */
    public final int position;

    public MessageOptionsListener(ChatHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // Only item.text goes into the intent; the subject is built from the application label
            // below.
            AppMessage item = (AppMessage) this.adapter.items.get(this.position);
            Intent sharingIntent = new Intent("android.intent.action.SEND");
            sharingIntent.setType("text/plain");

                // app name as the share subject
                Context context = this.adapter.context;
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // labelRes is 0 when the label is a plain string rather than a resource, so
                // nonLocalizedLabel is read instead.
                int labelRes = applicationInfo.labelRes;
                String appName =
                        (labelRes == 0)
                                ? applicationInfo.nonLocalizedLabel.toString()
                                : context.getString(labelRes);

                sharingIntent.putExtra("android.intent.extra.SUBJECT", appName);
                sharingIntent.putExtra("android.intent.extra.TEXT", item.text);

                // createChooser always shows the picker, titled with the share_using string, even
                // when only one app can take text.
                context.startActivity(
                        Intent.createChooser(
                                sharingIntent,
                                context.getResources().getString(R.string.share_using)));
        } else if (which == 1) {

                // Copies the plain text to the clipboard, then confirms with a short toast.
                AppMessage item = (AppMessage) this.adapter.items.get(this.position);
                ((ClipboardManager) this.adapter.context.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setText(item.text);
                // The toast confirms the copy; setText above has already replaced the clipboard
                // contents.
                Toast.makeText(this.adapter.context, "Copied..", Toast.LENGTH_SHORT).show();

        } else if (which == 2) {

                // The database delete runs off the main thread; the item leaves the list only if
                // deleteById returns without throwing, and on the main thread that draws the list.
                new AsyncTask() {
                    // Written on the background thread and read in onPostExecute, which runs after
                    // doInBackground has finished.
                    boolean deleted;

                    @Override
                    public Object doInBackground(Object[] args) {
                        try {
                            // The message is read from the list on the worker thread, and only its
                            // id goes to the DAO, which is cast to MessageDaoImpl to reach
                            // deleteById.
                            AppMessage message =
                                    (AppMessage) adapter.items.get(position);
                            ((MessageDaoImpl) DatabaseProvider.getInstance(adapter.context).database.getAppMessageDao()).deleteById(message.id);
                            deleted = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    public void onPostExecute(Object result) {
                        super.onPostExecute(result);
                        // Runs on the main thread after the background work ends.
                        if (deleted) {
                            // The int overload of ArrayList.remove drops the element at the
                            // captured index.
                            adapter.items.remove(position);
                        }
                        // The list is redrawn even when the delete failed; the rows then stay
                        // unchanged.
                        adapter.notifyDataSetChanged();
                        // The chat list loads again, so the chat reopened from it no longer holds
                        // the deleted message.
                        LocalBroadcastManager.getInstance(adapter.context).sendBroadcast(new Intent("UPDATE_UI"));
                    }
                }.execute(new Void[0]);
        }
    }
}
