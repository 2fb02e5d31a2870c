package com.selsarix.bee.report;

/**
 * 持有上报方；没有时由本进程的 SensorsDataAPI 上报
 */
public class ReporterManager {
    private volatile IReporter reporter;

    public static ReporterManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void addReporter(IReporter reporter) {
        this.reporter = reporter;
    }

    public IReporter getReporter() {
        return reporter;
    }

    public static final class InstanceHolder {
        static final ReporterManager INSTANCE = new ReporterManager();

        private InstanceHolder() {
        }
    }
}
