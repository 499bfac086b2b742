/*
 * onCreateView inflates and binds the layout, gives the list a vertical layout manager, registers
 * two local receivers and starts a LoadMessagesTask. onDestroyView removes both receivers and then
 * the binding, so they live exactly as long as the view. searchReceiver hands each search text to
 * the adapter's Filter, while updateReceiver starts a fresh load whenever
 * NotificationListenService stores or marks a message. Nothing in this class assigns messages,
 * messagesByTitle or chatAdapter.
 */
package com.velrania.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import chat.recovery.deleted.messages.status.saver.R;

import app.adapter.ChatParentAdapter;
import app.chatlist.LoadMessagesTask;
import app.data.AppMessage;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The chat titles, loaded by LoadMessagesTask. The search text arrives as "STRING_ID_FOR_BRODCAST"
 * and filters the titles; "UPDATE_UI" loads the list again.
 */
public class ChatListFragment extends Fragment implements ChatParentAdapter.ChatParentHost {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.message_ui)
    public LinearLayout messageUi;

    @BindView(R.id.banner_container)
    public LinearLayout bannerContainer;

    /**
     * A LinkedHashMap keeps titles in insertion order, so the grouping keeps the order in which
     * titles were added.
     */
    public List<AppMessage> messages;
    public LinkedHashMap<String, List<AppMessage>> messagesByTitle;
    public ChatParentAdapter chatAdapter;
    public Unbinder unbinder;

    public final BroadcastReceiver searchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // While no adapter is set, a search text is dropped rather than queued.
            if (chatAdapter != null) {
                chatAdapter.getFilter().filter(intent.getStringExtra("key"));
            }
        }
    };

    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast starts a new task, so several quick broadcasts start several loads.
            new LoadMessagesTask(ChatListFragment.this).execute();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // The receivers are registered per view, matching the unregister in onDestroyView, so a
        // broadcast sent while the view is gone is missed.
        broadcastManager.registerReceiver(searchReceiver, new IntentFilter("STRING_ID_FOR_BRODCAST"));
        broadcastManager.registerReceiver(updateReceiver, new IntentFilter("UPDATE_UI"));

        new LoadMessagesTask(this).execute();
        return view;
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        broadcastManager.unregisterReceiver(searchReceiver);
        broadcastManager.unregisterReceiver(updateReceiver);
        // The receivers are removed before unbind, so no broadcast reaches the fragment while its
        // bound views are being cleared.
        unbinder.unbind();
        super.onDestroyView();
    }
}
