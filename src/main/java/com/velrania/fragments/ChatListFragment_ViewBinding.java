package com.velrania.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.b.c_2;

import chat.recovery.deleted.messages.status.saver.R;

public class ChatListFragment_ViewBinding implements Unbinder {
  public ChatListFragment target;

  /**
   * Binds three views into the fragment. Every id must exist in source with the stated type.
   */
  public ChatListFragment_ViewBinding(ChatListFragment target, View source) {
    this.target = target;

    target.recyclerView = c_2.a(c_2.b(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.messageUi = c_2.a(c_2.b(source, R.id.message_ui, "field 'messageUi'"), R.id.message_ui, "field 'messageUi'", LinearLayout.class);
    target.bannerContainer = c_2.a(c_2.b(source, R.id.banner_container, "field 'bannerContainer'"), R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
  }

  @Override
  public void a() {
    ChatListFragment target = this.target;
    // The first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the destroyed views be collected while the fragment lives on.
    target.recyclerView = null;
    target.messageUi = null;
    target.bannerContainer = null;
  }
}
