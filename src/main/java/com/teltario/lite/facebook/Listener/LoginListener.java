/*
 * Callbacks reporting a login's success by type or its failure with details.
 */
package com.teltario.lite.facebook.Listener;

public interface LoginListener {
    void onLoginSuccess(int loginType);

    void onLoginFail(int id, int subType, String message);
}
