/*
 * Turns Graph-API-style org.json objects into the app's User, Album and Photo models. Each
 * single-object method reads only keys that are present. For most string fields it treats JSON
 * null, an empty string or the text "null" as absent, so the model keeps its defaults. The list
 * methods walk a JSONArray in order, parse each element with the single-object method and return
 * an empty list for a null array. Timestamps pass through TimeDataTransfer, and the resulting Date
 * is stored as epoch milliseconds.
 */
package com.teltario.lite.facebook.paser;

import com.teltario.lite.facebook.data.Album;
import com.teltario.lite.facebook.data.Photo;
import com.teltario.lite.facebook.data.User;
import com.teltario.lite.facebook.snsdata.SNSPhoto;
import com.teltario.lite.facebook.util.TimeDataTransfer;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JacksonParserWithGraphApi {
    static final String TAG = JacksonParserWithGraphApi.class.getSimpleName();

    /**
     * Returns the "id" value as text, or "" when the key is missing, JSON null, empty or the
     * string "null".
     */
    public String getKeyValue(JSONObject o) throws JSONException{

        //keyid
        String id = "";
        if(o.has("id")) {
            // isNull turns a JSON null into "" first, and the next check also drops a value that
            // is the literal text "null".
            String v = o.isNull("id")? "" : o.getString("id");
            if (!v.isEmpty() && !v.equals("null"))
                id = v;
        }

        return id;
    }

    /**
     * Fills only id and name, so other User fields keep their defaults, such as fans at -1 and an
     * empty cover URL.
     */
    public User getUser(JSONObject o) throws JSONException{

        User u = new User();

        //userid
        if(o.has("id")) {
            String v = o.isNull("id")? "" : o.getString("id");
            if (!v.isEmpty() && !v.equals("null"))
                u.setUserId(v);
        }
        //username
        if(o.has("name")) {
            String v = o.isNull("name")? "" : o.getString("name");
            if (!v.isEmpty() && !v.equals("null"))
                u.setUserName(v);
        }

        return u;
    }

    public List<Album> getAlbums(JSONArray jsonarr) throws JSONException, ParseException{

        List<Album> ret = new ArrayList<Album>();

        // A null array gives length 0, so the loop is skipped and an empty list is returned. An
        // element that is not an object makes getJSONObject throw, which aborts the whole list.
        int l = jsonarr!=null ? jsonarr.length() : 0;
        for(int i=0; i<l; i++) {
            JSONObject o = jsonarr.getJSONObject(i);
            Album a = getAlbum(o);
            ret.add(a);
        }

        return ret;
    }

    /**
     * Maps "id" to the album id, the "cover_photo" id to a placeholder cover Photo, and
     * "from"."id" to the owner id. It also copies name, created and updated times, description,
     * link and count when present.
     */
    public Album getAlbum(JSONObject o) throws JSONException{

        Album a = new Album();

        //albumid
        if(o.has("id")) {
            String v = o.isNull("id")? "" : o.getString("id");
            if (!v.isEmpty() && !v.equals("null"))
                a.setAlbumId(v);
        }
        //cover
        if(o.has("cover_photo")) {
            // The cover holds only an id and its URLs stay unset. It is attached only when the id
            // passes the empty and "null" checks.
            SNSPhoto cover = new Photo();
            String v = o.isNull("cover_photo") ? "" : o.getString("cover_photo");
            if (!v.isEmpty() && !v.equals("null")) {
                cover.setMediaId(v);
                a.setCover(cover);
            }
        }
        //name
        if(o.has("name")) {
            String v = o.isNull("name")? "" : o.getString("name");
            if (!v.isEmpty() && !v.equals("null"))
                a.setAlbumName(v);
        }
        //createtime
        if(o.has("created_time")) {
            String v = o.isNull("created_time")? "" : o.getString("created_time");
            Date t = TimeDataTransfer.parserFacebookTimeStamp(v);
            // getTime turns the parsed Date into epoch milliseconds, and setAlbumCreatedTime wraps
            // those back into a new Date.
            a.setAlbumCreatedTime(t.getTime());
        }
        //updatetime
        if(o.has("updated_time")) {
            String v = o.isNull("updated_time")? "" : o.getString("updated_time");
            Date t = TimeDataTransfer.parserFacebookTimeStamp(v);
            a.setAlbumUpdatedTime(t.getTime());
        }
        //description
        if(o.has("description")) {
            String v = o.isNull("description")? "" : o.getString("description");
            if (!v.isEmpty() && !v.equals("null"))
                a.setAlbumDescription(v);
        }
        //link
        if(o.has("link")) {
            String v = o.isNull("link")? "" : o.getString("link");
            if (!v.isEmpty() && !v.equals("null"))
                a.setAlbumLink(v);
        }
        //count
        if(o.has("count")) {
            // A JSON null count stores 0, and a missing key leaves the field's default of 0, so
            // the two cases look the same afterwards.
            int v = o.isNull("count")? 0 : o.getInt("count");
            a.setAlbumPhotoCount(v);
        }
        //userid
        if(o.has("from")) {
            // getJSONObject throws JSONException when "from" is null or not an object, so the
            // whole album fails to parse.
            JSONObject tempo = o.getJSONObject("from");
            if(tempo.has("id")) {
                String v = tempo.isNull("id")? "" : tempo.getString("id");
                if (!v.isEmpty() && !v.equals("null"))
                    a.setAlbumFromId(v);
            }
        }

        return a;
    }

    /**
     * Reads a photo's id, stored as both media id and object id, and its album id. It takes one
     * image URL from the last "images" entry and uses it as the source, thumbnail and screen-size
     * URL alike.
     */
    public Photo getCover(JSONObject o) throws JSONException{

        Photo p = new Photo();

        //photoid
        if(o.has("id")) {
            String id = o.isNull("id")? "" : o.getString("id");
            if (!id.isEmpty() && !id.equals("null")){
                p.setMediaId(id);
                p.setObjectId(id);
            }
        }

        //album id
        if(o.has("album")) {
            JSONObject tempo = o.getJSONObject("album");
            if(tempo.has("id")) {
                String id = tempo.isNull("id")? "" : tempo.getString("id");
                if (!id.isEmpty() && !id.equals("null"))
                    p.setAlbumId(id);
            }
        }

        if(o.has("images")) {
            JSONArray v = o.getJSONArray("images");
            // Example: with three entries this reads index 2. An empty array gives index -1, and
            // getJSONObject throws JSONException.
            JSONObject i = v.getJSONObject(v.length() - 1);

            // Unlike the guarded fields above, getString throws when the chosen entry has no
            // "source" key.
            String coverUrl = i.getString("source");
            if(!coverUrl.isEmpty() && !coverUrl.equals("null")){
                p.setSourceUrl(coverUrl);
                p.setThumbnailUrl(coverUrl);
                p.setScreennailUrl(coverUrl);
            }
        }

        return  p;
    }

    /**
     * Unlike getCover, this takes the single URL from the top-level "source" field. It stores the
     * name even when empty, because a JSON null name becomes "".
     */
    public Photo getPhotoDetail(JSONObject o) throws JSONException{

        Photo p = new Photo();

        //photoid
        if(o.has("id")) {
            String id = o.isNull("id")? "" : o.getString("id");
            if (!id.isEmpty() && !id.equals("null")){
                p.setMediaId(id);
                p.setObjectId(id);
            }
        }

        //album id
        if(o.has("album")) {
            JSONObject tempo = o.getJSONObject("album");
            if(tempo.has("id")) {
                String id = tempo.isNull("id")? "" : tempo.getString("id");
                if (!id.isEmpty() && !id.equals("null"))
                    p.setAlbumId(id);
            }
        }

        //source
        if(o.has("source")) {
            String v = o.isNull("source")? "" : o.getString("source");
            if (!v.isEmpty() && !v.equals("null")){
                p.setSourceUrl(v);
                p.setThumbnailUrl(v);
                p.setScreennailUrl(v);
            }
        }
        //width
        if(o.has("width")) {
            // A JSON null width or height stores 0, while a missing key keeps the SNSMedia default
            // of -1.
            int v = o.isNull("width")? 0 : o.getInt("width");
            p.setWidth(v);
        }
        //height
        if(o.has("height")) {
            int v = o.isNull("height")? 0 : o.getInt("height");
            p.setHeight(v);
        }
        //name
        if(o.has("name")) {
            String v = o.isNull("name")? "" : o.getString("name");
            p.setName(v);
        }
        //createtime
        if(o.has("created_time")) {
            String v = o.isNull("created_time")? "" : o.getString("created_time");
            Date t = TimeDataTransfer.parserFacebookTimeStamp(v);
            // The photo keeps this as raw milliseconds, whereas getAlbum's album setter wraps the
            // same kind of value in a Date.
            p.setCreatedTime(t.getTime());
        }
        //updatetime
        if(o.has("updated_time")) {
            String v = o.isNull("updated_time")? "" : o.getString("updated_time");
            Date t = TimeDataTransfer.parserFacebookTimeStamp(v);
            p.setModifiedTime(t.getTime());
        }
        //userid
        if(o.has("from")) {
            JSONObject tempo = o.getJSONObject("from");
            if(tempo.has("id")) {
                String v = tempo.isNull("id")? "" : tempo.getString("id");
                if (!v.isEmpty() && !v.equals("null"))
                    p.setPhotoFromId(v);
            }
        }
        return  p;
    }

    /**
     * With needIndex each photo's position is its array index, so the first photo gets 0.
     * Otherwise position stays at the SNSMedia default of -1.
     */
    public List<Photo> getPhotoDetail(JSONArray d, boolean needIndex) throws JSONException{

        List<Photo> ret = new ArrayList<Photo>();

        int l = d!=null ? d.length() : 0;
        for(int i=0; i<l; i++) {
            JSONObject o = d.getJSONObject(i);
            Photo p = getPhotoDetail(o);
            if(needIndex)
                p.setPosition(i);
            ret.add(p);
        }

        return ret;
    }

}
