/*
 * Maps short type keys to MIME strings through a static HashMap filled once when the class loads.
 * getMimeType is a plain map lookup, so keys must match exactly, including case, and an unlisted
 * key returns null.
 */
package com.teltario.lite.facebook.snsdata;

import java.util.HashMap;

public class MIME_TYPE {
	public static final String KEY_VIDEO_MPEG4 = "video/mpeg4";
	public static final String KEY_IMAGE_JPG = "image/jpg";
	static HashMap<String, String> mimeType = new HashMap<String, String>();
	
	static{
		mimeType.put("image/bmp", "image/bmp");
		// The "image/jpg" key maps to "image/jpeg", and Photo's constructor depends on this entry.
		mimeType.put("image/jpg", "image/jpeg");
		mimeType.put("image/png", "image/png");
		mimeType.put("image/gif", "image/gif");
		mimeType.put("image/tif", "image/tif");
		mimeType.put("image/mpo", "image/mpo");
		mimeType.put("video/avi", "video/avi");
		mimeType.put("video/wmv", "video/x-ms-wmv");
		mimeType.put("video/mov", "video/quicktime");
		mimeType.put("video/MP4V-ES", "video/MP4V-ES");
		// KEY_VIDEO_MPEG4 ("video/mpeg4") and the "video/mp4" key both resolve to "video/mp4".
		mimeType.put(KEY_VIDEO_MPEG4, "video/mp4");
		mimeType.put("video/mpeg", "video/mpeg");
		mimeType.put("video/mp4", "video/mp4");
		mimeType.put("video/3gp", "video/3gpp");
		mimeType.put("video/m2ts", "video/m2ts");
		mimeType.put("video/ogg", "video/ogg");
		mimeType.put("video/x-ms-asf", "video/x-ms-asf");
		mimeType.put("video/m2t", "video/m2t");
		mimeType.put("video/mmv", "video/mmv");
	}
	
	public static String getMimeType(String key){
		return mimeType.get(key);
	}
}
