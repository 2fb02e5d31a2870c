/*
 * A Payload subtype with no fields or behaviour of its own.
 */
package com.obbetia.ai.ourex.nlu.message.request.followup;

import com.obbetia.ai.ourex.nlu.message.Payload;

public class ExitFollowup extends Payload {
    public ExitFollowup() {}
}
