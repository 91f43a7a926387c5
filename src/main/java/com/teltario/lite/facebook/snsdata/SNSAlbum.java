/*
 * Mutable holder for an album's ids, text fields, cover photo, photo count and timestamps. Times
 * are passed in as epoch milliseconds but stored as Date objects. The password state is stored as
 * an int that its getter reports as a boolean. Album extends this class, and the JSON parser fills
 * it one field at a time.
 */
package com.teltario.lite.facebook.snsdata;

import java.util.Date;

public class SNSAlbum {

	protected int mSource;
	protected SNSPhoto mCover;
	protected String mAlbumId;
	protected String mPostFromId;
	protected String mAlbumName;
	protected String mDescription;
	protected String mLocation;
	/**
	 * The link starts as "" rather than null, so getAlbumLink returns "" until it is set. The
	 * other string fields start null.
	 */
	protected String mLink = "";
	protected String mPrivacy;
	/**
	 * Both Date fields stay null until their setters run, so callers reading them must handle
	 * null.
	 */
	protected Date mCreatedTime;
	protected Date mUpdatedTime;
	protected int mPhotoCount;
	protected int mHasPassword;


	public void setSource(int source) {
		mSource = source;
	}

	public int getSource() {
		return mSource;
	}

	public void setCover(SNSPhoto cover) {
		mCover = cover;
	}

	public SNSPhoto getCover() {
		return mCover;
	}

	public String getAlbumId() {
		return mAlbumId;
	}

	public void setAlbumId(String albumId) {
		this.mAlbumId = albumId;
	}

	public String getAlbumFromId() {
		return this.mPostFromId;
	}

	public void setAlbumFromId(String uid) {
		this.mPostFromId = uid;
	}

	public String getAlbumName() {
		return mAlbumName;
	}

	public void setAlbumName(String albumName) {
		this.mAlbumName = albumName;
	}

	public String getAlbumDescription() {
		return mDescription;
	}

	public void setAlbumDescription(String description) {
		this.mDescription = description;
	}

	public String getAlbumLocation() {
		return this.mLocation;
	}

	public void setAlbumLocation(String location) {
		this.mLocation = location;
	}

	public String getAlbumLink() {
		return mLink;
	}

	public void setAlbumLink(String link) {
		this.mLink = link;
	}

	public String getAlbumPrivacy() {
		return mPrivacy;
	}

	public void setAlbumPrivacy(String privacy) {
		this.mPrivacy = privacy;
	}

	public Date getAlbumCreatedTime() {
		return mCreatedTime;
	}

	/**
	 * Each call builds a new Date from the millisecond value; for example, 0 gives the epoch
	 * instant.
	 */
	public void setAlbumCreatedTime(long millisecond) {
		this.mCreatedTime = new Date(millisecond);
	}

	public Date getAlbumUpdatedTime() {
		return mUpdatedTime;
	}

	public void setAlbumUpdatedTime(long millisecond) {
		this.mUpdatedTime = new Date(millisecond);
	}

	public int getAlbumPhotoCount() {
		return this.mPhotoCount;
	}

	public void setAlbumPhotoCount(int album_photocount) {
		this.mPhotoCount = album_photocount;
	}

	/**
	 * Only a stored value of 1 reads as true; 0, 2 or -1 all read as false.
	 */
	public boolean getmHasPassword() {
		return mHasPassword == 1;
	}

	public void setmHasPassword(int mHasPassword) {
		this.mHasPassword = mHasPassword;
	}
}
