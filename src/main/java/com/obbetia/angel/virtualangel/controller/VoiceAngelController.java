/*
 * Adds one-shot chaining to the base controller. Each voice method installs a view listener whose
 * callback first removes all view listeners and then loads the next behaviour, so a chain step
 * runs once and does not fire again for the following animation. It also forwards the first
 * animation start to the registered behaviour callback.
 */
package com.obbetia.angel.virtualangel.controller;

import android.content.Context;
import android.content.res.Resources;

import com.obbetia.angel.virtualangel.impl.AngelBehaviorControl;

public abstract class VoiceAngelController extends AngelBehaviorControl {

    private static final String TAG = "VoiceAngelController";

    private IBehaviorCallback mIBehaviorCallback;

    public VoiceAngelController(Context context) {
        super(context);
    }

    @Override
    public void removeLottieListener() {
        if (mAngelView != null) {
            mAngelView.removeAllAnimatorListeners();
        }
    }

    public void setIBehaviorCallback(IBehaviorCallback iBehaviorCallback) {
        mIBehaviorCallback = iBehaviorCallback;
    }

    @Override
    public void showVoiceBar() {
        if (mIBehaviorCallback != null) {
            mIBehaviorCallback.onAppear();
        }
    }

    /**
     * 降临
     *
     * @param isBiginVoice 开始语音需要降临 false直接进入聆听
     */
    public void voiceAppear(boolean isBiginVoice) {
        try {
            // The end listener is set before appear() so that APPEAR, which plays once, ends into
            // the looping WAITING.
            if (isBiginVoice) { // 降临结束后进入 waiting
                setAnimListener(new IAnimListener() {
                    @Override
                    public void onAnimEnd() {
                        removeLottieListener();
                        waiting();
                    }
                });
                appear();
            } else {
                // showIfViewGone replaces any pending end listener from an earlier chain, so no
                // stale transition follows LISTEN.
                showIfViewGone();
                listen();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /*
     * 语音开始过渡
     * */
    public void voiceParse() {
        parseStart();
        // Here the transition is started first. BEFORE_PARSE plays once, and its end moves to the
        // looping PARSE.
        setAnimListener(new IAnimListener() {
            @Override
            public void onAnimEnd() {
                removeLottieListener();
                parse();
            }
        });
    }

    /**
     * 声音播报前过渡结束后进入声音播报
     */
    public void voiceSoundBroadcast() {
        setAnimListener(new IAnimListener() {
            @Override
            public void onAnimEnd() {
                removeLottieListener();
                soundBroadcast();
            }
        });
        soundBroadcastStart();
    }

}
