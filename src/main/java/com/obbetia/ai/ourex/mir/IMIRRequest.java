package com.obbetia.ai.ourex.mir;

/** The request side a MIR controller is given to send through. */
public interface IMIRRequest {
}
