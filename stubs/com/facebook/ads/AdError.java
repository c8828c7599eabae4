// Stand-in for the Facebook Audience Network SDK: a load error, and the tests' switch that makes loads fail.
package com.facebook.ads;

public class AdError {
    private static Integer testLoadError;
    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * For tests only, the app never calls it: every load started from now on answers with this
     * error code instead of a filled ad; null makes loads fill again.
     */
    public static void setTestLoadError(Integer code) {
        testLoadError = code;
    }

    static Integer testLoadError() {
        return testLoadError;
    }
}
