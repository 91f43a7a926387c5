/*
 * Reads and removes accounts of a given type held by the Android AccountManager, keeping login
 * data as per-account user data. That data is the token, secret, name and user ID. Most methods
 * find their account through getAccount, which takes the first account of the type. With several
 * accounts of one type, the others are reached only through getAccountByName and
 * removeAccountByName. No state is kept; each call gets the AccountManager afresh.
 */
package com.teltario.lite.facebook.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.teltario.lite.facebook.Constants;

public class AccountUtils {
    
    private static final String TAG = AccountUtils.class.getSimpleName();

    /**
     * Positions in the array from getAccountData, which fills all four. getTokenAndSecret fills
     * only the first two.
     */
    public static final int INDEX_ACCOUNT_TOKEN = 0;
    public static final int INDEX_ACCOUNT_SECRET = 1;
    public static final int INDEX_ACCOUNT_NAME = 2;
    public static final int INDEX_ACCOUNT_ID = 3;

    public static Account addAccount(Context context, String accountType,
            String name) {
        return null;
    }

    public static Account addAccount(Context context, Account account) {
        return null;
    }

    /**
     * True only when an account exists and both its token and secret are non-null and non-empty;
     * name and ID are not checked.
     */
    public static boolean isAccountDataVaild(Context context, String accountType) {
        String[] accountStatus = getAccountData(context, accountType);

        // The null checks come before each isEmpty call, so short-circuiting keeps a missing value
        // from being dereferenced.
        return (accountStatus == null || accountStatus[INDEX_ACCOUNT_TOKEN] == null
                    || accountStatus[INDEX_ACCOUNT_TOKEN].isEmpty()
                    || accountStatus[INDEX_ACCOUNT_SECRET] == null
                    || accountStatus[INDEX_ACCOUNT_SECRET].isEmpty()) ? false : true;
    }

    /**
     * With no account this returns a two-element array of nulls rather than null. Callers can
     * index it safely but must still check each element.
     */
    public static String[] getTokenAndSecret(Context context, String accountType) {
        final String[] authDatas = new String[2];

        final Account account = getAccount(context, accountType);
        if (account == null) {
            return authDatas;
        }

        final AccountManager am = AccountManager.get(context);
        authDatas[INDEX_ACCOUNT_TOKEN] = am.getUserData(account,
                Constants.AUTH.DATA.USER_TOKEN);
        authDatas[INDEX_ACCOUNT_SECRET] = am.getUserData(account,
                Constants.AUTH.DATA.USER_SECRET);
        return authDatas;
    }

    /**
     * This getter and the three below each read one user-data key of the first account. Each
     * returns null when there is no account or the key was never set.
     */
    public static String getToken(Context context, String accountType) {
        final Account account = getAccount(context, accountType);
        if (account == null) {
            return null;
        }

        final AccountManager am = AccountManager.get(context);
        return am.getUserData(account, Constants.AUTH.DATA.USER_TOKEN);
    }

    public static String getSecret(Context context, String accountType) {
        final Account account = getAccount(context, accountType);
        if (account == null) {
            return null;
        }

        final AccountManager am = AccountManager.get(context);
        return am.getUserData(account, Constants.AUTH.DATA.USER_SECRET);
    }
    
    public static String getName(Context context, String accountType) {
        final Account account = getAccount(context, accountType);
        if (account == null) {
            return null;
        }

        final AccountManager am = AccountManager.get(context);
        return am.getUserData(account, Constants.AUTH.DATA.USER_NAME);
    }
    
    public static String getUserID(Context context, String accountType) {
        final Account account = getAccount(context, accountType);
        if (account == null) {
            return null;
        }

        final AccountManager am = AccountManager.get(context);
        return am.getUserData(account, Constants.AUTH.DATA.USER_ID);
    }

    /**
     * get account data
     * @param context
     *            the context call this function
     * @param accountType
     *            the type of the account
     * @return the account data
     */
    public static String[] getAccountData(Context context, String accountType) {
        // The array is created before the lookup and thrown away when no account is found.
        final String[] datas = new String[4];

        final Account account = getAccount(context, accountType);
        if (account == null) {
            // Returns null here, unlike getTokenAndSecret; isAccountDataVaild depends on this to
            // report false.
            return null;
        }

        final AccountManager am = AccountManager.get(context);
        datas[INDEX_ACCOUNT_TOKEN] = am.getUserData(account,
                Constants.AUTH.DATA.USER_TOKEN);
        datas[INDEX_ACCOUNT_SECRET] = am.getUserData(account,
                Constants.AUTH.DATA.USER_SECRET);
        datas[INDEX_ACCOUNT_NAME] = am.getUserData(account,
                Constants.AUTH.DATA.USER_NAME);
        datas[INDEX_ACCOUNT_ID] = am.getUserData(account,
                Constants.AUTH.DATA.USER_ID);

        return datas;
    }

    /**
     * get a existed account
     * @param context
     *            the context
     * @param accountType
     *            the type of the account
     * @return
     *            the first account of that type, or null
     */
    public static Account getAccount(Context context, String accountType) {
        // A null or empty type returns null without querying AccountManager.
        if (TextUtils.isEmpty(accountType)) {
            return null;
        }

        Account account = null;
        final AccountManager accountManager = AccountManager.get(context);
        final Account[] list = accountManager
                .getAccountsByType(accountType);
        if (list != null && list.length > 0) {
            LogUtils.d(TAG, "Account[%s] is exist.", accountType);
            // Takes the first account in the order AccountManager returns them.
            account = list[0];
        } else {
            LogUtils.d(TAG, "Can't find account : ", accountType);
        }
        return account;
    }
    
    public static Account getAccountByName(Context context, String accountType, String name) {
        // Only nulls are rejected; an empty type or name still triggers a query.
        if ((accountType == null) || (name == null)) {
            return null;
        }
        
        final AccountManager accountManager = AccountManager.get(context);
        final Account[] list = accountManager
                .getAccountsByType(accountType);
        
        if (list == null) {
            return null;
        }
        for (Account account : list) {
            // Exact, case-sensitive match on the account name; the first match wins.
            if (account.name.equals(name)) {
                return account;
            }
        }
        return null;
    }

    /**
     * remove a existed account
     * @param context
     *            the context
     * @param accountType
     *            the type of the account
     * @return
     *            the result of the account removing operation
     */
    public static AccountManagerFuture<Boolean> removeAccount(Context context, String accountType) {

        final Account account = getAccount(context, accountType);
        if (account != null) {
            LogUtils.d(TAG, "Logout account.");
            // With no callback or handler, the outcome is available only through the returned
            // future.
            return AccountManager.get(context).removeAccount(account, null , null);
        } else {
            LogUtils.d(TAG, "Logout fail account already is null!");
            return null;
        }
    }
    
    /**
     * Same as above, but the caller's callback is notified on the given handler's thread.
     */
    public static AccountManagerFuture<Boolean> removeAccount(Context context,
            String accountType, AccountManagerCallback<Boolean> callback, Handler handler) {

        final Account account = getAccount(context, accountType);
        if (account != null) {
            return AccountManager.get(context).removeAccount(account, callback, handler);
        } else {
            LogUtils.d(TAG, "Logout fail account already is null!");
            return null;
        }
    }
    
    /**
     * Targets one named account, for when several accounts share a type.
     */
    public static AccountManagerFuture<Boolean> removeAccountByName(Context context,
            String accountType, String name, AccountManagerCallback<Boolean> callback, Handler handler) {
        
        final Account account = getAccountByName(context, accountType, name);
        if (account != null) {
            return AccountManager.get(context).removeAccount(account, callback, handler);
        } else {
            LogUtils.d(TAG, "Logout fail account already is null!");
            return null;
        }
    }
}
