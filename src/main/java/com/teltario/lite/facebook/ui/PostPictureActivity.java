package com.teltario.lite.facebook.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltario.lite.facebook.Constants;
import com.teltario.lite.facebook.Listener.LoginListener;
import com.teltario.lite.facebook.R;
import com.teltario.lite.facebook.Request;
import com.teltario.lite.facebook.util.FacebookUtils;

/**
 * The picture counterpart of PostVideoActivity: shows the picture, a message box and the tag, and
 * hands the post to the listener last passed to setLoginListener.
 */
public class PostPictureActivity extends Activity {

    private static LoginListener mCallbackListener = null;
    private static LoginListener mClientListener = null;

    private String mAppName;
    private String mImagePath;
    private String mTag;
    EditText et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_picture);

        Intent intent = getIntent();
        mAppName = intent.getStringExtra(Constants.Action.DATA.APP_NAME);
        mImagePath = intent.getStringExtra(Constants.Action.DATA.DATA_PATH);
        mTag = intent.getStringExtra(Constants.Action.DATA.MESSAGE_TAG);

        final ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setTitle(mAppName);

        // The thumbnail is shown; decodeFile gives null when it can't be read.
        ImageView picture = findViewById(R.id.picture_thumbnail);
        picture.setImageBitmap(BitmapFactory.decodeFile(intent.getStringExtra(Constants.Action.DATA.THUMBNAIL_PATH)));

        et = findViewById(R.id.picture_description);
        et.setTypeface(FacebookUtils.Typefaces.get(this, "fonts/Roboto-Regular.ttf"));

        TextView tag = findViewById(R.id.picture_post_tag);
        tag.setText(mTag);
        tag.setTypeface(FacebookUtils.Typefaces.get(this, "fonts/Roboto-Light.ttf"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.post_video_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_publish) {
            String str = et.getText().toString();
            if ((mCallbackListener != null)
                    && (mCallbackListener instanceof Request.OnPostCallback)) {
                if (!TextUtils.isEmpty(mTag)) {
                    // append the tag below the message
                    str += "\n\n\n";
                    str += mTag;
                }
                ((Request.OnPostCallback) mCallbackListener).onPost("", str, mImagePath, mAppName,
                        Constants.Action.UPLOAD_PICTURE, mClientListener);
                finish();
            }
        } else if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Set login callback listener
     *
     * @param callbackListener listener that receives the post
     * @param clientListener listener passed on with the post
     */
    public static void setLoginListener(LoginListener callbackListener,
            LoginListener clientListener) {
        mCallbackListener = callbackListener;
        mClientListener = clientListener;
    }

}
