/*
 * Mutable holder for a user's id, name, image URL, birthday, latest message, source code and vote
 * count, with plain setters and getters. The image URL starts as "" and the vote count as 0, while
 * the other fields stay null or 0 until set. User extends it and sometimes writes mUserId and
 * mName directly.
 */
package com.teltario.lite.facebook.snsdata;

public class SNSUser {
	protected String mUserId;
	protected String mName;
	protected String mUserImageUrl = "";
	protected String mBirthday;
	protected String mLatestMsg;
	protected int mSource;
	protected int mVoteCount = 0;

	public SNSUser() {

	}

	/**
	 * Sets only id and name. User's own two-argument constructor does the same work without
	 * calling this one.
	 */
	public SNSUser(String id, String name) {
		this.mUserId = id;
		this.mName = name;
	}

	// setter
	public void setUserId(String id) {
		mUserId = id;
	}

	public void setUserName(String name) {
		this.mName = name;
	}

	public void setUserImageUrl(String url) {
		mUserImageUrl = url;
	}

	public void setUserBirthday(String birthday) {
		mBirthday = birthday;
	}

	public void setUserNewestPost(String msg) {
		mLatestMsg = msg;
	}

	public void setUserSource(int source) {
		this.mSource = source;
	}

	public void setVoteCount(int votecount) {
		this.mVoteCount = votecount;
	}

	// getter
	public String getUserId() {
		return mUserId;
	}

	public String getUserName() {
		return mName;
	}

	public String getUserImageUrl() {
		return mUserImageUrl;
	}

	public String getUserBirthday() {
		return mBirthday;
	}

	public String getUserNewestPost() {
		return mLatestMsg;
	}

	public int getUserSource() {
		return mSource;
	}

	public int getVoteCount() {
		return mVoteCount;
	}

}
