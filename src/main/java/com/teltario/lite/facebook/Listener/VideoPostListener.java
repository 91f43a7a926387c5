package com.teltario.lite.facebook.Listener;

/**
 * Told when the post screen sends a video, with the user id or null.
 */
public interface VideoPostListener extends LoginListener {
    void onPostVideo(String uid, String id, String message);
}
