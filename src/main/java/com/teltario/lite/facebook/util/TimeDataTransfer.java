/*
 * Static helpers that turn time values from several sources into java.util.Date objects or
 * formatted strings. Most parsers apply SimpleDateFormat with a fixed pattern. On a parse failure
 * they fall back to the current time, null, or an exception, depending on the method.
 * TimeStringPlurkToFacebook splits its input into static fields that each call overwrites.
 * parserPlurkTimeStampForAndroid8 feeds that method's output into the same pattern that
 * parserFacebookTimeStamp uses.
 */
package com.teltario.lite.facebook.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TimeDataTransfer {
    private static final String TAG = TimeDataTransfer.class.getSimpleName();
    
    List<Date> dateList = new ArrayList<Date>();
    
    static String mDay;
    static String mMonth;
    static String mDate;
    static String mTime;
    static String mTimeZone;
    static String mYear;
    /**
     * Parallel arrays: the abbreviation at index i maps to the two-digit month at the same index
     * in months_num.
     */
    static String[] months = {
        "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    };
    static String[] months_num = {
        "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"
    };
 
    // Converts a space-separated Plurk time string into "yyyy-MM-dd'T'HH:mm:ss+0000".
    public static String TimeStringPlurkToFacebook (String s) {
        String temp_mMonth;
        int i = 0;
        
        // Expects at least six single-space-separated tokens in the order weekday, day, month,
        // year, time, zone. Fewer tokens throw ArrayIndexOutOfBoundsException, and a double space
        // shifts every later token. The zone token is stored but not used in the result.
        String[] splitTime = s.split(" ");
        mDay = splitTime[0];
        mDate = splitTime[1];
        mMonth = splitTime[2];
        mYear = splitTime[3];
        mTime = splitTime[4]; 
        mTimeZone = splitTime[5];
        temp_mMonth = mMonth;
        // Matches by suffix, so a token ending in "Mar" becomes "03"; a token that ends in no
        // abbreviation passes through unchanged.
        for(i = 0;i < 12 ;i++) {
            if(temp_mMonth.endsWith(months[i]))
                mMonth = months_num[i]; 
        }
        // Example: "Wed, 05 Mar 2014 10:20:30 GMT" gives "2014-03-05T10:20:30+0000". The offset is
        // always +0000, and the day token is used as given, so "5" stays "5".
        return mYear + "-" + mMonth + "-" + mDate + "T" + mTime + "+0000";
    }
    
    public static String LongToPlurkTime (Long ltime) {
        // Formats epoch milliseconds in GMT with no zone suffix, so 0 gives "1970-01-01T00:00:00";
        // a null argument throws on unboxing.
        DateFormat dfgmt = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss" ) ;
        dfgmt.setTimeZone (TimeZone.getTimeZone("gmt"));
        return dfgmt.format(new Date(ltime));
    }
    
    public static Date parserFacebookTimeStamp(String stringTime) {
        DateFormat dfm = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ssZ" ) ;
        dfm.setTimeZone (TimeZone.getTimeZone("UTC")); 
        // Starts as the current time, so an unparseable string returns now rather than null. The Z
        // pattern needs a numeric offset such as +0000, and that offset fixes the instant.
        Date a = new Date();
        try {
            a = dfm.parse(stringTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return a;
    }
    
    public static Date parserFacebookTimeStampForEvent(String stringTime) {
        if(TextUtils.isEmpty(stringTime)) {
            return null;
        }
        SimpleDateFormat dfm = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ssZ" );
        try {
            return dfm.parse(stringTime);
        } catch (ParseException e) {
            // Fallback for date-only values such as "2014-03-05", read as midnight in the default
            // time zone; null is returned for empty input or when both patterns fail.
            dfm = new SimpleDateFormat( "yyyy-MM-dd" );
            try {
                return dfm.parse(stringTime);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }
    
    public static Date parserFacebookTimeStampForBirthday(String stringTime) {
    	LogUtils.v(TAG, "parserFacebookTimeStampForBirthday " + stringTime);
        String temp = stringTime;
        // A value with fewer than three slash-separated parts gets year 1970, so "03/15" becomes
        // "03/15/1970 UTC". The Date(String) constructor reads this as month/day/year and throws
        // IllegalArgumentException on text it cannot read.
        if(temp.split("/").length < 3) {
            temp = temp + "/1970";
        }
        return new Date(temp + " UTC");
    }
    
    public static Date parserPlurkTimeStampForAndroid8(String stringTime) {
        // Also overwrites the static fields through TimeStringPlurkToFacebook, and returns the
        // current time when the converted string fails to parse.
        stringTime = TimeStringPlurkToFacebook (stringTime);
        SimpleDateFormat dfm = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ssZ" ) ;
        dfm.setTimeZone (TimeZone.getTimeZone("UTC")); 
        Date a = new Date();
        try {
            a = dfm.parse(stringTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return a;
    }
    
    public static Date parserPlurkTimeStampForBirthday(String stringTime) {
    	LogUtils.v(TAG, "parserPlurkTimeStampForBirthday " + stringTime);
        try {
            // Unlike parserFacebookTimeStampForBirthday, no year is added here, and any exception
            // yields the current time.
            return new Date(stringTime + " UTC");
        } catch (Exception e) {
        	 return new Date();
        }
    }
    
    public static Date parserRenrenTimeStamp(long milliseconds) {
        return new Date(milliseconds);
    }
    
    public static long parserRenrenTimeStampToMil(long milliseconds) {
        return milliseconds;     
    }
    
    public static Date parserRenrenTimeStampForBirthday(String stringTime) {
    	LogUtils.v(TAG, "parserRenrenTimeStampForBirthday " + stringTime);
        try {
            return new Date(stringTime + " UTC");
        } catch (Exception e) {
        	 return new Date();
        }
    }
    
    public static String getDay(Date d){
        if(d == null){
            return " ";
        }
        // Uses the Date getters in the default time zone and adds no padding, so 5 March 2014
        // gives "2014/3/5"; a null date gives a single space.
        String y = Integer.toString(d.getYear()+1900);
        String m = Integer.toString(d.getMonth()+1);
        String dd = Integer.toString(d.getDate());
        return y+"/"+m+"/"+dd;
    }
    
    public static String formatDate(Date date, String format) {
        if (date == null) {
            return "";
        }
        // The pattern is applied in the default locale and time zone; an invalid pattern throws
        // IllegalArgumentException.
        DateFormat df = new SimpleDateFormat(format);
        return df.format(date);
    }
    
    /**
     * get sina weibo string date to date
     */  
    public static Date parserWeiboTimeStamp(String stringTime) {
        if (TextUtils.isEmpty(stringTime)) {
            return new Date();
        }
        // Locale.US makes English weekday and month names parse on any device locale, as in "Wed
        // Mar 05 10:20:30 GMT 2014". Empty input or a failed parse returns the current time.
        SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US);
        try {
            return format.parse(stringTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }
}
