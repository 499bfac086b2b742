/*
 * Fills the view fields of a StatusSaverActivity from a root view and clears them again. The
 * constructor finds each required view by its id in source, checks it against the field's type and
 * stores it on the target. If a view is missing or has another type, ButterKnife throws rather
 * than leaving the field null. unbind drops the target first and then nulls the six fields, so the
 * activity keeps no view references afterwards.
 */
package com.velrania.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.recovery.deleted.messages.status.saver.R;

public class StatusSaverActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value afterwards marks the bindings as cleared.
     */
    public StatusSaverActivity target;

    public StatusSaverActivity_ViewBinding(StatusSaverActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.downloadedStatusRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.downloaded_status_recycler_view, "field 'downloadedStatusRecyclerView'"), R.id.downloaded_status_recycler_view, "field 'downloadedStatusRecyclerView'", RecyclerView.class);
        target.recenetUpdates = Utils.castView(Utils.findRequiredView(source, R.id.recenet_updates, "field 'recenetUpdates'"), R.id.recenet_updates, "field 'recenetUpdates'", TextView.class);
        target.downloaded = Utils.castView(Utils.findRequiredView(source, R.id.downloaded, "field 'downloaded'"), R.id.downloaded, "field 'downloaded'", TextView.class);
        target.messageUi = Utils.castView(Utils.findRequiredView(source, R.id.message_ui_media, "field 'messageUi'"), R.id.message_ui_media, "field 'messageUi'", RelativeLayout.class);
        target.bannerContainer = Utils.castView(Utils.findRequiredView(source, R.id.banner_container, "field 'bannerContainer'"), R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StatusSaverActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.downloadedStatusRecyclerView = null;
        target.recenetUpdates = null;
        target.downloaded = null;
        target.messageUi = null;
        target.bannerContainer = null;
    }
}
