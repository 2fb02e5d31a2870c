/*
 * Serializable holders for an app detail response. A status code and message wrap one DetailInfo.
 * DetailInfo nests a list of ScreenShot entries and an optional Recommendation, which has its own
 * list of items.
 */
package com.selsarix.agent.butler.upgrade;

import android.content.Intent;

import java.io.Serializable;
import java.util.List;

public class AppDetailInfoBean implements Serializable {

    public int ret;
    public String msg;
    public DetailInfo data;

    public static class DetailInfo implements Serializable {
        public int appId;
        public String appName;
        public String appVersion;
        public int downloads;
        public float fileSize;
        public float grade;
        public String icon;
        public String desc;
        public String pkg;
        /**
         * versioncode is held as a String, while appId, downloads and zanCount are ints.
         */
        public String versioncode;
        public List<ScreenShot> screenshots;
        public String browser;
        public String[] device;
        public int zanCount;
        /**
         * Starts as an empty string rather than null.
         */
        public String video = "";

        /**
         * These update fields, and appType and simpleDesc below, start as empty strings, and the
         * two cert flags start at zero. A freshly constructed instance therefore has no null in
         * them.
         */
        public String newVersionCode = "";
        public String newVersionName = "";
        public String updateInfo = "";
        public int officeallyCert = 0;
        public int securityCert = 0;

        public String appType = "";
        public String simpleDesc = "";
        public String webAppLink;

        /**
         * Starts null, so check it before reading name or devices.
         */
        public Recommendation recommendation = null;

        /**
         * Each screenshot carries two image strings: small_shot and shot.
         */
        public static class ScreenShot implements Serializable {
            public String small_shot;
            public String shot;
        }

        public static class Recommendation implements Serializable {
            public String name;
            public List<RecommenItem> devices;

            public static class RecommenItem implements Serializable {
                public String name;
                public String action;
                public String post;

                public Intent getIntent() {
                    return null;
                }
            }
        }
    }
}
