/*
 * Public entry point over GptVoiceParser: the constructors pass the context and an optional config
 * (null by default) to it, and the other methods forward to its inherited members or to
 * VoiceUtils. bindGpt adds the listener to the inherited router's callback list before it calls
 * bind(), so the listener is registered before binding begins.
 */
package com.obbetia.angel.voice.gpt;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obbetia.angel.voice.api.VoiceUtils;
import com.obbetia.angel.voice.gpt.router.IGptRouter;

public class ChatGptCenter extends GptVoiceParser {

    public ChatGptCenter(@NonNull Context context) {
        this(context, null);
    }

    public ChatGptCenter(@NonNull Context context, @Nullable ChatGptConfig config) {
        super(context, config);
    }

    public static String getVoiceMode(Context context) {
        return VoiceUtils.getVoiceMode(context);
    }

    public void bindGpt(@Nullable IGptRouter message) {
        gptRouter.callBack().addGptRouterCallback(message);
        bind();
    }

    public void startGptTts(String text, String from) {
        startTts(text, from);
    }

    public void unbindGpt() {
        unbind();
    }

}
