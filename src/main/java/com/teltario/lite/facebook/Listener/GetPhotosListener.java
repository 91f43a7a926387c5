package com.teltario.lite.facebook.Listener;

import com.teltario.lite.facebook.data.Photo;

import java.util.List;

/**
 * Receives the photos of an album: (photos, null) on success, (null, message) on failure.
 */
public interface GetPhotosListener extends LoginListener {
    void onResult(List<Photo> photos, String errorMessage);
}
