package com.teltario.lite.facebook.util;

import android.os.Build;
import android.util.Log;

import java.util.Formatter;

/**
 * A wrapper class for logging.
 *   
 */
public class LogUtils {
    
    /**
     * Only the debug() methods depend on this flag, which is true on userdebug builds. The
     * d/i/v/w/e methods always log.
     */
    public static final boolean DEBUG = Build.TYPE.equals("userdebug");
    private static String TAG = "CloudEngine -";

    /**
     * constructor function
     * @param tag
     *         the tag
     */
    public LogUtils(String tag) {
        // TAG is static, so constructing any LogUtils changes the prefix for every caller in the
        // process.
        TAG = tag;
    }
    /**
     * Wraps one Formatter around one StringBuilder so that formatting doesn't allocate a new pair
     * on each call.
     */
    private static class ReusableFormatter {

        private final Formatter mFormatter;
        private final StringBuilder mBuilder;

        public ReusableFormatter() {
            mBuilder = new StringBuilder();
            mFormatter = new Formatter(mBuilder);
        }

        public String format(String fmt, Object... args) {
            mFormatter.format(fmt, args);
            String s = mBuilder.toString();
            // The builder is cleared after each call. Otherwise the next message would contain
            // this one as well.
            mBuilder.setLength(0);
            return s;
        }
    }

    /**
     * Formatter and StringBuilder are not thread-safe, so each thread gets its own instance.
     */
    private static final ThreadLocal<ReusableFormatter> mThreadLocalFormatter =
            new ThreadLocal<ReusableFormatter>() {
                @Override
                protected ReusableFormatter initialValue() {
                    return new ReusableFormatter();
                }

            };

    /**
     * format
     * @param format
     *         input format
     * @param args
     *         all input parameters
     * @return
     *         a string
     */
    public static String format(String format, Object... args) {
        ReusableFormatter formatter = mThreadLocalFormatter.get();
        return formatter.format(format, args);
    }

    /**
     * Print log if DEBUG flag is enabled 
     * @param caller 
     *            The name of the caller class
     * @param msg
     *            The msg we want to print
     */
    public static void debug(String caller, String msg) {
        if (DEBUG) {
            // The tag is the prefix followed by the caller, for example "CloudEngine
            // -AccountUtils".
            Log.d(TAG + caller, msg);
        }
    }

    /**
     * Print log if DEBUG flag is enabled 
     * @param caller 
     *            The name of the caller class
     * @param fmt
     *            The format of the msg we want to print
     * @param args
     *            the argument
     */
    public static void debug(String caller, String fmt, Object... args) {
        if (DEBUG) {
            Log.d(TAG + caller, format(fmt, args));
        }
    }

    /**
     * Print log if DEBUG flag is enabled 
     * @param caller 
     *            The name of the caller class
     * @param err
     *            The throwable to log
     * @param fmt
     *            The format of the msg we want to print
     * @param args
     *            the argument
     */
    public static void debug(String caller, Throwable err, String fmt, Object... args) {
        if (DEBUG) {
            Log.d(TAG + caller, format(fmt, args), err);
        }
    }

    public static void d(String caller, String msg) {
        Log.d(TAG + caller, msg);
    }

    public static void d(String caller, String fmt, Object... args) {
        Log.d(TAG + caller, format(fmt, args));
    }

    public static void d(String caller, Throwable err, String fmt, Object... args) {
        Log.d(TAG + caller, format(fmt, args), err);
    }

    public static void i(String caller, String msg) {
        Log.i(TAG + caller, msg);
    }

    public static void i(String caller, String fmt, Object... args) {
        Log.i(TAG + caller, format(fmt, args));
    }

    public static void i(String caller, Throwable err, String fmt, Object... args) {
        Log.i(TAG + caller, format(fmt, args), err);
    }

    /**
     * The v methods write through Log.i, so their messages appear at info priority.
     */
    public static void v(String caller, String msg) {
        Log.i(TAG + caller, msg);
    }

    public static void v(String caller, String fmt, Object... args) {
        Log.i(TAG + caller, format(fmt, args));
    }

    public static void v(String caller, Throwable err, String fmt, Object... args) {
        Log.i(TAG + caller, format(fmt, args), err);
    }

    public static void w(String caller, String msg) {
        Log.w(TAG + caller, msg);
    }

    public static void w(String caller, String fmt, Object... args) {
        Log.w(TAG + caller, format(fmt, args));
    }

    public static void w(String caller, Throwable err, String fmt, Object... args) {
        Log.w(TAG + caller, format(fmt, args), err);
    }

    public static void e(String caller, String msg) {
        Log.e(TAG + caller, msg);
    }

    public static void e(String caller, String fmt, Object... args) {
        Log.e(TAG + caller, format(fmt, args));
    }

    public static void e(String caller, Throwable err, String fmt, Object... args) {
        Log.e(TAG + caller, format(fmt, args), err);
    }
}
