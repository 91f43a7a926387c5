/*
 * Tests login, login state and logout for the library on a logged-out host. The library reports
 * each outcome to a Device.Client, and the tests read them as strings from next(): "success" or
 * "fail 0" followed by a code. A login starts FBLoginActivity, and Device.open runs that started
 * screen so it can answer. When the official app can't be used, login instead opens its details
 * page, the market page or a dialog, each ending in the same failure. Login state is checked
 * against hand-made access tokens with changed permissions and expiry, and logout against the
 * stored preferences.
 */
package com.teltario.lite.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.facebook.AccessToken;
import com.teltario.lite.facebook.ui.DialogActivity;
import com.teltario.lite.facebook.ui.FBLoginActivity;
import com.teltario.lite.facebook.util.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

/**
 * Jobs 2, 3 and 4: log in, login state, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends HostTest {
    /**
     * The outcome every official-app failure in these tests reports; compared as a whole string.
     */
    private static final String FAIL_OFFICIAL_APP = "fail 0 57603";

    /**
     * One client per test instance; next() gives the next outcome the library reported and is
     * declared to throw InterruptedException.
     */
    private final Device.Client client = new Device.Client();

    /**
     * Needs a signed-in account first (callers run Device.facebookUser); expects success tagged
     * with the Facebook service type and the login screen closing itself.
     */
    private void logIn() throws InterruptedException {
        facebook.login(client, "Alice");
        // login only starts the screen; opening it runs its code, which answers the client.
        FBLoginActivity screen = Device.open(host, FBLoginActivity.class);
        assertEquals("success " + Constants.ServiceType.FACEBOOK, client.next());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void logsInThroughTheFacebookApp() throws InterruptedException {
        Device.facebookUser("Alice");
        logIn();
        assertTrue(facebook.isLogin());
    }

    @Test
    public void withoutAFacebookAccountTheLoginIsCancelled() throws InterruptedException {
        // The app is set up but no Facebook user, so the login screen answers with LOGIN_CANCEL
        // and the state stays logged out.
        Device.installFacebookApp(true);
        facebook.login(client, "Alice");
        Device.open(host, FBLoginActivity.class);
        assertEquals("fail 0 " + CloudStateCode.ERROR.LOGIN_CANCEL, client.next());
        assertFalse(facebook.isLogin());
    }

    @Test
    public void loginBySdkOrSsoOpensTheLoginScreenWithoutCheckingTheApp() throws InterruptedException {
        // Only an account is added, with no Device.installFacebookApp, so a success here shows
        // this entry point skips the app check; note its success string carries 0 rather than the
        // service type.
        Device.addAccount(Device.FACEBOOK_ACCOUNT, "Alice");
        facebook.loginBySdkOrSSO(client, "Alice");
        Device.open(host, FBLoginActivity.class);
        assertEquals("success 0", client.next());
    }

    @Test
    public void aDisabledFacebookAppShowsItsDetailsAndFails() throws InterruptedException {
        Device.installFacebookApp(false);
        facebook.login(client, "Alice");
        // Started straight from the host, with no login screen in between.
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals(Uri.parse("package:com.facebook.katana"), details.getData());
        assertEquals(FAIL_OFFICIAL_APP, client.next());
    }

    @Test
    public void aMissingFacebookAppOpensGooglePlayWithAGoogleAccount() throws InterruptedException {
        // The Google account is what selects the market intent over the dialog of the next test.
        Device.addAccount(Constants.AccountType.GOOGLE, "alice@example.com");
        facebook.login(client, "Alice");
        Intent market = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.facebook.katana"), market.getData());
        assertEquals(FAIL_OFFICIAL_APP, client.next());
    }

    @Test
    public void aMissingFacebookAppWithoutAGoogleAccountShowsTheDialog() throws InterruptedException {
        facebook.login(client, "Alice");
        // With neither the app nor a Google account, a DialogActivity is started instead and holds
        // the alert.
        DialogActivity dialog = Device.open(host, DialogActivity.class);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(host.getString(R.string.dialog_msg_market_login_account), shadowOf(shown).getMessage());
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper; the finishing check and the failure
        // depend on it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isFinishing());
        assertEquals(FAIL_OFFICIAL_APP, client.next());
    }

    @Test
    public void loginStateFollowsTheTokenItsExpiryAndPermissions() throws InterruptedException {
        // False before any login, since HostTest logged out.
        assertFalse(facebook.isFacebookAPPLogin());
        Device.facebookUser("Alice");
        logIn();
        assertTrue(facebook.isFacebookAPPLogin());
        // A fresh login holds exactly the read permissions, compared as a set so order doesn't
        // matter.
        assertEquals(new HashSet<String>(Arrays.asList(Constants.PERMISSIONS_READ)), facebook.getCurrentPermissions());
        assertTrue(facebook.isLogin("Alice"));
        assertTrue(facebook.isLoginForSDK());

        // Same user, only publish_actions, valid for a minute: isLogin() stays true while the
        // account-named check turns false, so that check depends on the token's permissions.
        String uid = AccessToken.getCurrentAccessToken().getUserId();
        AccessToken.setCurrentAccessToken(new AccessToken("t", uid, Collections.singleton("publish_actions"),
                new Date(System.currentTimeMillis() + 60000)));
        assertTrue(facebook.isLogin());
        assertFalse(facebook.isLogin("Alice"));

        // Read permissions are back but the token expired a second ago, so expiry alone makes both
        // checks false.
        AccessToken.setCurrentAccessToken(new AccessToken("t", uid, Arrays.asList(Constants.PERMISSIONS_READ),
                new Date(System.currentTimeMillis() - 1000)));
        assertFalse(facebook.isLogin());
        assertFalse(facebook.isLoginForSDK());
    }

    @Test
    public void localLogoutEndsTheLogin() throws Exception {
        Device.facebookUser("Alice");
        logIn();
        // The Context the API keeps its preferences in; the stored values below are read through
        // it.
        Context stored = Device.apiContext(facebook);
        // Stores sync settings so the logout has something to clear.
        SharedPrefUtils.SYNC_SET.storeSyncSettings(stored, Device.FACEBOOK_ACCOUNT, true, true, 5);
        // After this call the stored user id equals the token's, which gives the logout a user id
        // to clear.
        facebook.getApi().getUser("me()");
        assertEquals(AccessToken.getCurrentAccessToken().getUserId(), SharedPrefUtils.AUTH_DATA.getUserID(stored, Device.FACEBOOK_ACCOUNT));
        facebook.localLogout();
        assertNull(AccessToken.getCurrentAccessToken());
        assertFalse(facebook.isLogin());
        assertFalse(SharedPrefUtils.SYNC_SET.checkSyncSettings(stored, Device.FACEBOOK_ACCOUNT));
        // A cleared user id reads back as an empty string, not null.
        assertEquals("", SharedPrefUtils.AUTH_DATA.getUserID(stored, Device.FACEBOOK_ACCOUNT));
    }
}
