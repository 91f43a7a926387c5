/*
 * Base holder for one media item: ids, owner id, name, URLs, description, counts, size, media type
 * and MIME type. Unlike SNSAlbum, it keeps times as raw epoch milliseconds. Several fields start
 * at values that mark them unset: position, width and height at -1, type at UNKNOW and MIME type
 * at null. SNSPhoto and Photo replace the type and MIME type in their constructors.
 */
package com.teltario.lite.facebook.snsdata;

public class SNSMedia {
	protected int mSource;
	/**
	 * -1 means no position was assigned, and JacksonParserWithGraphApi fills in the array index
	 * only when asked to.
	 */
	protected int mPosition = -1;
	protected String mMediaId;
	protected String mAlbumId;
	protected String mPostFromId;
	protected String mName;
	protected String mThumbnailUrl;
	protected String mSourceUrl;
	protected String mDescription;
	/**
	 * Both times stay 0 until set, unlike SNSAlbum, where an unset time is a null Date.
	 */
	protected long mCreatedTime;
	protected long mModifiedTime;
	protected int mCommentNum = 0;
	protected int mVoteCount = 0;
	protected MEDIA_TYPE mType = MEDIA_TYPE.UNKNOW;
	protected String mMimeType = null; 
	/**
	 * -1 marks an unknown size. The parser writes 0 for a JSON null and leaves -1 when the key is
	 * absent.
	 */
	protected int mWidth = -1;
	protected int mHeight = -1;

	public int getSource() {
		return mSource;
	}

	public void setSource(int source) {
		this.mSource = source;
	}

	public int getPosition() {
		return mPosition;
	}

	public void setPosition(int position) {
		mPosition = position;
	}

	public String getMediaId() {
		return mMediaId;
	}

	public void setMediaId(String id) {
		this.mMediaId = id;
	}

	public String getAlbumId() {
		return mAlbumId;
	}

	public void setAlbumId(String albumId) {
		this.mAlbumId = albumId;
	}

	public String getPhotoFromId() {
		return mPostFromId;
	}

	/**
	 * The owner id goes into mPostFromId, which is also where SNSAlbum stores an album's owner.
	 */
	public void setPhotoFromId(String uid) {
		this.mPostFromId = uid;
	}
	
	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}
	
	public void setThumbnailUrl(String thumbnailUrl) {
		mThumbnailUrl = thumbnailUrl;
	}

	public String getThumbnailUrl() {
		return mThumbnailUrl;
	}

	public String getSourceUrl() {
		return mSourceUrl;
	}

	public void setSourceUrl(String srcUrl) {
		mSourceUrl = srcUrl;
	}

	public long getCreatedTime() {
		return mCreatedTime;
	}

	public void setCreatedTime(long millisecond) {
		mCreatedTime = millisecond;
	}
	
	public long getModifiedTime() {
		return mModifiedTime;
	}

	public void setModifiedTime(long millisecond) {
		mModifiedTime = millisecond;
	}

	public int getCommentsCount() {
		return mCommentNum;
	}

	public void setCommentsCount(int commentNum) {
		this.mCommentNum = commentNum;
	}

	public MEDIA_TYPE getType() {
		return mType;
	}

	public void setType(MEDIA_TYPE type) {
		this.mType = type;
	}

	public String getMimeType() {
		return mMimeType;
	}

	public void setMimeType(String mimeType) {
		mMimeType = mimeType;
	}

	public void setDescription(String desc) {
		mDescription = desc;
	}

	public String getDescription() {
		return mDescription;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public void setWidth(int width) {
		this.mWidth = width;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public void setHeight(int height) {
		this.mHeight = height;
	}
}
