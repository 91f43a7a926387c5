/*
 * Defines integer status codes for social-network requests and maps them to message strings. Codes
 * fall into bands by hex value: zero for undefined, small values for success, 0xE0xx for service
 * and network state, 0xE10x for login, 0xE11x for engine and token errors, and 0xEE0x for data
 * exceptions. Most ERROR and EXCEPTION codes have a same-named string in their nested MSG class,
 * and getCodeMsg pairs the two through one switch.
 */
package com.teltario.lite.facebook;

/**
 * This class is provided to define SocialNetwork error codes.
 */
public class CloudStateCode {
	
	 /**
     * Basic Status Codes.
     */
	public static final int CODE_NOT_DEF = 0x00000000;
	/**
	 * Returned by getCodeMsg for every code without a case, including zero itself and both OK
	 * codes.
	 */
	public static final String CODE_NOT_DEF_MSG = "Code Not Found!";
	
	
     /**
     * Basic OK Status Codes.
     */
	
	public static final int OK_REQUEST_SUCCESS = 0x00000001;
	public static final int OK_REQUEST_ALL = 0x00000002;

	
     /**
     * Basic Error Status Codes.
     */		
	public static class ERROR {
		/**
		 * Strings named like the int codes below; getCodeMsg returns these, so a new code needs
		 * both a constant here and a case in that switch.
		 */
		public class MSG {
			final public static String SERVICE_NOT_BIND = "SocialNetwork service is not been bound!";
	        final public static String NETWORK_NOT_CONNECTION = "Device network is not connected!";
	        final public static String ENGINE_NOT_LOGIN = "Engine has not been login!"; 
	        final public static String ENGINE_NOT_SUPPORT = "Engine is not support!";

	        final public static String PERMISSION_DENY ="PermissionDeny";
	        final public static String LOGIN_CANCEL ="LoginCancel";
	        final public static String LOGIN_FAIL ="LoginFAIL";
	        final public static String LOGIN_ALREADY ="This source is already login";

	        final public static String ENGINE_TOKEN_EXPIRED = "Token need expire, please login again.";
	        final public static String ENGINE_PASSWORD_CHANGED = "Account password had been changed, please login again";
	        final public static String ENGINE_UNAUTHORIZATION = "Token is illegal, please login again";
	        final public static String ENGINE_OTHER ="EngineOther";
			
		}
		
		/**
		 * Service and network state codes run 0xE001 to 0xE004; the trailing comments give the
		 * same values in base ten.
		 */
		public static final int SERVICE_NOT_BIND = 0xE001;        // 57345
	    public static final int NETWORK_NOT_CONNECTION = 0xE002;        // 57346
	    public static final int ENGINE_NOT_LOGIN = 0xE003;        // 57347
	    public static final int ENGINE_NOT_SUPPORT = 0xE004;        // 57348
	    
	    public static final int PERMISSION_DENY = 0xE101;
	    public static final int LOGIN_CANCEL = 0xE102;
	    public static final int LOGIN_FAIL = 0xE103;
	    public static final int LOGIN_ALREADY = 0xE104;
	    /**
	     * LOGIN_ACCOUNT_ERROR has no MSG string and no case in getCodeMsg, so it maps to
	     * CODE_NOT_DEF_MSG.
	     */
	    public static final int LOGIN_ACCOUNT_ERROR = 0xE105;

	    /**
	     * Engine codes start at 0xE111, with ENGINE_OTHER at 0xE11F as the top of that band.
	     */
	    public static final int ENGINE_TOKEN_EXPIRED = 0xE111;        // 57617
	    public static final int ENGINE_PASSWORD_CHANGED = 0xE112;        // 57618
	    public static final int ENGINE_UNAUTHORIZATION = 0xE113;
	    public static final int ENGINE_OTHER = 0xE11F;        // 57631
	    

	}


	
	public static class EXCEPTION {
		
		/*
		 *  EXCEPTION
		 */
		
		public class  MSG{
			public static final String DATA_CONVERT = "DataConvertException";
			public static final String DATA_TRANSIT = "DataTransitException";
			public static final String DATA_NULL = "NullPointException";
			public static final String ACCOUNT_UNAVIABLE = "AccountWrapExecption";
			
		}
    	/**
    	 * Exception codes use the 0xEE band, apart from every ERROR code; ACCOUNT_UNAVIABLE,
    	 * 0xEE04, has no case in getCodeMsg and yields CODE_NOT_DEF_MSG.
    	 */
    	public static final int DATA_CONVERT = 0xEE01;
    	public static final int DATA_TRANSIT = 0xEE02;
		public static final int DATA_NULL    = 0xEE03; 
		public static final int ACCOUNT_UNAVIABLE    = 0xEE04; 
		
		
	}




	
	/**
	 * Return error message based on error code.
	 *
	 * @see CloudStateCode.ERROR#SERVICE_NOT_BIND
	 */
	public static String getCodeMsg(int code){
        // Each constant is a static final int with a constant initializer, which the switch needs
        // for its case labels; two equal codes would stop it compiling. Example: 0xE111 (57617)
        // returns the token-expired message, while 0xE105 or 0x1 falls to default.
        switch (code) {
            case ERROR.SERVICE_NOT_BIND:
                return ERROR.MSG.SERVICE_NOT_BIND;
            case ERROR.NETWORK_NOT_CONNECTION:
            	return ERROR.MSG.NETWORK_NOT_CONNECTION;
            case ERROR.ENGINE_NOT_LOGIN:
            	return ERROR.MSG.ENGINE_NOT_LOGIN;
            case ERROR.ENGINE_NOT_SUPPORT:
                return ERROR.MSG.ENGINE_NOT_SUPPORT;
                
            case ERROR.PERMISSION_DENY:
                return ERROR.MSG.PERMISSION_DENY;
            case ERROR.LOGIN_CANCEL:
                return ERROR.MSG.LOGIN_CANCEL;
            case ERROR.LOGIN_FAIL:
                return ERROR.MSG.LOGIN_FAIL;
            case ERROR.LOGIN_ALREADY:
            	return ERROR.MSG.LOGIN_ALREADY;
                
            case ERROR.ENGINE_TOKEN_EXPIRED:
                return ERROR.MSG.ENGINE_TOKEN_EXPIRED;
            case ERROR.ENGINE_PASSWORD_CHANGED:
                return ERROR.MSG.ENGINE_PASSWORD_CHANGED;
            case ERROR.ENGINE_UNAUTHORIZATION:
                return ERROR.MSG.ENGINE_UNAUTHORIZATION;
            case ERROR.ENGINE_OTHER:
                return ERROR.MSG.ENGINE_OTHER;
                
            case EXCEPTION.DATA_CONVERT:
            	return EXCEPTION.MSG.DATA_CONVERT;
            case EXCEPTION.DATA_TRANSIT:
            	return EXCEPTION.MSG.DATA_TRANSIT;
            case EXCEPTION.DATA_NULL:
            	return EXCEPTION.MSG.DATA_NULL;
            default:
                return CODE_NOT_DEF_MSG;
        }
	}
	
}
