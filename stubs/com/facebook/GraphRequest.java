/*
 * Stand-in for the Facebook SDK's GraphRequest. Facebook's Graph server can't be had here: each
 * request is answered at once from an in-memory graph of the users who signed in through the
 * stand-in LoginManager, in Graph's JSON shapes and with Graph's {"error":{...}} bodies. A user
 * has albums, made at the first post of a kind; POST me/photos and me/videos (publish_actions)
 * store an item in one; GET of an object gives the object, GET of an edge such as uid/albums or
 * aid/photos (user_photos) gives {"data":[...]}.
 */
package com.facebook;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class GraphRequest {
    private static final Map<String, JSONObject> objects = new HashMap<String, JSONObject>();
    /** Ids of the objects on an edge, by "id/edge". */
    private static final Map<String, List<String>> edges = new HashMap<String, List<String>>();
    /** User ids by the name of their Facebook account. */
    private static final Map<String, String> users = new HashMap<String, String>();
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
    private static long lastId = 100000000L;

    static {
        TIME.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.httpMethod = httpMethod;
    }

    public static GraphResponse executeAndWait(GraphRequest request) {
        // Answers under the class lock, which the SDK doesn't take, so code holding
        // GraphRequest.class stalls every request until it lets go.
        synchronized (GraphRequest.class) {
            try {
                return request.answer();
            } catch (JSONException e) {
                throw new FacebookException(e.getMessage());
            }
        }
    }

    /**
     * Runs the requests one by one; the SDK sends a batch as a single call.
     */
    public static List<GraphResponse> executeBatchAndWait(GraphRequestBatch requests) {
        List<GraphResponse> responses = new ArrayList<GraphResponse>();
        for (GraphRequest request : requests) {
            responses.add(executeAndWait(request));
        }
        return responses;
    }

    /**
     * The id of the user of a Facebook account, made at the account's first sign-in.
     */
    public static synchronized String signIn(String accountName) {
        try {
            if (!users.containsKey(accountName)) {
                users.put(accountName, create(new JSONObject().put("name", accountName), "users").getString("id"));
            }
            return users.get(accountName);
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
    }

    private GraphResponse answer() throws JSONException {
        if (accessToken == null) {
            return error("An active access token must be used to query information about the current user.", 2500);
        }
        // The token string itself is never checked here; only a missing token, its expiry, user id
        // and permissions matter.
        if (accessToken.isExpired()) {
            return error("Error validating access token: Session has expired at unix time "
                    + accessToken.getExpires().getTime() / 1000 + ".", 190);
        }
        String[] path = graphPath.replaceFirst("^/", "").split("/");
        String id = path[0].equals("me") ? accessToken.getUserId() : path[0];
        JSONObject node = objects.get(id);
        boolean post = httpMethod == HttpMethod.POST;
        // Paths longer than two parts, and any POST but to the caller's own photos or videos, get
        // error 100 here, though the Graph serves far more.
        if (node == null || path.length > 2 || (post && !(id.equals(accessToken.getUserId())
                && path.length == 2 && (path[1].equals("photos") || path[1].equals("videos"))))) {
            return error("Unsupported " + httpMethod.name().toLowerCase(Locale.US) + " request. Object with ID '"
                    + path[0] + "' does not exist, or does not support this operation.", 100);
        }
        if (path.length == 1) {
            return new GraphResponse(node, null);
        }
        String permission = post ? "publish_actions" : "user_photos";
        if (!accessToken.getPermissions().contains(permission)) {
            return error("(#200) Requires extended permission: " + permission, 200);
        }
        if (post) {
            return new GraphResponse(new JSONObject().put("id", post(node, path[1]).getString("id")), null);
        }
        JSONArray data = new JSONArray();
        for (String itemId : list(id + "/" + path[1])) {
            data.put(objects.get(itemId));
        }
        return new GraphResponse(new JSONObject().put("data", data), null);
    }

    /**
     * Stores a photo (message and picture size) or a video (description and file size) in the
     * user's album for that kind.
     */
    private JSONObject post(JSONObject user, String edge) throws JSONException {
        String userId = user.getString("id");
        String albumName = edge.equals("photos") ? "Mobile Uploads" : "Videos";
        String now = TIME.format(new Date());
        JSONObject owner = new JSONObject().put("id", userId).put("name", user.getString("name"));
        JSONObject album = null;
        for (String albumId : list(userId + "/albums")) {
            if (objects.get(albumId).getString("name").equals(albumName)) {
                album = objects.get(albumId);
            }
        }
        if (album == null) {
            album = create(new JSONObject().put("name", albumName).put("count", 0)
                    .put("created_time", now).put("from", owner), userId + "/albums");
        }
        JSONObject item = new JSONObject().put("created_time", now).put("updated_time", now).put("from", owner)
                .put("album", new JSONObject().put("id", album.getString("id")).put("name", albumName));
        if (edge.equals("photos")) {
            Bitmap picture = parameters.getParcelable("picture");
            item.put("name", parameters.getString("message"))
                    .put("width", picture.getWidth()).put("height", picture.getHeight());
        } else {
            item.put("description", parameters.getString("description"));
            for (String key : parameters.keySet()) {
                if (parameters.get(key) instanceof ParcelFileDescriptor) {
                    item.put("size", ((ParcelFileDescriptor) parameters.get(key)).getStatSize());
                }
            }
        }
        create(item, album.getString("id") + "/" + edge);
        album.put("count", album.getInt("count") + 1).put("updated_time", now);
        if (!album.has("cover_photo")) {
            album.put("cover_photo", item.getString("id"));
        }
        return item;
    }

    private static JSONObject create(JSONObject node, String edge) throws JSONException {
        String id = String.valueOf(++lastId);
        objects.put(id, node.put("id", id));
        list(edge).add(id);
        return node;
    }

    private static List<String> list(String edge) {
        if (!edges.containsKey(edge)) {
            edges.put(edge, new ArrayList<String>());
        }
        return edges.get(edge);
    }

    private static GraphResponse error(String message, int code) throws JSONException {
        JSONObject error = new JSONObject().put("message", message).put("type", "OAuthException").put("code", code);
        return new GraphResponse(null, new FacebookRequestError(new JSONObject().put("error", error)));
    }
}
