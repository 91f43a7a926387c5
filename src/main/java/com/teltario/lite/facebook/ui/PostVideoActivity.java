/*
 * Shows a screen for composing a post about a video, then hands the post to a callback set
 * elsewhere. It takes the app name, thumbnail path, video URI and tag from the launching intent or
 * from saved state. It sizes its views from the screen size and shows the thumbnail with a play
 * button that opens the video in an external player. Publishing works only if setLoginListener has
 * first stored a listener that is a Request.OnPostCallback. Those listeners are static, so every
 * instance of the screen shares them, and a later call replaces them for all.
 */
package com.teltario.lite.facebook.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltario.lite.facebook.Constants;
import com.teltario.lite.facebook.Listener.LoginListener;
import com.teltario.lite.facebook.R;
import com.teltario.lite.facebook.Request;
import com.teltario.lite.facebook.api.FacebookGraphApi;
import com.teltario.lite.facebook.util.FacebookUtils;

public class PostVideoActivity extends Activity {

    /**
     * Static so they can be set before the activity starts. Publishing fires only when the
     * callback listener is a Request.OnPostCallback; the client listener is passed through
     * unchanged as the last argument of onPost.
     */
    private static LoginListener mCallbackListener = null;
    private static LoginListener mClientListener = null;

    private String mAppName;
    private String mThumbnailUrl;
    private Uri mSourceUri;
    private String mTag;

    public static final String EXTRA_IMAGE_URI = "extra_image_uri";
    public static final String EXTRA_TEMPIMAGE_URI = "extra_tempimage_uri";
    FacebookGraphApi fbapi;
    /**
     * Assigned in resizeLayout and read on publish, so resizeLayout must run in onCreate before
     * any menu item can be used.
     */
    EditText et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_video);

        fbapi = FacebookGraphApi.getInstance(this);

        // Both branches read the same four keys that onSaveInstanceState writes, so the values
        // survive recreation such as rotation.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            mAppName = intent.getStringExtra(Constants.Action.DATA.APP_NAME);
            mThumbnailUrl = intent.getStringExtra(Constants.Action.DATA.THUMBNAIL_PATH);
            mSourceUri = Uri.parse(intent.getStringExtra(Constants.Action.DATA.DATA_PATH));
            mTag = intent.getStringExtra(Constants.Action.DATA.MESSAGE_TAG);

        } else {
            mAppName = savedInstanceState.getString(Constants.Action.DATA.APP_NAME);
            mThumbnailUrl = savedInstanceState.getString(Constants.Action.DATA.THUMBNAIL_PATH);
            mSourceUri = Uri.parse(savedInstanceState.getString(Constants.Action.DATA.DATA_PATH));
            mTag = savedInstanceState.getString(Constants.Action.DATA.MESSAGE_TAG);
        }

        // Set-up action bar.
        final ActionBar actionBar = getActionBar();
        // The Up arrow comes back as android.R.id.home, which onOptionsItemSelected handles by
        // finishing.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setTitle(mAppName);

        resizeLayout();

    }

    /**
     * Sizes come from the real display metrics, which include the system bars. On a 1080x1920
     * screen the post layout gets side margins of round(32.4)=32 and a top margin of
     * round(76.8)=77 pixels.
     */
    private void resizeLayout() {

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        int layout_width = dm.widthPixels;
        int layout_height = dm.heightPixels;

        RelativeLayout post_video_layout = findViewById(R.id.post_video_layout);
        RelativeLayout.LayoutParams postParams = (RelativeLayout.LayoutParams) post_video_layout
                .getLayoutParams();
        postParams.setMargins(Math.round(layout_width * 0.03f),
                Math.round(layout_height * 0.04f),
                Math.round(layout_width * 0.03f), 0);
        post_video_layout.setLayoutParams(postParams);

        RelativeLayout info_content = findViewById(R.id.info_content);

        et = info_content.findViewById(R.id.video_description);
        RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        messageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        messageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The description box is 15% of screen height: 1920 * 0.15 = 288 pixels.
        messageParams.height = Math.round(layout_height * 0.15f);
        et.setTypeface(FacebookUtils.Typefaces.get(this,
                "fonts/Roboto-Regular.ttf"));
        et.setLayoutParams(messageParams);

        TextView tag = info_content
                .findViewById(R.id.video_post_tag);
        RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        tagParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Places the tag under the description, so the EditText needs an id.
        tagParams.addRule(RelativeLayout.BELOW, et.getId());
        // Here the value is cast rather than rounded, so 1920 * 0.09 = 172.8 becomes 172.
        tagParams.height = (int) (layout_height * 0.09f);
        tag.setText(mTag);
        tag.setTypeface(FacebookUtils.Typefaces.get(this,
                "fonts/Roboto-Light.ttf"));
        tag.setLayoutParams(tagParams);

        RelativeLayout video_content = findViewById(R.id.video_content);
        RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) video_content
                .getLayoutParams();
        videoParams.setMargins(0, Math.round(layout_height * 0.04f), 0,
                Math.round(layout_height * 0.04f));
        video_content.setLayoutParams(videoParams);

        ImageView thumbnail = video_content
                .findViewById(R.id.video_thumbnail);
        final Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        // BitmapFactory.decodeFile returns null if the file can't be decoded, and the thumbnail
        // then shows nothing.
        bitmap = BitmapFactory.decodeFile(mThumbnailUrl, options);
        thumbnail.setImageBitmap(bitmap);

        ImageButton playButton = video_content
                .findViewById(R.id.play_button);
        playButton.setVisibility(View.VISIBLE);
        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(
                        mSourceUri, "video/*");
                // Use the file name without extension as the title.
                if (mSourceUri != null) {
                    final String sUrl = mSourceUri.toString();
                    int index = sUrl.lastIndexOf("/");
                    int last = sUrl.lastIndexOf(".");
                    if (last <= index) {
                        last = sUrl.length();
                    }
                    String title = sUrl.substring(index + 1, last);
                    intent.putExtra(Intent.EXTRA_TITLE, title);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(Constants.Action.DATA.APP_NAME, mAppName);
        outState.putString(Constants.Action.DATA.THUMBNAIL_PATH, mThumbnailUrl);
        // Stored as a string and parsed back with Uri.parse in onCreate.
        outState.putString(Constants.Action.DATA.DATA_PATH, mSourceUri.toString());
        outState.putString(Constants.Action.DATA.MESSAGE_TAG, mTag);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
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
                // A non-empty tag goes three newlines below the text, so "Nice" with tag "#x"
                // becomes "Nice\n\n\n#x".
                if (!TextUtils.isEmpty(mTag)) {
                    // append the tag below the message
                    str += "\n\n\n";
                    str += mTag;
                }
                ((Request.OnPostCallback) mCallbackListener).onPost("", str,
                        mSourceUri.toString().substring(7), mAppName,
                        Constants.Action.UPLOAD_VIDEO, mClientListener);
                // Closes the screen right after the hand-off. If no suitable callback is set,
                // publish does nothing and the screen stays open.
                finish();
            }
        } else if (id == android.R.id.home) {
            finish();
        }
        // The superclass result is returned even for the items handled above.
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
        // Both fields are static, so this call affects every instance, present and future, until
        // it is called again.
        mCallbackListener = callbackListener;
        mClientListener = clientListener;
    }

}
