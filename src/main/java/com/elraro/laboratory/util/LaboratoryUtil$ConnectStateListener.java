package com.elraro.laboratory.util;

/**
 * Receives the new connection state and a text reason for it.
 */
public interface LaboratoryUtil$ConnectStateListener {
	void onStateChange(LaboratoryUtil$ConnectState state, String reason);
}
