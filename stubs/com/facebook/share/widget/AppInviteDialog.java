/*
 * Stand-in for the Facebook SDK's AppInviteDialog: it can show when the Facebook app is installed
 * and enabled, and showing starts that app's invite screen with the link and preview URLs.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    public static final String ACTION_INVITE = "com.facebook.platform.PLATFORM_ACTIVITY";
    public static final String EXTRA_APPLINK_URL = "applink_url";
    public static final String EXTRA_PREVIEW_IMAGE_URL = "preview_image_url";

    public static final class Result {
    }

    public AppInviteDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        // The invite screen answers through CallbackManager.onActivityResult, which the
        // stand-in's Facebook app never calls.
    }

    public static boolean canShow() {
        Context context = FacebookSdk.getApplicationContext();
        try {
            return context.getPackageManager().getApplicationInfo(FACEBOOK_PACKAGE, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void show(Activity activity, AppInviteContent content) {
        Intent intent = new Intent(ACTION_INVITE).setPackage(FACEBOOK_PACKAGE);
        intent.putExtra(EXTRA_APPLINK_URL, content.getApplinkUrl());
        intent.putExtra(EXTRA_PREVIEW_IMAGE_URL, content.getPreviewImageUrl());
        activity.startActivity(intent);
    }
}
