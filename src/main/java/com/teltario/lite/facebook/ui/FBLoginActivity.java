package com.teltario.lite.facebook.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.teltario.lite.facebook.CloudStateCode;
import com.teltario.lite.facebook.Constants;
import com.teltario.lite.facebook.Listener.LoginCallback;
import com.teltario.lite.facebook.Listener.LoginListener;
import com.teltario.lite.facebook.Request;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

/**
 * Signs in through the Facebook SDK, tells the client, then runs the action the intent carries:
 * 1 and 2 hand the post screen's intent to the LoginCallback, 3 and 4 replay the query through
 * the callback listener. Like the post screens, the listeners are static and shared.
 */
public class FBLoginActivity extends Activity {

    private static LoginListener mClientListener = null;
    private static LoginListener mCallbackListener = null;
    private static LoginCallback mLoginCallback = null;

    private CallbackManager mCallbackManager;
    private int mAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAction = getIntent().getIntExtra(Constants.Action.ACTION, Constants.Action.NONE);

        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                onLoginSuccess();
            }

            @Override
            public void onCancel() {
                onLoginFail(CloudStateCode.ERROR.LOGIN_CANCEL, CloudStateCode.ERROR.MSG.LOGIN_CANCEL);
            }

            @Override
            public void onError(FacebookException error) {
                onLoginFail(CloudStateCode.ERROR.LOGIN_FAIL, error.getMessage());
            }
        });

        // Posting needs the publish permission, the album and photo queries the read ones.
        if (mAction == Constants.Action.UPLOAD_VIDEO || mAction == Constants.Action.UPLOAD_PICTURE) {
            LoginManager.getInstance().logInWithPublishPermissions(this, Arrays.asList(Constants.PERMISSIONS_PUBLISH));
        } else {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(Constants.PERMISSIONS_READ));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void onLoginSuccess() {
        if (mClientListener != null) {
            mClientListener.onLoginSuccess(Constants.ServiceType.FACEBOOK);
        }
        if (mAction == Constants.Action.UPLOAD_VIDEO || mAction == Constants.Action.UPLOAD_PICTURE) {
            Intent i;
            if (mAction == Constants.Action.UPLOAD_VIDEO) {
                PostVideoActivity.setLoginListener(mCallbackListener, mClientListener);
                i = new Intent(this, PostVideoActivity.class);
            } else {
                PostPictureActivity.setLoginListener(mCallbackListener, mClientListener);
                i = new Intent(this, PostPictureActivity.class);
            }
            i.putExtras(getIntent());
            if (mLoginCallback != null) {
                mLoginCallback.onLoginSuccessCallback(i);
            }
        } else if (mCallbackListener instanceof Request.OnGetCallback) {
            // The album or user id travels in the app name slot.
            ((Request.OnGetCallback) mCallbackListener).onGet(
                    getIntent().getStringExtra(Constants.Action.DATA.APP_NAME), mAction, mClientListener);
        }
        finish();
    }

    private void onLoginFail(int code, String message) {
        if (mClientListener != null) {
            mClientListener.onLoginFail(Constants.ServiceType.FACEBOOK, code, message);
        }
        finish();
    }

    /**
     * @param clientListener listener of the client, told of the login
     * @param callbackListener listener that runs the action after login
     */
    public static void setLoginListener(LoginListener clientListener, LoginListener callbackListener) {
        mClientListener = clientListener;
        mCallbackListener = callbackListener;
    }

    public static void setLoginCallback(LoginCallback loginCallback) {
        mLoginCallback = loginCallback;
    }
}
