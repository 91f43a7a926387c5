/*
 * Stand-in for the Facebook SDK's LoginManager. Facebook's sign-in can't be had here: the Facebook
 * app on the device signs in at once with the Facebook account it holds (AccountManager type
 * com.facebook.auth.login), granting the asked permissions beside those already granted to that
 * user; with no such account the sign-in is cancelled.
 */
package com.facebook.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.GraphRequest;
import com.facebook.Profile;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Signs in at once in the calling thread from the device's account and makes the token locally,
 * unlike the Facebook SDK, which starts a login screen and reports only later through
 * CallbackManager.onActivityResult; here registerCallback ignores its CallbackManager and logIn
 * calls the callback itself.
 */
public class LoginManager {
    private static final String ACCOUNT_TYPE = "com.facebook.auth.login";
    private static final long TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;
    private static final LoginManager instance = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    private void logIn(Activity activity, Collection<String> permissions) {
        Account[] accounts = AccountManager.get(activity).getAccountsByType(ACCOUNT_TYPE);
        if (accounts.length == 0) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        String name = accounts[0].name;
        String userId = GraphRequest.signIn(name);
        Set<String> granted = new HashSet<String>(permissions);
        AccessToken previous = AccessToken.getCurrentAccessToken();
        if (previous != null && previous.getUserId().equals(userId)) {
            granted.addAll(previous.getPermissions());
        }
        AccessToken token = new AccessToken(UUID.randomUUID().toString(), userId, granted,
                new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS));
        AccessToken.setCurrentAccessToken(token);
        Profile.setCurrentProfile(new Profile(userId, name));
        if (callback != null) {
            callback.onSuccess(new LoginResult(token));
        }
    }
}
