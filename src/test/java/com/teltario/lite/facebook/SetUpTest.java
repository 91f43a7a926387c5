/*
 * Checks that constructing Facebook stores its App ID, readable through FacebookUtils, and hands
 * it to FacebookSdk, and that a later empty ID changes nothing.
 */
package com.teltario.lite.facebook;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.facebook.FacebookSdk;
import com.teltario.lite.facebook.util.FacebookUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetUpTest {

    @Test
    public void storesTheAppIdAndHandsItToTheSdkAndAnEmptyOneLeavesIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new Facebook(host, "1234567890");
        assertEquals("1234567890", FacebookUtils.getAppID(host));
        assertEquals("1234567890", FacebookSdk.getApplicationId());

        new Facebook(host, "");
        // The earlier ID is still stored, so an empty one is ignored.
        assertEquals("1234567890", FacebookUtils.getAppID(host));
    }
}
