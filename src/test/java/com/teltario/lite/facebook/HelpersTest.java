package com.teltario.lite.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.teltario.lite.facebook.api.GRAPH_METHOD;
import com.teltario.lite.facebook.data.Album;
import com.teltario.lite.facebook.data.Photo;
import com.teltario.lite.facebook.paser.JacksonParserWithGraphApi;
import com.teltario.lite.facebook.snsdata.MIME_TYPE;
import com.teltario.lite.facebook.ui.DialogActivity;
import com.teltario.lite.facebook.util.AccountUtils;
import com.teltario.lite.facebook.util.AppUtils;
import com.teltario.lite.facebook.util.DialogUtils;
import com.teltario.lite.facebook.util.LogUtils;
import com.teltario.lite.facebook.util.SharedPrefUtils;
import com.teltario.lite.facebook.util.TimeDataTransfer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Job 13: the helpers the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private static final long MARCH_4_2015 = 1425445567000L; // 2015-03-04T05:06:07Z

    @Test
    public void codeMessagesFollowTheirCodesAndUnknownCodesAreNotFound() {
        assertEquals(CloudStateCode.ERROR.MSG.LOGIN_CANCEL, CloudStateCode.getCodeMsg(CloudStateCode.ERROR.LOGIN_CANCEL));
        assertEquals(CloudStateCode.ERROR.MSG.ENGINE_TOKEN_EXPIRED, CloudStateCode.getCodeMsg(0xE111));
        assertEquals(CloudStateCode.EXCEPTION.MSG.DATA_NULL, CloudStateCode.getCodeMsg(CloudStateCode.EXCEPTION.DATA_NULL));
        assertEquals(CloudStateCode.CODE_NOT_DEF_MSG, CloudStateCode.getCodeMsg(CloudStateCode.ERROR.LOGIN_ACCOUNT_ERROR));
    }

    @Test
    public void graphMethodsFillTheirPathsAndShareTheirParameters() {
        assertEquals("123/photos", GRAPH_METHOD.PHOTOS.getPath("123"));
        assertEquals("me/friends", GRAPH_METHOD.FRIENDS_ID.getPath("123"));
        assertEquals(500, GRAPH_METHOD.ALBUMS.getParams().getInt("limit"));
        assertEquals("count,created_time,cover_photo,description,from,updated_time,name,link",
                GRAPH_METHOD.ALBUMS.getParams().getString("fields"));

        GRAPH_METHOD.COMMENTS.getParams(10, 20);
        assertEquals(10, GRAPH_METHOD.COMMENTS.getParams().getInt("offset"));
        Bundle events = GRAPH_METHOD.EVENTS.getParams(100L, 0L, 0, 7);
        assertEquals(100L, events.getLong("since"));
        assertFalse(events.containsKey("until"));
        assertEquals(0, events.getInt("offset"));
        assertEquals(7, events.getInt("limit"));

        assertNull(GRAPH_METHOD.SEARCH_PLACE.getParams());
        Bundle place = GRAPH_METHOD.getSearchPlaceParams("", 25.5, 121.5, 1000, 25, 5);
        assertFalse(place.containsKey("q"));
        assertEquals("25.5,121.5", place.getString("center"));
        assertEquals("1000", place.getString("distance"));
        assertEquals("25", place.getString("offset"));
    }

    @Test
    public void theParserReadsGraphJson() throws Exception {
        JacksonParserWithGraphApi parser = new JacksonParserWithGraphApi();
        assertEquals("", parser.getKeyValue(new JSONObject("{\"id\":\"null\"}")));
        assertEquals("", parser.getKeyValue(new JSONObject("{\"id\":null}")));
        assertEquals("7", parser.getKeyValue(new JSONObject("{\"id\":\"7\"}")));

        List<Album> albums = parser.getAlbums(new JSONArray("[{\"id\":\"1\",\"name\":\"Trip\",\"count\":null,"
                + "\"cover_photo\":\"9\",\"created_time\":\"2015-03-04T05:06:07+0000\",\"from\":{\"id\":\"42\"}},"
                + "{\"id\":\"2\",\"cover_photo\":\"\"}]"));
        assertEquals(2, albums.size());
        Album trip = albums.get(0);
        assertEquals("Trip", trip.getAlbumName());
        assertEquals(0, trip.getAlbumPhotoCount());
        assertEquals("9", trip.getCover().getMediaId());
        assertEquals(MARCH_4_2015, trip.getAlbumCreatedTime().getTime());
        assertEquals("42", trip.getAlbumFromId());
        assertNull(albums.get(1).getCover());

        List<Photo> photos = parser.getPhotoDetail(new JSONArray("[{\"id\":\"5\"},{\"id\":\"6\",\"name\":null,"
                + "\"width\":null,\"source\":\"https://example.com/6.jpg\",\"album\":{\"id\":\"1\"}}]"), true);
        assertEquals(1, photos.get(1).getPosition());
        assertEquals("6", photos.get(1).getObjectId());
        assertEquals("", photos.get(1).getName());
        assertEquals(0, photos.get(1).getWidth());
        assertEquals(-1, photos.get(1).getHeight());
        assertEquals("https://example.com/6.jpg", photos.get(1).getScreennailUrl());
        assertEquals("1", photos.get(1).getAlbumId());
        assertEquals("image/jpeg", photos.get(0).getMimeType());
        assertEquals(-1, parser.getPhotoDetail(new JSONArray("[{\"id\":\"5\"}]"), false).get(0).getPosition());

        Photo cover = parser.getCover(new JSONObject("{\"id\":\"9\",\"images\":[{\"source\":\"big\"},{\"source\":\"small\"}]}"));
        assertEquals("small", cover.getThumbnailUrl());
        assertEquals("Alice", parser.getUser(new JSONObject("{\"id\":\"42\",\"name\":\"Alice\"}")).getUserName());
    }

    @Test
    public void mimeTypesMapTheirKeys() {
        assertEquals("video/x-ms-wmv", MIME_TYPE.getMimeType("video/wmv"));
        assertEquals("video/mp4", MIME_TYPE.getMimeType(MIME_TYPE.KEY_VIDEO_MPEG4));
        assertNull(MIME_TYPE.getMimeType("VIDEO/WMV"));
    }

    @Test
    @SuppressWarnings("deprecation")
    public void timeParsersReadTheirFormats() {
        assertEquals(MARCH_4_2015, TimeDataTransfer.parserFacebookTimeStamp("2015-03-04T05:06:07+0000").getTime());
        long before = System.currentTimeMillis();
        assertTrue(TimeDataTransfer.parserFacebookTimeStamp("not a time").getTime() >= before);
        assertEquals("2015-03-04T05:06:07+0000", TimeDataTransfer.TimeStringPlurkToFacebook("Wed, 04 Mar 2015 05:06:07 GMT"));
        assertEquals(MARCH_4_2015, TimeDataTransfer.parserPlurkTimeStampForAndroid8("Wed, 04 Mar 2015 05:06:07 GMT").getTime());
        assertEquals("2015-03-04T05:06:07", TimeDataTransfer.LongToPlurkTime(MARCH_4_2015));

        assertNull(TimeDataTransfer.parserFacebookTimeStampForEvent(""));
        assertEquals(MARCH_4_2015, TimeDataTransfer.parserFacebookTimeStampForEvent("2015-03-04T05:06:07+0000").getTime());
        assertEquals(new Date(115, 2, 4), TimeDataTransfer.parserFacebookTimeStampForEvent("2015-03-04"));
        assertNull(TimeDataTransfer.parserFacebookTimeStampForEvent("March"));

        assertEquals(Date.UTC(70, 2, 4, 0, 0, 0), TimeDataTransfer.parserFacebookTimeStampForBirthday("03/04").getTime());
        assertEquals(Date.UTC(90, 2, 4, 0, 0, 0), TimeDataTransfer.parserFacebookTimeStampForBirthday("03/04/1990").getTime());
        assertEquals(MARCH_4_2015, TimeDataTransfer.parserWeiboTimeStamp("Wed Mar 04 05:06:07 +0000 2015").getTime());

        assertEquals(" ", TimeDataTransfer.getDay(null));
        assertEquals("2015/3/4", TimeDataTransfer.getDay(new Date(115, 2, 4)));
        assertEquals("", TimeDataTransfer.formatDate(null, "yyyy"));
    }

    @Test
    public void sharedPreferencesStoreAndClearPerService() {
        Activity context = Device.host();
        SharedPrefUtils.AUTH_DATA.storeAuthData(context, "fb", "token", "secret", "Alice", "100000042", "99");
        assertEquals(Arrays.asList("token", "secret"), Arrays.asList(SharedPrefUtils.AUTH_DATA.getAuthData(context, "fb")));
        assertEquals("100000042", SharedPrefUtils.AUTH_DATA.getUserID(context, "fb"));
        assertEquals("Alice", SharedPrefUtils.AUTH_DATA.getName(context, "fb"));
        assertEquals("99", SharedPrefUtils.AUTH_DATA.getExpire(context, "fb"));
        assertEquals("", SharedPrefUtils.AUTH_DATA.getToken(context, "other"));
        SharedPrefUtils.AUTH_DATA.clearAuthData(context, "fb");
        assertEquals("", SharedPrefUtils.AUTH_DATA.getSecret(context, "fb"));

        assertEquals(-1, SharedPrefUtils.SYNC_SET.getSyncSettingReminder(context, "fb"));
        SharedPrefUtils.SYNC_SET.storeSyncSettings(context, new Account("Alice", "f"), true, false, 30);
        assertTrue(SharedPrefUtils.SYNC_SET.checkSyncSettings(context, "fAlice"));
        assertEquals(30, SharedPrefUtils.SYNC_SET.getSyncSettingReminder(context, "fAlice"));
        SharedPrefUtils.SYNC_SET.clearSyncSettings(context, "fAlice");
        assertFalse(SharedPrefUtils.SYNC_SET.checkSyncSettings(context, new Account("Alice", "f")));
        assertEquals(-1, SharedPrefUtils.SYNC_SET.getSyncSettingReminder(context, "fAlice"));

        SharedPrefUtils.ACCOUNT_LIST.recordTypeList(context, new HashSet<String>(Arrays.asList("a", "b")));
        SharedPrefUtils.ACCOUNT_LIST.recordTypeList(context, Collections.singleton("c"));
        assertEquals(Collections.singleton("c"), SharedPrefUtils.ACCOUNT_LIST.getTypeList(context));
    }

    @Test
    public void accountUtilsReadTheFirstAccountOfAType() {
        Activity context = Device.host();
        assertNull(AccountUtils.getAccount(context, ""));
        assertNull(AccountUtils.getAccountData(context, "com.example"));
        assertFalse(AccountUtils.isAccountDataVaild(context, "com.example"));
        assertEquals(Arrays.asList(null, null), Arrays.asList(AccountUtils.getTokenAndSecret(context, "com.example")));
        assertNull(AccountUtils.removeAccount(context, "com.example"));

        Account alice = new Account("Alice", "com.example");
        Device.addAccount("com.example", "Alice");
        Device.addAccount("com.example", "Bob");
        AccountManager manager = AccountManager.get(context);
        manager.setUserData(alice, Constants.AUTH.DATA.USER_TOKEN, "token");
        manager.setUserData(alice, Constants.AUTH.DATA.USER_ID, "42");
        assertEquals(alice, AccountUtils.getAccount(context, "com.example"));
        assertEquals("token", AccountUtils.getToken(context, "com.example"));
        assertEquals("42", AccountUtils.getAccountData(context, "com.example")[AccountUtils.INDEX_ACCOUNT_ID]);
        assertFalse(AccountUtils.isAccountDataVaild(context, "com.example"));
        manager.setUserData(alice, Constants.AUTH.DATA.USER_SECRET, "secret");
        assertTrue(AccountUtils.isAccountDataVaild(context, "com.example"));

        assertEquals("Bob", AccountUtils.getAccountByName(context, "com.example", "Bob").name);
        assertNull(AccountUtils.getAccountByName(context, "com.example", "bob"));
    }

    @Test
    public void appUtilsCheckAppsAndTheNetwork() {
        Activity context = Device.host();
        assertFalse(AppUtils.checkAppIsInstalled(context, "com.facebook.katana"));
        Device.installFacebookApp(true);
        assertTrue(AppUtils.checkAppIsInstalled(context, "com.facebook.katana"));
        assertTrue(AppUtils.checkNetworkState(context));
        assertEquals("unknow", AppUtils.getPackageNameByPID(context, -1));
        assertEquals(context.getPackageName(), AppUtils.getPackageNameByPID(context, Process.myPid()));
    }

    @Test
    public void dialogUtilsOpenTheDialogWithTheTextsOfItsType() {
        Activity context = Device.host();
        new DialogUtils().sendActivity(context, 2);
        Intent complete = shadowOf(context).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), complete.getComponent().getClassName());
        Bundle dialog = complete.getBundleExtra(Constants.DIALOG.DIALOG);
        assertEquals(context.getString(R.string.upload_complete_dialog_title), dialog.getString(Constants.DIALOG.TITLE));
        assertEquals(context.getString(R.string.upload_complete_dialog_message), dialog.getString(Constants.DIALOG.MESSAGE));
        assertEquals(2, dialog.getInt(Constants.DIALOG.TYPE.TYPE));

        new DialogUtils().sendActivity(context, 0);
        dialog = shadowOf(context).getNextStartedActivity().getBundleExtra(Constants.DIALOG.DIALOG);
        assertEquals(context.getString(R.string.dialog_title_market_login_account), dialog.getString(Constants.DIALOG.TITLE));
        assertEquals(context.getString(android.R.string.ok), dialog.getString(Constants.DIALOG.POSITIVE));

        new DialogUtils().sendActivity(context, 1);
        assertTrue(shadowOf(context).getNextStartedActivity().getBundleExtra(Constants.DIALOG.DIALOG).isEmpty());
    }

    @Test
    public void logFormatsStartAfresh() {
        assertEquals("a-1", LogUtils.format("%s-%d", "a", 1));
        assertEquals("b-2", LogUtils.format("%s-%d", "b", 2));
    }
}
