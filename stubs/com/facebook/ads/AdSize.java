// Stand-in for the Facebook Audience Network SDK's AdSize: only the banner size the app asks for.
package com.facebook.ads;

public class AdSize {

    /**
     * Holds no width or height, unlike the SDK's sizes; it is only a marker.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
