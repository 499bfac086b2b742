/*
 * Binds AllowNotificationActivity's image, banner container and allow button. Tapping allow goes
 * straight to MainActivity when listener access is already granted, and otherwise opens the system
 * listener settings for a result.
 */
package com.velrania.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chat.recovery.deleted.messages.status.saver.R;

public class AllowNotificationActivity_ViewBinding implements Unbinder {
  public AllowNotificationActivity target;

  public View allowView;

  public AllowNotificationActivity_ViewBinding(final AllowNotificationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.allow, "field 'allow' and method 'onViewClicked'");
    Utils.castView(view, R.id.allow, "field 'allow'", AppCompatButton.class);
    allowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AllowNotificationActivity activity = target;
        // Same test as in the activity: the setting may be null, and it is matched against the
        // package name with contains.
        String enabledListeners = Settings.Secure.getString(activity.getContentResolver(),
            "enabled_notification_listeners");
        if (enabledListeners != null && enabledListeners.contains(activity.getPackageName())) {
          activity.startActivity(new Intent(activity, MainActivity.class));
          activity.finish();
        } else {
          // Request code 10 is what AllowNotificationActivity.onActivityResult tests for, so the
          // two must change together; on return that method checks the setting again.
          activity.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 10);
        }
      }
    });
    target.imageSwitcher = Utils.castView(
        Utils.findRequiredView(source, R.id.image_switcher, "field 'imageSwitcher'"), R.id.image_switcher, "field 'imageSwitcher'", ImageView.class);
    target.bannerContainer = Utils.castView(
        Utils.findRequiredView(source, R.id.banner_container, "field 'bannerContainer'"), R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllowNotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSwitcher = null;
    target.bannerContainer = null;

    // The allow listener is detached before the reference is dropped. A repeated unbind has
    // already thrown above, so this runs once.
    allowView.setOnClickListener(null);
    allowView = null;
  }
}
