package com.teltario.lite.facebook.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;

import com.teltario.lite.facebook.Constants;

import java.util.HashMap;

/**
 * Checks and stores what the Facebook library needs: the App ID, the network, the official
 * Facebook app and a Google account.
 */
public class FacebookUtils {
    /**
     * Package of the official Facebook app.
     */
    public static final String FB_OFFICIAL_PACKAGE = "com.facebook.katana";

    public static void storeAppID(Context context, String id) {
        SharedPrefUtils.AUTH_DATA.storeAppID(context, id);
    }

    public static String getAppID(Context context) {
        return SharedPrefUtils.AUTH_DATA.getAppID(context);
    }

    public static boolean checkNetworkConnected(Context context) {
        return AppUtils.checkNetworkState(context);
    }

    public static boolean isFBOfficialInstalled(Context context) {
        return AppUtils.checkAppIsInstalled(context, FB_OFFICIAL_PACKAGE);
    }

    /**
     * False when the app is disabled or not installed.
     */
    public static boolean isFBOfficialEnable(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(FB_OFFICIAL_PACKAGE, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isExistGoogleAccount(Context context) {
        return AccountUtils.getAccount(context, Constants.AccountType.GOOGLE) != null;
    }

    /**
     * Opens the Google Play page of the official Facebook app.
     */
    public static void triggerGooglePlay(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + FB_OFFICIAL_PACKAGE));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Typefaces from the assets, each loaded once and kept by its asset path.
     */
    public static class Typefaces {
        private static final HashMap<String, Typeface> cache = new HashMap<String, Typeface>();

        public static Typeface get(Context context, String assetPath) {
            synchronized (cache) {
                if (!cache.containsKey(assetPath)) {
                    cache.put(assetPath, Typeface.createFromAsset(context.getAssets(), assetPath));
                }
                return cache.get(assetPath);
            }
        }
    }
}
