package app.lanviza;

import android.annotation.SuppressLint;
import android.content.Context;

import com.selsarix.bee.analytics.data.adapter.AbsDataOperation;
import com.selsarix.bee.analytics.encrypt.SensorsDataEncrypt;
import com.selsarix.bee.report.IReporter;
import com.selsarix.tv.data.ITvReporter;

/**
 * Supplies LanviZaDataOperation as the data operation and passes flush interval and size settings
 * on to an ITvReporter. A single shared instance is created by the holder class on the first
 * getInstance call.
 */
public final class LanviZaReporter implements IReporter {

    public static final class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public final static LanviZaReporter instance = new LanviZaReporter();
    }

    public static LanviZaReporter getInstance() {
        return LanviZaReporter.InstanceHolder.instance;
    }

    /**
     * Stays null until setTvReporter is called; until then, flush settings are dropped.
     */
    public ITvReporter tvReporter;

    public void setTvReporter(ITvReporter iTvReporter) {
        this.tvReporter = iTvReporter;
    }

    @Override
    public AbsDataOperation getDataOperation(Context context, SensorsDataEncrypt encrypt) {
        return new LanviZaDataOperation(context, encrypt);
    }

    @Override
    public void setFlushInterval(int flushInterval) {
        // Copied to a local variable so that the null check and the call use the same reference.
        ITvReporter tvReporter = this.tvReporter;
        if (tvReporter != null) {
            tvReporter.setFlushInterval(flushInterval);
        }
    }

    @Override
    public void setFlushSize(int flushSize) {
        ITvReporter tvReporter = this.tvReporter;
        if (tvReporter != null) {
            tvReporter.setFlushSize(flushSize);
        }
    }
}
