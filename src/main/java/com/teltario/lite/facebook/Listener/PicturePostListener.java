package com.teltario.lite.facebook.Listener;

/**
 * Told when the post screen sends a picture, with the user id or null.
 */
public interface PicturePostListener extends LoginListener {
    void onPostPicture(String uid, String id, String message);
}
