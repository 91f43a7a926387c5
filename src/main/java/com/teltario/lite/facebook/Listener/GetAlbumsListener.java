package com.teltario.lite.facebook.Listener;

import com.teltario.lite.facebook.data.Album;

import java.util.List;

/**
 * Receives the albums of a user: (albums, null) on success, (null, message) on failure.
 */
public interface GetAlbumsListener extends LoginListener {
    void onResult(List<Album> albums, String errorMessage);
}
