// Stand-in for the ad library's full-screen ad. No ad service is reached and no ad ever loads,
// so isLoaded() is always false and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Never requires an ad unit id, unlike the library's loadAd, which throws when none is set.
     */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
