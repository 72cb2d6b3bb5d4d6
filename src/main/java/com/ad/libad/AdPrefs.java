/*
 * Keeps the app chosen for the own interstitial (title, description, package and image) and its
 * show state in one private SharedPreferences file, each value under a fixed key. Each write uses
 * commit, so a read made right after it sees the new value. getClickUrl builds a store link from
 * the saved package through AdUtils.
 */
package com.ad.libad;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * the ad chosen for the own interstitial, and its show state
 */
public class AdPrefs {

    /**
     * Every accessor goes through this one file name, so all keys here share a single store.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("MyInteristital", Context.MODE_PRIVATE);
    }

    private static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static void saveTitle(Context context, String title) {
        putString(context, "title", title);
    }

    public static void saveDescription(Context context, String description) {
        putString(context, "description", description);
    }

    public static void savePackageName(Context context, String packageName) {
        putString(context, "packageName", packageName);
    }

    public static void saveImageUrl(Context context, String imageUrl) {
        putString(context, "imageUrl", imageUrl);
    }

    public static String getPackageName(Context context) {
        // Null until savePackageName has stored a value.
        return prefs(context).getString("packageName", null);
    }

    public static String getImageUrl(Context context) {
        return prefs(context).getString("imageUrl", null);
    }

    /**
     * store link of the saved package
     */
    public static String getClickUrl(Context context) {
        String pkg = getPackageName(context);
        // An absent or empty package gives null rather than a link with no id; saving "com.x.y"
        // gives the storeLink of com.x.y.
        return TextUtils.isEmpty(pkg) ? null : AdUtils.storeLink(context, pkg);
    }

    public static boolean isUpdateAllowed(Context context) {
        // Defaults to true, so updates are allowed until setUpdateAllowed(false) is stored.
        return prefs(context).getBoolean("updateAllowed", true);
    }

    public static void setUpdateAllowed(Context context, boolean allowed) {
        prefs(context).edit().putBoolean("updateAllowed", allowed).commit();
    }

    public static boolean isShown(Context context) {
        // False until setShown(true) is stored.
        return prefs(context).getBoolean("shown", false);
    }

    public static void setShown(Context context, boolean shown) {
        prefs(context).edit().putBoolean("shown", shown).commit();
    }

    public static int getShowCount(Context context) {
        // Zero when never set.
        return prefs(context).getInt("showCount", 0);
    }

    public static void setShowCount(Context context, int count) {
        prefs(context).edit().putInt("showCount", count).commit();
    }
}
