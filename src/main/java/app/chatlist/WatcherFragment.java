/*
 * Shows the user's watched keys, kept as a Gson JSON list in the default SharedPreferences, in a
 * RecyclerView, and lets the user add keys through a dialog and change or remove them through
 * adapter callbacks. Every change takes the same path: build or reload the list, write it with
 * saveKeys, then call refreshList, which rereads preferences and builds a new adapter. Preferences
 * are therefore the source of truth, and messages is a reloaded copy. When
 * premiumManager.getSavedValue() is null, a banner and an interstitial ad are loaded, and any add
 * beyond the first stored key opens the billing screen.
 */
package app.chatlist;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.WatcherAdapter;
import app.data.WatchedKey;
import app.media.PrefsStore;

import chat.recovery.deleted.messages.status.saver.R;

import com.velrania.billing.InAppBillingActivity;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.ornach.nobobutton.NoboButton;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class WatcherFragment extends Fragment implements WatcherAdapter.WatcherHost {
    /**
     * InterstitialListener also logs under this tag.
     */
    public final String TAG = WatcherFragment.class.getSimpleName();

    public PrefsStore premiumManager;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    public NoboButton howItWorkButton;
    public LinearLayout bannerContainer;
    public AdView bannerAd;
    public InterstitialAd interstitialAd;

    /**
     * Null when no key list is stored; refreshList replaces it on each call.
     */
    @Nullable
    public ArrayList<WatchedKey> messages;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.watcher_fragments, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        FloatingActionButton addKeyButton = rootView.findViewById(R.id.fab);
        emptyView = rootView.findViewById(R.id.no_message);
        howItWorkButton = rootView.findViewById(R.id.how_it_work);
        bannerContainer = rootView.findViewById(R.id.banner_container);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        messages = loadKeys();
        premiumManager = new PrefsStore(getContext());

        if (premiumManager.getSavedValue() == null) {
            // Fields outlive the view, so ads from an earlier view creation are destroyed first
            // and only one of each is in use at a time.
            if (interstitialAd != null) {
                interstitialAd.destroy();
                interstitialAd = null;
            }
            // Ads need an Activity. When getActivity returns null, that ad is skipped and its
            // field stays null.
            if (getActivity()!=null){
                interstitialAd = new InterstitialAd(getActivity(), getResources().getString(R.string.watcher_intersitial_ads));
                InterstitialAdListener interstitialAdListener = new InterstitialListener(this);
                interstitialAd.setAdListener(interstitialAdListener);
                interstitialAd.loadAd();
            }
            if (bannerAd != null) {
                bannerAd.destroy();
                bannerAd = null;
            }
            if (getActivity()!=null){
                bannerAd = new AdView(getActivity(), getResources().getString(R.string.watcher_banner_ads), AdSize.BANNER_HEIGHT_50);
                bannerContainer.addView(bannerAd);
                bannerAd.loadAd();
                // BannerAdListener does nothing in any callback, so setting it after loadAd
                // changes nothing.
                bannerAd.setAdListener(new BannerAdListener(this));
            }
        }

        // This reloads messages again and chooses between the list and the empty view.
        refreshList();

        // Example: with no saved value and one stored key, a tap opens InAppBillingActivity, while
        // a null or empty list opens the dialog. With a saved value, the dialog always opens.
        addKeyButton.setOnClickListener(v -> {
            if (premiumManager.getSavedValue() == null) {
                ArrayList<WatchedKey> arrayList = messages;
                if (arrayList != null) {
                    if (arrayList.size() > 0) {
                        Intent intent = new Intent(getContext(), InAppBillingActivity.class);
                        startActivity(intent);
                    } else {
                        showKeyDialog(WatcherFragment.this);
                    }
                } else {
                    showKeyDialog(WatcherFragment.this);
                }
            } else {
                showKeyDialog(WatcherFragment.this);
            }
        });

        howItWorkButton.setOnClickListener(v -> {
            // Any dialog already tagged "watcher" is removed in the same transaction before the
            // new one is shown, and addToBackStack lets Back pop it.
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            Fragment prev = getFragmentManager().findFragmentByTag("watcher");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            DialogFragment dialogFragment = new RoundedWatcherDialog();
            dialogFragment.show(ft, "watcher");

        });
        return rootView;
    }

    /**
     * The save listener receives the fragment, the input and the dialog so it can save, refresh
     * and dismiss in one click.
     */
    public static void showKeyDialog(WatcherFragment watcherFragment) {
        Dialog dialog = new Dialog(watcherFragment.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_watcher);

        EditText editText = dialog.findViewById(R.id.edit);
        NoboButton saveButton = dialog.findViewById(R.id.save);

        saveButton.setOnClickListener(new SaveKeyClickListener(watcherFragment, editText, dialog));

        // These attributes are set after setContentView and before show, so the dialog spans the
        // full width and its height follows its content.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // After destroy, the fields are nulled, so InterstitialListener's null check skips show.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }

    /**
     * Returns null when the preference is absent (Gson returns null for null input) or holds the
     * JSON null that saveKeys writes for a null list. Otherwise it returns a new list of
     * WatchedKey.
     */
    public ArrayList<WatchedKey> loadKeys() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        Gson gson = new Gson();
        String json = preferences.getString("my_wather_key_restore", null);
        Type typeKey = new TypeToken<ArrayList<WatchedKey>>() {
        }.getType();
        return gson.fromJson(json, typeKey);
    }

    // "2" removes the key; "1" and "3" set its status to "0" and "1"
    @Override
    public void updateWatcherStatus(String status, String key) {
        // Example for removal: with keys [a, b, a] and key a, removing index 0 gives [b, a] and i
        // stays 0; b moves i to 1; removing there leaves [b].
        if (status.equals("2")) {
            int i = 0;
            // clear empties the list object the current adapter was given, and the loop then works
            // on a freshly loaded list.
            messages.clear();
            messages = loadKeys();
            while (i < messages.size()) {
                if (messages.get(i).key.equals(key)) {
                    messages.remove(i);
                } else {
                    i++;
                }
            }
        } else if (status.equals("1")) {
            int i = 0;
            messages.clear();
            messages = loadKeys();
            while (i < messages.size()) {
                if (messages.get(i).key.equals(key)) {
                    messages.get(i).status = "0";
                }
                i++;
            }
        } else if (status.equals("3")) {
            int i = 0;
            messages.clear();
            messages = loadKeys();
            while (i < messages.size()) {
                if (messages.get(i).key.equals(key)) {
                    messages.get(i).status = "1";
                }
                i++;
            }
        } else {
            return;
        }
        // refreshList rereads what was just saved and builds a new adapter from it.
        saveKeys(messages);

        refreshList();
    }

    public void saveKeys(@Nullable ArrayList<WatchedKey> watchedKeys) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        Gson gson = new Gson();
        String data;
        // A null list is stored as the JSON literal null, which loadKeys reads back as null, so
        // the empty view is shown.
        if (watchedKeys == null) {
            JsonNull jsonObj = JsonNull.INSTANCE;
            StringWriter stringWriter = new StringWriter();
            try {
                JsonWriter jsonWriter = gson.newJsonWriter(stringWriter);
                gson.toJson(jsonObj, jsonWriter);
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            data = stringWriter.toString();
        } else {
            // Serialized with the list's runtime class into a StringWriter. An IOException from
            // the writer is rethrown unchecked as JsonIOException.
            Class cls = watchedKeys.getClass();
            StringWriter stringWriter = new StringWriter();
            try {
                JsonWriter jsonWriter = gson.newJsonWriter(stringWriter);
                gson.toJson(watchedKeys, cls, jsonWriter);
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            data = stringWriter.toString();
        }
        editor.putString("my_wather_key_restore", data);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a loadKeys call right after already sees the new list.
        editor.apply();
    }

    public static final int NO_MODE = 0;

    /**
     * Always rereads preferences and builds a new adapter. A null or empty list shows emptyView
     * instead, with no adapter.
     */
    public final void refreshList() {
        messages = loadKeys();
        if (messages != null && messages.size() > 0) {
            emptyView.setVisibility(View.GONE);
            WatcherAdapter adapter = new WatcherAdapter(getContext(), messages, WatcherFragment.this);
            recyclerView.setAdapter(adapter);

        } else {
            emptyView.setVisibility(View.VISIBLE);
            // The shown adapter's list may have been emptied under it, so it leaves with its rows.
            recyclerView.setAdapter(null);
        }
    }
}
