// Stand-in for the Appnext SDK (not served): a banner request with no options.
package com.appnext.banners;

public class BannerAdRequest {
}
