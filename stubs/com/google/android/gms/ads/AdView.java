// Stand-in for the ad library's banner view, which no registry here serves: a plain empty view.
// No ad service is reached, and no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here, while the library's AdView is a ViewGroup.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Asks for nothing: no ad ever loads. */
    public void loadAd(AdRequest request) {
    }
}
