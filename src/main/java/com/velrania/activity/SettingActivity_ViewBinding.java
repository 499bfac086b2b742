/*
 * Looks up the five views that SettingActivity marks with @BindView in the given source view,
 * checks each one's type and stores it in the matching activity field. unbind() nulls those fields
 * and the binding's own reference to the activity.
 */
package com.velrania.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import chat.recovery.deleted.messages.status.saver.R;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  /**
   * findRequiredView throws when an id is absent from source, and castView throws when the view
   * has another type, so a layout missing any of these views fails here rather than at first use.
   */
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.chatNotificationCheckbox = Utils.castView(Utils.findRequiredView(source, R.id.chat_notification_checkbox, "field 'chatNotificationCheckbox'"), R.id.chat_notification_checkbox, "field 'chatNotificationCheckbox'", CheckBox.class);
    target.deletedNotificationCheckbox = Utils.castView(Utils.findRequiredView(source, R.id.deleted_notification_checkbox, "field 'deletedNotificationCheckbox'"), R.id.deleted_notification_checkbox, "field 'deletedNotificationCheckbox'", CheckBox.class);
    target.mediaNotificationCheckbox = Utils.castView(Utils.findRequiredView(source, R.id.media_notification_checkbox, "field 'mediaNotificationCheckbox'"), R.id.media_notification_checkbox, "field 'mediaNotificationCheckbox'", CheckBox.class);
    target.bannerContainer = Utils.castView(Utils.findRequiredView(source, R.id.banner_container, "field 'bannerContainer'"), R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind() throws because the first one nulled target; no listeners were set, so
    // clearing the fields is all that is needed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.chatNotificationCheckbox = null;
    target.deletedNotificationCheckbox = null;
    target.mediaNotificationCheckbox = null;
    target.bannerContainer = null;
  }
}
