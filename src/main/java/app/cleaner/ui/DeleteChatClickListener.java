package app.cleaner.ui;

import android.view.View;

import com.velrania.activity.MainActivity;

import b.b.c.d_2;

public class DeleteChatClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final d_2 dialog;

    public DeleteChatClickListener(MainActivity activity, d_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The delete runs asynchronously, so the dialog closes before the rows are gone. The toast
        // appears later.
        new DeleteAllChatsTask(activity).execute();
        dialog.dismiss();
    }
}
