/*
 * Injection type -1, distinct from BaseControl's 0, ScenesControl's 1 and MediaControl's 2, adding
 * four abstract AI-manager hooks.
 */
package com.obbetia.angel.voice.api;

public abstract class AiManagerInJection extends VoiceInJection {
    @Override
    public int getType() {
        return -1;
    }

    public abstract String onProfessionalMode(String mode);

    public abstract int getAiManagerGptState();

    public abstract String getAiManagerState();

    public abstract String onVoiceCmd(String cmd);
}
