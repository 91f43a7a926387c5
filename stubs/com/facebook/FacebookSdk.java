/*
 * Stand-in for the Facebook SDK's FacebookSdk: keeps the App ID and the application context.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static String applicationId;
    private static Context applicationContext;

    public static synchronized void setLegacyTokenUpgradeSupported(boolean supported) {
        // No legacy tokens exist in the stand-in.
    }

    public static synchronized void setApplicationId(String id) {
        applicationId = id;
    }

    public static synchronized String getApplicationId() {
        return applicationId;
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context;
    }

    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }
}
