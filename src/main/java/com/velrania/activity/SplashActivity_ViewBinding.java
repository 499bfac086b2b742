package com.velrania.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import chat.recovery.deleted.messages.status.saver.R;

import java.util.Objects;

/**
 * Keeps only textVersion. The icon and name are looked up and type-checked, and unbind() clears
 * textVersion alone.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Only the view types of the icon and name are checked; the results are not stored
    Utils.castView(Utils.findRequiredView(source, R.id.app_icon, "field 'appIcon'"), R.id.app_icon, "field 'appIcon'", ImageView.class);
    // A null target fails here with NullPointerException, before any field is assigned.
    Objects.requireNonNull(target);
    Utils.castView(Utils.findRequiredView(source, R.id.app_name, "field 'appName'"), R.id.app_name, "field 'appName'", TextView.class);
    target.textVersion = Utils.castView(Utils.findRequiredView(source, R.id.text_version, "field 'textVersion'"), R.id.text_version, "field 'textVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textVersion = null;
  }
}
