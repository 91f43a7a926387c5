/*
 * Catalogs Graph API endpoints. Each constant pairs a path format, whose %s getPath fills with an
 * object ID, with a parameter Bundle built once when the enum is initialized. Callers read that
 * Bundle through getParams. The overloads taking offset, limit or time bounds write into the same
 * Bundle and return it, so their changes stay visible to every later caller of that constant. The
 * static helpers build the field lists and paging values for each kind of object.
 */
package com.teltario.lite.facebook.api;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Locale;

public enum GRAPH_METHOD {
    /**
     * Built by getUserParams: the basic profile fields with limit 5000 and offset 0.
     */
    USER("%s", getUserParams()),
    FRIENDS_INFO("me/friends", getUserParams()),
    /**
     * Same path as FRIENDS_INFO but asks only for id. The path has no %s, so getPath ignores its
     * argument.
     */
    FRIENDS_ID("me/friends", getUserIdParams()), // only return id
    /**
     * HOME, FEED and POST start with empty Bundles, so no fields, limit or offset are sent unless
     * a paging overload writes them.
     */
    HOME("%s/home", new Bundle()),
    FEED("%s/feed", new Bundle()),
    POST("%s", new Bundle()),
    /**
     * Both carry the device locale; ALBUMS asks for 500 albums per request and ALBUM for 1.
     */
    ALBUMS("%s/albums", getAlbumParams(500)),
    ALBUM_COVER("%s", getCoverParams()),
    ALBUM("%s", getAlbumParams(1)),
    TAGGEDPHOTOS("%s/photos", getTaggedPhotoParams()),
    /**
     * The photo list limit is 500, while the comment, video, event, notification, page and group
     * lists use 5000.
     */
    PHOTOS("%s/photos", getPhotoParams(0, 500)),
    PHOTO("%s", getPhotoParams(0, 1)),
    COMMENTS("%s/comments", getCommentParams(0, 5000)),
    COMMENT("%s", getCommentParams(0, 1)),
    VIDEOS("%s/videos/uploaded", getVideoParams(0, 5000)),
    VIDEO("%s", getVideoParams(0, 1)),
    EVENTS_CREATED("%s/events/created", getEventParams(0, 5000)),
    EVENTS_ATTENDING("%s/events/attending", getEventParams(0, 5000)),
    EVENTS_MAYBE("%s/events/maybe", getEventParams(0, 5000)),
    EVENTS_DECLIENED("%s/events/declined", getEventParams(0, 5000)),
    EVENTS("%s/events", getEventParams(0, 5000)),
    OBJECT_LIKES("%s/likes", getLightUserParams()),
    NOTIFICATIONS("%s/notifications", getNotificationParams(0, 5000)),
    /**
     * Holds no Bundle, so getParams() returns null; search parameters come from
     * getSearchPlaceParams instead.
     */
    SEARCH_PLACE("search", null),
    /**
     * Shares "%s/likes" with OBJECT_LIKES but requests name, id and a 320x320 picture.
     */
    PAGES("%s/likes", getGroupPageParams(0, 5000)),
    PAGE("%s", getPageParams(0, 5000)),
    GROUPS("%s/groups", getGroupPageParams(0, 5000)),
    /**
     * Same path as GROUPS, but requests the name and members fields.
     */
    GROUPS_MEMBERS("%s/groups", getGroupMembersParams(0, 5000));

    /**
     * One Bundle per constant, shared by every caller and changed in place by the paging
     * overloads.
     */
    private String mPath;
    private Bundle mParams;

    GRAPH_METHOD(String path, Bundle params) {
        mPath = path;
        mParams = params;
    }

    public Bundle getParams() {

        return mParams;
    }

    /**
     * Overwrites offset and limit on the constant's own Bundle. For example,
     * COMMENTS.getParams(100, 50) also leaves offset 100 and limit 50 for every later
     * COMMENTS.getParams() call.
     */
    public Bundle getParams(int offset, int limit) {
        mParams.remove("offset");
        mParams.putInt("offset", offset);
        mParams.remove("limit");
        mParams.putInt("limit", limit);

        return mParams;
    }

    /**
     * Writes only positive values; zero or a negative value keeps whatever the Bundle already
     * holds. For example, getParams(0, 0, 20, 0) changes only offset to 20 and keeps the earlier
     * since, until and limit.
     */
    public Bundle getParams(long since, long until, int offset, int limit) {
        if (since > 0) {
            mParams.remove("since");
            mParams.putLong("since", since);
        }

        if (until > 0) {
            mParams.remove("until");
            mParams.putLong("until", until);
        }

        if (offset > 0) {
            mParams.remove("offset");
            mParams.putInt("offset", offset);
        }

        if (limit > 0) {
            mParams.remove("limit");
            mParams.putInt("limit", limit);
        }

        return mParams;
    }

    /**
     * String.format fills %s with the ID, e.g. ALBUMS.getPath("42") gives "42/albums".
     */
    public String getPath(String id) {
        return String.format(mPath, id);
    }

    static Bundle getUserParams() {
        Bundle params = new Bundle();
        params.putString("fields", "id,name,email,birthday,gender");
        params.putInt("limit", 5000);
        params.putInt("offset", 0);

        return params;
    }

    static Bundle getUserIdParams() {
        Bundle params = new Bundle();
        params.putString("fields", "id");
        params.putInt("limit", 5000);
        params.putInt("offset", 0);

        return params;
    }

    static Bundle getLightUserParams() {
        Bundle params = new Bundle();
        // Yields the field list name,picture.type(large).width(320).height(320).
        params.putString("fields", "name,picture.type(large).width(" + 320 + ").height(" + 320 + ")");
        params.putInt("limit", 5000);
        params.putInt("offset", 0);

        return params;
    }

    static Bundle getProfileParams() {
        Bundle params = new Bundle();
        params.putString("height", "320");
        params.putString("width", "320");
        params.putString("type", "large");
        params.putString("redirect", "0");

        return params;
    }

    /**
     * The locale is added only when getLocalString returns non-null; limit sets the page size.
     */
    static Bundle getAlbumParams(int limit) {
        String languageString = getLocalString();
        Bundle params = new Bundle();
        if (languageString != null) {
            params.putString("locale", languageString);
        }

        params.putString("fields", "count,created_time,cover_photo,description,from,updated_time,name,link");
        params.putInt("limit", limit);

        return params;
    }

    static Bundle getCoverParams() {
        Bundle params = new Bundle();
        params.putString("fields", "images,album");

        return params;
    }

    static Bundle getTaggedPhotoParams() {
        Bundle params = new Bundle();
        params.putString("type", "tagged");
        params.putString("fields", "height,source,created_time,album,from,width,name,updated_time,tags");
        // Unlike the other helpers, limit here is stored as the string "500" rather than as an
        // int.
        params.putString("limit", "500");

        return params;
    }

    static Bundle getPhotoParams(int offset, int limit) {
        Bundle params = new Bundle();
        params.putString("fields", "height,source,created_time,album,from,width,name,updated_time,tags");
        params.putInt("limit", limit);
        params.putInt("offset", offset);

        return params;
    }

    /**
     * Pages by the cursor string in "after" instead of by an offset, and asks for source, images
     * and album.
     */
    static Bundle getPhotoParams(String after, int limit) {
        Bundle params = new Bundle();
        params.putString("fields", "source,images,album");
        params.putInt("limit", limit);
        params.putString("after", after);

        return params;
    }

    static Bundle getCommentParams(int offset, int limit) {
        Bundle params = new Bundle();
        params.putInt("limit", limit);
        params.putInt("offset", offset);

        return params;
    }

    static Bundle getVideoParams(int offset, int limit) {
        Bundle params = new Bundle();
        params.putInt("limit", limit);
        params.putInt("offset", offset);

        return params;
    }

    static Bundle getEventParams(int offset, int limit) {
        Bundle params = new Bundle();
        params.putString("fields", "owner,id,name,start_time,end_time,location,rsvp_status");
        params.putInt("limit", limit);
        params.putInt("offset", offset);

        return params;
    }

    static Bundle getNotificationParams(int offset, int limit) {
        Bundle params = new Bundle();
        params.putInt("limit", limit);
        params.putInt("offset", offset);
        params.putBoolean("include_read", true);

        return params;
    }

    /**
     * Every value is stored as a string, and q is left out when key is empty. center joins
     * latitude and longitude with a comma, e.g. 10.5 and 20.25 give "10.5,20.25".
     */
    public static Bundle getSearchPlaceParams(String key, double _lat, double _long, int range, int offset, int limit) {
        Bundle params = new Bundle();
        if (!TextUtils.isEmpty(key)) {
            params.putString("q", key);
        }
        params.putString("type", "place");
        params.putString("center", String.valueOf(_lat) + "," + String.valueOf(_long));
        params.putString("distance", String.valueOf(range));
        params.putString("limit", String.valueOf(limit));
        params.putString("offset", String.valueOf(offset));

        return params;
    }

    static Bundle getGroupPageParams(int offset, int limit) {
        Bundle params = new Bundle();
        params.putString("fields", "name,id,picture.width(320).height(320).type(large)");
        params.putInt("limit", limit);
        params.putInt("offset", offset);

        return params;
    }

    static Bundle getGroupMembersParams(int offset, int limit) {
        Bundle params = new Bundle();
        params.putString("fields", "name,members");
        params.putInt("limit", limit);
        params.putInt("offset", offset);

        return params;
    }

    static Bundle getPageParams(int offset, int limit) {
        Bundle params = new Bundle();
        params.putString("fields", "about, bio, booking_agent, budget_recs, categories, checkins, culinary_team, current_location, general_manager," +
                "location, name, page_id, page_url, price_range, fan_count, features, food_styles, general_info, hours, phone, pic_cover.source, pic_large, payment_options, restaurant_services, restaurant_specialties, type, website, description");
        params.putInt("limit", limit);
        params.putInt("offset", offset);

        return params;
    }

    /**
     * Joins language and country with an underscore, e.g. en and US give "en_US"; a default locale
     * with no country gives "en_".
     */
    static String getLocalString() {
        String cCode = Locale.getDefault().getCountry();
        String lCode = Locale.getDefault().getLanguage();
        return lCode + "_" + cCode;
    }
}
