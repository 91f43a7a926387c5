/*
 * Stand-in for the Facebook SDK's AppInviteDialog: it can show when the Facebook app is installed
 * and enabled, and showing starts that app's invite screen with the link and preview URLs. The
 * screen's result reaches the callback registered on the dialog that was shown: OK is a success,
 * anything else a cancel.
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
    public static final int REQUEST_CODE = 0xface;

    public static final class Result {
    }

    private final Activity activity;
    private CallbackManager callbackManager;
    private FacebookCallback<Result> callback;

    public AppInviteDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        this.callbackManager = callbackManager;
        this.callback = callback;
    }

    public static boolean canShow() {
        Context context = FacebookSdk.getApplicationContext();
        try {
            return context.getPackageManager().getApplicationInfo(FACEBOOK_PACKAGE, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void show(AppInviteContent content) {
        if (callbackManager instanceof CallbackManager.Registry && callback != null) {
            ((CallbackManager.Registry) callbackManager).register(REQUEST_CODE, new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        callback.onSuccess(new Result());
                    } else {
                        callback.onCancel();
                    }
                    return true;
                }
            });
        }
        Intent intent = new Intent(ACTION_INVITE).setPackage(FACEBOOK_PACKAGE);
        intent.putExtra(EXTRA_APPLINK_URL, content.getApplinkUrl());
        intent.putExtra(EXTRA_PREVIEW_IMAGE_URL, content.getPreviewImageUrl());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
