/*
 * Static helpers talk to the voice package by broadcast: one pushes a virtual instruction carrying
 * a serialized PushInfo, the other asks for a single TTS playback. Both restrict the intent to
 * that package, add the caller's package under "pkg", and print rather than throw on failure.
 */
package com.obbetia.angel.voice.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obbetia.angel.voice.bean.PushInfo;

public class FastVoice {

    public static String ANGEL_CALLBACK_ACTION = "com.obbetia.angel.voice.callback.action";

    public static String VIRTUAL_INSTRUCT_ACTION = "com.obbetia.angel.voice.textinput";

    private static final String VOICE_PKG = "com.obbetia.angel.voice";

    /**
     * 下发虚拟指令
     * @param context：上下文语境
     * @param info：下发的指令信息
     * @link PushInfo
     * */
    public static void sendVirtualInstruct(Context context,PushInfo info) {
        // A null instruction is dropped silently, before any intent is built.
        if(info == null) return;
        try {
            Intent intent = new Intent();
            intent.setPackage(VOICE_PKG);
            intent.putExtra("pkg",context.getPackageName());
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", info);
            intent.setAction(VIRTUAL_INSTRUCT_ACTION);
            intent.putExtras(bundle);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放单条Tts
     * @param context：上下文，提供来源包名
     * @param text：需要播放的tts文本
     * @param id：tts的id，为空时使用来源包名
     *
     * */
    public static void startTts(Context context,String text,String id){
        try {
            if(TextUtils.isEmpty(text)) return;
            // An empty id falls back to the caller's package name, so untagged requests from one
            // app share one id.
            if(TextUtils.isEmpty(id)) {
                id = context.getPackageName();
            }
            Intent intent = new Intent();
            intent.setAction(ANGEL_CALLBACK_ACTION);
            // cmd 1 is the value this method uses for its TTS request on the shared callback
            // action.
            intent.putExtra("cmd", 1);
            intent.putExtra("pkg", context.getPackageName());
            intent.setPackage(VOICE_PKG);
            Bundle bundle = new Bundle();
            bundle.putString("content", text);
            bundle.putString("id", id);
            intent.putExtras(bundle);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
