package com.teltario.lite.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.facebook.AccessToken;
import com.teltario.lite.facebook.data.Album;
import com.teltario.lite.facebook.data.Photo;
import com.teltario.lite.facebook.data.User;
import com.teltario.lite.facebook.ui.FBLoginActivity;
import com.teltario.lite.facebook.ui.PostPictureActivity;
import com.teltario.lite.facebook.util.SharedPrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.util.List;

/**
 * Jobs 5, 6 and 12: albums, photos, user.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumsTest extends HostTest {
    @Before
    public void signInTheFacebookApp() {
        Device.facebookUser("Alice");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPostedPictureIsInTheUsersAlbumAndItsPhotos() throws Exception {
        ShadowBitmapFactory.provideWidthAndHeightHints("/sdcard/sunset.jpg", 640, 480);
        Device.Client poster = new Device.Client();
        facebook.postPicture("Gallery", "/sdcard/sunset.jpg", "/sdcard/sunset_thumb.jpg", poster);
        Device.open(host, FBLoginActivity.class);
        Device.publish(Device.open(host, PostPictureActivity.class), R.id.picture_description, "Sunset");
        facebook.mPicNotificationThread.join();
        String uid = AccessToken.getCurrentAccessToken().getUserId();

        // Signed in to publish only: the albums need a login for user_photos first (action 3).
        Device.AlbumsClient albumsClient = new Device.AlbumsClient();
        facebook.getAlbums("me", albumsClient);
        Device.open(host, FBLoginActivity.class);
        assertEquals("success 0", albumsClient.next());
        List<Album> albums = (List<Album>) albumsClient.next();
        assertEquals(1, albums.size());
        Album album = albums.get(0);
        assertEquals(1, album.getAlbumPhotoCount());
        assertEquals(uid, album.getAlbumFromId());

        Device.PhotosClient photosClient = new Device.PhotosClient();
        facebook.getPhotos(album.getAlbumId(), photosClient);
        List<Photo> photos = (List<Photo>) photosClient.next();
        assertEquals(1, photos.size());
        Photo photo = photos.get(0);
        assertEquals("Sunset", photo.getName());
        assertEquals(640, photo.getWidth());
        assertEquals(480, photo.getHeight());
        assertEquals(album.getAlbumId(), photo.getAlbumId());
        assertEquals(uid, photo.getPhotoFromId());
        assertEquals(album.getCover().getMediaId(), photo.getMediaId());
    }

    @Test
    public void whileLoggedOutPhotosLogInFirstAndAGraphErrorReachesTheListener() throws Exception {
        Device.PhotosClient client = new Device.PhotosClient();
        facebook.getPhotos("404", client);
        Device.open(host, FBLoginActivity.class);
        assertEquals("success 0", client.next());
        assertEquals("error Unsupported get request. Object with ID '404' does not exist, or does not support this operation.",
                client.next());
    }

    @Test
    public void getUserGivesTheSignedInUserAndCachesItsId() throws Exception {
        facebook.login(new Device.Client(), "Alice");
        Device.open(host, FBLoginActivity.class);
        User me = facebook.getApi().getUser("me()");
        assertEquals("Alice", me.getUserName());
        assertEquals(AccessToken.getCurrentAccessToken().getUserId(), me.getUserId());
        assertEquals(me.getUserId(), SharedPrefUtils.AUTH_DATA.getUserID(Device.apiContext(facebook), Device.FACEBOOK_ACCOUNT));

        assertNull(facebook.getApi().getUser("").getUserId());
        assertNull(facebook.getApi().getUser("null").getUserName());
    }
}
