/*
 * Wraps the Facebook Android SDK in a lazily created singleton that configures the SDK, reports
 * login and permission state from the current AccessToken, and runs Graph calls. Read methods take
 * their paths and parameters from GRAPH_METHOD. Reads and uploads all go through graphRequest,
 * which blocks until the reply arrives, and the text from responseToString is handed to
 * JacksonParserWithGraphApi. responseToString turns Graph errors into CloudException codes, so
 * callers get parsed data, an empty result, or a thrown error. The user ID fetched by getUser is
 * cached in mUserId and in preferences until Logout resets both.
 */
package com.teltario.lite.facebook.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import bolts.AppLinks;

import com.teltario.lite.facebook.Constants;
import com.teltario.lite.facebook.R;
import com.teltario.lite.facebook.data.Album;
import com.teltario.lite.facebook.data.Photo;
import com.teltario.lite.facebook.data.User;
import com.teltario.lite.facebook.exception.CloudException;
import com.teltario.lite.facebook.exception.ERROR_CODE;
import com.teltario.lite.facebook.paser.JacksonParserWithGraphApi;
import com.teltario.lite.facebook.util.FacebookUtils;
import com.teltario.lite.facebook.util.SharedPrefUtils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.applinks.AppLinkData;
import com.facebook.internal.Utility;
import com.facebook.login.LoginManager;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookGraphApi {

    private static final String TAG = "Facebook";
    /**
     * Substrings matched against a Graph error message in responseToString, checked in the order
     * listed there.
     */
    private class ErrorInfo {
        public static final String APP_REMOVED = "has not authorized application";
        public static final String PW_CHANGED = "The session has been invalidated because the user has changed the password";
        public static final String TOKEN_EXPIRED = "Session has expired at unix time";
        public static final String PERMISSION_LESS = "Requires extended permission";
    }

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile FacebookGraphApi instance;

    /**
     * Only the first call's Activity is kept. Later calls return the same instance and ignore
     * their argument, so the SDK setup in the constructor runs once.
     */
    public static FacebookGraphApi getInstance(Activity activity) {
        if (instance == null) {
            synchronized (FacebookGraphApi.class) {
                if (instance == null) {
                    instance = new FacebookGraphApi(activity);
                }
            }
        }

        return instance;
    }

    /**
     * Parses the JSON text produced by responseToString into the objects each method returns.
     */
    JacksonParserWithGraphApi mainJsonParser = new JacksonParserWithGraphApi();
    Activity mActivity;
    /**
     * Holds the "LOGOUT" marker until getUser("me()") stores the real ID; Logout puts the marker
     * back.
     */
    String mUserId = "LOGOUT";

    /**
     * Private so instances come only from getInstance; the SDK is configured before any request
     * can be made.
     */
    private FacebookGraphApi(Activity a) {
        mActivity = a;
        createSession();
    }

    /**
     * Persists the expiry as milliseconds since the epoch in string form, e.g. a Date of 1000 ms
     * stores "1000".
     */
    public void storeExpire(Date e) {
        SharedPrefUtils.AUTH_DATA.storeExpire(mActivity, Constants.AccountType.FACEBOOK_OFFICIAL, String.valueOf(e.getTime()));
    }

    /**
     * Enables legacy token upgrade and sets the app ID from FacebookUtils before sdkInitialize,
     * passing the application context rather than the Activity.
     */
    public void createSession() {
        FacebookSdk.setLegacyTokenUpgradeSupported(true);
        FacebookSdk.setApplicationId(FacebookUtils.getAppID(mActivity));
        FacebookSdk.sdkInitialize(mActivity.getApplicationContext());
    }

    public AccessToken getFBAccessToken() {
        return AccessToken.getCurrentAccessToken();
    }

    /**
     * True only when a token exists and its granted permissions contain the given name; no token
     * counts as not granted.
     */
    public boolean hasReadPermission(String permission) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        return !(accessToken == null || !accessToken.getPermissions().contains(permission));
    }

    /**
     * Same test as hasReadPermission, fixed to Constants.PERMISSION.PUBLIC_ACTIONS.
     */
    public boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        return !(accessToken == null || !accessToken.getPermissions().contains(Constants.PERMISSION.PUBLIC_ACTIONS));
    }

    /**
     * A current token that has not expired counts as logged in; permissions are not checked.
     */
    public boolean isLogin() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        return accessToken != null && !accessToken.isExpired();
    }

    /**
     * With photoRequest set, Constants.PERMISSION.USER_PHOTOS must also be granted.
     */
    public boolean isLogin(boolean photoRequest) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        boolean retValue = accessToken != null && !accessToken.isExpired();

        if (photoRequest) {
            retValue = retValue && hasReadPermission(Constants.PERMISSION.USER_PHOTOS);
        }

        return retValue;
    }

    /**
     * Clears sync settings for this account type and logs out of the SDK. It then resets the
     * cached ID to "LOGOUT" and the stored ID to an empty string.
     */
    public void Logout() {
        SharedPrefUtils.SYNC_SET.clearSyncSettings(mActivity, Constants.AccountType.FACEBOOK_OFFICIAL);
        LoginManager.getInstance().logOut();
        mUserId = "LOGOUT";
        SharedPrefUtils.AUTH_DATA.storeUserID(mActivity, Constants.AccountType.FACEBOOK_OFFICIAL, "");
    }

    /**
     * Returns the new photo's ID, or "" in these cases: imgPath is empty, the file does not decode
     * to a Bitmap, userId is anything but "me" (no request is sent), the reply has no ID, or the
     * JSON cannot be parsed. Graph errors surface as CloudException.
     */
    public String postPicture(String pictureMessage, String imgPath, String userId) throws CloudException {
        String res = "";
        String id = "";
        if (TextUtils.isEmpty(imgPath)) {

            return id;
        }

        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        if (bitmap == null) {

            return id;
        }

        Bundle params = new Bundle();
        // The decoded Bitmap goes in as a parcelable under "picture" and the caption under
        // "message".
        params.putParcelable("picture", bitmap);
        params.putString("message", pictureMessage);

        try {
            if (userId.equals("me")) {
                res = graphRequest("/" + userId + "/photos", params, HttpMethod.POST);
                id = mainJsonParser.getKeyValue(new JSONObject(res));
            }
            if (TextUtils.isEmpty(id)) {

                return id;
            }

        } catch (JSONException e) {
            e.printStackTrace();

            return id;
        }

        return id;
    }

    /**
     * Does nothing unless activity is non-null. With both callbackManager and fbCallBack present,
     * results go to fbCallBack; otherwise the dialog is shown with no callback registered. If the
     * dialog cannot show, app settings are loaded asynchronously for the current app ID, and
     * canShow is tested once more before the network-unavailable toast.
     */
    public void appInvites(
            String url,
            String previewUrl,
            CallbackManager callbackManager,
            FacebookCallback<AppInviteDialog.Result> fbCallBack,
            Activity activity) {

        AppInviteDialog appInviteDialog;
        if (activity != null && callbackManager != null && fbCallBack != null) {
            appInviteDialog = new AppInviteDialog(activity);
            appInviteDialog.registerCallback(callbackManager, fbCallBack);

            if (AppInviteDialog.canShow()) {

                startAppInviteDialog(url, previewUrl, appInviteDialog);
            } else {
                Utility.loadAppSettingsAsync(mActivity.getApplicationContext(), FacebookSdk.getApplicationId());
                if (AppInviteDialog.canShow()) {

                    startAppInviteDialog(url, previewUrl, appInviteDialog);
                } else {

                    Toast.makeText(mActivity, R.string.network_not_available, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (activity != null) {
            if (AppInviteDialog.canShow()) {

                startAppInviteDialog(url, previewUrl, new AppInviteDialog(activity));
            } else {
                Utility.loadAppSettingsAsync(mActivity.getApplicationContext(), FacebookSdk.getApplicationId());
                if (AppInviteDialog.canShow()) {

                    startAppInviteDialog(url, previewUrl, new AppInviteDialog(activity));
                } else {

                    Toast.makeText(mActivity, R.string.network_not_available, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Builds invite content from the app link URL and the preview image URL and shows it on the
     * given dialog.
     */
    private void startAppInviteDialog(String url, String previewUrl, AppInviteDialog appInviteDialog) {
        AppInviteContent content = new AppInviteContent.Builder()
                .setApplinkUrl(url)
                .setPreviewImageUrl(previewUrl)
                .build();
        appInviteDialog.show(content);
    }

    /**
     * Returns the App Link target from the inbound intent when one is present. Otherwise it
     * returns null and, if a handler is given, asks the SDK to fetch deferred app link data, which
     * reaches the handler later.
     */
    public Uri getTargetUrl(Intent intent, AppLinkData.CompletionHandler handler) {
        Uri targetUrl = AppLinks.getTargetUrlFromInboundIntent(mActivity, intent);
        if (targetUrl != null) {
            Log.d("Morgan", "App Link Target URL: " + targetUrl.toString());
        } else {
            if (handler != null) {
                AppLinkData.fetchDeferredAppLinkData(mActivity, handler);
            }
        }

        return targetUrl;
    }

    /**
     * Fetches one album's photos with the PHOTOS Bundle as it currently stands (built with offset
     * 0, limit 500); e.g. aid "123" requests "123/photos". Bad JSON yields an empty list, while
     * Graph errors propagate as CloudException.
     */
    public List<Photo> getPhotosFromAid(String aid) throws CloudException {
        List<Photo> retps = new ArrayList<Photo>();
        try {
            String photoret = graphRequest(GRAPH_METHOD.PHOTOS.getPath(aid), GRAPH_METHOD.PHOTOS.getParams(), HttpMethod.GET);
            List<Photo> ps = mainJsonParser.getPhotoDetail(new JSONArray(photoret), true);
            if (ps.size() != 0) {
                retps.addAll(ps);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return retps;
    }

    /**
     * One request of up to 500 albums using the shared ALBUMS parameters. A JSON or parse error
     * yields an empty list.
     */
    public List<Album> getAlbumsFromUid(String uid) throws CloudException {
        List<Album> retas = new ArrayList<Album>();
        try {
            String albumret = graphRequest(GRAPH_METHOD.ALBUMS.getPath(uid), GRAPH_METHOD.ALBUMS.getParams(), HttpMethod.GET);
            retas.addAll(mainJsonParser.getAlbums(new JSONArray(albumret)));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return retas;
    }

    /**
     * Uploads the file at dataPath to "/me/videos" as a read-only file descriptor keyed by the
     * file's name, with message as the description. Returns the new ID, or "" when the file is
     * missing, no ID comes back, or the JSON cannot be parsed.
     */
    public String uploadVideo(String dataPath, String title, String message) throws CloudException {
        try {
            File file = new File(dataPath);
            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            Bundle param = new Bundle();
            param.putString("description", message);
            param.putParcelable(file.getName(), descriptor);
            String retJson = graphRequest("/me/videos", param, HttpMethod.POST);
            String id = mainJsonParser.getKeyValue(new JSONObject(retJson));

            if (TextUtils.isEmpty(id)) {

                return "";
            }

            return id;
        } catch (FileNotFoundException e) {
            e.printStackTrace();

            return "";
        } catch (JSONException e) {
            e.printStackTrace();

            return "";
        }
    }

    /**
     * An empty uid or the literal "null" returns an empty User without any request. "me()" is sent
     * as "me", and the returned ID is cached in mUserId and in preferences.
     */
    public User getUser(String uid) throws MalformedURLException, IOException, JSONException, CloudException {
        if (TextUtils.isEmpty(uid) || uid.equals("null")) {

            return new User();
        }

        boolean isGetMe = uid.equals("me()");
        if (isGetMe) {
            uid = "me";
        }

        // USER's path is just the ID, so "me" requests the current user with the fields from
        // GRAPH_METHOD.getUserParams.
        String retJSON = graphRequest(GRAPH_METHOD.USER.getPath(uid), GRAPH_METHOD.USER.getParams(), HttpMethod.GET);

        User ret = mainJsonParser.getUser(new JSONObject(retJSON));
        if (isGetMe) {
            mUserId = ret.getUserId();
            SharedPrefUtils.AUTH_DATA.storeUserID(mActivity, Constants.AccountType.FACEBOOK_OFFICIAL, mUserId);
        }

        return ret;
    }

    /**
     * Sends one request with the current token and blocks the calling thread until the reply
     * arrives.
     */
    private String graphRequest(String graphPath, Bundle params, HttpMethod m) throws CloudException, JSONException {
        GraphResponse response = GraphRequest.executeAndWait(
                new GraphRequest(AccessToken.getCurrentAccessToken(),
                        graphPath, params, m));

        return responseToString(response);
    }

    /**
     * An empty batch returns an empty list without a network call. Otherwise the batch runs
     * synchronously and each response is converted in order, so the first error response throws
     * and the remaining results are discarded.
     */
    private List<String> graphBatchRequest(GraphRequestBatch rbs) throws CloudException, JSONException {
        if (rbs.isEmpty()) {

            return new ArrayList<String>();
        }

        List<GraphResponse> response = GraphRequest.executeBatchAndWait(rbs);
        List<String> ret = new ArrayList<String>();
        for (int i = 0; i < response.size(); i++) {
            String s = responseToString(response.get(i));
            ret.add(s);
        }

        return ret;
    }

    /**
     * On error, maps the Graph message to a CloudException code by substring: app removal, then
     * password change, then token expiry, then missing permission. Anything else becomes
     * UNKNOW_ERROR with the server message, and a permission error carries a localized app message
     * instead. An error body without a "message" key falls through and returns "".
     */
    private String responseToString(GraphResponse response) throws CloudException, JSONException {
        FacebookRequestError error = response.getError();
        String retJSON = "";
        if (error != null) {
            JSONObject j = error.getRequestResultBody();
            if (j == null) {
                CloudException e = new CloudException();
                e.setCode(ERROR_CODE.UNKNOW_ERROR);
                e.setMessage("unknow error");
                throw e;
            }
            // getJSONObject throws JSONException when "error" is missing, and that exception
            // propagates to the caller.
            JSONObject o = j.getJSONObject("error");
            if (o == null) {
                CloudException e = new CloudException();
                e.setCode(ERROR_CODE.UNKNOW_ERROR);
                e.setMessage("unknow error");
                throw e;
            }
            if (o.has("message")) {
                // A JSON null message becomes "", which matches no substring and ends up as
                // UNKNOW_ERROR.
                String errorMessage = (o.isNull("message") ? "" : o.getString("message"));
                CloudException e = new CloudException();
                if (errorMessage.contains(ErrorInfo.APP_REMOVED)){
                    e.setCode(ERROR_CODE.UNAUTHORIZATION);
                    e.setMessage(errorMessage);
                    throw e;
                } else if (errorMessage.contains(ErrorInfo.PW_CHANGED)){
                    e.setCode(ERROR_CODE.PASSWORD_CHANGED);
                    e.setMessage(errorMessage);
                    throw e;
                } else if (errorMessage.contains(ErrorInfo.TOKEN_EXPIRED)){
                    e.setCode(ERROR_CODE.TOKEN_EXPIRED);
                    e.setMessage(errorMessage);
                    throw e;
                } else if (errorMessage.contains(ErrorInfo.PERMISSION_LESS)){
                    e.setCode(ERROR_CODE.PERMISSION_LESS);
                    e.setMessage(mActivity.getString(R.string.fb_request_error_permissions));
                    throw e;
                }else {
                    e.setCode(ERROR_CODE.UNKNOW_ERROR);
                    e.setMessage(errorMessage);
                    throw e;
                }
            }
        } else if (response != null) {
            // On success, a top-level "data" object or array is unwrapped and returned as text,
            // e.g. {"data":[{"id":"1"}]} returns [{"id":"1"}]. A body without "data" is returned
            // whole, and a "data" of any other type gives "".
            JSONObject o = response.getJSONObject();
            if (o.has("data")) {
                Object obj = o.get("data");
                if (obj instanceof JSONObject) {
                    JSONObject ar = o.getJSONObject("data");

                    return ar.toString();
                } else if (obj instanceof JSONArray) {
                    JSONArray ar = o.getJSONArray("data");

                    return ar.toString();
                }
            } else {

                return o.toString();
            }
        }

        return retJSON;
    }

}
