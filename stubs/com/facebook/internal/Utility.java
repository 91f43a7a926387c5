/*
 * Stand-in for the Facebook SDK's internal Utility: no Facebook server holds app settings here.
 */
package com.facebook.internal;

import android.content.Context;

public final class Utility {
    public static void loadAppSettingsAsync(Context context, String applicationId) {
        // Nothing to load.
    }
}
