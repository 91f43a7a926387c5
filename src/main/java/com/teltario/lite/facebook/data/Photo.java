/*
 * Extends SNSPhoto with a page link, a like count, the album's name and like/comment permission
 * flags. The constructor sets the MIME type from the MIME_TYPE entry for the jpg key, so a new
 * Photo starts as "image/jpeg".
 */
package com.teltario.lite.facebook.data;

import com.teltario.lite.facebook.snsdata.MIME_TYPE;
import com.teltario.lite.facebook.snsdata.SNSPhoto;

public class Photo extends SNSPhoto {

    private String mLink;
    private int mLikeNum = 0;
    private String mAlbumName;

    public boolean mIsUserLike = false;
    // if user can like or comment photo
    private boolean mCanLike = true;
    private boolean mCanComment = true;

    public Photo() {
        super();
        // MIME_TYPE maps the "image/jpg" key to "image/jpeg", so this stores "image/jpeg".
        mMimeType = MIME_TYPE.getMimeType(MIME_TYPE.KEY_IMAGE_JPG);
    }

    public String getPhotoLink() {
        return mLink;
    }

    public void setPhotoLink(String link) {
        this.mLink = link;
    }

    public int getPhotoLikesCount() {
        return mLikeNum;
    }

    public void setPhotoLikesCount(int num) {
        mLikeNum = num;
    }

    public void setPhotoUserLikes(String like) {
        // Only "false" in any letter case clears the flag, so "FALSE" gives false while "no" or ""
        // gives true. A null argument throws NullPointerException from toLowerCase.
        if (like.toLowerCase().equals("false"))
            this.mIsUserLike = false;
        else
            this.mIsUserLike = true;
    }

    public void setPhotoUserLikes(boolean like) {
        mIsUserLike = like;
    }

    public boolean getPhotoUserLikes() {
        return mIsUserLike;
    }

    public void setAlbumName(String albumName) {
        this.mAlbumName = albumName;
    }

    public String getAlbumName() {
        return this.mAlbumName;
    }

    public boolean getCanLike() {
        return this.mCanLike;
    }

    public void setCanLike(boolean canlike) {
        this.mCanLike = canlike;
    }

    public boolean getCanComment() {
        return this.mCanComment;
    }

    public void setCanComment(boolean cancomment) {
        this.mCanComment = cancomment;
    }
}
