// Stand-in for the Appnext banner (not served): a plain empty View, inflated from the layouts,
// that never loads an ad.
package com.appnext.banners;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BannerView extends View {
    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(BannerAdRequest request) {
    }
}
