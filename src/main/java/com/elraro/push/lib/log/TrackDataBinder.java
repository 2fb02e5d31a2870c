/*
 * Binder stub through which other processes send TrackData; each record is forwarded to the
 * message tracking agent's third-app tracking.
 */
package com.elraro.push.lib.log;

import android.os.RemoteException;

import com.elraro.pushapisdk.ITrackDataSender;
import com.elraro.pushapisdk.TrackData;

import push.track.MessageTrackAgent;

public class TrackDataBinder extends ITrackDataSender.Stub {
	@Override
	public void send(TrackData data) throws RemoteException {
		MessageTrackAgent.getAgent().trackThirdApp(data);
	}
}
