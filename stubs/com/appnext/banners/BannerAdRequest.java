// Stand-in for the Appnext SDK: a banner request (it carries nothing).
package com.appnext.banners;

public class BannerAdRequest {
}
