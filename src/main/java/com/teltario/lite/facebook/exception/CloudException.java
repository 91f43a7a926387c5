/*
 * Checked exception carrying an ERROR_CODE, a message and a separate integer local code that only
 * its setter fills. getMessage returns the stored message, so after the no-argument constructor it
 * returns null until setMessage runs.
 */
package com.teltario.lite.facebook.exception;

public class CloudException extends Exception {

    private static final long serialVersionUID = 1L;

    ERROR_CODE mCode;
    String mMessage;
    int mLocalCode;

    public CloudException() {

    }

    public CloudException(ERROR_CODE code, String message) {
        mCode = code;
        mMessage = message;
    }

    public ERROR_CODE getCode() {
        return mCode;
    }

    public void setCode(ERROR_CODE code) {
        mCode = code;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public int getLocalCode() {
        return mLocalCode;
    }

    public void setLocalCode(int c) {
        mLocalCode = c;
    }
}
