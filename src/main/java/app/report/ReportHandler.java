package app.report;

import com.selsarix.bee.responsibility.IRbHandler;

import org.json.JSONObject;

import app.player.log.Logger2;

/**
 * The app's handler on the analytics chain: logs each event and lets it pass.
 */
public class ReportHandler implements IRbHandler {
    @Override
    public boolean handle(String eventName, JSONObject properties) {
        Logger2.d("ReportHandler", "event " + eventName);
        return true;
    }
}
