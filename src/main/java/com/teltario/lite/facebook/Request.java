/*
 * Runs album and photo lookups on a new background thread per call and hands either the list or
 * the error message to the caller's listener. The listener is called on that worker thread, so it
 * must switch to the UI thread itself before touching views. The two nested interfaces extend the
 * login listener with hooks that carry a pending upload or lookup through login.
 */
package com.teltario.lite.facebook;

import android.app.Activity;
import android.os.Handler;

import com.teltario.lite.facebook.Listener.GetAlbumsListener;
import com.teltario.lite.facebook.Listener.GetPhotosListener;
import com.teltario.lite.facebook.Listener.LoginListener;
import com.teltario.lite.facebook.api.FacebookGraphApi;
import com.teltario.lite.facebook.data.Album;
import com.teltario.lite.facebook.data.Photo;
import com.teltario.lite.facebook.exception.CloudException;
import com.teltario.lite.facebook.util.LogUtils;

import java.util.List;

/**
 * Runs album and photo requests on background threads.
 *
 */
public class Request extends Handler {
	private static final String TAG = "Facebook";
	Activity activity;
	FacebookGraphApi fbapi;

	/**
	 * The implicit Handler super constructor binds to the calling thread's Looper, so this must be
	 * built on a thread that has one, such as the main thread.
	 */
	public Request(Activity activity) {
		this.activity = activity;
		fbapi = FacebookGraphApi.getInstance(this.activity);
	}

	protected void getAlbums(final String uid, final GetAlbumsListener listener) {
		LogUtils.i(TAG, "<API> getAlbums()");
		Thread albumThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// On success the error argument is null; on a CloudException the list is null.
					// With a null listener the fetch still runs and its result is dropped.
					List<Album> albums = fbapi.getAlbumsFromUid(uid);
					if (listener != null) {
						listener.onResult(albums, null);
					}
				} catch (CloudException e) {
					e.printStackTrace();
					if (listener != null) {
						listener.onResult(null, e.getMessage());
					}
				}
			}
		});
		albumThread.start();
	}

	protected void getPhotos(final String aid, final GetPhotosListener listener) {
		LogUtils.i(TAG, "<API> getPhotos()");
		Thread photoThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					List<Photo> photos = fbapi.getPhotosFromAid(aid);
					if (listener != null) {
						listener.onResult(photos, null);
					}
				} catch (CloudException e) {
					e.printStackTrace();
					if (listener != null) {
						listener.onResult(null, e.getMessage());
					}
				}
			}
		});
		photoThread.start();
	}

	public interface OnPostCallback extends LoginListener {
		public void onPost(String title, String msg, String url, String appName, int action, LoginListener callbackListener);
	}

	public interface OnGetCallback extends LoginListener {
		public void onGet(String id, int action, LoginListener callbackListener);
	}
}
