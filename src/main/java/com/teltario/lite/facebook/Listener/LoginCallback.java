package com.teltario.lite.facebook.Listener;

import android.content.Intent;

/**
 * Receives the intent of the screen to open once the login screen has signed in.
 */
public interface LoginCallback {
    void onLoginSuccessCallback(Intent i);
}
