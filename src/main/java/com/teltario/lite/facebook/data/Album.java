/*
 * Holds one album's inherited metadata plus its list of Photo objects and a refresh flag that
 * callers set and read. The uid constructor builds a synthetic album whose id and name both carry
 * the image prefix.
 */
package com.teltario.lite.facebook.data;

import com.teltario.lite.facebook.snsdata.SNSAlbum;

import java.util.ArrayList;

public class Album extends SNSAlbum {

    public static final String ImageTagedPrefix = "myTag_";
    public static final String VideoTagedPrefix = "video_";

    private ArrayList<Photo> photos;
    private boolean mNeedUpdate = false;

    public Album() {
        super();
    }

    public Album(String uid){
        // Example: uid "42" gives album id and name "myTag_42", keeps "42" as the owner id, and
        // sets description and link to empty strings.
        this.setAlbumId(ImageTagedPrefix + uid);
        this.setAlbumFromId(uid);
        this.setAlbumName(ImageTagedPrefix + uid);
        this.setAlbumDescription("");
        this.setAlbumLink("");
    }

    public boolean isNeedUpdate(){
        return mNeedUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.mNeedUpdate = needUpdate;
    }

    public ArrayList<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<Photo> photos) {
        this.photos = photos;
    }
}
