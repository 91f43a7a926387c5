package com.teltario.lite.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.EditText;

import com.teltario.lite.facebook.Listener.GetAlbumsListener;
import com.teltario.lite.facebook.Listener.GetPhotosListener;
import com.teltario.lite.facebook.Listener.PicturePostListener;
import com.teltario.lite.facebook.Listener.VideoPostListener;
import com.teltario.lite.facebook.api.FacebookGraphApi;
import com.teltario.lite.facebook.data.Album;
import com.teltario.lite.facebook.data.Photo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Sets the test device up (host Activity, Facebook app, accounts) and opens the screens the
 * library starts, as Android would.
 */
class Device {
    static final String FACEBOOK_ACCOUNT = "com.facebook.auth.login";

    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void installFacebookApp(boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.facebook.katana";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.enabled = enabled;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static void addAccount(String type, String name) {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(name, type));
    }

    /**
     * The context FacebookGraphApi keeps and stores with: the first host of the process, as in an
     * app, where every Activity shares the preferences.
     */
    static Context apiContext(Facebook facebook) throws Exception {
        Field activity = FacebookGraphApi.class.getDeclaredField("mActivity");
        activity.setAccessible(true);
        return (Context) activity.get(facebook.getApi());
    }

    /** The Facebook app installed and signed in as the given user. */
    static void facebookUser(String name) {
        installFacebookApp(true);
        addAccount(FACEBOOK_ACCOUNT, name);
    }

    /** Creates the Activity that the given one started last, as Android would. */
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + intent, intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Types a message on a post screen and publishes it. */
    static void publish(Activity postScreen, int messageBox, String message) {
        ((EditText) postScreen.findViewById(messageBox)).setText(message);
        shadowOf(postScreen).clickMenuItem(R.id.action_publish);
        assertTrue(postScreen.isFinishing());
    }

    /** The notifications the host shows. */
    static List<Notification> notifications(Activity host) {
        NotificationManager manager = (NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** The title and text of the one notification the host shows. */
    static String notification(Activity host) {
        List<Notification> shown = notifications(host);
        assertEquals(1, shown.size());
        Bundle extras = shown.get(0).extras;
        return extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    /** The progress of the one notification the host shows, or -1 before it shows. */
    static int progress(Activity host) {
        List<Notification> shown = notifications(host);
        return shown.isEmpty() ? -1 : shown.get(0).extras.getInt(Notification.EXTRA_PROGRESS);
    }

    static boolean progressIndeterminate(Activity host) {
        return notifications(host).get(0).extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE);
    }

    /** Records what the library tells a client, in order. */
    static class Client implements PicturePostListener {
        final LinkedBlockingQueue<Object> events = new LinkedBlockingQueue<Object>();

        @Override
        public void onLoginSuccess(int loginType) {
            events.add("success " + loginType);
        }

        @Override
        public void onLoginFail(int id, int subType, String message) {
            events.add("fail " + id + " " + subType);
        }

        @Override
        public void onPostPicture(String uid, String id, String message) {
            events.add("picture " + uid);
        }

        void result(List<?> list, String errorMessage) {
            events.add(list != null ? list : "error " + errorMessage);
        }

        Object next() throws InterruptedException {
            Object event = events.poll(10, TimeUnit.SECONDS);
            assertTrue("nothing heard", event != null);
            return event;
        }
    }

    static class VideoClient extends Client implements VideoPostListener {
        @Override
        public void onPostVideo(String uid, String id, String message) {
            events.add("video " + uid);
        }
    }

    static class AlbumsClient extends Client implements GetAlbumsListener {
        @Override
        public void onResult(List<Album> albums, String errorMessage) {
            result(albums, errorMessage);
        }
    }

    static class PhotosClient extends Client implements GetPhotosListener {
        @Override
        public void onResult(List<Photo> photos, String errorMessage) {
            result(photos, errorMessage);
        }
    }
}
