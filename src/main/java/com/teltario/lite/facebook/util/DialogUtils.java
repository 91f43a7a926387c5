/*
 * Lets code without its own UI show an alert by starting DialogActivity. It packs a title,
 * message, OK label and type into a bundle chosen by the dialog type constant.
 */
package com.teltario.lite.facebook.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.teltario.lite.facebook.Constants;
import com.teltario.lite.facebook.R;
import com.teltario.lite.facebook.ui.DialogActivity;

/**
 * DialogUtils helps a NONE UI object to show alert dialog 
 *
 */
public class DialogUtils {
    
    /**
     * sendActivity shows a dialog accroding to type parameter 
     * @param context
     * @param type
     */
    public void sendActivity(Context context, int type) {
        Intent intent = new Intent(context, DialogActivity.class);
        Bundle bundle = new Bundle();
        switch (type) {
            case Constants.DIALOG.TYPE.COMPLETE:
                bundle.putString(Constants.DIALOG.TITLE, context.getResources().
                        getString(R.string.upload_complete_dialog_title));
                bundle.putString(Constants.DIALOG.MESSAGE, context.getResources().
                        getString(R.string.upload_complete_dialog_message));
                bundle.putString(Constants.DIALOG.POSITIVE, context.getResources().
                        getString(android.R.string.ok));
                bundle.putInt(Constants.DIALOG.TYPE.TYPE, Constants.DIALOG.TYPE.COMPLETE);
                break;
            case Constants.DIALOG.TYPE.LOGIN:
                bundle.putString(Constants.DIALOG.TITLE, context.getResources().
                        getString(R.string.dialog_title_market_login_account));
                bundle.putString(Constants.DIALOG.MESSAGE, context.getResources().
                        getString(R.string.dialog_msg_market_login_account));
                bundle.putString(Constants.DIALOG.POSITIVE, context.getResources().
                        getString(android.R.string.ok));
                bundle.putInt(Constants.DIALOG.TYPE.TYPE, Constants.DIALOG.TYPE.LOGIN);
                break;
            // An unknown type still starts DialogActivity, but with an empty bundle.
            default:
                break;
        }
        // All values sit in one nested bundle under a single extra, so DialogActivity must read
        // them from that bundle rather than as separate extras.
        intent.putExtra(Constants.DIALOG.DIALOG, bundle);
        context.startActivity(intent);
    }
}
