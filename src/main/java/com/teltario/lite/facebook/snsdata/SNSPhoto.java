/*
 * Photo-level extension of SNSMedia that sets the media type to IMAGE at construction. It adds an
 * object id, a screen-size URL and a cover index. Its overridden source and position accessors
 * read and write the same inherited fields as before.
 */
package com.teltario.lite.facebook.snsdata;

public class SNSPhoto extends SNSMedia {
	protected int mCoverIndex;
	protected String mObjectId;
	protected boolean mIsPhotoCover = false;
	protected String mScreennailUrl;

	public SNSPhoto() {
		super();
		mType = MEDIA_TYPE.IMAGE;
	}

	@Override
	public int getSource() {
		return mSource;
	}

	@Override
	public void setSource(int source) {
		this.mSource = source;
	}

	public int getCoverIndex() {
		return mCoverIndex;
	}

	public void setCoverIndex(int coverIndex) {
		this.mCoverIndex = coverIndex;
	}

	@Override
	public int getPosition() {
		return mPosition;
	}

	@Override
	public void setPosition(int position) {
		mPosition = position;
	}

	public String getObjectId() {
		return mObjectId;
	}

	public void setObjectId(String objectId) {
		this.mObjectId = objectId;
	}

	public void setScreennailUrl(String screennailUrl) {
		mScreennailUrl = screennailUrl;
	}

	public String getScreennailUrl() {
		return mScreennailUrl;
	}

}
