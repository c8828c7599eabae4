// Stand-in for the Appnext SDK: the banner sizes.
package com.appnext.banners;

public enum BannerSize {
    BANNER
}
