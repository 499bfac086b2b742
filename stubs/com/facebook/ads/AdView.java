// Stand-in for the Facebook Audience Network SDK's AdView: no network; loadAd never calls back
// (there is no network to answer or fail); an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** Empty: takes no height, so it leaves the screen's own content its room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    /**
     * Ignores the listener, unlike the SDK, which reports load, error, click and impression to it.
     */
    public void setAdListener(AdListener listener) {
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
