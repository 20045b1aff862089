/*
 * Holds the server addresses used for requests and the string key names for request and response
 * fields; every field is public static and not final, so any code can reassign it.
 */
package com.dalretec.walllpaperapp.utils;

public class Constants {

    /**
     * MainUrl ends with a slash and GetApplication_Copy has none at the start, so joining them
     * gives a single slash between host and path.
     */
    public static String MainUrl = "https://api.example/";
    public static String GetApplication_Copy = "Application/GetApplication_Copy";
    public static String version_code = "version_code";

    public static String getImageAPI = "https://upload.example/Application/GetAppPkgWise";
    /**
     * getImage is only the host, with no trailing slash.
     */
    public static String getImage = "https://upload.example";

    public static String key1 = "key1";
    public static String key2 = "key2";
    public static String key3 = "key3";
    public static String key4 = "key4";
    public static String version = "version";
    public static String message = "message";
    public static String data = "data";
    public static String mob_imei = "mob_imei";
    public static String mob_imei2 = "mob_imei2";

    public static String key = "key";
    public static String package_name = "package_name";
    public static String app_name = "app_name";
    public static String code = "code";
    public static String advertising_id = "advertising_id";
    public static String hardware = "hardware";
    public static String serial = "serial";
    public static String device_id = "device_id";
    public static String mac_address = "mac_address";
    public static String device_name = "device_name";

}
