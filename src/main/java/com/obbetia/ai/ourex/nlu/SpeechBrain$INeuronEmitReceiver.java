package com.obbetia.ai.ourex.nlu;

/** Receives what an event handler emits back into the speech pipeline. */
public interface SpeechBrain$INeuronEmitReceiver {
}
