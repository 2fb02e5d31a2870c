// Stand-in for the TV system's tv info SDK (tvinfo, vendor, not served): no TV name is set here.
package tvinfo;

import android.content.Context;

public class TvInfoManager {
    private static final TvInfoManager INSTANCE = new TvInfoManager();

    public static TvInfoManager getInstance(Context context) {
        return INSTANCE;
    }

    public String getTvName() {
        return null;
    }
}
