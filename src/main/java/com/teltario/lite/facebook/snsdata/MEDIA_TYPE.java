package com.teltario.lite.facebook.snsdata;

public enum MEDIA_TYPE {
	UNKNOW,
	IMAGE
}
