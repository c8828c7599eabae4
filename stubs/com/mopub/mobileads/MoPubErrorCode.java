// Stand-in for the MoPub SDK: why a load failed (the stand-in's loads always fill).
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
