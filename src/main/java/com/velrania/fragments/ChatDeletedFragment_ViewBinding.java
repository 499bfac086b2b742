/*
 * Binder for ChatDeletedFragment that finds the recycler_view view and checks that it is a
 * RecyclerView, but assigns it nowhere.
 */
package com.velrania.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import chat.recovery.deleted.messages.status.saver.R;

public class ChatDeletedFragment_ViewBinding implements Unbinder {
  public ChatDeletedFragment_ViewBinding(ChatDeletedFragment target, View source) {

    RecyclerView recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The fragment has no field for this view, so binding always fails here.
    throw null;
  }

  @Override
  public void unbind() {

    // No target is kept, so there is nothing to clear and every call throws.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
