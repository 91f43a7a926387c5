/*
 * Keeps per-account settings in three separate private SharedPreferences files, one for each
 * nested group: sync choices, authorization strings, and a set of account types. Each key is an
 * account prefix joined to a suffix constant, so one file holds entries for many accounts side by
 * side. Writers open the file, put every field through one editor and call commit. Readers open
 * the same file and fall back to false, -1, "" or an empty set when a key is absent. The Account
 * overloads use type followed by name as the prefix, so their entries match the String overloads
 * only when the caller passes that same concatenation.
 */
package com.teltario.lite.facebook.util;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * This class records some developer-specific data.
 */
public class SharedPrefUtils {
    public static final String TAG = SharedPrefUtils.class.getSimpleName();
    
    /**
     * <p>
     * <code>@CONTACTS</code>
     * <code>@CANLENDER</code>
     * </p>
     */
    public static class SYNC_SET {
        /**
         * Name of the preferences file used by every SYNC_SET method; each of the four suffix
         * constants below is appended to an account prefix to form one key.
         */
        public static final String LABEL ="com.teltario.socialnetwork.pref.SYNC_SET";
        public static final  String VALID = "@VALID";
        public static final  String CONTACTS = "@CONTACTS";
        public static final  String CANLENDER = "@CANLENDER";
        public static final  String REMINDER_TIME = "@REMINDER_TIME";

        /**
         * Builds the prefix as type followed by name with no separator, so type "com.example" and
         * name "acct" give the key "com.exampleacct@CONTACTS". VALID is set to true in the same
         * commit as the three values.
         */
        @Deprecated
        public static void storeSyncSettings(final Context context, final Account sns, 
                final boolean contacts, final boolean calendar, final long reminderTime) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    LABEL, Context.MODE_PRIVATE);
            LogUtils.d(TAG, "Store sync-settings of %s by %s.", sns.type, sns.name);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(sns.type + sns.name + VALID, true); //use "true" mean sync-setting has been modify.
            editor.putBoolean(sns.type + sns.name + CONTACTS, contacts);
            editor.putBoolean(sns.type + sns.name + CANLENDER, calendar);
            editor.putLong(sns.type + sns.name + REMINDER_TIME, reminderTime);
            editor.commit();
        }

        /**
         * The static synchronized modifier locks SYNC_SET.class, so two synchronized writers in
         * this group cannot interleave; the clear and check methods here do not take that lock.
         * Writing VALID as true is what later makes checkSyncSettings return true for this prefix.
         */
        public static synchronized void storeSyncSettings(final Context context, final String sns, 
                final boolean contacts, final boolean calendar , final long reminderTime) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    LABEL, Context.MODE_PRIVATE);
            LogUtils.d(TAG, "Store sync-settings of %s.", sns);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(sns + VALID, true); //use "true" mean sync-setting has been modify.
            editor.putBoolean(sns + CONTACTS, contacts);
            editor.putBoolean(sns + CANLENDER, calendar);
            editor.putLong(sns + REMINDER_TIME, reminderTime);
            // commit blocks until the values are written and returns a success flag, which this
            // method does not pass on to its caller.
            editor.commit();
        }

        @Deprecated
        public static void clearSyncSettings(final Context context, final Account sns) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    LABEL, Context.MODE_PRIVATE);
            LogUtils.d(TAG, "Store sync-settings of %s by %s.", sns.type, sns.name);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(sns.type + sns.name + VALID, false); //use "false" mean sync-setting has NOT been modify.
            editor.putBoolean(sns.type + sns.name + CONTACTS, false);
            editor.putBoolean(sns.type + sns.name + CANLENDER, false);
            editor.putLong(sns.type + sns.name + REMINDER_TIME, -1);
            editor.commit();
        }

        /**
         * Overwrites rather than removes the four keys. VALID and both flags become false and the
         * reminder becomes -1, which are the same values the readers return for a prefix that was
         * never stored, so the two cases read alike.
         */
        public static void clearSyncSettings(final Context context, final String sns) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    LABEL, Context.MODE_PRIVATE);
            LogUtils.d(TAG, "Clear sync-settings of %s.", sns);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(sns + VALID, false); //use "false" mean sync-setting has NOT been modify.
            editor.putBoolean(sns + CONTACTS, false);
            editor.putBoolean(sns + CANLENDER, false);
            editor.putLong(sns + REMINDER_TIME, -1);
            editor.commit();
        }

        @Deprecated
        public static boolean checkSyncSettings(final Context context, final Account sns) {
            SharedPreferences spf = context.getSharedPreferences(LABEL, Context.MODE_PRIVATE);
            boolean syncModified = spf.getBoolean(sns.type + sns.name + VALID, false);
            LogUtils.d(TAG, "Sync-settings of %s by %s was %smodified", 
                    sns.type, sns.name, syncModified ? "" : "not ");
            return syncModified;
        }

        /**
         * Reads only the VALID flag; false covers both a cleared prefix and one with no entry at
         * all.
         */
        public static boolean checkSyncSettings(final Context context, final String sns) {
            SharedPreferences spf = context.getSharedPreferences(LABEL, Context.MODE_PRIVATE);
            boolean syncModified = spf.getBoolean(sns + VALID, false);
            LogUtils.d(TAG, "Sync-settings of %s was %smodified", sns, syncModified ? "" : "not ");
            return syncModified;
        }

        /**
         * Returns the stored reminder as written, with no unit conversion; -1 stands both for a
         * cleared prefix and for one never stored.
         */
        public static long getSyncSettingReminder(final Context context, final String sns) {
            SharedPreferences spf = context.getSharedPreferences(LABEL, Context.MODE_PRIVATE);
            long syncReminder = spf.getLong(sns + REMINDER_TIME, -1);
            LogUtils.d(TAG, "Sync-settings reminder : " + syncReminder);
            return syncReminder;
        }
    }
    
    public static class AUTH_DATA {
        /**
         * LABEL names the preferences file. APP is not a file name but a fixed key prefix, used by
         * storeAppID and getAppID in place of an account prefix.
         */
        public static final String LABEL = "com.teltario.socialnetwork.pref.AUTH_DATA";
        public static final String APP = "com.teltario.socialnetwork.pref.AUTH_APP";
        public static final String TOKEN = "@TOKEN";
        public static final String SECRET = "@SECRET";
        public static final String USER_NAME = "@NAME";
        public static final String USER_ID = "@ID";
        public static final String EXPIRE = "@EXPIRE";
        public static final String APP_ID = "@APPID";

        /**
         * Writes all five strings in one commit. Passing null to putString removes that key, and
         * it then reads back as "" through the getters below.
         */
        public static synchronized void storeAuthData(final Context context, final String sns, 
                final String token , final String secret, final String name, final String id, final String expireDate) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    LABEL, Context.MODE_PRIVATE);
            LogUtils.d(TAG, "Store authorize data of %s.", sns);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(sns + TOKEN, token);
            editor.putString(sns + SECRET, secret);
            editor.putString(sns + USER_NAME, name);
            editor.putString(sns + USER_ID, id);
            editor.putString(sns + EXPIRE, expireDate);
            editor.commit();
        }

        /**
         * Writes empty strings instead of removing keys; since every getter here defaults to "", a
         * cleared account reads the same as one never stored.
         */
        public static void clearAuthData(final Context context, final String sns) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    LABEL, Context.MODE_PRIVATE);
            LogUtils.d(TAG, "Clear authorize data of %s.", sns);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(sns + TOKEN, "");
            editor.putString(sns + SECRET, "");
            editor.putString(sns + USER_NAME, "");
            editor.putString(sns + USER_ID, "");
            editor.putString(sns + EXPIRE, "");
            editor.commit();
        }
        
        /**
         * Replaces only the expiry string and leaves token, secret, name and ID untouched;
         * storeUserID does the same for the ID alone.
         */
        public static synchronized void storeExpire(Context context,
                String sns, String expire) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    LABEL, Context.MODE_PRIVATE);
            LogUtils.d(TAG, "Store authorize data of %s.", sns);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(sns + EXPIRE, expire);
            editor.commit();
        }
        
        public static synchronized void storeUserID(Context context,
                String sns, String id) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    LABEL, Context.MODE_PRIVATE);
            LogUtils.d(TAG, "Store authorize data of %s.", sns);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(sns + USER_ID, id);
            editor.commit();
        }
        
        public static synchronized void storeAppID(Context context, String id) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    LABEL, Context.MODE_PRIVATE);
            LogUtils.d(TAG, "Store authorize data of %s.", APP_ID);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(APP + APP_ID, id);
            editor.commit();
        }
        
        public static String getExpire(Context context, String sns) {
            SharedPreferences spf = context.getSharedPreferences(
                    LABEL, Context.MODE_PRIVATE);
            return spf.getString(sns + EXPIRE, "");
        }

        /**
         * Builds a new two-element array on each call: index 0 holds the token and index 1 the
         * secret, each "" when absent. Name, ID and expiry must be fetched through their own
         * getters.
         */
        public static String[] getAuthData(final Context context, final String sns) {
            String[] authData = new String[2];
            SharedPreferences spf = context.getSharedPreferences(LABEL, Context.MODE_PRIVATE);
            authData[0] = spf.getString(sns + TOKEN, "");
            authData[1] = spf.getString(sns + SECRET, "");
            return authData;
        }

        public static String getSecret(final Context context, final String sns) {
            SharedPreferences spf = context.getSharedPreferences(LABEL, Context.MODE_PRIVATE);
            return spf.getString(sns + SECRET, "");
        }

        public static String getToken(final Context context, final String sns) {
            SharedPreferences spf = context.getSharedPreferences(LABEL, Context.MODE_PRIVATE);
            return spf.getString(sns + TOKEN, "");
        }

        public static String getUserID(final Context context, final String sns) {
            SharedPreferences spf = context.getSharedPreferences(LABEL, Context.MODE_PRIVATE);
            String userID = spf.getString(sns + USER_ID, "");
            // Only the last five characters of the ID stay readable. The first length - 5
            // characters are replaced by a run of asterisks as long as the whole ID; a shorter ID
            // gets the run in front.
            if (LogUtils.DEBUG) {
                // Mask the ID before logging it
                String hideUserID = userID;
                // Masking and logging run only when LogUtils.DEBUG is true; the returned value is
                // the stored ID, unmasked, either way.
                if (TextUtils.isEmpty(userID)) {
                    hideUserID = "not find";
                } else {
                    StringBuilder sb = new StringBuilder(hideUserID);
                    char[] hide = new char[userID.length()];
                    Arrays.fill(hide, '*');
                    // For example, "12345678" has length 8, so the range 0 to 3 is replaced by 8
                    // asterisks and the log shows "********45678".
                    sb.replace(0, Math.max(0, userID.length() - 5), new String(hide));
                    hideUserID = sb.toString();
                }
                LogUtils.d(TAG, "User ID is %s.", hideUserID);
            }
            return userID;
        }
        
        public static String getAppID(Context context) {
            SharedPreferences spf = context.getSharedPreferences(LABEL, Context.MODE_PRIVATE);
            return spf.getString(APP + APP_ID, "");
        }

        public static String getName(final Context context, final String sns) {
            SharedPreferences spf = context.getSharedPreferences(LABEL, Context.MODE_PRIVATE);
            String name = spf.getString(sns + USER_NAME, "");
            // An empty or absent name is logged as "not find" and returned as "".
            LogUtils.d(TAG, "User name is %s.", TextUtils.isEmpty(name) ? "not find" : name);
            return name;
        }
    }
    
    public static class ACCOUNT_LIST {
        public static final  String LABEL = "com.teltario.socialnetwork.pref.ACCOUNT_LIST";
        public static final  String TYPES = "@account_types";

        /**
         * Stores the whole set under one key, replacing any earlier set rather than merging with
         * it; typeList must not be null because its size is read for the log line.
         */
        public static synchronized void recordTypeList(final Context context, final Set<String> typeList) {

            SharedPreferences sharedPreferences = context.getSharedPreferences(LABEL, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            LogUtils.d(TAG, "restoreSet mAccounts size=" + typeList.size());
            editor.putStringSet(TYPES, typeList);
            editor.commit();
        }

        public static Set<String> getTypeList(final Context context) {
            SharedPreferences spf = context.getSharedPreferences(LABEL, Context.MODE_PRIVATE);
            // When no set is stored, a fresh empty HashSet is returned. Otherwise the instance
            // comes from SharedPreferences, whose contract forbids modifying it, so callers should
            // copy it before changing it.
            return spf.getStringSet(TYPES, new HashSet<String>());

        }
    }
}
