/*
 * Serializable holders for an app update policy response: a status code, a message and a list of
 * per-app policies. Each DataDTO entry may carry a nested AppInnerUpdatePolicyDTO. Each level
 * overrides toString, so printing the top object renders the whole tree in one string.
 */
package com.selsarix.agent.butler.upgrade;

import java.io.Serializable;
import java.util.List;

public class AppUpdatePolicyBean implements Serializable {

    public int ret;
    public String msg;
    /**
     * A list, so one response can carry policy entries for several packages, each identified by
     * appPackageName.
     */
    public List<DataDTO> data;

    @Override
    public String toString() {
        // Concatenating data calls List.toString, which in turn calls DataDTO.toString on each
        // element. A null list prints as the text null.
        return "AppUpdatePolicyDTO{" +
                "ret=" + ret +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Values such as appVersionNo, fileSize, appId and updateType are held as String, so any
     * numeric comparison needs parsing by the caller first.
     */
    public static class DataDTO implements Serializable {
        public String appPackageName;
        public String updateInfo;
        public String desc;
        public String appName;
        public String appVersionName;
        public String appVersionNo;
        public String icon;
        public String updateTime;
        public String fileSize;
        public String appId;
        public String silentUpgradeApp;
        public String updateType;
        public AppInnerUpdatePolicyDTO appInnerUpdatePolicy;

        @Override
        public String toString() {
            // Most fields are wrapped in single quotes, so a null one prints as 'null'. updateTime
            // and appInnerUpdatePolicy are printed without quotes, so a null one shows as bare
            // null.
            return "DataDTO{" +
                    "appPackageName='" + appPackageName + '\'' +
                    ", updateInfo='" + updateInfo + '\'' +
                    ", desc='" + desc + '\'' +
                    ", appName='" + appName + '\'' +
                    ", appVersionName='" + appVersionName + '\'' +
                    ", appVersionNo='" + appVersionNo + '\'' +
                    ", icon='" + icon + '\'' +
                    ", updateTime=" + updateTime +
                    ", fileSize='" + fileSize + '\'' +
                    ", appId='" + appId + '\'' +
                    ", silentUpgradeApp='" + silentUpgradeApp + '\'' +
                    ", updateType='" + updateType + '\'' +
                    ", appInnerUpdatePolicy=" + appInnerUpdatePolicy +
                    '}';
        }

        /**
         * Unlike the outer entry, these policy values are mostly ints. countdown is the one String
         * besides appAction, alongside the int countdownTime.
         */
        public static class AppInnerUpdatePolicyDTO implements Serializable {
            public int popUp;
            public int forcedUpgrade;
            public String countdown;
            public String appAction;
            public int countdownTime;
            public int appInnerSilentUpgradeApp;
            public int appInnerUpdateType;

            @Override
            public String toString() {
                // Only countdown and appAction are quoted in the output, since they are the only
                // String fields here.
                return "AppInnerUpdatePolicyDTO{" +
                        "popUp=" + popUp +
                        ", forcedUpgrade=" + forcedUpgrade +
                        ", countdown='" + countdown + '\'' +
                        ", appAction='" + appAction + '\'' +
                        ", countdownTime=" + countdownTime +
                        ", appInnerSilentUpgradeApp=" + appInnerSilentUpgradeApp +
                        ", appInnerUpdateType=" + appInnerUpdateType +
                        '}';
            }
        }
    }
}
