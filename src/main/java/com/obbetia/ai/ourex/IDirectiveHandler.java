/*
 * Callback contract that receives one parsed Directive and may signal failure through
 * HandleDirectiveException.
 */
package com.obbetia.ai.ourex;

import com.obbetia.ai.ourex.nlu.message.request.system.HandleDirectiveException;
import com.obbetia.ai.ourex.nlu.message.responese.Directive;

public interface IDirectiveHandler {

    void onHandleDirective(Directive directive) throws HandleDirectiveException;
}
