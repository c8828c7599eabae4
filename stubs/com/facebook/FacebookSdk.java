// Stand-in for the Facebook SDK's FacebookSdk: there is no SDK to start here, so it always reports ready.
package com.facebook;

public final class FacebookSdk {
    public static boolean isInitialized() {
        return true;
    }
}
