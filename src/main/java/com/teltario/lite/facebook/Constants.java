/*
 * Holds shared string and int constants for the Facebook feature: app IDs, permission lists, key
 * names for auth data, dialogs and actions, account types, and service and action codes. The
 * permission arrays are built from the PERMISSION strings, and the DIALOG and Action keys are
 * built by adding suffixes to one base string, so each group shares a namespace. Nothing here runs
 * beyond static initialization.
 */
package com.teltario.lite.facebook;

public class Constants {

	public static final String[] APP_IDs = {
		"YOUR_FACEBOOK_APP_ID",
	};
	
	/**
	 * PERMISSIONS_ALL is the read set plus the publish set; PERMISSIONS_READ and PERMISSIONS_BASE
	 * hold the same two entries in the same order.
	 */
	public static final String[] PERMISSIONS_ALL = {PERMISSION.PUBLIC_PROFILE, PERMISSION.USER_PHOTOS, PERMISSION.PUBLIC_ACTIONS};
	public static final String[] PERMISSIONS_READ = {PERMISSION.PUBLIC_PROFILE, PERMISSION.USER_PHOTOS};
	public static final String[] PERMISSIONS_PUBLISH = {PERMISSION.PUBLIC_ACTIONS};
	public static final String[] PERMISSIONS_BASE = {PERMISSION.PUBLIC_PROFILE, PERMISSION.USER_PHOTOS};
	
	public static final String TAG_FACEBOOK = "Facebook";
    public static final class AUTH {
        public static class DATA {
            /**
             * All five keys share the com.teltario.socialnetwork.data prefix, unlike the
             * com.light.facebook prefix used by DIALOG and Action.
             */
            public final static String USER_SECRET = "com.teltario.socialnetwork.data.TOKEN_SECRET";
            public final static String USER_TOKEN = "com.teltario.socialnetwork.data.ACCESS_TOKEN";
            public final static String USER_NAME = "com.teltario.socialnetwork.data.USER_NAME";
            public final static String USER_ID = "com.teltario.socialnetwork.data.USER_ID";
            public final static String ERROR_CODE = "com.teltario.socialnetwork.data.ERROR_CODE";
        }

        public static class RESULT {
            public final static String LOGIN_FAIL = "LOGIN_FAIL"; 
        }
    }
    
    public static class AccountType {
    	public final static String FACEBOOK_OFFICIAL = "com.facebook.auth.login";
    	public final static String GOOGLE = "com.google";
    }
    
    public static class PERMISSION {
        /**
         * Values follow Facebook's own permission names.
         */
        public final static String PUBLIC_PROFILE = "public_profile"; 
        public final static String USER_PHOTOS = "user_photos"; 
        public final static String PUBLIC_ACTIONS = "publish_actions"; 
    }
    
    public static final String PERMISSION_DENY = "PERMISSION_DENY";
    
    public class ServiceType {
        /**
         * Negative values mark the all and none choices so they cannot clash with service numbers
         * from 0 upward, FACEBOOK being 0.
         */
        final public static int ALL_SERVICES = -1;
        final public static int NONE = -2;
        final public static int FACEBOOK = 0;
    }
    
    public static class DIALOG {
        public static final String DIALOG = "com.light.facebook.dialog";
        /**
         * Concatenating constants yields a compile-time constant, so TITLE is the string
         * com.light.facebook.dialog.title and can serve as a switch label.
         */
        public static final String TITLE = DIALOG+".title";
        public static final String MESSAGE = DIALOG+".message";
        public static final String POSITIVE = DIALOG+".positive";
        public static final String NEGATIVE = DIALOG+".negative";
        public static final String ISSHOW = DIALOG+".isshow";
        public static final String ISCANCEL = DIALOG+".iscancel";
    	
    	public static class TYPE {
    		/**
    		 * TYPE is the key, com.light.facebook.dialog.type, while LOGIN, UPLOAD and COMPLETE
    		 * are the int values 0 to 2 paired with it.
    		 */
    		public static final String TYPE = DIALOG+".type";
    		
    		public static final int LOGIN = 0;
    		public static final int UPLOAD = 1;
    		public static final int COMPLETE = 2;
    	}
    }
    
    public static class Action {
        public static final String ACTION = "com.light.facebook.action";
        /**
         * NONE is -1 so it lies outside the action codes 1 to 4.
         */
        public static final int NONE = -1;
        public static final int UPLOAD_VIDEO = 1;
        public static final int UPLOAD_PICTURE = 2;
        public static final int GET_ALBUMS = 3;
        public static final int GET_PHOTOS = 4;
        
        public static class DATA {
            /**
             * Example: APP_NAME resolves to com.light.facebook.action.data.app_name.
             */
            public static final String APP_NAME = ACTION+".data.app_name";
            public static final String DATA_PATH = ACTION+".data.data_path";
            public static final String THUMBNAIL_PATH = ACTION+".data.thumbnail_path";
            public static final String MESSAGE_TAG = ACTION+".data.message_tag";
        }
    }
}
