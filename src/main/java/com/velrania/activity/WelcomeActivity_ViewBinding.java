/*
 * Gives a WelcomeActivity its bannerContainer from the banner_container view, which ButterKnife
 * requires to exist as a LinearLayout, and clears that field on unbind.
 */
package com.velrania.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.recovery.deleted.messages.status.saver.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    public WelcomeActivity target;

    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        this.target = target;

        target.bannerContainer = Utils.castView(Utils.findRequiredView(source, R.id.banner_container, "field 'bannerContainer'"), R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerContainer = null;
    }
}
