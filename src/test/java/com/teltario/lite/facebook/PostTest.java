/*
 * Tests posting a picture and a video through the library against the GraphRequest answers in
 * stubs. Each test starts with a signed-in Facebook user but no publish permission, so the first
 * post runs a login whose "success 0" outcome opens the post screen. Publishing reports "picture"
 * or "video" plus the current profile id to the client, then a background notification thread
 * posts the result, and the tests join that thread before reading the notification text. Two tests
 * swap in an expired token and hold the GraphRequest class lock to control when the refusal
 * arrives relative to the upload progress.
 */
package com.teltario.lite.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.teltario.lite.facebook.ui.FBLoginActivity;
import com.teltario.lite.facebook.ui.PostPictureActivity;
import com.teltario.lite.facebook.ui.PostVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

/**
 * Jobs 7 and 8: post a picture, post a video.
 */
@RunWith(RobolectricTestRunner.class)
public class PostTest extends HostTest {
    /**
     * Shared by the picture tests; the video test uses its own VideoClient.
     */
    private final Device.Client client = new Device.Client();

    @Before
    public void signInTheFacebookApp() {
        Device.facebookUser("Alice");
    }

    /** Without publish permission the login runs first and its callback opens the post screen. */
    private PostPictureActivity openPictureScreen() throws InterruptedException {
        // The five-argument form with a tag; the repeat call in the first test uses the
        // four-argument form.
        facebook.postPicture("Gallery", "/sdcard/sunset.jpg", "/sdcard/sunset_thumb.jpg", "#gallery", client);
        Device.open(host, FBLoginActivity.class);
        // This success is the login's; its callback is what starts the picture screen.
        assertEquals("success 0", client.next());
        return Device.open(host, PostPictureActivity.class);
    }

    @Test
    public void postsAPictureAfterLoggingInForIt() throws Exception {
        // Writes the description into the screen's field and publishes; the client then hears the
        // poster's profile id.
        Device.publish(openPictureScreen(), R.id.picture_description, "Sunset");
        assertEquals("picture " + Profile.getCurrentProfile().getId(), client.next());
        // Joined before reading, so the final notification is already posted.
        facebook.mPicNotificationThread.join();
        // The title is the first argument given to postPicture.
        assertEquals("Gallery upload complete: Upload complete", Device.notification(host));

        // Now with the permission, the post screen opens at once.
        facebook.postPicture("Gallery", "/sdcard/sunset.jpg", "/sdcard/sunset_thumb.jpg", client);
        // Opened with no login screen or client outcome in between, which shows no login ran this
        // time.
        Device.open(host, PostPictureActivity.class);
    }

    /** The post screen, with a token that the Graph refuses as expired. */
    private PostPictureActivity openPictureScreenWithAnExpiredToken() throws InterruptedException {
        PostPictureActivity screen = openPictureScreen();
        AccessToken token = AccessToken.getCurrentAccessToken();
        // Same user and permissions, expired a second ago, so the Graph refuses with code 190 and
        // "Session has expired".
        AccessToken.setCurrentAccessToken(new AccessToken("t", token.getUserId(), token.getPermissions(),
                new Date(System.currentTimeMillis() - 1000)));
        return screen;
    }

    private void assertTheFailedNotification() throws InterruptedException {
        // The post thread ends first, then the notification thread posts the failure.
        facebook.mPicPostThread.join();
        facebook.mPicNotificationThread.join();
        String shown = Device.notification(host);
        // startsWith, because the message ends with the token's expiry in unix time; the shown
        // text is the failure message.
        assertTrue(shown, shown.startsWith("Upload failed: Error validating access token: Session has expired"));
        // The failure must replace the spinner, leaving a determinate bar.
        assertFalse(Device.progressIndeterminate(host));
    }

    @Test
    public void aRefusedPictureUploadEndsInTheFailedNotification() throws Exception {
        PostPictureActivity screen = openPictureScreenWithAnExpiredToken();
        // The stand-in answers at once; holding its Graph for a moment lets the progress begin
        // first, as it does before a real server answers.
        synchronized (GraphRequest.class) {
            Device.publish(screen, R.id.picture_description, "Sunset");
            Thread.sleep(300);
        }
        assertTheFailedNotification();
    }

    @Test
    public void aRefusalInTheLastProgressStepIsNotCoveredByTheUploadingSpinner() throws Exception {
        PostPictureActivity screen = openPictureScreenWithAnExpiredToken();
        // The Graph answers once the timed progress is full, before the bar turns into a spinner.
        synchronized (GraphRequest.class) {
            Device.publish(screen, R.id.picture_description, "Sunset");
            // Polls every 50 ms while still holding the lock, so the refusal lands only after the
            // timed progress reaches 100.
            while (Device.progress(host) < 100) {
                Thread.sleep(50);
            }
        }
        assertTheFailedNotification();
    }

    @Test
    public void postsAVideoAfterLoggingInForIt() throws Exception {
        Device.Client client = new Device.VideoClient();
        // A 2048-byte file, so its size is a real, nonzero value when the upload reads it.
        File video = File.createTempFile("trip", ".mp4");
        FileOutputStream out = new FileOutputStream(video);
        out.write(new byte[2048]);
        out.close();
        facebook.postVideo("Movies", "file://" + video.getPath(), "/sdcard/trip_thumb.jpg", "#movies", client);
        Device.open(host, FBLoginActivity.class);
        assertEquals("success 0", client.next());
        Device.publish(Device.open(host, PostVideoActivity.class), R.id.video_description, "Trip");
        assertEquals("video " + Profile.getCurrentProfile().getId(), client.next());
        // Video uploads use mNotificationThread, not the picture thread.
        facebook.mNotificationThread.join();
        assertEquals("Movies upload complete: Upload complete", Device.notification(host));
    }
}
