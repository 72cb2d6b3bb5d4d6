package com.ad.myad;

/**
 * where the ad host is
 */
public class DataConstant {
    /** folder prefixes on the host */
    public static String[] PREFIX_HOSTS = new String[]{
            "95826853",
    };

    /** the ad host; a setting, so a run can point it elsewhere */
    public static String BASE_URL = "https://dl.dropboxusercontent.com/u/";
}
