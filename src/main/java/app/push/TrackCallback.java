/*
 * Forwards each tracking event, whether a result, a message click or a float UI show, to the
 * shared push core's track data handler.
 */
package app.push;

import com.elraro.pushapisdk.TrackMsgClickData;
import com.elraro.pushapisdk.TrackResultData;

public final class TrackCallback {
  public void onResult(TrackResultData data) {
    PushSdk.apiClient._handleTrackData(data);
  }

  public void onTrackMsgClick(TrackMsgClickData data) {
    PushSdk.apiClient._handleTrackData(data);
  }

  public void onTrackMsgFloatUIShow(FloatUiShowData data) {
    PushSdk.apiClient._handleTrackData(data);
  }
}
