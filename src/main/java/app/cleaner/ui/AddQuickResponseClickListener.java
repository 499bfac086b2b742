/*
 * Dialog button handler that takes the text typed into an EditText and saves it as a new quick
 * response through SaveQuickResponseTask, which then reloads the shown list.
 */
package app.cleaner.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.velrania.activity.AddQuickResponseActivity;

public class AddQuickResponseClickListener implements DialogInterface.OnClickListener {
    public final AddQuickResponseActivity activity;
    public final EditText input;

    public AddQuickResponseClickListener(AddQuickResponseActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Empty text is skipped, so no blank response is stored; text made only of spaces is not
        // empty and is still saved.
        if (!input.getText().toString().isEmpty()) {
            new SaveQuickResponseTask(activity, input.getText().toString()).execute();
        }
    }
}
