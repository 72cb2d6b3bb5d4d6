/*
 * Static helpers shared by the ad code: store links whose form depends on the saved Google Play
 * flag, file names built from the configured category, UTF-8 reading and writing of streams and
 * files, package and intent helpers, and JSON checks and parsing of the ad list. initDeviceInfo
 * stores the flag that storeLink reads, so it should run before links are built. packageName and
 * defaultUrl are shared static state that reset clears.
 */
package com.ad.libad;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * helpers of the ad library
 */
public class AdUtils {
    /** package name of this app */
    public static String packageName;
    /** store page of this app */
    public static String defaultUrl;

    /**
     * Both fields become null; initDeviceInfo sets defaultUrl again, while packageName is not set
     * in these methods.
     */
    public static void reset() {
        packageName = null;
        defaultUrl = null;
    }

    /**
     * record whether Google Play is installed, and the store page of this app
     */
    public static void initDeviceInfo(Context context) {
        // The flag is stored before defaultUrl is built because storeLink reads it.
        ConfigStore.setAvailableGooglePlay(context, isInstalled(context, "com.android.vending"));
        defaultUrl = storeLink(context, context.getPackageName());
    }

    /**
     * market link when Google Play is available, else the web store link
     */
    static String storeLink(Context context, String pkg) {
        if (ConfigStore.isAvailableGooglePlay(context)) {
            return "market://details?id=" + pkg;
        }
        return "https://play.google.com/store/apps/details?id=" + pkg;
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus
        // 0.5 is 5.0, giving 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void initImageLoader(Context context) {
        // The check stops a second call from initialising the shared loader again; the application
        // context is used for its configuration.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public static File getFile(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }

    public static File getCacheFile(Context context, String name) {
        // The folder on external storage is created on first use if it does not exist.
        File folder = new File(Environment.getExternalStorageDirectory(), AdConfigUrls.getCacheFolder(0));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, name);
    }

    public static String getCacheFileName(Context context) {
        // Category "x" gives "x.cache", and the config and data names below follow the same
        // pattern; a null category gives "null.cache" by string concatenation.
        return ConfigStore.getCategory(context) + ".cache";
    }

    public static String getConfigFileName(Context context) {
        return ConfigStore.getCategory(context) + ".config";
    }

    public static String getDataFileName(Context context) {
        return ConfigStore.getCategory(context) + ".data";
    }

    public static String readFile(File file) {
        // A null or missing file gives null, and so does any read error.
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            return readStream(new FileInputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads 4096-byte chunks until end of stream and decodes the whole buffer as UTF-8 at once, so
     * a multi-byte character split across chunks still decodes; the stream is closed even when
     * reading fails.
     */
    static String readStream(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * Replaces the whole file; an IOException is printed and the caller is not told.
     */
    public static void writeFile(File file, String text) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A null or empty package is false without asking PackageManager; otherwise the package counts
     * as installed when getPackageInfo succeeds.
     */
    public static boolean isInstalled(Context context, String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openStore(Context context, String pkg) {
        openUrl(context, storeLink(context, pkg));
    }

    /**
     * An empty url does nothing. NEW_TASK lets a non-activity context start the view, and any
     * failure, such as no app for the link, is printed and ignored.
     */
    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the asset cannot be opened; the stream is closed after decoding.
     */
    public static Drawable loadDrawable(Context context, String assetPath) {
        try {
            InputStream in = context.getAssets().open(assetPath);
            try {
                return Drawable.createFromStream(in, null);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Any text that parses as a JSON object passes, including "{}"; null or malformed text gives
     * false.
     */
    public static boolean isValidConfig(String text) {
        try {
            new JSONObject(text);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Needs a "listapp" array: {"listapp":[]} passes, while {"listapp":5} and {} fail.
     */
    public static boolean isValidData(String text) {
        try {
            return new JSONObject(text).optJSONArray("listapp") != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * the promoted apps of the ad list, without this app
     */
    public static ArrayList<InfApp> parseApps(Context context, String text) {
        // If parsing stops partway, the apps added before the error are still returned; with no
        // listapp array the list is empty.
        ArrayList<InfApp> list = new ArrayList<InfApp>();
        try {
            JSONArray items = new JSONObject(text).getJSONArray("listapp");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                InfApp app = new InfApp();
                app.title = item.optString("title");
                app.description = item.optString("description");
                app.packageName = item.optString("packageName");
                // imageUrl stays null when absent, while the other text fields fall back to empty
                // strings.
                app.imageUrl = item.optString("imageUrl", null);
                // A missing clickUrl falls back to the store link of packageName; that link is
                // built even when clickUrl is present.
                app.clickUrl = item.optString("clickUrl", storeLink(context, app.packageName));
                // This app's own entry is dropped, so it never appears in its own list.
                if (!app.packageName.equals(context.getPackageName())) {
                    list.add(app);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
