/*
 * Looks up AddedFeaturesActivity's views in source, keeps each clickable one in its own field and
 * gives it a debouncing click listener. Five of these listeners pass the clicked view to
 * target.onViewClicked, which chooses the action by its id, while the menu button's listener does
 * nothing. The constructor also fills the target's bannerContainer, progressBar and linearLayout
 * fields. unbind undoes all of this and throws if called again.
 */
package com.velrania.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chat.recovery.deleted.messages.status.saver.R;

public class AddedFeaturesActivity_ViewBinding implements Unbinder {
  public AddedFeaturesActivity target;

  public View arrowView;

  public View msgUnsavedNumberView;

  public View quickReplyView;

  public View blankMessageView;

  public View searchUserView;

  public View menuButtonView;

  public AddedFeaturesActivity_ViewBinding(final AddedFeaturesActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout. castView throws when the
    // view is not the declared type; its return value is not kept, so it serves only as that
    // check.
    view = Utils.findRequiredView(source, R.id.arrow, "field 'arrow' and method 'onViewClicked'");
    Utils.castView(view, R.id.arrow, "field 'arrow'", ImageView.class);
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, so the switch in onViewClicked sees its id, here
        // R.id.arrow.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_unsaved_number, "field 'msgUnsavedNumber' and method 'onViewClicked'");
    Utils.castView(view, R.id.msg_unsaved_number, "field 'msgUnsavedNumber'", TextView.class);
    msgUnsavedNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quick_reply, "field 'quickReply' and method 'onViewClicked'");
    Utils.castView(view, R.id.quick_reply, "field 'quickReply'", TextView.class);
    quickReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blank_message, "field 'blankMessage' and method 'onViewClicked'");
    Utils.castView(view, R.id.blank_message, "field 'blankMessage'", TextView.class);
    blankMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_user, "field 'searchUser' and method 'onViewClicked'");
    Utils.castView(view, R.id.search_user, "field 'searchUser'", TextView.class);
    searchUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The menu button is still looked up as required, so a layout without it fails here, and its
    // taps are consumed by a listener with no effect.
    view = Utils.findRequiredView(source, R.id.menu_button, "field 'menuButton' and method 'onViewClicked'");
    Utils.castView(view, R.id.menu_button, "field 'menuButton'", ImageView.class);
    menuButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The menu button has no action.
      }
    });
    // These three fields must be set before this constructor returns, because onCreate uses
    // linearLayout and progressBar right after ButterKnife.bind.
    target.bannerContainer = Utils.castView(Utils.findRequiredView(source, R.id.banner_container, "field 'bannerContainer'"), R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.linearLayout =  Utils.castView(Utils.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'"), R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddedFeaturesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields stored on target are nulled here. The clickable views live in this object's
    // own fields and are cleared below.
    target.bannerContainer = null;
    target.progressBar = null;
    target.linearLayout =null;

    // Each listener is detached before its field is dropped, so the views stop calling into the
    // cleared target.
    arrowView.setOnClickListener(null);
    arrowView = null;
    msgUnsavedNumberView.setOnClickListener(null);
    msgUnsavedNumberView = null;
    quickReplyView.setOnClickListener(null);
    quickReplyView = null;
    blankMessageView.setOnClickListener(null);
    blankMessageView = null;
    searchUserView.setOnClickListener(null);
    searchUserView = null;
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
  }
}
