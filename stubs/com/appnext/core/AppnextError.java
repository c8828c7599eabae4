// Stand-in for the Appnext SDK: a load error, and the tests' switch that makes loads fail.
package com.appnext.core;

public class AppnextError {
    private static String testLoadError;
    private final String errorMessage;

    public AppnextError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * For tests only, the app never calls it: every load started from now on answers with this
     * error message instead of a filled ad; null makes loads fill again.
     */
    public static void setTestLoadError(String message) {
        testLoadError = message;
    }

    public static String testLoadError() {
        return testLoadError;
    }
}
