// Stand-in for the Appnext SDK: a native ad request (it carries nothing).
package com.appnext.nativeads;

public class NativeAdRequest {
}
