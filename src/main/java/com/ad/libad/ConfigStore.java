/*
 * Persists ad settings that come from a remote JSON configuration. The raw JSON is written to a
 * config file through AdUtils, and selected fields are stored as strings in the private
 * "Configure" SharedPreferences. updateConfigure drives the flow: fetchConfigure tries host
 * indexes in turn until one returns valid config, and the "configure" object's version is compared
 * with the version in the saved file. Only when the version differs is the file rewritten and each
 * key that is present copied into preferences through its setter. Getters read those keys back and
 * fall back to fixed defaults when the context is null, the key is absent or the read throws.
 * Setters ignore a null context and empty values, so they can replace a stored value but never
 * clear it.
 */
package com.ad.libad;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ad.myad.DataConstant;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配制存储
 */
public class ConfigStore {
    /**
     * 获取推广显示的次数
     *
     * @param context
     * @return
     */
    public static int getCountPromote(Context context) {
        // The result stays 10 when the context is null, the key is absent, or the stored text is
        // not an integer. For example, "25" gives 25, while "abc" makes parseInt throw before the
        // assignment, so 10 is returned.
        int count = 10;
        if (context != null) {
            try {
                SharedPreferences sharedpre = context.getSharedPreferences("Configure", Context.MODE_PRIVATE);
                String countPro = sharedpre.getString("countpromote", String.valueOf(count));
                count = Integer.parseInt(countPro);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    /**
     * 保存分类的码
     *
     * @param context
     * @param category
     */
    public static void setCategory(Context context, String category) {
        try {
            // A null or empty category is skipped, so any previously stored category survives.
            if (context != null && !TextUtils.isEmpty(category)) {
                SharedPreferences sharedpre = context.getSharedPreferences("Configure", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedpre.edit();
                edit.putString("category", category);
                // commit writes synchronously, so the value is on disk before the method returns.
                edit.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存 Google Play 是否可用
     *
     * @param context
     * @param isAvailable
     */
    public static void setAvailableGooglePlay(Context context, boolean isAvailable) {
        try {
            if (context != null) {
                SharedPreferences sharedpre = context.getSharedPreferences("Configure", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedpre.edit();
                // The key is spelled "isAvaiableGooglePlay". isAvailableGooglePlay reads the same
                // spelling, so both must change together.
                edit.putBoolean("isAvaiableGooglePlay", isAvailable);
                edit.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getCategory(Context context) {
        // "Global" is returned when the context is null or no category has been stored.
        String category = "Global";
        try {
            if (context == null) return category;
            SharedPreferences sharedpre = context.getSharedPreferences("Configure", Context.MODE_PRIVATE);
            category = sharedpre.getString("category", "Global");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return category;
    }

    /**
     * 保存配置文件
     *
     * @param context
     * @param json
     */
    public static void saveConfigureFile(Context context, String json) {
        // Stores the whole response unchanged, and getVersion later reads the version from it. An
        // empty json is skipped, so a previously saved file is kept.
        try {
            if (!TextUtils.isEmpty(json)) {
                File file = AdUtils.getFile(context, AdUtils.getConfigFileName(context));
                AdUtils.writeFile(file, json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the file is missing or unparsable, when it lacks a "configure" object
     * (getJSONObject throws and the exception is caught), or when that object has no "version".
     */
    public static String getVersion(Context context) {
        String vs = null;
        try {
            File file = AdUtils.getFile(context, AdUtils.getConfigFileName(context));
            if (file == null || !file.exists()) return vs;
            String json = AdUtils.readFile(file);
            JSONObject configObj = new JSONObject(json);
            configObj = configObj.getJSONObject("configure");
            if (configObj.has("version")) {
                vs = configObj.getString("version");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vs;
    }

    /**
     * 保存横幅配置
     *
     * @param context
     * @param banner
     */
    public static void setBanner(Context context, String banner) {
        try {
            if (context != null && !TextUtils.isEmpty(banner)) {
                SharedPreferences sharedpre = context.getSharedPreferences("Configure", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedpre.edit();
                edit.putString("banner", banner);
                edit.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getBanner(Context context) {
        // The banner setting defaults to "2" until the config supplies one.
        String banner = "2";
        try {
            if (context == null) return banner;
            SharedPreferences sharedpre = context.getSharedPreferences("Configure", Context.MODE_PRIVATE);
            banner = sharedpre.getString("banner", "2");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return banner;
    }

    /**
     * 保存启动插屏配置
     *
     * @param context
     * @param interis_start
     */
    public static void setInterisStart(Context context, String interis_start) {
        try {
            if (context != null && !TextUtils.isEmpty(interis_start)) {
                SharedPreferences sharedpre = context.getSharedPreferences("Configure", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedpre.edit();
                edit.putString("interis_start", interis_start);
                edit.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getInterisStart(Context context) {
        // The start interstitial setting defaults to "3".
        String interis_start = "3";
        try {
            if (context == null) return interis_start;
            SharedPreferences sharedpre = context.getSharedPreferences("Configure", Context.MODE_PRIVATE);
            interis_start = sharedpre.getString("interis_start", "3");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return interis_start;
    }

    /**
     * 保存插屏配置
     *
     * @param context
     * @param interis
     */
    public static void setInterisCount(Context context, String interis) {
        try {
            if (context != null && !TextUtils.isEmpty(interis)) {
                SharedPreferences sharedpre = context.getSharedPreferences("Configure", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedpre.edit();
                edit.putString("interis", interis);
                edit.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getInterisCount(Context context) {
        // Also defaults to "3", but under the key "interis", which is separate from
        // "interis_start".
        String interis = "3";
        try {
            if (context == null) return interis;
            SharedPreferences sharedpre = context.getSharedPreferences("Configure", Context.MODE_PRIVATE);
            interis = sharedpre.getString("interis", "3");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return interis;
    }

    /**
     * 保存 AdMob 插屏 ID
     *
     * @param context
     * @param idAdmobPopup
     */
    public static void setIdAdmobPopup(Context context, String idAdmobPopup) {
        try {
            if (context != null && !TextUtils.isEmpty(idAdmobPopup)) {
                SharedPreferences sharedpre = context.getSharedPreferences("Configure", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedpre.edit();
                edit.putString("idAdmobPopup", idAdmobPopup);
                edit.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getIdAdmobPopup(Context context) {
        // Stays null until the per-package entry in the config supplies a second, non-empty id.
        String idAdmobPopup = null;
        try {
            if (context == null) return idAdmobPopup;
            SharedPreferences sharedpre = context.getSharedPreferences("Configure", Context.MODE_PRIVATE);
            idAdmobPopup = sharedpre.getString("idAdmobPopup", null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return idAdmobPopup;
    }

    /**
     * 保存 AdMob 横幅 ID
     *
     * @param context
     * @param idAdmobBanner
     */
    public static void setIdAdmobBanner(Context context, String idAdmobBanner) {
        try {
            if (context != null && !TextUtils.isEmpty(idAdmobBanner)) {
                SharedPreferences sharedpre = context.getSharedPreferences("Configure", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedpre.edit();
                edit.putString("idAdmobBanner", idAdmobBanner);
                edit.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getIdAdmobBanner(Context context) {
        String idAdmobBanner = null;
        try {
            if (context == null) return idAdmobBanner;
            SharedPreferences sharedpre = context.getSharedPreferences("Configure", Context.MODE_PRIVATE);
            idAdmobBanner = sharedpre.getString("idAdmobBanner", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return idAdmobBanner;
    }

    /**
     * 保存 Chartboost 配置
     *
     * @param context
     * @param chartboost
     */
    public static void setChartboost(Context context, String chartboost) {
        try {
            if (context != null && !TextUtils.isEmpty(chartboost)) {
                SharedPreferences sharedpre = context.getSharedPreferences("Configure", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedpre.edit();
                edit.putString("chartboost", chartboost);
                edit.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getChartboost(Context context) {
        // Stays null until the config carries a "chartboost" value.
        String chartboost = null;
        try {
            if (context == null) return chartboost;
            SharedPreferences sharedpre = context.getSharedPreferences("Configure", Context.MODE_PRIVATE);
            chartboost = sharedpre.getString("chartboost", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chartboost;
    }

    /**
     * 保存自动链接配置
     *
     * @param context
     * @param autolink
     */
    public static void setAutolink(Context context, String autolink) {
        try {
            if (context != null && !TextUtils.isEmpty(autolink)) {
                SharedPreferences sharedpre = context.getSharedPreferences("Configure", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedpre.edit();
                edit.putString("autolink", autolink);
                edit.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getAutolink(Context context) {
        // Defaults to "1".
        String autolink = "1";
        try {
            if (context == null) return autolink;
            SharedPreferences sharedpre = context.getSharedPreferences("Configure", Context.MODE_PRIVATE);
            autolink = sharedpre.getString("autolink", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return autolink;
    }

    /**
     * Stored under "countautolink", which is a different key from the "autolink" setting above.
     */
    public static void setCountAutolink(Context context, String autolink) {
        try {
            if (context != null && !TextUtils.isEmpty(autolink)) {
                SharedPreferences sharedpre = context.getSharedPreferences("Configure", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedpre.edit();
                edit.putString("countautolink", autolink);
                edit.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getCountAutolink(Context context) {
        // Defaults to "10".
        String autolink = "10";
        try {
            if (context == null) return autolink;
            SharedPreferences sharedpre = context.getSharedPreferences("Configure", Context.MODE_PRIVATE);
            autolink = sharedpre.getString("countautolink", "10");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return autolink;
    }

    /**
     * 保存弹窗配置
     *
     * @param context
     * @param popup
     */
    public static void setPopup(Context context, String popup) {
        try {
            if (context != null && !TextUtils.isEmpty(popup)) {
                SharedPreferences sharedpre = context.getSharedPreferences("Configure", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedpre.edit();
                edit.putString("popup", popup);
                edit.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getPopup(Context context) {
        // Defaults to "1".
        String popup = "1";
        try {
            if (context == null) return popup;
            SharedPreferences sharedpre = context.getSharedPreferences("Configure", Context.MODE_PRIVATE);
            popup = sharedpre.getString("popup", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return popup;
    }
    
    /**
     * 保存 Unity Ads 配置
     *
     * @param context
     * @param unityads
     */
    public static void setUnityAds(Context context, String unityads) {
        try {
            if (context != null && !TextUtils.isEmpty(unityads)) {
                SharedPreferences sharedpre = context.getSharedPreferences("Configure", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedpre.edit();
                edit.putString("unityads", unityads);
                edit.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * An empty countpopup is skipped, like every other setter here.
     */
    public static void setCountPopup(Context context, String countpopup) {
        try {
            if (context != null && !TextUtils.isEmpty(countpopup)) {
                SharedPreferences sharedpre = context.getSharedPreferences("Configure", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedpre.edit();
                edit.putString("countpopup", countpopup);
                edit.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getCountPopup(Context context) {
        // Defaults to "2".
        String countpopup = "2";
        try {
            if (context == null) return countpopup;
            SharedPreferences sharedpre = context.getSharedPreferences("Configure", Context.MODE_PRIVATE);
            countpopup = sharedpre.getString("countpopup", "2");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countpopup;
    }

    public static String getUnityAds(Context context) {
        // Defaults to "1".
        String unityads = "1";
        try {
            if (context == null) return unityads;
            SharedPreferences sharedpre = context.getSharedPreferences("Configure", Context.MODE_PRIVATE);
            unityads = sharedpre.getString("unityads", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return unityads;
    }
    
    
    /**
     * Returns null without any request when the context is null or no network is available.
     * Otherwise the first response that is non-empty and passes AdUtils.isValidConfig is returned.
     */
    public static String fetchConfigure(Context context) {
        String outString = null;
        try {
            if (context == null || !NetworkChecker.isNetworkAvailable(context))
                return outString;

            for (int i = 0; i < DataConstant.PREFIX_HOSTS.length; i++) {
                // Builds one URL per index of DataConstant.PREFIX_HOSTS, each with the default
                // type, and tries them in index order.
                String configUrl = AdConfigUrls.getConfigUrl(context, AdConfigUrls.getDefaultType(), i);
                outString = HttpUtils.getContent(configUrl);
                if (!TextUtils.isEmpty(outString) && AdUtils.isValidConfig(outString)) {
                    AdLog.log("ServiceEngenie", "url configue ok:" + configUrl);
                    break;
                }
                // Resets the value so that a rejected response is never returned. For example,
                // with three hosts, if host 0 fails validation and hosts 1 and 2 return empty, the
                // result is null.
                outString = null;
            }
        } catch (Exception e) {
            // An exception at any step ends the loop, so the remaining hosts are not tried.
            e.printStackTrace();
        }
        return outString;
    }

    /**
     * 返回 false 仅当版本未变且文件存在
     */
    public static boolean updateConfigure(Context context) {
        // Starts as true, and that value is returned when nothing was fetched. The result is false
        // only when the fetched version is non-empty, equals the saved file's version, and the
        // data file exists.
        boolean isUpdate = true;
        String json = fetchConfigure(context);
        if (!TextUtils.isEmpty(json)) {
            AdLog.log("Configure", "respone:" + json);
            try {
                JSONObject configObj = new JSONObject(json);
                configObj = configObj.getJSONObject("configure");
                String vs = null;
				if (configObj.has("version")) {
					vs = configObj.getString("version");
				}
				if(!TextUtils.isEmpty(vs)){
					// Set to false provisionally once a version is present. A version change or a
					// missing data file sets it back to true.
					isUpdate = false;
					String curVersion = getVersion(context);
					// curVersion is null when no config file has been saved yet, and equals(null)
					// is false, so a first successful fetch always saves. For example, remote "6"
					// against saved "5" saves the new config, while remote "5" against saved "5"
					// skips the saving.
					if (!vs.equals(curVersion)) {
						//do data
						saveConfigureFile(context, json);
						if (configObj.has("banner")) {
							setBanner(context, configObj.getString("banner"));
						}
						if (configObj.has("interis_start")) {
							setInterisStart(context, configObj.getString("interis_start"));
						}
						if (configObj.has("interis")) {
							setInterisCount(context, configObj.getString("interis"));
						}
							// The entry keyed by the app's package name holds ad unit ids
							// separated by ";". The first part becomes the AdMob banner id and the
							// second the AdMob popup id; further parts are ignored. For example,
							// "a;b" sets both ids, while ";b" sets only the popup id to b.
							String packagename = context.getPackageName();
							if (configObj.has(packagename)) {
								String strads = configObj.getString(packagename);
								if (!TextUtils.isEmpty(strads)) {
									try {
										String[] ads = strads.split(";");
										// i counts positions including empty ones, so an empty
										// first part cannot shift the second id into the banner
										// slot.
										int i =0;
										for (String ad : ads) {
											if(i ==0 && !TextUtils.isEmpty(ad))
												setIdAdmobBanner(context, ad);
											if(i ==1 && !TextUtils.isEmpty(ad))
												setIdAdmobPopup(context, ad);
											i= i+1;
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						// Each remaining key is copied only if present, so keys missing from a
						// newer config keep their old stored values.
						if (configObj.has("chartboost")) {
							setChartboost(context, configObj.getString("chartboost"));
						}
						if (configObj.has("autolink")) {
							setAutolink(context, configObj.getString("autolink"));
						}
						if (configObj.has("countautolink")) {
							setCountAutolink(context, configObj.getString("countautolink"));
						}
						if (configObj.has("unityads")) {
							setUnityAds(context, configObj.getString("unityads"));
						}
						if (configObj.has("popup")) {
							setPopup(context, configObj.getString("popup"));
						}
						if (configObj.has("countpopup")) {
							setCountPopup(context, configObj.getString("countpopup"));
						}
						// Any version change reports true.
						isUpdate = true;
					}
					// The data file is separate from the config file. If it is missing, the result
					// is true even when the version is unchanged.
					File file = AdUtils.getFile(context, AdUtils.getDataFileName(context));
					if (file == null || !file.exists()) {
						isUpdate = true;
					}
				}
            } catch (JSONException e1) {
                // Malformed JSON or a missing "configure" object also reports true.
                isUpdate = true;
                e1.printStackTrace();
            }

        }
        return isUpdate;
    }

    /**
     * After deletion, getVersion returns null, so the next updateConfigure re-applies whatever
     * version it fetches. The preferences are not touched, so stored values remain.
     */
    public static void clearConfigure(Context context) {
        try {
            File file = AdUtils.getFile(context, AdUtils.getConfigFileName(context));
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to true when nothing has been stored. A null context throws inside the try, and the
     * exception is caught, so the result is also true.
     */
    public static boolean isAvailableGooglePlay(Context context) {
        boolean isAvailable = true;
        try {
            SharedPreferences sharedpre = context.getSharedPreferences("Configure", Context.MODE_PRIVATE);
            isAvailable = sharedpre.getBoolean("isAvaiableGooglePlay", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAvailable;
    }
}
