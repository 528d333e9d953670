// Stand-in for the ad library's listener: callbacks the app may override. The stand-in ads
// never load, so none is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
