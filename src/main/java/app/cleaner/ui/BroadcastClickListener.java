/*
 * On click, hides the activity's search bar and sends an in-process broadcast with action
 * "STRING_ID_FOR_BRODCAST" and an empty "key" extra.
 */
package app.cleaner.ui;

import android.content.Intent;
import android.view.View;

import com.velrania.activity.MainActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BroadcastClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public BroadcastClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideSearchBar(2.0F);

        Intent broadcastIntent = new Intent("STRING_ID_FOR_BRODCAST");

        broadcastIntent.putExtra("key", "");

        // LocalBroadcastManager delivers only to receivers registered inside this app's process.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(broadcastIntent);
    }
}
