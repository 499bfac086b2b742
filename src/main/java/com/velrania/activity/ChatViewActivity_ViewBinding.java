/*
 * Binds ChatViewActivity's views by id and wires two click handlers. The reply view looks through
 * the launcher activities for the "com.whatsapp" package, starts the first match in a new task and
 * closes the chat screen. The arrow simply finishes the screen. The constructor fills the target's
 * view fields and keeps the two clickable views so that unbind can clear their listeners. unbind
 * may run only once.
 */
package com.velrania.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chat.recovery.deleted.messages.status.saver.R;

public class ChatViewActivity_ViewBinding implements Unbinder {
  public ChatViewActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  public View viewReply;

  public View viewArrow;

  public ChatViewActivity_ViewBinding(final ChatViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming this field when the id is not in source.
    view = Utils.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = Utils.castView(view, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.reply, "field 'reply' and method 'onViewClicked'");
    // The result is dropped; the call only checks that the view is a TextView.
    Utils.castView(view, R.id.reply, "field 'reply'", TextView.class);
    viewReply = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks, so one tap starts the app
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        Activity activity = target;
        // launch WhatsApp through its launcher activity, if it is installed
        boolean notFound = true;
        try {
          // Lists every launcher activity on the device and keeps only those whose package equals
          // "com.whatsapp", ignoring case.
          Intent intent = new Intent(Intent.ACTION_MAIN);
          intent.addCategory(Intent.CATEGORY_LAUNCHER);
          intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
          for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(intent, 0)) {
            if (!info.activityInfo.packageName.equalsIgnoreCase("com.whatsapp")) {
              continue;
            }
            ActivityInfo activityInfo = info.activityInfo;
            String packageName = activityInfo.packageName;
            String name = activityInfo.name;
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // An explicit component built from the match, started in its own task because of
            // FLAG_ACTIVITY_NEW_TASK. The chat screen finishes once the start call returns.
            launchIntent.setComponent(new ComponentName(packageName, name));
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(launchIntent);
            activity.finish();
            notFound = false;
            // Stops at the first match, so a package with several launcher activities starts only
            // the first one returned.
            break;
          }
          // With no match, a toast is shown and the screen still closes.
          if (notFound) {
            Toast.makeText(activity.getApplicationContext(), "This app has not valid Android Package " + "com.whatsapp", Toast.LENGTH_SHORT).show();
            activity.finish();
          }
        } catch (ActivityNotFoundException e) {
          // Thrown by startActivity before finish runs, so in this case the chat screen stays
          // open.
          Toast.makeText(activity.getApplicationContext(), "There was a problem loading the application: " + "com.whatsapp", Toast.LENGTH_SHORT).show();
        }
      }
    });
    target.progress = Utils.castView(Utils.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.arrow, "field 'arrow' and method 'onViewClicked1'");
    Utils.castView(view, R.id.arrow, "field 'arrow'", ImageView.class);
    viewArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    target.bannerContainer = Utils.castView(Utils.findRequiredView(source, R.id.banner_container, "field 'bannerContainer'"), R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatViewActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's view fields are null.
    target.mRecyclerView = null;
    target.progress = null;
    target.name = null;
    target.bannerContainer = null;

    viewReply.setOnClickListener(null);
    viewReply = null;
    viewArrow.setOnClickListener(null);
    viewArrow = null;
  }
}
