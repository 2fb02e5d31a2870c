package com.obbetia.angel.voice.gpt;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.nlu.message.responese.Directive;
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.ChatgptError;
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.ChatgptMessage;
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.ChatgptMessageDone;
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.DefaultChatgpt;
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.OpenChatgpt;
import com.obbetia.angel.voice.api.VoiceBindCallback;
import com.obbetia.angel.voice.api.VoiceCallback;
import com.obbetia.angel.voice.api.VoiceServiceManager;
import com.obbetia.angel.voice.gpt.router.impl.GlobalGptMessageRouter;

/**
 * Joins the voice service to the GPT routers: recognition text goes to the ASR routers, the GPT
 * directives (start, text, done, error) to the message routers, and the binding to the connect
 * routers.
 */
public class GptVoiceParser implements VoiceCallback, VoiceBindCallback {

    @NonNull
    protected final GlobalGptMessageRouter gptRouter;

    @NonNull
    protected final VoiceServiceManager voiceServiceManager;

    private final GptAsrProcess asrProcess = new GptAsrProcess();

    public GptVoiceParser(@NonNull Context context, @Nullable ChatGptConfig config) {
        this.gptRouter = new GlobalGptMessageRouter(config);
        this.voiceServiceManager = new VoiceServiceManager(context.getApplicationContext());
        voiceServiceManager.setVoiceCallback(this);
        voiceServiceManager.setBindCallback(this);
    }

    public void bind() {
        voiceServiceManager.bind();
    }

    public void unbind() {
        voiceServiceManager.unbind();
    }

    public void startTts(String text, String from) {
        voiceServiceManager.startTts(text, from);
    }

    @Override
    public void onBeginningOfSpeech() {
        asrProcess.resetAsrFlag();
        gptRouter.onAsrStart();
    }

    @Override
    public void onPartialResults(String result) {
        asrProcess.onPartialResults(result);
        gptRouter.onAsrPart(result == null ? "" : result);
    }

    @Override
    public void onFinalReconnition(String result) {
        asrProcess.onFinalAsr(result);
        gptRouter.onAsrResult(asrProcess.getFinalAsr());
    }

    @Override
    public void onError(int errorCode) {
        gptRouter.onVoiceError(errorCode);
    }

    /** GPT answers arrive as directives; their payload type tells the step. */
    @Override
    public void onDirective(Directive directive) {
        Payload payload = directive == null ? null : directive.getPayload();
        if (payload instanceof OpenChatgpt || payload instanceof DefaultChatgpt) {
            gptRouter.onGptStart();
        } else if (payload instanceof ChatgptMessage) {
            gptRouter.onGptMessage((ChatgptMessage) payload);
        } else if (payload instanceof ChatgptMessageDone) {
            gptRouter.onGptDone();
        } else if (payload instanceof ChatgptError) {
            gptRouter.onGptError(((ChatgptError) payload).getCode());
        }
    }

    @Override
    public void onServiceConnected() {
        gptRouter.onBind();
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onResult(String result) {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onTrigger(String action, String json) {
    }

    @Override
    public void onTtsStart(String tid) {
    }

    @Override
    public void onTtsDone(String tid) {
    }

    @Override
    public void onVoiceCanceled(String clientToken) {
    }

    @Override
    public void onHandleDirective(String json) {
    }

    @Override
    public void onServiceDisconnected() {
    }

    @Override
    public void initLocalSdkComplete() {
    }

    @Override
    public void initEngineSdkComplete() {
    }
}
