package com.teltario.lite.facebook.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.teltario.lite.facebook.Constants;

/**
 * Shows the dialog that DialogUtils.sendActivity puts in its intent; the positive button closes
 * it.
 */
public class DialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(Constants.DIALOG.DIALOG);
        new AlertDialog.Builder(this)
                .setTitle(bundle.getString(Constants.DIALOG.TITLE))
                .setMessage(bundle.getString(Constants.DIALOG.MESSAGE))
                .setPositiveButton(bundle.getString(Constants.DIALOG.POSITIVE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
