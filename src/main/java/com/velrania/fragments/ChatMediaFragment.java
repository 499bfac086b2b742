/*
 * Shows the files returned by BackupScanner.loadDeletedItems in a three-column grid, with an
 * empty-state layout when there are none. Each load, whether at creation, on swipe refresh or
 * after a delete, runs the FileLoader task. Its background step replaces mediaFiles, and its
 * main-thread step builds a new ChatMediaAdapter and sets the visibility of the grid, the empty
 * message and the delete button. onPause stops the adapter's audio player, and onDestroyView
 * releases the ButterKnife bindings that the loader null-checks.
 */
package com.velrania.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import chat.recovery.deleted.messages.status.saver.R;

import com.ornach.nobobutton.NoboButton;

import app.adapter.ChatMediaAdapter;
import app.chatlist.FileModifiedComparator;
import app.data.ExportedFile;
import app.media.BackupScanner;
import app.util.PathUtils;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class ChatMediaFragment extends Fragment implements ChatMediaAdapter.MediaHost {
    public static final int DEFAULT_POSITION = 0;
    @BindView(R.id.media_recyclerview)
    public RecyclerView mediaRecyclerview;

    @BindView(R.id.swipeContainer)
    public SwipeRefreshLayout swipeContainer;

    @BindView(R.id.message_ui)
    public RelativeLayout messageUi;


    /**
     * Replaced, not changed, on each load; starting empty means onPostExecute shows the empty
     * state if the first scan throws.
     */
    public ArrayList<ExportedFile> mediaFiles = new ArrayList<>();

    public ChatMediaAdapter mediaAdapter;
    /**
     * Found with findViewById rather than ButterKnife, so unbind does not clear it.
     */
    public NoboButton deleteButton;
    public Unbinder unbinder = null;


    public ChatMediaFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_media_fragment, container, false);
        // Must run before loadMediaFiles and the swipe setup, which use the bound views.
        // onDestroyView releases the binding.
        unbinder = ButterKnife.bind(this, view);

        deleteButton = view.findViewById(R.id.delete);

        loadMediaFiles();
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh() {
                loadMediaFiles();
            }
        });
//        Configure the refreshing colors
        swipeContainer.setColorSchemeColors(getResources().getColor(android.R.color.holo_red_light),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_blue_bright));

        // Both permissions are requested when either is missing. They are requested on the
        // activity with code 323, so the answer goes to the activity's onRequestPermissionsResult,
        // not this fragment.
        boolean isReadGranted = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean isWriteGranted = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!isReadGranted || !isWriteGranted) {
            String[] permissions;
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
            ActivityCompat.requestPermissions(getActivity(), permissions, 323);
        }

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deletes the .RestoreBackup folder under the PathUtils base. The list reloads
                // whether or not that threw.
                File backupDir = new File(PathUtils.appendPath(new StringBuilder(), "/.RestoreBackup/"));
                try {
                    // Removes the directory and its contents; it returns without error when the
                    // directory does not exist.
                    FileUtils.deleteDirectory(backupDir);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                loadMediaFiles();

            }
        });

        return view;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder.unbind() throws on a second call, so this must run once per onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        // Passes any active holder to resetAudioHolder, then releases the player. The player is
        // nulled so the released instance is not used again, and playingPosition is set to -1.
        ChatMediaAdapter adapter = mediaAdapter;
        if (adapter != null && adapter.player != null){
            final ChatMediaAdapter.AudioViewHolder holder = adapter.activeAudioHolder;
            if(holder != null){
                adapter.resetAudioHolder(holder);
            }
            adapter.player.release();
            adapter.player = null;
            adapter.playingPosition = -1;
        }
        super.onPause();
    }


    public final void loadMediaFiles() {
        // A new three-column layout manager is set on every load. setHasFixedSize tells
        // RecyclerView that item changes do not alter its own size.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);

        mediaRecyclerview.setLayoutManager(mLayoutManager);
        mediaRecyclerview.setHasFixedSize(true);

        // Each call starts a new task; on AsyncTask's default serial executor, overlapping
        // refreshes run one after another, and each replaces mediaFiles and the adapter.
        new FileLoader().execute();
    }

    /**
     * The loader of loadMediaFiles: scans BackupScanner.loadDeletedItems in the background and
     * shows the result.
     */
    public class FileLoader extends AsyncTask {
            @Override
            public Object doInBackground(Object[] objects) {
                try {
                    // Assigned on the background thread and read in onPostExecute on the main
                    // thread. If the scan throws, the previous list stays. A copy, so the shared
                    // static list is not changed under the adapter on screen.
                    mediaFiles = new ArrayList<>(BackupScanner.loadDeletedItems());
                    Log.v("List of files", "" + mediaFiles.size());
                    // The comparator receives the FileLoader task. Reversing after the sort yields
                    // the opposite of the comparator's order.
                    Collections.sort(mediaFiles, new FileModifiedComparator(this));
                    Collections.reverse(mediaFiles);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            public void onPostExecute(Object o) {
                super.onPostExecute(o);

                try {
                    // A non-empty list shows the grid with a fresh adapter; an empty list shows
                    // messageUi and hides the grid.
                    if (mediaFiles.size() > 0) {

                        if (messageUi != null)
                            messageUi.setVisibility(View.GONE);
                        if (mediaRecyclerview != null)
                            mediaRecyclerview.setVisibility(View.VISIBLE);

                        // The fragment is passed as the adapter's MediaHost.
                        mediaAdapter = new ChatMediaAdapter(getActivity(), mediaFiles, ChatMediaFragment.this);
                        mediaRecyclerview.setAdapter(mediaAdapter);
                        swipeContainer.setRefreshing(false);

                    } else {
                        if (messageUi != null)
                            messageUi.setVisibility(View.VISIBLE);
                        if (mediaRecyclerview != null)
                            mediaRecyclerview.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs outside the try, so the spinner stops after an empty list or an exception
                // above. The null checks cover fields that unbind cleared before the task
                // finished.
                if (swipeContainer != null) {
                    swipeContainer.setRefreshing(false);
                }
                try{
                    if(deleteButton != null){
                        // The delete button is shown only while files exist.
                        if(mediaFiles.size() > 0){
                            deleteButton.setVisibility(View.VISIBLE);
                        }else{
                            deleteButton.setVisibility(View.GONE);
                        }
                    }}catch(Exception e){e.printStackTrace();}
            }
    }

}
