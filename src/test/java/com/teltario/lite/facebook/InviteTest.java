/*
 * Checks the library's app-invite, app-link and app-details calls on the host Activity from
 * HostTest. An invite is expected to start com.facebook.katana for a result carrying the link and
 * preview URLs, and that result, fed back through the CallbackManager, must reach the caller's
 * callback. When the invite can't go out, the call must show the network_not_available toast and
 * start nothing. getAppInvitesTargetUrl must read target_url from an app-link intent, or return
 * null and still call the deferred-data handler once. showInstalledFBAppDetails must open the
 * system settings page for that package.
 */
package com.teltario.lite.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.applinks.AppLinkData;
import com.facebook.share.widget.AppInviteDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs 9, 10 and 11: app invites, app-link target, Facebook app details.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest extends HostTest {
    @Test
    public void theInviteDialogShowsTheLinkWhenTheNetworkIsUpAndTellsTheCallback() {
        // Called before appInvites, since the started intent is expected to name
        // com.facebook.katana; the next test shows that without this call nothing starts.
        Device.installFacebookApp(true);
        // A fresh manager: appInvites must register its handler on it under the request code it
        // starts with, or onActivityResult below returns false.
        CallbackManager callbackManager = CallbackManager.Factory.create();
        // Only onSuccess records anything, so the final list tells which branch of the callback
        // ran.
        final List<String> heard = new ArrayList<String>();
        facebook.appInvites("https://example.com/applink", "https://example.com/preview.png",
                callbackManager, new FacebookCallback<AppInviteDialog.Result>() {
                    public void onSuccess(AppInviteDialog.Result result) {
                        heard.add("sent");
                    }
                    public void onCancel() { }
                    public void onError(FacebookException error) { }
                }, host);
        // The for-result record holds both the started intent and its request code, and the code
        // is needed to route the result back.
        ShadowActivity.IntentForResult shown = shadowOf(host).getNextStartedActivityForResult();
        Intent invite = shown.intent;
        assertEquals("com.facebook.katana", invite.getPackage());
        // The extras are read by the AppInviteDialog key constants, so the library must use those
        // same keys.
        assertEquals("https://example.com/applink", invite.getStringExtra(AppInviteDialog.EXTRA_APPLINK_URL));
        assertEquals("https://example.com/preview.png", invite.getStringExtra(AppInviteDialog.EXTRA_PREVIEW_IMAGE_URL));
        // The host hands the invite screen's result to its CallbackManager.
        assertTrue(callbackManager.onActivityResult(shown.requestCode, Activity.RESULT_OK, new Intent()));
        // Exactly one entry: onSuccess ran once and no other result reached the callback.
        assertEquals(Arrays.asList("sent"), heard);
    }

    @Test
    public void withoutTheNetworkOrTheDialogAToastSaysTheNetworkIsNotAvailable() {
        // Uses the two-argument overload, with no Device.installFacebookApp call yet in this test.
        facebook.appInvites("https://example.com/applink", host);
        assertEquals(host.getString(R.string.network_not_available), ShadowToast.getTextOfLatestToast());
        // Null means the call started no activity at all, so the toast was its only effect.
        assertNull(shadowOf(host).getNextStartedActivity());

        Device.installFacebookApp(true);
        // Clears the first toast so the next assertion can pass only on a toast from the second
        // call.
        ShadowToast.reset();
        // Every NetworkInfo the ConnectivityManager reports is marked DISCONNECTED, so the network
        // state is all that changed between the two calls.
        for (NetworkInfo network : ((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        facebook.appInvites("https://example.com/applink", host);
        assertEquals(host.getString(R.string.network_not_available), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void theTargetUrlComesFromAnAppLinkIntentAndIsNullOtherwise() {
        // The shape an app-link intent carries: a Bundle under al_applink_data holding target_url.
        Bundle appLinkData = new Bundle();
        appLinkData.putString("target_url", "https://example.com/promo");
        Intent appLink = new Intent(Intent.ACTION_VIEW).putExtra("al_applink_data", appLinkData);
        // The URL comes back parsed as a Uri, so it is compared with Uri.parse of the same string.
        assertEquals(Uri.parse("https://example.com/promo"), facebook.getAppInvitesTargetUrl(appLink));

        final List<AppLinkData> deferred = new ArrayList<AppLinkData>();
        // A plain Intent has no app-link extra, so the result is null; the handler is still
        // expected to be called.
        assertNull(facebook.getAppInvitesTargetUrl(new Intent(), new AppLinkData.CompletionHandler() {
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                deferred.add(appLinkData);
            }
        }));
        // One call, with null data, since no deferred link exists.
        assertEquals(1, deferred.size());
        assertNull(deferred.get(0));
    }

    @Test
    public void showsTheDetailsOfTheFacebookApp() {
        // Started from the host given to the constructor in HostTest, so the host's shadow sees
        // it.
        facebook.showInstalledFBAppDetails();
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        // The package: scheme names the app whose details page opens.
        assertEquals(Uri.parse("package:com.facebook.katana"), details.getData());
    }
}
