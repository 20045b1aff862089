/*
 * Keeps six string values in one private SharedPreferences file named MyApplication, each behind a
 * static getter and setter pair. Every call looks the file up again through MyApplication's
 * application context, so that context must be available before any call. Getters give "" for a
 * value that was never stored.
 */
package com.dalretec.walllpaperapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalretec.walllpaperapp.MyApplication;

public class Preferences {

    private static SharedPreferences get() {
        return MyApplication.getAppContext().getSharedPreferences("MyApplication", Context.MODE_PRIVATE);
    }

    /**
     * These key strings are private to this class; KEY1 to KEY4 use the same text as
     * Constants.key1 to key4, while IMEI1 and IMEI2 match no value in Constants.
     */
    private final static String KEY1 = "key1";
    private final static String KEY2 = "key2";
    private final static String KEY3 = "key3";
    private final static String KEY4 = "key4";
    private final static String IMEI1 = "IMEI1";
    private final static String IMEI2 = "IMEI2";

    public static String getKey1() {
        SharedPreferences prefs = get();
        return prefs.getString(KEY1, "");
    }

    public static void setKey1(String status) {
        SharedPreferences prefs = get();
        // commit writes to disk before returning and its success flag is discarded; passing null
        // removes the key, so getKey1 then returns "".
        prefs.edit().putString(KEY1, status).commit();
    }

    public static String getKey2() {
        SharedPreferences prefs = get();
        return prefs.getString(KEY2, "");
    }

    public static void setKey2(String status) {
        SharedPreferences prefs = get();
        prefs.edit().putString(KEY2, status).commit();
    }

    public static String getKey3() {
        SharedPreferences prefs = get();
        return prefs.getString(KEY3, "");
    }

    public static void setKey3(String status) {
        SharedPreferences prefs = get();
        prefs.edit().putString(KEY3, status).commit();
    }

    public static String getKey4() {
        SharedPreferences prefs = get();
        return prefs.getString(KEY4, "");
    }

    public static void setKey4(String status) {
        SharedPreferences prefs = get();
        prefs.edit().putString(KEY4, status).commit();
    }

    public static String getIMEI1() {
        SharedPreferences prefs = get();
        return prefs.getString(IMEI1, "");
    }

    public static void setIMEI1(String status) {
        SharedPreferences prefs = get();
        prefs.edit().putString(IMEI1, status).commit();
    }

    public static String getIMEI2() {
        SharedPreferences prefs = get();
        return prefs.getString(IMEI2, "");
    }

    public static void setIMEI2(String status) {
        SharedPreferences prefs = get();
        prefs.edit().putString(IMEI2, status).commit();
    }
}
