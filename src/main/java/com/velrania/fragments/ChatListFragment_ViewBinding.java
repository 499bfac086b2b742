/*
 * Binds ChatListFragment's recycler view, message layout and banner container from the inflated
 * view; unbind sets all three fields back to null.
 */
package com.velrania.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.recovery.deleted.messages.status.saver.R;

public class ChatListFragment_ViewBinding implements Unbinder {
  public ChatListFragment target;

  /**
   * Lookups run in order, and each throws if the id is missing or the view has another type. A
   * failure leaves the fields before it already assigned.
   */
  public ChatListFragment_ViewBinding(ChatListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.messageUi = Utils.castView(Utils.findRequiredView(source, R.id.message_ui, "field 'messageUi'"), R.id.message_ui, "field 'messageUi'", LinearLayout.class);
    target.bannerContainer = Utils.castView(Utils.findRequiredView(source, R.id.banner_container, "field 'bannerContainer'"), R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatListFragment target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.messageUi = null;
    target.bannerContainer = null;
  }
}
