// Stand-in for the Appnext SDK (not served): called when an ad is closed.
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
