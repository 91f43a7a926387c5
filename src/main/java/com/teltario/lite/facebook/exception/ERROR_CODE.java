package com.teltario.lite.facebook.exception;

/**
 * Codes a CloudException carries, from the Graph error message that FacebookGraphApi reads.
 */
public enum ERROR_CODE {
    UNKNOW_ERROR,
    UNAUTHORIZATION,
    PASSWORD_CHANGED,
    TOKEN_EXPIRED,
    PERMISSION_LESS
}
