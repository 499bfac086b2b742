/*
 * Binds ChatMediaFragment's grid, swipe container and empty-state layout from the inflated view,
 * and unbind sets them back to null. The null checks in ChatMediaFragment's onPostExecute guard
 * against these cleared fields.
 */
package com.velrania.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import chat.recovery.deleted.messages.status.saver.R;

public class ChatMediaFragment_ViewBinding implements Unbinder {
  public ChatMediaFragment target;

  /**
   * findRequiredView throws if an id is missing from the layout, and castView throws if the view
   * has another type, so layout changes fail at bind time.
   */
  public ChatMediaFragment_ViewBinding(ChatMediaFragment target, View source) {
    this.target = target;

    target.mediaRecyclerview = Utils.castView(Utils.findRequiredView(source, R.id.media_recyclerview, "field 'mediaRecyclerview'"), R.id.media_recyclerview, "field 'mediaRecyclerview'", RecyclerView.class);
    target.swipeContainer = Utils.castView(Utils.findRequiredView(source, R.id.swipeContainer, "field 'swipeContainer'"), R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.messageUi = Utils.castView(Utils.findRequiredView(source, R.id.message_ui, "field 'messageUi'"), R.id.message_ui, "field 'messageUi'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChatMediaFragment target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaRecyclerview = null;
    target.swipeContainer = null;
    target.messageUi = null;
  }
}
