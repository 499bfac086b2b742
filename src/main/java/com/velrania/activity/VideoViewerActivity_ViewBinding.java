/*
 * Wires a VideoViewerActivity to its layout. share_image and download_image both get listeners
 * that forward clicks to onViewClicked, and bannerContainer receives the banner_container view.
 * Both clickable views are held here so unbind can take the listeners off again. ButterKnife
 * throws during construction if a required view is absent or has another type.
 */
package com.velrania.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chat.recovery.deleted.messages.status.saver.R;

public class VideoViewerActivity_ViewBinding implements Unbinder {
    public VideoViewerActivity target;

    public View shareImageView;

    public View downloadImageView;

    public VideoViewerActivity_ViewBinding(final VideoViewerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.share_image, "field 'shareImage' and method 'onViewClicked'");
        // Only verifies the ImageView type; the activity keeps no field for this view.
        Utils.castView(view, R.id.share_image, "field 'shareImage'", ImageView.class);
        shareImageView = view;
        // The debouncing listener drops a click that follows the previous one too quickly, so a
        // fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.download_image, "field 'downloadImage' and method 'onViewClicked'");
        Utils.castView(view, R.id.download_image, "field 'downloadImage'", ImageView.class);
        downloadImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bannerContainer = Utils.castView(Utils.findRequiredView(source, R.id.banner_container, "field 'bannerContainer'"), R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VideoViewerActivity target = this.target;
        // A repeated unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerContainer = null;

        shareImageView.setOnClickListener(null);
        shareImageView = null;
        downloadImageView.setOnClickListener(null);
        downloadImageView = null;
    }
}
