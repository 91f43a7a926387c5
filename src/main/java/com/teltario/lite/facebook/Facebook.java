package com.teltario.lite.facebook;

import android.accounts.Account;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.teltario.lite.facebook.Listener.GetAlbumsListener;
import com.teltario.lite.facebook.Listener.GetPhotosListener;
import com.teltario.lite.facebook.Listener.LoginCallback;
import com.teltario.lite.facebook.Listener.LoginListener;
import com.teltario.lite.facebook.Listener.PicturePostListener;
import com.teltario.lite.facebook.Listener.VideoPostListener;
import com.teltario.lite.facebook.api.FacebookGraphApi;
import com.teltario.lite.facebook.exception.CloudException;
import com.teltario.lite.facebook.ui.FBLoginActivity;
import com.teltario.lite.facebook.ui.PostPictureActivity;
import com.teltario.lite.facebook.ui.PostVideoActivity;
import com.teltario.lite.facebook.util.AccountUtils;
import com.teltario.lite.facebook.util.DialogUtils;
import com.teltario.lite.facebook.util.FacebookUtils;
import com.teltario.lite.facebook.util.LogUtils;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import com.facebook.applinks.AppLinkData;
import com.facebook.share.widget.AppInviteDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

/**
 * Entry point of the Facebook library: login, album/photo queries, picture/video posting and app invites.
 *
 */
public class Facebook {
	private static final String TAG = "Facebook";
	Activity activity;

	FacebookGraphApi fbapi;
	Request request = null;

	NotificationManager mNotificationManager;
	Notification.Builder mBuilder;
	private Thread mPostThread;
	Thread mNotificationThread;

	Thread mPicPostThread;
	Thread mPicNotificationThread;

	String id = ""; // id returned by the video upload.
	String picId = ""; // id returned by the picture upload.
	private boolean isUploadVideoFail;
	private boolean isUploadPhotoFail;
    /**
	 * @param activity
	 *            the Activity used for starting screens and notifications
	 * @param appID
	 *            the App ID for the Facebook Platform, stored when not empty
	 */
    public Facebook(Activity activity, String appID) {
        this.activity = activity;
        setAppID(this.activity, appID);
        fbapi = FacebookGraphApi.getInstance(this.activity);

        mNotificationManager = (NotificationManager) this.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // One builder serves every upload notification of this instance. Settings made for one
        // upload, such as colour or auto-cancel, carry into the next unless overwritten.
        mBuilder = new Notification.Builder(this.activity);
    }

	private void setAppID(Context context, String id) {
		// A null or empty id leaves any stored App ID unchanged.
		if (!TextUtils.isEmpty(id)) {
			FacebookUtils.storeAppID(context, id);
		}
	}

	/**
	 * Starts the login screen, passing the data of the action to run after login.
	 */
    public void startLoginActivity(LoginListener callbackListener, LoginListener clientListener, String appName,
            String videoPath, String thumbnail, String messageTag, int action) {
        LogUtils.i(TAG, "<API> singleSignOn(LoginListener listener)");
        // Listeners and the login callback are set before startActivity. The extras carry only the
        // data for the follow-up action.
        FBLoginActivity.setLoginListener(clientListener, callbackListener);
        FBLoginActivity.setLoginCallback(mLoginCallback);
        Intent i = new Intent(activity, FBLoginActivity.class);
        i.putExtra(Constants.Action.ACTION, action);
        i.putExtra(Constants.Action.DATA.APP_NAME, appName);
        i.putExtra(Constants.Action.DATA.DATA_PATH, videoPath);
        i.putExtra(Constants.Action.DATA.THUMBNAIL_PATH, thumbnail);
        i.putExtra(Constants.Action.DATA.MESSAGE_TAG, messageTag);
        activity.startActivity(i);
    }

    // Start <API> Get Albums <API>
	/**
	 * <p>
	 *		Gets the album list of a user. If not logged in with the
	 *		photo read permission, logs in first.
	 * </p>
	 * @param  uid
	 * 			id of the user
	 * @param clientLoginListener
	 *            listener of get album
	 */
    public void getAlbums(String uid, GetAlbumsListener clientLoginListener) {
        LogUtils.i(TAG, "<API> getAlbums()");
        // Needs both a session and user_photos. Otherwise login runs with action 3, and
        // mGetListener repeats the query afterwards.
        if (isLogin() && fbapi.hasReadPermission(Constants.PERMISSION.USER_PHOTOS)) {
            LogUtils.d(TAG, "FB is already login!");
            getRequest();
            request.getAlbums(uid, clientLoginListener);
        } else {
            // The uid travels in the app name slot of the login intent.
            loginFacebook(uid, "", "", "", mGetListener, clientLoginListener, Constants.Action.GET_ALBUMS);
        }
    }
    // End <API> Get Albums <API>

    // Start <API> Get Photos <API>
	/**
	 * <p>
	 *		Gets the photo list of an album. If not logged in with the
	 *		photo read permission, logs in first.
	 * </p>
	 * @param  aid
	 * 			id of the album
	 * @param clientLoginListener
	 *            listener of get photo
	 */
    public void getPhotos(String aid, GetPhotosListener clientLoginListener) {
        LogUtils.i(TAG, "<API> getPhotos()");
        if (isLogin() && fbapi.hasReadPermission(Constants.PERMISSION.USER_PHOTOS)) {
            LogUtils.d(TAG, "FB is already login!");
            getRequest();
            request.getPhotos(aid, clientLoginListener);
        } else {
            // The album id travels in the app name slot, with action 4.
            loginFacebook(aid, "", "", "", mGetListener, clientLoginListener, Constants.Action.GET_PHOTOS);
        }
    }
    // End <API> Get Photos <API>

    // Start <API> Post Picture <API>
	/**
	 * <p>
	 *		Opens the picture post screen. If not logged in with the
	 *		publish permission, logs in first.
	 * </p>
	 * @param  albumName
	 * 			name of the app
	 * @param  imgPath
	 * 			path of image
	 * @param  thumbnailPath
	 * 			path of thumbnail
	 * @param  msg
	 * 			message tag for posting
	 * @param loginListener
	 *            listener of posting picture
	 */
    public void postPicture(String albumName, String imgPath, String thumbnailPath, String msg, PicturePostListener loginListener) {
        LogUtils.i(TAG, "<API> login(String accountName, LoginListener loginListener)");
        // Needs publish permission. Otherwise login runs with action 2, and mPostListener opens
        // the post screen once signed in.
        if (isLogin() && fbapi.hasPublishPermission()) {
            LogUtils.d(TAG, "FB is already login!");
            // Listeners are handed over before the screen starts, so they are in place when it
            // opens.
            PostPictureActivity.setLoginListener(mPostListener, loginListener);
            Intent i = new Intent();
            i.setClass(this.activity.getApplicationContext(), PostPictureActivity.class);
            i.putExtra(Constants.Action.DATA.APP_NAME, albumName);
            i.putExtra(Constants.Action.DATA.DATA_PATH, imgPath);
            i.putExtra(Constants.Action.DATA.THUMBNAIL_PATH, thumbnailPath);
            i.putExtra(Constants.Action.DATA.MESSAGE_TAG, msg);
            this.activity.startActivity(i);
        } else {
            loginFacebook(albumName, imgPath, thumbnailPath, msg, mPostListener, loginListener, Constants.Action.UPLOAD_PICTURE);
        }
    }
	/**
	 * <p>
	 *		Same as postPicture with an empty message tag.
	 * </p>
	 * @param  albumName
	 * 			name of the app
	 * @param  imgPath
	 * 			path of image
	 * @param  thumbnailPath
	 * 			path of thumbnail
	 * @param loginListener
	 *            listener of posting picture
	 */
    public void postPicture(String albumName, String imgPath, String thumbnailPath, PicturePostListener loginListener) {
        postPicture(albumName, imgPath, thumbnailPath, "", loginListener);
    }
    // End <API> Post Picture <API>

    // Start <API> Post Video <API>
	/**
	 * <p>
	 *		Opens the video post screen. If not logged in with the
	 *		publish permission, logs in first.
	 * </p>
	 * @param  albumName
	 * 			name of the app
	 * @param  dataPath
	 * 			path of video
	 * @param  thumbnailPath
	 * 			path of thumbnail
	 * @param description
	 *            message tag for the video
	 * @param loginListener
	 *            listener of posting video
	 */
    public void postVideo(String albumName, String dataPath, String thumbnailPath, String description, LoginListener loginListener) {
        // Same check as for pictures. Login runs with action 1 when it fails.
        if (isLogin() && fbapi.hasPublishPermission()) {
            PostVideoActivity.setLoginListener(mPostListener, loginListener);
            Intent i = new Intent(this.activity, PostVideoActivity.class);
            i.putExtra(Constants.Action.DATA.APP_NAME, albumName);
            i.putExtra(Constants.Action.DATA.DATA_PATH, dataPath);
            i.putExtra(Constants.Action.DATA.THUMBNAIL_PATH, thumbnailPath);
            i.putExtra(Constants.Action.DATA.MESSAGE_TAG, description);
            this.activity.startActivity(i);
        } else {
            loginFacebook(albumName, dataPath, thumbnailPath, description, mPostListener, loginListener, Constants.Action.UPLOAD_VIDEO);
        }
    }
	/**
	 * <p>
	 *		Same as postVideo with an empty message tag.
	 * </p>
	 * @param  albumName
	 * 			name of the app
	 * @param  dataPath
	 * 			path of video
	 * @param  thumbnailPath
	 * 			path of thumbnail
	 * @param loginListener
	 *            listener of posting video
	 */
    public void postVideo(String albumName, String dataPath, String thumbnailPath, LoginListener loginListener) {
        postVideo(albumName, dataPath, thumbnailPath, "", loginListener);
    }
    // End <API> Post Video <API>

    // Start <API> appInvites <API>
    public void appInvites(String appLinkUrl, Activity activity) {
    	// Preview image, callback manager and callback are all null.
    	appInvites(appLinkUrl, null, null, null, activity);
    }

    public void appInvites(String appLinkUrl, String previewImageUrl, Activity activity) {
    	appInvites(appLinkUrl, previewImageUrl, null, null, activity);
    }

	/**
	 * <p>
	 *		Shows the app invite dialog when the network is connected.
	 * </p>
	 * @param appLinkUrl
	 *            app link url
	 * @param previewImageUrl
	 *            image url for preview
	 * @param callbackManager
	 *            callback manager for the dialog
	 * @param appInvitecallback
	 *            callback of app invites dialog
	 * @param activity
	 *            activity showing the dialog
	 */
    public void appInvites(String appLinkUrl, String previewImageUrl, CallbackManager callbackManager, FacebookCallback<AppInviteDialog.Result> appInvitecallback, Activity activity) {
        // Connectivity is checked with the constructor's activity, while the dialog is shown on
        // the activity passed in.
        if (FacebookUtils.checkNetworkConnected(this.activity)) {
        	fbapi.appInvites(appLinkUrl, previewImageUrl, callbackManager, appInvitecallback, activity);
        } else {
            Toast.makeText(this.activity, R.string.network_not_available, Toast.LENGTH_SHORT).show();
        }
    }

	/**
	 * <p>
	 *		Gets the target url of an app invite.
	 * </p>
	 * @param intent
	 *            intent that opened the app
	 */
    public Uri getAppInvitesTargetUrl(Intent intent) {
    	return getAppInvitesTargetUrl(intent, null);
    }

	/**
	 * <p>
	 *		Gets the target url of an app invite.
	 * </p>
	 * @param intent
	 *            intent that opened the app
	 * @param completionHandler
	 *            completion handler
	 */
    public Uri getAppInvitesTargetUrl(Intent intent, AppLinkData.CompletionHandler completionHandler) {
        return fbapi.getTargetUrl(intent, completionHandler);
    }
    // End <API> appInvites <API>

    /**
	 * <p>
	 *		Starts the login screen when the official Facebook app is installed
	 *		and enabled; otherwise shows its app details, Google Play or a dialog,
	 *		and reports the failure.
	 * </p>
	 *
	 * @param callbackListener    the callback listener of login activity
	 * @param clientLoginListener    the client's listener
     *           implements onLoginSuccess, onLoginFail
	 * @param action the action to run after login
	 */
	// Start <API> loginFacebook <API>
    private void loginFacebook(String appName, String dataPath, String thumbnailPath, String description, LoginListener callbackListener, LoginListener clientLoginListener, int action) {
    	
        // Official app installed and enabled opens the login screen. Installed but disabled opens
        // its app details. Not installed opens Google Play if a Google account exists, otherwise a
        // dialog. Every path that skips the login screen reports failure.
        if (FacebookUtils.isFBOfficialInstalled(activity)) {
            if (FacebookUtils.isFBOfficialEnable(activity)) {
                startLoginActivity(callbackListener, clientLoginListener, appName, dataPath, thumbnailPath, description, action);
            } else {
                showInstalledFBAppDetails();
                callbackFail(clientLoginListener);
            }
        } else {
            if (FacebookUtils.isExistGoogleAccount(activity)) {
                FacebookUtils.triggerGooglePlay(activity);
            } else {
                DialogUtils diaUtils = new DialogUtils();
                diaUtils.sendActivity(activity, Constants.DIALOG.TYPE.LOGIN);
            }
            callbackFail(clientLoginListener);
        }
    }

    private void callbackFail(LoginListener clientLoginListener) {
        // Reports failure only while still logged out and only when a listener is given.
        if (isLogin() == false && clientLoginListener != null) {
            clientLoginListener.onLoginFail(Constants.ServiceType.FACEBOOK, CloudStateCode.ERROR.LOGIN_FAIL, "Officail facebook error");
        }
    }
    // End <API> loginFacebook <API>

    // Start <API> Show Installed Facebook App’s Details <API>
    // Launches Facebook’s App info screen.
	/**
	 * Show Installed Facebook App’s Details
	 */
    public void showInstalledFBAppDetails() {
        LogUtils.i(TAG, "<API> showInstalledFBAppDetails()");
        Intent intent = new Intent();
        // API 9 and above use the app details settings action with a package URI. Older levels
        // open InstalledAppDetails directly, with extra key "pkg" on API 8 and
        // "com.android.settings.ApplicationPkgName" below that.
        final int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.GINGERBREAD) {
            // 2.3 and above
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // com.facebook.katana is the package of the official Facebook app.
            Uri uri = Uri.fromParts("package", FacebookUtils.FB_OFFICIAL_PACKAGE, null);
            intent.setData(uri);
        } else {
            // below 2.3
            final String appPkgName = (apiLevel == Build.VERSION_CODES.FROYO ? "pkg" : "com.android.settings.ApplicationPkgName");
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra(appPkgName, FacebookUtils.FB_OFFICIAL_PACKAGE);
        }
        activity.startActivity(intent);
    }
    // End <API> Show Installed Facebook App’s Details <API>

    // Start <API> localLogout <API>
	/**
	 * <p>
	 *		Logs out of Facebook.
	 * </p>
	 */
    public void localLogout() {
        fbapi.Logout();
    }
    // End <API> localLogout <API>

    // Start <API> isLogin <API>
	/**
	 * <p>
	 *		Returns the login status of Facebook.
	 * </p>
	 */
	public boolean isLogin() {
		return fbapi.isLogin();

	}
    // End <API> isLogin <API>

    private String postVideo(final String title, final String msg, final String dataPath, final String appName)
            throws CloudException {
        LogUtils.i(TAG, "<API> uploadVideo()");
        // Reset on every upload, because the field keeps the previous upload's result.
        isUploadVideoFail = false;
        // Fixed before the threads start, so progress, success and failure all update one
        // notification.
        final int vIndex = getIndex();
        // Upload thread. On CloudException it raises the fail flag, interrupts the progress thread
        // so a pending sleep ends early, and turns the shared builder into a failure notification
        // under the same id.
        mPostThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    id = fbapi.uploadVideo(dataPath, title, msg);
                } catch (CloudException e) {
                    e.printStackTrace();
                    isUploadVideoFail = true;
                    if (mNotificationThread != null) {
                        mNotificationThread.interrupt();
                    }
                    mBuilder.setContentTitle(activity.getString(R.string.upload_failed));
                    mBuilder.setContentText(e.getMessage());
                    mBuilder.setSmallIcon(R.drawable.asus_upload_ic_fail);
                    mBuilder.setContentInfo("");
                    mBuilder.setContentIntent(null);
                    mBuilder.setProgress(0, 0, false);
                    mNotificationManager.notify(vIndex, mBuilder.build());
                }
            }
        });
        // Progress thread. It starts the upload thread itself, so mNotificationThread is already
        // assigned by the time the upload thread may need to interrupt it.
        mNotificationThread = new Thread(new Runnable() {
            @Override
            public void run() {
                mPostThread.start();
                // Simulated progress while the upload runs
                for (int incr = 0; incr <= 100; incr += 5) {
                    // The timed steps run 0..100 by 5 every 500 ms: 21 steps, about 10.5 s. A
                    // non-empty id jumps to 100% and ends them early. A failure ends this thread
                    // and leaves the failure notification in place.
                    if (!TextUtils.isEmpty(id)) {
                        mBuilder.setProgress(100, 100, false);
                        mNotificationManager.notify(vIndex, mBuilder.build());
                        break;
                    } else if (isUploadVideoFail) {
                        return;
                    }
                    mBuilder.setProgress(100, incr, false);
                    mNotificationManager.notify(vIndex, mBuilder.build());
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        LogUtils.d(TAG, "sleep failure");
                    }
                }
                // Once the timed steps run out, the bar turns indeterminate. The id is then polled
                // every 1.5 s until it is set or the upload fails.
                if (!isUploadVideoFail) {
                    mBuilder.setContentTitle(activity.getString(R.string.uploading_video));
                    mBuilder.setProgress(0, 0, true);
                    mNotificationManager.notify(vIndex, mBuilder.build());
                }
                while (TextUtils.isEmpty(id)) {
                    if (isUploadVideoFail) {
                        break;
                    }
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        LogUtils.d(TAG, "sleep failure");
                    }
                }
                if (!isUploadVideoFail) {
                    mBuilder.setContentTitle(String.format(activity.getString(R.string.app_upload_complete), appName));
                    mBuilder.setContentText(activity.getString(R.string.upload_complete));
                    mBuilder.setSmallIcon(R.drawable.asus_upload_ic_done);
                    mBuilder.setContentInfo("");
                    mBuilder.setContentIntent(null);
                    mBuilder.setProgress(0, 0, false);
                    mNotificationManager.notify(vIndex, mBuilder.build());
                }
                // Clears the id so the next upload starts from an empty value. Picture uploads
                // write their own field but use the same builder.
                id = "";
            }
        });
        mNotificationThread.start();
        // Returns at once with an empty string. The outcome is shown only through the
        // notification.
        return "";
    }

    private String postPicture(final String title, final String msg, final String dataPath, final String appName)
            throws CloudException {
        LogUtils.i(TAG, "<API> uploadPicture()");
        isUploadPhotoFail = false;
        final int picIndex = getIndex();

        // Same scheme as the video upload. Building the failure notification is guarded against
        // ArrayIndexOutOfBoundsException, which is logged instead of ending the thread.
        mPicPostThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    picId = fbapi.postPicture(msg, dataPath, "me");
                } catch (CloudException e) {
                    e.printStackTrace();
                    isUploadPhotoFail = true;
                    if (mPicNotificationThread != null) {
                        mPicNotificationThread.interrupt();
                    }
                    mBuilder.setContentTitle(activity.getString(R.string.upload_failed));
                    mBuilder.setContentText(e.getMessage());
                    mBuilder.setSmallIcon(R.drawable.asus_upload_ic_fail);
                    mBuilder.setContentInfo("");
                    mBuilder.setContentIntent(null);
                    mBuilder.setProgress(0, 0, false);
                    try {
                        mNotificationManager.notify(picIndex, mBuilder.build());
                    } catch (ArrayIndexOutOfBoundsException e1) {
                        e1.printStackTrace();
                        LogUtils.e(TAG, "build upload_failed notification failed");
                    }
                }
            }
        });
        mPicNotificationThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Started from here, after mPicNotificationThread has been assigned, so the upload
                // thread's interrupt reaches this thread.
                mPicPostThread.start();
                // Simulated progress while the upload runs
                for (int incr = 0; incr <= 100; incr += 5) {
                    if (!TextUtils.isEmpty(picId)) {
                        mBuilder.setProgress(100, 100, false);
                        mNotificationManager.notify(picIndex, mBuilder.build());
                        break;
                    } else if (isUploadPhotoFail) {
                        return;
                    }
                    mBuilder.setProgress(100, incr, false);
                    mNotificationManager.notify(picIndex, mBuilder.build());
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        LogUtils.d(TAG, "sleep failure");
                    }
                }
                if (!isUploadPhotoFail) {
                    mBuilder.setContentTitle(activity.getString(R.string.uploading_picture));
                    mBuilder.setProgress(0, 0, true);
                    mNotificationManager.notify(picIndex, mBuilder.build());
                }
                // Polls every 1.5 s until the upload returns an id or records a failure.
                while (TextUtils.isEmpty(picId) && !isUploadPhotoFail) {
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        LogUtils.d(TAG, "sleep failure");
                    }
                }
                if (!isUploadPhotoFail) {
                    mBuilder.setContentTitle(String.format(activity.getString(R.string.app_upload_complete), appName));
                    mBuilder.setContentText(activity.getString(R.string.upload_complete));
                    mBuilder.setSmallIcon(R.drawable.asus_upload_ic_done);
                    mBuilder.setContentInfo("");
                    mBuilder.setContentIntent(null);
                    mBuilder.setProgress(0, 0, false);
                    mNotificationManager.notify(picIndex, mBuilder.build());
                }
                // Id reset, as in the video path.
                picId = "";
            }
        });
        mPicNotificationThread.start();
        return "";
    }

    /**
     * Gets the permissions of the current access token.
     *
     * @return The current permissions
     */
    public Set<String> getCurrentPermissions() {
        return fbapi.getFBAccessToken().getPermissions();
    }

    // Notification id built from the current time (HHmmss)
    private int getIndex() {
        // Notification id taken from the wall-clock time as HHmmss. For example, 14:05:09 gives
        // "140509", so 140509, and 00:00:07 gives 7. Ids stay within 0..235959, and two uploads
        // started in the same second get the same id, so the later notification replaces the
        // earlier one.
        SimpleDateFormat formatter = new SimpleDateFormat("HHmmss", Locale.getDefault());
        String now = formatter.format(new Date());
        return Integer.valueOf(now);
    }

    // Start <API> Authentication Listener <API>
    Request.OnPostCallback mPostListener = new Request.OnPostCallback() {

        @Override
        public void onPost(String title, String msg, String url, String appName, int action, LoginListener clientLoginListener) {
            // Runs once the post screen confirms. The client listener hears first, with uid null
            // when there is no current Profile and empty strings for the other values.
            LogUtils.d(TAG, "Post Picture/Video!");
            if (clientLoginListener != null) {
                String uid = null;
                if (Profile.getCurrentProfile() != null) {
                    uid = Profile.getCurrentProfile().getId();
                }
                // Only VideoPostListener and PicturePostListener are told. Any other LoginListener
                // gets no call here.
                if (clientLoginListener instanceof VideoPostListener) {
                    ((VideoPostListener) clientLoginListener).onPostVideo(uid, "", "");
                } else if (clientLoginListener instanceof PicturePostListener) {
                    ((PicturePostListener) clientLoginListener).onPostPicture(uid, "", "");
                }
            }

            // Action 1 is a video post and 2 a picture post, matching the codes postVideo and
            // postPicture pass to loginFacebook.
            if (action == Constants.Action.UPLOAD_VIDEO) {

                try {

                    String notiIconName = "";
                    String notiIconDir = "";
                    // Icon and colour are looked up by name in the host app's package. On Lollipop
                    // and later that is a drawable plus an optional colour resource; otherwise it
                    // is a mipmap launcher icon.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        notiIconName = "white_launcher_icon";
                        notiIconDir = "drawable";
                        int resId = activity.getResources().getIdentifier("notification_icon_background_color", "color", activity.getPackageName());
                        // getIdentifier returns 0 when the host app has no such colour, and the
                        // accent is then left as it was.
                        if (resId > 0) {
                            mBuilder.setColor(ContextCompat.getColor(activity, resId));
                        }
                    } else {
                        notiIconName = "asus_app_icon";
                        notiIconDir = "mipmap";
                    }
                    Toast.makeText(activity, R.string.upload_toast, Toast.LENGTH_SHORT).show();
                    mBuilder.setContentTitle(activity.getString(R.string.processing_video))
                            .setSmallIcon(activity.getResources().getIdentifier(notiIconName, notiIconDir, activity.getPackageName()))
                            .setContentText("");
                    // Set on the shared builder, so it stays on for later picture notifications
                    // too.
                    mBuilder.setAutoCancel(true);
                    postVideo(title, msg, url, appName);
                } catch (CloudException e) {
                    e.printStackTrace();
                }

            } else if (action == Constants.Action.UPLOAD_PICTURE) {
                // Same name lookup for the picture icons. No colour is set on this path.
                String notiIconName = "";
                String notiIconDir = "";
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        notiIconName = "asus_notification_collage";
                        notiIconDir = "drawable";
                    } else {
                        notiIconName = "app_icon_release";
                        notiIconDir = "mipmap";
                    }
                    Toast.makeText(activity, R.string.upload_picture_toast, Toast.LENGTH_SHORT).show();
                    mBuilder.setContentTitle(activity.getString(R.string.processing_picture))
                            .setSmallIcon(activity.getResources().getIdentifier(notiIconName, notiIconDir, activity.getPackageName()))
                            .setContentText("");
                    postPicture(title, msg, url, appName);
                } catch (CloudException e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void onLoginFail(int loginErrorCode, int httpErrorCode, String msg) {
        }

        @Override
        public void onLoginSuccess(int loginErrorCode) {
        }
    };

    Request.OnGetCallback mGetListener = new Request.OnGetCallback() {
        @Override
        public void onGet(String id, int action, LoginListener clientLoginListener) {
            // Replays the request after login. Action 3 fetches albums and 4 fetches photos. The
            // casts hold because getAlbums passes a GetAlbumsListener with 3 and getPhotos a
            // GetPhotosListener with 4.
            LogUtils.d(TAG, "Get Albums/Photos!");
            getRequest();
            if (action == Constants.Action.GET_ALBUMS) {
                request.getAlbums(id, (GetAlbumsListener) clientLoginListener);
            } else if (action == Constants.Action.GET_PHOTOS) {
                request.getPhotos(id, (GetPhotosListener) clientLoginListener);
            }

        }

        @Override
        public void onLoginFail(int loginErrorCode, int httpErrorCode, String msg) {
        }

        @Override
        public void onLoginSuccess(int loginErrorCode) {
        }
    };

    LoginCallback mLoginCallback = new LoginCallback() {
        @Override
        public void onLoginSuccessCallback(Intent i) {
            // Starts the intent handed back by the login screen, from the host activity.
            activity.startActivity(i);
        }
    };
    // End <API> Authentication Listener <API>
    
    /** Start <API> getRequest() <API> **/ 
    private synchronized void getRequest() {
        // Created lazily once and reused. Synchronized so that two callers never each build a
        // Request.
        if (request == null) {
            request = new Request(activity);
        }
    }
    /** End <API> getRequest() <API> **/

	public boolean isLogin(String accountName) {
		LogUtils.i(TAG, "<API> isLogin(String accountName)");
		// The account name does not affect the result.
		return fbapi.isLogin(true);
	}

	public boolean isLoginForSDK() {
		LogUtils.i(TAG, "<API> isLogin()");
		return fbapi.isLogin(true);
	}

	public void login(LoginListener loginListener, String accountName) {
		// Same app checks as loginFacebook, but skipped entirely when already logged in. No
		// follow-up action data is sent.
		if (!isLogin("")) {
			if (FacebookUtils.isFBOfficialInstalled(activity)) {
				if (FacebookUtils.isFBOfficialEnable(activity)) {
					startLoginActivity(loginListener, accountName);
				} else {
					showInstalledFBAppDetails();
					callbackFail(loginListener);
				}
			} else {
				if (FacebookUtils.isExistGoogleAccount(activity)) {
					FacebookUtils.triggerGooglePlay(activity);
				} else {
					DialogUtils diaUtils = new DialogUtils();
					diaUtils.sendActivity(activity, Constants.DIALOG.TYPE.LOGIN);
				}

				callbackFail(loginListener);
			}
		}
	}

	public void loginBySdkOrSSO(LoginListener loginListener, String accountName) {
		// Goes straight to the login screen without checking the official app, and uses isLogin()
		// rather than isLogin(true).
		if (!isLogin()) {
			startLoginActivity(loginListener, accountName);
		}
	}

	private void startLoginActivity(LoginListener listener, String accountName) {
		FBLoginActivity.setLoginListener(listener, null);
		Intent i = new Intent(activity, FBLoginActivity.class);
		// The account name goes in the app name slot, with action 4 and no callback listener.
		i.putExtra(Constants.Action.DATA.APP_NAME, accountName);
		i.putExtra(Constants.Action.ACTION, 4);
		activity.startActivity(i);
	}

	public FacebookGraphApi getApi() {
		return this.fbapi;
	}

	public boolean isFacebookAPPLogin() {
		// A login through the official app shows as an account of type "com.facebook.auth.login"
		// on the device.
		Account account = AccountUtils.getAccount(activity, Constants.AccountType.FACEBOOK_OFFICIAL);

		if (account != null) {
			// FB login with FB official app
			return true;
		}

		return false;
	}
	
}
