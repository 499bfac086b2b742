/*
 * Assigns AboutActivity's currentVersion field to the R.id.current_version view in the
 * constructor, and clears it in unbind, which may run only once per binding object.
 */
package com.velrania.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import chat.recovery.deleted.messages.status.saver.R;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.currentVersion = Utils.castView(
        Utils.findRequiredView(source, R.id.current_version, "field 'currentVersion'"), R.id.current_version, "field 'currentVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentVersion = null;
  }
}
