package com.teltario.lite.facebook;

import android.app.Activity;

import org.junit.Before;

/**
 * Each test gets a host Activity with the library on it, logged out.
 */
abstract class HostTest {
    Activity host;
    Facebook facebook;

    @Before
    public void setUpHost() {
        host = Device.host();
        facebook = new Facebook(host, "1234567890");
        facebook.localLogout();
    }
}
