// Stand-in for the Facebook Audience Network SDK's InterstitialAdListener. The stand-in
// InterstitialAd never calls it.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
