/*
 * Extends SNSUser with a gender code, page-style counts, profile text kept in public fields, and
 * an optional link to another User. The one- and two-argument constructors write the inherited id
 * and name fields directly.
 */
package com.teltario.lite.facebook.data;

import com.teltario.lite.facebook.snsdata.SNSUser;

public class User extends SNSUser {

    public User() {
        super();
    }

    public User(String id, String name) {
        mUserId = id;
        mName = name;
    }

    public User(String id) {
        mUserId = id;
    }

    private int mGender;

    public int getGender() {
        return mGender;
    }

    public void setGender(int gender) {
        this.mGender = gender;
    }

    /**
     * Both counts start at -1 and keep it until assigned, so an unset count differs from a real
     * zero.
     */
    public int fans = -1;
    public int members = -1;
    public String category;
    public String coverUrl = "";
    public String privacy;
    public String interests;
    public String description;
    public String object_id;
    public String email;
    public String about_me;
    public String activities;
    public String relationship_status;

    public User mSignificant = null;

    public void setSignificant(User u) {
        this.mSignificant = u;
    }

    public User getSignificant() {
        return mSignificant;
    }

}
