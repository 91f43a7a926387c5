/*
 * Static helpers that ask the package manager, activity manager and connectivity manager about
 * installed packages, running processes and network state. Each call queries the system service
 * afresh.
 */
package com.teltario.lite.facebook.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

/**
 * AppUtils provides methods to check apps
 *
 */
public class AppUtils {

    /**
     * Whether the package is installed is decided only by whether the lookup throws
     * NameNotFoundException.
     */
    public static boolean checkAppIsInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            LogUtils.d("", packageName + "is already installed.");
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.d("", packageName + "is not installed.");
            return false;
        }
    }

    /**
     * Returns the literal "unknow" when no process has this pid or every lookup fails.
     */
    public static String getPackageNameByPID(Context context, int pid) {
        String curPackage = "unknow";
        final ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager
                .getRunningAppProcesses();
        for (final ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
            if (appProcess == null || appProcess.pid != pid) {
                continue;
            }
            try {
                final PackageManager pm = context.getPackageManager();
                // The process name is used as a package name. A process whose name differs from
                // its package throws NameNotFoundException, which is caught, and the loop goes on.
                ApplicationInfo appinfo = pm.getApplicationInfo(appProcess.processName,
                        PackageManager.GET_META_DATA);
                if (appinfo == null || appinfo.packageName == null) {
                    continue;
                }
                PackageInfo packageinfo = pm.getPackageInfo(appinfo.packageName,
                        PackageManager.GET_SIGNATURES);
                if (packageinfo == null) {
                    continue;
                }

                curPackage = packageinfo.packageName;
                break;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return curPackage;
    }
    
    /**
     * True as soon as any network of any type reports itself connected; false if none do.
     */
    public static boolean checkNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = manager.getAllNetworkInfo();
        
        if (info != null) {
            for (NetworkInfo networkInfo : info) {
                if (networkInfo != null && networkInfo.isConnected()) {
                    return true;
                }
            }
        }
        LogUtils.d("", "Network is unavailable");
        return false;
    }
}
