/*
 * Factory contract that supplies an IAudioSource each time generate is called.
 */
package com.obbetia.ai.ourex.common.audio;

public interface IAudioSourceGenerator {
    IAudioSource generate();
}
