/*
 * Shows the files of one directory for one category and keeps a selection over them for deletion.
 * newInstance stores path and category as arguments, and readArguments copies them into fields
 * before onCreateView uses them to pick a list or grid layout. LoadFilesTask scans the directory
 * on a background thread and turns each file, and each entry one level down in subdirectories not
 * named Sent, into a BackupMessage, and then sorts them. Its onPostExecute adds them to items and
 * attaches a MediaAdapter chosen by category. A BackupMessage's deleted flag is the selection
 * mark: select-all sets it on every item, and updateDeleteButton collects the marked items into
 * selectedItems and shows their total size on the delete button.
 */
package app.chatlist;

import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.ornach.nobobutton.NoboButton;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import app.adapter.MediaAdapter;
import app.data.BackupMessage;
import app.media.PrefsStore;
import chat.recovery.deleted.messages.status.saver.R;
import app.util.PathUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/**
 * Lists the files under one directory for a single category, lets the user select, sort and delete
 * them, and shows a banner AdView below the list. path and category come only from the arguments
 * set by newInstance.
 */
public class DeletedMediaFragment extends Fragment implements MediaAdapter.SelectionListener, AdListener {

    /**
     * Read from the "category" argument. It chooses the layout in onCreateView, the type code in
     * doInBackground and the MediaAdapter variant in onPostExecute; if it is null, readArguments
     * finishes the host activity.
     */
    public String category = null;
    /**
     * Directory that LoadFilesTask lists. When it is null the task returns an empty list, and
     * onPostExecute then shows the empty state.
     */
    public String path = null;
    /**
     * Toggle state of the select-all button: false means the next press marks every item, true
     * means the next press clears every mark.
     */
    public boolean allSelected = false;
    /**
     * Set to false from the background thread by the sort comparator in doInBackground, which runs
     * only when the loaded list has at least two entries to compare.
     */
    public boolean defaultOrder = true;
    public boolean nameDefaultOrder = true;
    public boolean sizeDefaultOrder = true;
    /**
     * Shows its shimmer placeholder until onPostExecute calls hideShimmerAdapter, whether or not
     * files were found.
     */
    public ShimmerRecyclerView recyclerView;
    public TextView messageText;
    public NoboButton deleteButton;
    public NoboButton dateButton;
    public NoboButton nameButton;
    public NoboButton sizeButton;
    public NoboButton selectAllButton;
    /**
     * The current banner. It is replaced on each retry in loadBannerAd and set to null in
     * onDestroy, so onError uses it to tell the live banner from older ones.
     */
    public AdView adView;
    /**
     * Banner loads retried after an error; they stop at three, so a network that keeps failing is
     * not asked without end.
     */
    public int bannerRetries;
    public LinearLayout bannerContainer;
    public View rootView;
    /**
     * Replaced by a new PrefsStore on every loadBannerAd call, including the retries from onError.
     */
    public PrefsStore adManager;
    /**
     * Filled by onPostExecute with the loaded entries. Each element's deleted flag is the
     * selection mark that select-all writes and updateDeleteButton reads.
     */
    public final ArrayList<BackupMessage> items = new ArrayList<>();
    /**
     * Rebuilt from scratch on every updateDeleteButton call, so it only holds the entries marked
     * at the time of the last call.
     */
    public final ArrayList<BackupMessage> selectedItems = new ArrayList<>();
    /**
     * Stays null until onPostExecute receives a non-empty list, and stays null for good when the
     * directory yields nothing. The select-all listener checks for this before notifying.
     */
    public MediaAdapter adapter;
    /**
     * Empty-state animation. onPostExecute hides it when entries were loaded and shows it,
     * together with messageText, when none were.
     */
    public LottieAnimationView emptyAnimation;

    public DeletedMediaFragment() {
    }

    /**
     * Returns the byte length for a regular file and 0 for anything else, such as a directory or a
     * path that no longer exists. This is why directory entries in most branches of doInBackground
     * show a size of 0.
     */
    public static long getFileSize(File file) {
        long size = 0;
        if (file.isFile()) {
            size = file.length();
        }
        return size;
    }

    // Release the banner ad when the fragment is destroyed
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
            // With adView null, an onError that arrives later from the destroyed banner fails the
            // ad == adView check, so no new banner is built after destruction.
            adView = null;
        }
        super.onDestroy();
    }

    /**
     * Must run before the category switch in onCreateView. If it finishes the activity,
     * onCreateView still carries on, so a null category makes the switch throw
     * NullPointerException, which the catch there absorbs.
     */
    public final void readArguments() {
        if (getArguments() != null) {
            path = getArguments().getString("path");
            category = getArguments().getString("category");
        } else {
            // With no arguments, path and category keep their field values, which are null for a
            // fresh instance, so the null check below runs as well and calls finish again.
            Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
        // Also catches a Bundle that has a "path" but no "category" key. A null path alone does
        // not finish anything; it just leads to an empty list.
        if (category == null) {
            //Since the arguments are not valid, close the host activity
            if (getActivity() != null)
                getActivity().finish();
        }
    }

    // Update the delete button's label and colour depending
    // upon the selections of the items in the adapter
    @Override
    public void updateDeleteButton(View view, List<BackupMessage> items) {

        // Cleared first so that an item unmarked since the last call drops out and the size below
        // only counts the marks that are current.
        this.selectedItems.clear();

        long size = 0;
        // Walks the list passed in by the caller, not this.items, and keeps each entry whose
        // deleted flag is set, in the caller's order.
        for (BackupMessage message : items) {
            if (message.deleted) {
                this.selectedItems.add(message);
            }
        }
        if (this.selectedItems.size() > 0) {
            for (BackupMessage message : this.selectedItems) {
                // message.text is the path given to setText in LoadFilesTask. File.length is 0 for
                // a directory or a missing file, so two marked files of 1000 and 2500 bytes give
                // size 3500, while a marked subdirectory adds nothing.
                size = size + new File(message.text).length();
            }
            // formatShortFileSize turns the byte total into a short, locale-formatted string such
            // as a value in KB or MB for display in the label.
            String sizeString = Formatter.formatShortFileSize(getActivity(), size);
            deleteButton.setText("Delete Selected Items (" + sizeString + ")");
            // Eight hex digits are read as ARGB, so the first pair sets the alpha and the other
            // three set the colour.
            deleteButton.setTextColor(Color.parseColor("#C103A9F4"));
        } else {
            // With nothing marked, the label falls back to the string resource and the text colour
            // turns grey.
            deleteButton.setText(getResources().getString(R.string.delete_items_blank));
            deleteButton.setTextColor(Color.parseColor("#A9A9A9"));
        }

    }

    /**
     * Factory that stores both values under the keys "path" and "category", which must match the
     * keys readArguments reads back.
     */
    public static DeletedMediaFragment newInstance(String category, String path) {
        // Create a new instance and pass the category and path as arguments
        DeletedMediaFragment fragment = new DeletedMediaFragment();

        Bundle bundle = new Bundle();
        bundle.putString("path", path);

        bundle.putString("category", category);

        // Using setArguments rather than setters means the values live in the Bundle, and
        // readArguments can read them on each onCreateView.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // One catch covers the whole setup, so a failure anywhere below leaves the remaining views
        // unbound and returns rootView as it stands, which is null if the failure came before
        // inflation.
        try {
            // Read the category and path from the arguments
            readArguments();

            // Audio, documents and statuses use the list layout, everything else the grid layout
            switch (category) {
                // Audio, document and status share the one-column list layout. Every other
                // category, including an unknown one, falls through to the grid below.
                case "audio":
                case "document":
                case "status":
                    rootView = inflater.inflate(R.layout.doc_activity, container, false);
                    recyclerView = rootView.findViewById(R.id.recycler_view);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setHasFixedSize(true);
                    // bannerContainer must be found here, before loadBannerAd runs, because
                    // loadBannerAd adds the AdView to it.
                    bannerContainer = rootView.findViewById(
                            R.id.banner_container);
                    break;
                default:
                    rootView = inflater.inflate(R.layout.image_activity, container, false);
                    recyclerView = rootView.findViewById(R.id.recycler_view);
                    // Grid of four columns per row for the image-like categories.
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
                    recyclerView.setHasFixedSize(true);
                    bannerContainer = rootView.findViewById(
                            R.id.banner_container);
                    break;
            }
            // Load the banner ad into the banner container
            loadBannerAd();
            // Get references to other views in the layout
            messageText = rootView.findViewById(R.id.textview);
            // These views are found before the task starts because onPostExecute uses messageText
            // and emptyAnimation and writes into recyclerView.
            deleteButton = rootView.findViewById(R.id.delete);
            dateButton = rootView.findViewById(R.id.date);
            nameButton = rootView.findViewById(R.id.name);
            sizeButton = rootView.findViewById(R.id.size);
            selectAllButton = rootView.findViewById(R.id.selectall);
            emptyAnimation = rootView.findViewById(R.id.lottie_animation);

            //Load the files into the recyclerView
            LoadFilesTask loadFilesTask = new LoadFilesTask(this, category, new FilesLoadedFragmentCallback(this));
            // execute runs doInBackground off the main thread and onPostExecute back on it.
            // Because onCreateView itself runs on the main thread, it returns first, so the
            // listeners set below are in place before any result arrives.
            loadFilesTask.execute(path);

            //Set onClickListeners
            dateButton.setOnClickListener(new SortByTimeListener(this));
            nameButton.setOnClickListener(new SortByNameListener(this));
            sizeButton.setOnClickListener(new SortBySizeListener(this));
            selectAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Marks every item on the first press and clears every mark on the next. If
                    // this is pressed before loading has finished, items is still empty, so only
                    // the button state and colour change.
                    if (!allSelected) {
                        selectAllButton.setTextColor((Color.parseColor("#ffffff")));
                        PathUtils.applyColor(DeletedMediaFragment.this, R.color.colorAccent, selectAllButton);
                        allSelected = true;
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).deleted = true;
                        }
                        // Without an adapter nothing is displayed yet, so the return only skips
                        // the refresh; the flags and allSelected have already been updated.
                        if (adapter == null)
                            return;
                        adapter.notifyDataSetChanged();
                    } else {
                        allSelected = false;
                        // The text goes back to black and the background back to the normal button
                        // colour, mirroring the white-on-accent look of the selected state.
                        selectAllButton.setTextColor((Color.parseColor("#000000")));
                        PathUtils.applyColor(DeletedMediaFragment.this, R.color.buttin_normal, selectAllButton);
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).deleted = false;
                        }
                        if (adapter == null)
                            return;
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            // Deletion is handed to DeleteConfirmListener along with this fragment.
            deleteButton.setOnClickListener(new DeleteConfirmListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }


    /**
     * This method loads a banner ad into a designated container within the app's user interface.
     *
     */
    public final void loadBannerAd() {
        // A new store on each call, so getSavedValue is read fresh on the first load and on every
        // retry.
        adManager = new PrefsStore(getContext());

        // A banner is built only when getSavedValue returns null. Otherwise no AdView is created,
        // adView keeps whatever it held, and no error callbacks arrive for this call.
        if (adManager.getSavedValue() == null) {
            // A retry from onError comes through here, so the current banner leaves its container
            // and is destroyed before a new one replaces it in adView.
            if (adView != null) {
                bannerContainer.removeView(adView);
                adView.destroy();
                adView = null;
            }

            // initialize an AdView object for the ad unit
            adView = new AdView(getContext(), getResources().getString(R.string.deleted_chat_list_banner_ads), AdSize.BANNER_HEIGHT_50);

            // get a reference to the container in which the banner should be displayed
            LinearLayout adContainer = bannerContainer;

            // add the AdView to the container
            adContainer.addView(adView);

            // set up an AdListener to handle ad events and errors
            adView.setAdListener(this);

            // load the ad
            adView.loadAd();
        }

    }

    /**
     * Called by the ad library when a banner fails to load.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // Only errors from the current banner trigger a retry; an error from a banner already
        // replaced is ignored. Each retry builds a new PrefsStore and a new AdView, three at most.
        if (ad == adView && bannerRetries++ < 3) {
            // The post-increment lets the counter values 0, 1 and 2 through. When the fourth error
            // arrives the counter is already 3, the test fails and the counter moves to 4, so no
            // further banner is built after that.
            loadBannerAd();
        }
    }

    /**
     * No action is needed once the banner has loaded; it is already in the container.
     */
    @Override
    public void onAdLoaded(Ad ad) {

    }

    /**
     * Clicks need no handling here.
     */
    @Override
    public void onAdClicked(Ad ad) {

    }

    /**
     * Impression logging needs no handling here.
     */
    @Override
    public void onLoggingImpression(Ad ad) {

    }

    // AsyncTask to load the files in the background
    public static class LoadFilesTask extends AsyncTask<String, Void, Object> {
        /**
         * The task holds the fragment only weakly, so fragmentRef.get() returns null once the
         * fragment has been collected. The exception that follows is caught in doInBackground, and
         * the task yields null.
         */
        public final WeakReference<DeletedMediaFragment> fragmentRef;
        /**
         * Category copied at construction, so the switch in doInBackground does not read the
         * fragment's field from the background thread.
         */
        public final String category;
        /**
         * Kept so that onPostExecute can reach the fragment through the
         * FilesLoadedFragmentCallback cast.
         */
        public final FilesLoadedCallback callback;

        /**
         * Only the fragment is held weakly; category and callback are held strongly for as long as
         * the task lives.
         */
        public LoadFilesTask(DeletedMediaFragment fragment, String category, FilesLoadedCallback callback) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.category = category;
            this.callback = callback;
        }


        @Override
        public void onPreExecute() {

        }

        /**
         * Builds one BackupMessage per accepted entry. The setters used here are given the name,
         * the path, the last-modified time, a formatted size and the raw byte size, along with an
         * icon resource and a colour resource. Any exception anywhere makes the result null rather
         * than a partial list.
         */
        @Override
        public Object doInBackground(String... params) {
            try {
                // Only the first argument is used, which is the path passed to execute in
                // onCreateView.
                String path = params[0];
                ArrayList<BackupMessage> list = new ArrayList<>();
                if (path != null) {
                    File dir = new File(path);
                    // listFiles returns null when the path is not a directory or cannot be read.
                    // That case is logged below and yields an empty list, not null.
                    File[] files = dir.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            // Map category to type code
                            int typeCode = -1;
                            // The category is mapped to a code again for every file, although the
                            // result is the same each time. A category outside the eight known
                            // strings leaves the code at -1, which matches no case below, so
                            // nothing is added.
                            switch (category) {
                                case "image":
                                    typeCode = 0;
                                    break;
                                case "wallpaper":
                                    typeCode = 1;
                                    break;
                                case "nondefault":
                                    typeCode = 2;
                                    break;
                                case "document":
                                    typeCode = 3;
                                    break;
                                case "video":
                                    typeCode = 4;
                                    break;
                                case "audio":
                                    typeCode = 5;
                                    break;
                                case "gif":
                                    typeCode = 6;
                                    break;
                                case "status":
                                    typeCode = 7;
                                    break;
                            }

                            // Add files to list based on type code
                            switch (typeCode) {
                                // Images and wallpapers get no icon or colour, only the name,
                                // path, time and sizes.
                                case 0: // Handle images and wallpapers
                                case 1:
                                    BackupMessage item;
                                    if (file.isFile()) {
                                        // Entries whose names end in .nomedia are skipped here and
                                        // in every other branch.
                                        if (!file.getName().endsWith(".nomedia")) {
                                            item = new BackupMessage();
                                            item.setPackageName(file.getName());
                                            item.setText(file.getPath());
                                            item.setDeleteTime(file.lastModified());
                                            item.setTitle(Formatter.formatShortFileSize(fragmentRef.get().getContext(), getFileSize(file)));
                                            // setTimestamp receives the size in bytes, not the
                                            // time. That value is what the sort at the end of
                                            // doInBackground orders by.
                                            item.setTimestamp(getFileSize(file));
                                            list.add(item);
                                        }
                                    } else {
                                        // Only one level is scanned. Each entry inside a
                                        // subdirectory is added as it is, so a nested directory
                                        // becomes a single item whose size getFileSize reports as
                                        // 0.
                                        if (file.isDirectory()) {
                                            // it's a directory
                                            if (!file.getName().equals("Sent")) {
                                                // A null result from listFiles, for a subdirectory
                                                // that cannot be read, just adds nothing for that
                                                // subdirectory.
                                                File[] subDirFiles = file.listFiles();
                                                if (subDirFiles != null) {
                                                    for (File subDirFile : subDirFiles) {
                                                        if (!subDirFile.getName().endsWith(".nomedia")) {
                                                            item = new BackupMessage();
                                                            item.setPackageName(subDirFile.getName());
                                                            item.setText(subDirFile.getPath());
                                                            item.setDeleteTime(subDirFile.lastModified());
                                                            item.setTitle(Formatter.formatShortFileSize(fragmentRef.get().getContext(), getFileSize(subDirFile)));
                                                            item.setTimestamp(getFileSize(subDirFile));
                                                            // Logs the size of each subdirectory entry at error
                                                            // level under the tag "size".
                                                            Log.e("size", String.valueOf(getFileSize(subDirFile)));
                                                            list.add(item);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    break;
                                // Non-default files and documents share this branch. Each item
                                // starts with the document icon, and its colour and possibly its
                                // icon are then chosen from the MIME type.
                                case 2:
                                case 3: // Handle documents and non-default files
                                    if (file.isFile()) {

                                        if (!file.getName().endsWith(".nomedia")) {
                                            item = new BackupMessage();
                                            item.setPackageName(file.getName());
                                            item.setText(file.getPath());
                                            item.setCount(R.drawable.ic_doc);
                                            // FilenameUtils takes the text after the last dot of
                                            // the name, so ".../report.pdf" gives "pdf" and a name
                                            // without a dot gives an empty string.
                                            String ext = FilenameUtils.getExtension(file.getPath());
                                            item.setDeleteTime(file.lastModified());
                                            File file1 = new File(file.getPath());
                                            // The authority must match a provider declared by the
                                            // app. For a file outside that provider's configured
                                            // paths, getUriForFile throws
                                            // IllegalArgumentException, which the outer catch
                                            // turns into a null result for the whole load.
                                            Uri myUri = FileProvider.getUriForFile(fragmentRef.get().getContext(), "chat.recovery.deleted.messages.status.saver.provider", file1);
                                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                                            // Used when the extension taken from the URI string is
                                            // not known to MimeTypeMap. The split below then gives
                                            // "*", which falls to the default case.
                                            String type = "*/*";
                                            if (mime.hasExtension(MimeTypeMap.getFileExtensionFromUrl(myUri.toString()))) {
                                                type = mime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(myUri.toString()));
                                            }
                                            // Only the major type before the slash decides the
                                            // branch. For example, "song.mp3" maps to
                                            // "audio/mpeg", parts[0] is "audio", and the item gets
                                            // second_slide_background with key "mp3".
                                            String[] parts = type.split("/");
                                            switch (parts[0]) {
                                                // The known major types each set a colour and store
                                                // the extension as the key. Text and audio share one
                                                // colour.
                                                case "image":
                                                    item.setType(R.color.green_500);
                                                    item.setKey(ext);
                                                    break;
                                                case "video":
                                                    item.setType(R.color.blue_500);
                                                    item.setKey(ext);
                                                    break;
                                                case "text":
                                                    item.setType(R.color.second_slide_background);
                                                    item.setKey(ext);
                                                    break;
                                                case "audio":
                                                    item.setType(R.color.second_slide_background);
                                                    item.setKey(ext);
                                                    break;
                                                case "application":
                                                    item.setType(R.color.red_500);
                                                    item.setKey(ext);
                                                    break;
                                                // For unknown types, no key is set and the document
                                                // icon set earlier is replaced by the unknown-type
                                                // icon.
                                                default:
                                                    item.setType(R.color.gray_500);
                                                    item.setCount(R.drawable.ic_unkown);
                                            }
                                            // The title is the formatted size for display, and the
                                            // timestamp is the raw byte count used for sorting.
                                            item.setTitle(Formatter.formatShortFileSize(fragmentRef.get().getContext(), getFileSize(file)));
                                            item.setTimestamp(getFileSize(file));

                                            list.add(item);
                                        }
                                    } else {
                                        if (file.isDirectory()) {
                                            // it's a directory
                                            if (!file.getName().equals("Sent")) {
                                                // Subdirectory entries go through the same MIME
                                                // classification as top-level files. They differ
                                                // only in how a nested directory's size is measured
                                                // below.
                                                File[] subDirFiles = file.listFiles();
                                                if (subDirFiles != null) {
                                                    for (File subDirFile : subDirFiles) {
                                                        if (!subDirFile.getName().endsWith(".nomedia")) {
                                                            item = new BackupMessage();
                                                            item.setPackageName(subDirFile.getName());
                                                            item.setText(subDirFile.getPath());
                                                            item.setDeleteTime(subDirFile.lastModified());
                                                            item.setCount(R.drawable.ic_doc);
                                                            // For a nested directory, the extension is usually
                                                            // empty, and its URI seldom maps to a known type, so
                                                            // it tends to end in the default case.
                                                            String ext = FilenameUtils.getExtension(subDirFile.getPath());
                                                            File file1 = new File(subDirFile.getPath());
                                                            Uri myUri = FileProvider.getUriForFile(fragmentRef.get().getContext(), "chat.recovery.deleted.messages.status.saver.provider", file1);
                                                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                                                            String type = "*/*";
                                                            if (mime.hasExtension(MimeTypeMap.getFileExtensionFromUrl(myUri.toString()))) {
                                                                type = mime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(myUri.toString()));
                                                            }
                                                            String[] parts = type.split("/");
                                                            switch (parts[0]) {
                                                                case "image":
                                                                    item.setType(R.color.green_500);
                                                                    item.setKey(ext);
                                                                    break;
                                                                case "video":
                                                                    item.setType(R.color.blue_500);
                                                                    item.setKey(ext);
                                                                    break;
                                                                case "text":
                                                                    item.setType(R.color.second_slide_background);
                                                                    item.setKey(ext);
                                                                    break;
                                                                case "audio":
                                                                    item.setType(R.color.second_slide_background);
                                                                    item.setKey(ext);
                                                                    break;
                                                                case "application":
                                                                    item.setType(R.color.red_500);
                                                                    item.setKey(ext);
                                                                    break;
                                                                default:
                                                                    item.setType(R.color.gray_500);
                                                                    item.setCount(R.drawable.ic_unkown);
                                                            }
                                                            // Directory entries take their size from FileUtils.sizeOfDirectory
                                                            // rather than getFileSize, which would give 0 for
                                                            // them.
                                                            item.setTitle(Formatter.formatShortFileSize(fragmentRef.get().getContext(), subDirFile.isDirectory() ? FileUtils.sizeOfDirectory(subDirFile) : getFileSize(subDirFile)));
                                                            item.setTimestamp(subDirFile.isDirectory() ? FileUtils.sizeOfDirectory(subDirFile) : getFileSize(subDirFile));
                                                            list.add(item);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    break;
                                // Videos and GIFs share this branch. Each item gets the play icon
                                // and a transparent colour, with no MIME lookup.
                                case 4: // Handle videos and gifs
                                case 6:
                                    if (file.isFile()) {
                                        if (!file.getName().endsWith(".nomedia")) {
                                            item = new BackupMessage();
                                            item.setPackageName(file.getName());
                                            item.setText(file.getPath());
                                            item.setCount(R.drawable.video_play);
                                            item.setType(R.color.transparent);
                                            item.setDeleteTime(file.lastModified());
                                            item.setTitle(Formatter.formatShortFileSize(fragmentRef.get().getContext(), getFileSize(file)));
                                            item.setTimestamp(getFileSize(file));
                                            list.add(item);
                                        }
                                    } else {
                                        if (file.isDirectory()) {
                                            // it's a directory
                                            if (!file.getName().equals("Sent")) {
                                                // Same one-level scan as the image branch. A nested
                                                // directory again gets size 0 from getFileSize.
                                                File[] subDirFiles = file.listFiles();
                                                if (subDirFiles != null) {
                                                    for (File subDirFile : subDirFiles) {
                                                        if (!subDirFile.getName().endsWith(".nomedia")) {
                                                            item = new BackupMessage();
                                                            item.setPackageName(subDirFile.getName());
                                                            item.setText(subDirFile.getPath());
                                                            item.setDeleteTime(subDirFile.lastModified());
                                                            item.setCount(R.drawable.video_play);
                                                            item.setType(R.color.transparent);
                                                            item.setTitle(Formatter.formatShortFileSize(fragmentRef.get().getContext(), getFileSize(subDirFile)));
                                                            item.setTimestamp(getFileSize(subDirFile));
                                                            Log.e("size", String.valueOf(getFileSize(subDirFile)));
                                                            list.add(item);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    break;
                                // Audio items start with the audio icon. The MIME switch then sets
                                // their colour and, for unknown types, replaces that icon.
                                case 5: // Handle audio files
                                    if (file.isFile()) {
                                        if (!file.getName().endsWith(".nomedia")) {
                                            item = new BackupMessage();
                                            item.setPackageName(file.getName());
                                            item.setText(file.getPath());
                                            item.setDeleteTime(file.lastModified());
                                            item.setCount(R.drawable.audio_drawable);
                                            String ext = FilenameUtils.getExtension(file.getPath());
                                            File file1 = new File(file.getPath());
                                            Uri myUri = FileProvider.getUriForFile(fragmentRef.get().getContext(), "chat.recovery.deleted.messages.status.saver.provider", file1);
                                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                                            String type = "*/*";
                                            if (mime.hasExtension(MimeTypeMap.getFileExtensionFromUrl(myUri.toString()))) {
                                                type = mime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(myUri.toString()));
                                            }
                                            String[] parts = type.split("/");
                                            switch (parts[0]) {
                                                case "image":
                                                    item.setType(R.color.green_500);
                                                    item.setKey(ext);
                                                    break;
                                                case "video":
                                                    item.setType(R.color.blue_500);
                                                    item.setKey(ext);
                                                    break;
                                                case "text":
                                                    item.setType(R.color.second_slide_background);
                                                    item.setKey(ext);
                                                    break;
                                                case "audio":
                                                    item.setType(R.color.second_slide_background);
                                                    item.setKey(ext);
                                                    break;
                                                case "application":
                                                    item.setType(R.color.red_500);
                                                    item.setKey(ext);
                                                    break;
                                                default:
                                                    item.setType(R.color.gray_500);
                                                    item.setCount(R.drawable.ic_unkown);
                                            }
                                            item.setTitle(Formatter.formatShortFileSize(fragmentRef.get().getContext(), getFileSize(file)));
                                            item.setTimestamp(getFileSize(file));
                                            list.add(item);
                                        }
                                    } else {
                                        if (file.isDirectory()) {
                                            // it's a directory
                                            if (!file.getName().equals("Sent")) {
                                                // Subdirectory entries are treated like top-level
                                                // audio files. A nested directory is measured with
                                                // getFileSize, so it shows 0.
                                                File[] subDirFiles = file.listFiles();
                                                if (subDirFiles != null) {
                                                    for (File subDirFile : subDirFiles) {
                                                        if (!subDirFile.getName().endsWith(".nomedia")) {
                                                            item = new BackupMessage();
                                                            item.setPackageName(subDirFile.getName());
                                                            item.setText(subDirFile.getPath());
                                                            item.setDeleteTime(subDirFile.lastModified());
                                                            item.setCount(R.drawable.audio_drawable);
                                                            String ext = FilenameUtils.getExtension(subDirFile.getPath());
                                                            File file1 = new File(subDirFile.getPath());
                                                            Uri myUri = FileProvider.getUriForFile(fragmentRef.get().getContext(), "chat.recovery.deleted.messages.status.saver.provider", file1);
                                                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                                                            String type = "*/*";
                                                            if (mime.hasExtension(MimeTypeMap.getFileExtensionFromUrl(myUri.toString()))) {
                                                                type = mime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(myUri.toString()));
                                                            }
                                                            String[] parts = type.split("/");
                                                            switch (parts[0]) {
                                                                case "image":
                                                                    item.setType(R.color.green_500);
                                                                    item.setKey(ext);
                                                                    break;
                                                                case "video":
                                                                    item.setType(R.color.blue_500);
                                                                    item.setKey(ext);
                                                                    break;
                                                                case "text":
                                                                    item.setType(R.color.second_slide_background);
                                                                    item.setKey(ext);
                                                                    break;
                                                                case "audio":
                                                                    item.setType(R.color.second_slide_background);
                                                                    item.setKey(ext);
                                                                    break;
                                                                case "application":
                                                                    item.setType(R.color.red_500);
                                                                    item.setKey(ext);
                                                                    break;
                                                                default:
                                                                    item.setType(R.color.gray_500);
                                                                    item.setCount(R.drawable.ic_unkown);
                                                            }
                                                            item.setTitle(Formatter.formatShortFileSize(fragmentRef.get().getContext(), getFileSize(subDirFile)));
                                                            item.setTimestamp(getFileSize(subDirFile));
                                                            list.add(item);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    break;
                                // Status items start with the voice-notes icon. The MIME switch
                                // that follows sets the colour and key in the same way as in the
                                // other branches.
                                case 7: // Handle statuses
                                    if (file.isFile()) {
                                        if (!file.getName().endsWith(".nomedia")) {
                                            item = new BackupMessage();
                                            item.setPackageName(file.getName());
                                            item.setText(file.getPath());
                                            item.setDeleteTime(file.lastModified());
                                            item.setCount(R.drawable.voice_notes);
                                            item.setType(R.color.first_slide_background);
                                            String ext = FilenameUtils.getExtension(file.getPath());
                                            File file1 = new File(file.getPath());
                                            Uri myUri = FileProvider.getUriForFile(fragmentRef.get().getContext(), "chat.recovery.deleted.messages.status.saver.provider", file1);
                                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                                            String type = "*/*";
                                            if (mime.hasExtension(MimeTypeMap.getFileExtensionFromUrl(myUri.toString()))) {
                                                type = mime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(myUri.toString()));
                                            }
                                            String[] parts = type.split("/");
                                            switch (parts[0]) {
                                                case "image":
                                                    item.setType(R.color.green_500);
                                                    item.setKey(ext);
                                                    break;
                                                case "video":
                                                    item.setType(R.color.blue_500);
                                                    item.setKey(ext);
                                                    break;
                                                case "text":
                                                    item.setType(R.color.second_slide_background);
                                                    item.setKey(ext);
                                                    break;
                                                case "audio":
                                                    item.setType(R.color.second_slide_background);
                                                    item.setKey(ext);
                                                    break;
                                                case "application":
                                                    item.setType(R.color.red_500);
                                                    item.setKey(ext);
                                                    break;
                                                default:
                                                    item.setType(R.color.gray_500);
                                                    item.setCount(R.drawable.ic_unkown);
                                            }
                                            item.setTitle(Formatter.formatShortFileSize(fragmentRef.get().getContext(), getFileSize(file)));
                                            item.setTimestamp(getFileSize(file));
                                            list.add(item);
                                        }
                                    } else {
                                        if (file.isDirectory()) {
                                            // it's a directory
                                            if (!file.getName().equals("Sent")) {
                                                // Only entries directly inside each subdirectory not
                                                // named Sent are added. A nested directory's size
                                                // comes from getFileSize and is 0.
                                                File[] subDirFiles = file.listFiles();
                                                if (subDirFiles != null) {
                                                    for (File subDirFile : subDirFiles) {
                                                        if (!subDirFile.getName().endsWith(".nomedia")) {
                                                            item = new BackupMessage();
                                                            item.setPackageName(subDirFile.getName());
                                                            item.setText(subDirFile.getPath());
                                                            item.setDeleteTime(subDirFile.lastModified());
                                                            item.setCount(R.drawable.voice_notes);
                                                            item.setType(R.color.second_slide_background);
                                                            String ext = FilenameUtils.getExtension(subDirFile.getPath());
                                                            File file1 = new File(subDirFile.getPath());
                                                            Uri myUri = FileProvider.getUriForFile(fragmentRef.get().getContext(), "chat.recovery.deleted.messages.status.saver.provider", file1);
                                                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                                                            String type = "*/*";
                                                            if (mime.hasExtension(MimeTypeMap.getFileExtensionFromUrl(myUri.toString()))) {
                                                                type = mime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(myUri.toString()));
                                                            }
                                                            String[] parts = type.split("/");
                                                            switch (parts[0]) {
                                                                case "image":
                                                                    item.setType(R.color.green_500);
                                                                    item.setKey(ext);
                                                                    break;
                                                                case "video":
                                                                    item.setType(R.color.blue_500);
                                                                    item.setKey(ext);
                                                                    break;
                                                                case "text":
                                                                    item.setType(R.color.second_slide_background);
                                                                    item.setKey(ext);
                                                                    break;
                                                                case "audio":
                                                                    item.setType(R.color.second_slide_background);
                                                                    item.setKey(ext);
                                                                    break;
                                                                case "application":
                                                                    item.setType(R.color.red_500);
                                                                    item.setKey(ext);
                                                                    break;
                                                                default:
                                                                    item.setType(R.color.gray_500);
                                                                    item.setCount(R.drawable.ic_unkown);
                                                            }
                                                            item.setTitle(Formatter.formatShortFileSize(fragmentRef.get().getContext(), getFileSize(subDirFile)));
                                                            item.setTimestamp(getFileSize(subDirFile));
                                                            list.add(item);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    break;
                            }
                        }
                    } else {
                        Log.e("Files", "No files found in " + dir.getName());
                    }
                    // Sorts the whole list by the byte size stored through setTimestamp, largest
                    // first, because the comparison result is negated. For example, sizes of 10,
                    // 300 and 50 bytes end up in the order 300, 50, 10.
                    Collections.sort(list, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            BackupMessage p1 = (BackupMessage) o1;
                            BackupMessage p2 = (BackupMessage) o2;
                            // This write reaches the fragment through the weak reference from the
                            // background thread and runs on every comparison.
                            fragmentRef.get().defaultOrder = false;
                            return -p1.timestamp.compareTo(p2.timestamp);

                        }
                    });
                } else {
                    // A null path still returns the empty list below, so onPostExecute takes its
                    // empty branch.
                    Log.e("Files", "Path is empty");
                }
                // Returned as Object, so onPostExecute has to cast it back to List before using
                // it.
                return list;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only after an exception, such as a collected fragment or a FileProvider
            // failure. onPostExecute treats null like an empty result.
            return null;
        }

        @Override
        public void onPostExecute(Object list) {
            if (callback != null) {
                // callback must be a FilesLoadedFragmentCallback; any other FilesLoadedCallback
                // would throw ClassCastException here.
                DeletedMediaFragment fragment = ((FilesLoadedFragmentCallback) callback).fragment;

                // Throws NullPointerException if the callback holds no fragment, before any view
                // is touched.
                Objects.requireNonNull(fragment);
                // A list that is both non-null and non-empty is appended to items. Otherwise the
                // empty state is shown and no adapter is created.
                if (list != null && !((List) list).isEmpty()) {
                    // Add the loaded files to the fragment's list
                    fragment.items.addAll((List) list);
                    // items is non-empty at this point, so the visibility set below always comes
                    // out as GONE.
                    Log.v("Size", String.valueOf(fragment.items.size()));

                    // Hide the empty-state animation if files were found
                    fragment.emptyAnimation.setVisibility((fragment.items.size() > 0) ? View.GONE : View.VISIBLE);

                    // Pick the adapter type based on the category
                    switch (fragment.category) {
                        // The first constructor argument picks the MediaAdapter variant for each
                        // category. Every adapter gets the fragment as its SelectionListener.
                        case "gif":
                        case "video":
                            fragment.adapter = new MediaAdapter(2, fragment.getActivity(), fragment.items, fragment);
                            fragment.recyclerView.setAdapter(fragment.adapter);
                            break;
                        case "status":
                            fragment.adapter = new MediaAdapter(6, fragment.getActivity(), fragment.items, fragment);
                            fragment.recyclerView.setAdapter(fragment.adapter);
                            break;
                        case "audio":
                            fragment.adapter = new MediaAdapter(3, fragment.getActivity(), fragment.items, fragment);
                            fragment.recyclerView.setAdapter(fragment.adapter);
                            break;
                        case "document":
                            fragment.adapter = new MediaAdapter(4, fragment.getActivity(), fragment.items, fragment);
                            fragment.recyclerView.setAdapter(fragment.adapter);
                            break;
                        default:
                            // Covers image, wallpaper, nondefault and any other category. Only
                            // this branch notifies here as well; the notify after the switch then
                            // runs for every branch.
                            fragment.adapter = new MediaAdapter(1, fragment.getActivity(), fragment.items, fragment);
                            fragment.recyclerView.setAdapter(fragment.adapter);
                            if (fragment.adapter != null) {
                                fragment.adapter.notifyDataSetChanged();
                            }
                    }

                    // Hide the shimmer placeholder and restore the real adapter
                    fragment.recyclerView.hideShimmerAdapter();
                    // The adapter is non-null here because every branch of the switch assigned
                    // one.
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    // The adapter stays null in this branch, so later select-all presses only
                    // change the flags and the button.
                    Log.e("Nofiles", "NO Files Found");
                    // Display the "no files found" message
                    fragment.recyclerView.hideShimmerAdapter();
                    fragment.emptyAnimation.setVisibility(View.VISIBLE);
                    fragment.messageText.setVisibility(View.VISIBLE);
                }
            }


        }

        /**
         * A marker interface with no methods. onPostExecute downcasts it to
         * FilesLoadedFragmentCallback to get at the fragment.
         */
        public interface FilesLoadedCallback {
        }
    }
}
