/*
 * Keeps the latest DataBean in a singleton that is created on first use, and applies that bean's
 * submit settings to whichever uploader is active. setResponsibilityBean stores the bean. If the
 * bean has a SettingBean, the submit count and submit time strings are parsed. They go to the
 * reporter from ReporterManager, or to the SensorsDataAPI shared instance when no reporter is
 * registered. Creating the singleton registers a network listener with the BeeInner context.
 */
package com.selsarix.bee.responsibility;

import android.annotation.SuppressLint;

import com.selsarix.bee.analytics.SensorsDataAPI;
import com.selsarix.bee.analytics.util.NetworkUtils;
import com.selsarix.bee.inner.BeeInner;
import com.selsarix.bee.quality.bean.DataBean;
import com.selsarix.bee.quality.bean.SettingBean;
import com.selsarix.bee.report.IReporter;
import com.selsarix.bee.report.ReporterManager;

public class RbDataManager {
    private static final String TAG = "Bee#config-" + RbDataManager.class.getSimpleName();
    private DataBean dataBean;

    private RbDataManager() {
        // Runs once, when getInstance first loads InstanceHolder and so builds INSTANCE.
        NetworkUtils.registerNetworkListener(BeeInner.getInstance().getContext());
    }

    public static RbDataManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public DataBean getResponsibilityBean() {
        return dataBean;
    }

    public void setResponsibilityBean(DataBean responsibilityBean) {
        this.dataBean = responsibilityBean;
        if (responsibilityBean.getSetting() != null) {
            refreshSensorConfig(responsibilityBean.getSetting());
        }
    }

    /**
     * Holder idiom: class loading builds INSTANCE exactly once, on the first getInstance call,
     * without explicit locking.
     */
    public static final class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        static final RbDataManager INSTANCE = new RbDataManager();

        private InstanceHolder() {
        }
    }

    private void refreshSensorConfig(SettingBean setting) {
        try {
            // Both strings are parsed before any setting is applied. A non-numeric or null value
            // throws NumberFormatException, which is caught below, so neither the bulk size nor
            // the interval changes.
            int submitCount = Integer.parseInt(setting.getSubmitCount());
            int submitTime = Integer.parseInt(setting.getSubmitTime());
            IReporter reporter = ReporterManager.getInstance().getReporter();
            if (reporter == null) {
                BeeInner.getInstance().getLogger().d(TAG, "is app setting config submitCount =" + submitCount + " flushInterval==" + submitTime);
                SensorsDataAPI.sharedInstance().setFlushBulkSize(submitCount);
                // A submitTime of zero or less keeps the current interval, while the bulk size is
                // still applied. For example, count "50" with time "0" only sets the bulk size to
                // 50.
                if (submitTime > 0) {
                    SensorsDataAPI.sharedInstance().setFlushInterval(submitTime);
                }
            } else {
                BeeInner.getInstance().getLogger().d(TAG, "is serverapp setting config submitCount =" + submitCount + " flushInterval==" + submitTime);
                reporter.setFlushSize(submitCount);
                if (submitTime > 0) {
                    reporter.setFlushInterval(submitTime);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
