/*
 * Controller contract for MIR handling: receives posted events, typed response lists, errors, RMS
 * level changes and trigger starts, and accepts an IMIRRequest and an enable switch.
 */
package com.obbetia.ai.ourex.common;

import com.obbetia.ai.ourex.mir.IMIRRequest;
import com.obbetia.ai.ourex.util.ActionType;

import app.postman.message.Event;

import java.util.List;
import java.util.Map;

public interface IMIRController {

    void handlePostEvent(Event event);
    void handleMIRResponse(ActionType actionType, List<Object> list);
    void handleMultiOnError(int error, String message);

    void setMIRRequest(IMIRRequest request);

    void setMIREnabled(boolean enabled);

    void handleOnRmsChanged(float rmsdB);

    void handleTriggerStart(Map<String, String> mapOther);

}
