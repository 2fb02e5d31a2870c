/*
 * Maps behaviour names to how their Lottie animation plays. Each behaviour constant is a string
 * key. getRepeatCount decides whether that animation loops or plays once, and getResId turns the
 * same key into the bundled raw resource used when no external configuration is loaded. The
 * controller uses both lookups for each behaviour change.
 */
package com.obbetia.angel.virtualangel.bean;

import android.annotation.SuppressLint;

import com.obbetia.angel.voicetest.R;

public class BehaviourProxy {

    /**
     * Empty key meaning no behaviour. The controller starts with this value and resets its current
     * behaviour to it.
     */
    public static final String DEF = "";

    /**
     * 降临静候
     */
    public static final String APPEAR = "xingxiang_1_appear";

    /**
     * 静候:
     * 适用场景:长按唤醒、Ai语音唤醒毕业后进入降临、唤醒休眠再次降临、角色降临等待语音输入
     */
    public static final String WAITING = "xingxiang_2_waiting";

    /**
     * 聆听:
     * 适用场景:1.长按唤醒条呼出后角色未进入降临、角色降临等待语音输入后语音输入、2.降临静候唤醒毕业后进入聆听等待语音输入、3.播报过程中长按唤醒聆听呼出、4.休眠状态过程中聆听呼出角色降临后降临过渡毕业后聆听等待用户输入
     */
    public static final String LISTEN = "xingxiang_3_listen";

    /**
     * 解析前语音结束过渡结束前>>过渡:
     * 适用场景:Ai语音唤醒毕业后Ai端解析信息
     */
    public static final String BEFORE_PARSE = "xingxiang_4_before_parse";

    /**
     * 解析中>>语音呼出:
     * 适用场景:<1>前端无悬浮窗、<3>前端无声音播放
     */
    public static final String PARSE = "xingxiang_5_parse";

    /**
     * 播放语音前>>过渡:
     * 适用场景:总体解析结果为正常进入到需要播放文本
     */
    public static final String BROADCAST = "xingxiang_6_broadcast";

    /**
     * 播放分段语音过程>>语音呼出:
     * 适用场景:1.前端有悬浮窗展示、2.前端无声音播放
     */
    public static final String BROADCAST_END = "xingxiang_7_broadcast_end";

    /**
     * 降临休眠判定:注意主动判定还是被动判定
     * 适用场景:1.分段播放完毕所有语音进入降临休眠、2>>无
     * 休眠状态:
     * 适用场景:1.分段播放完毕所有语音进入降临休眠、2.语音被打断且新语音无需播报时
     */
    public static final String STAND = "xingxiang_8_stand";

    /**
     * 页面收到语音
     * 适用场景:1.前端无悬浮窗展示、2.前端有声音播放
     */
    public static final String SOUND_BROADCAST_BEFORE = "xingxiang_9_sound_broadcast_before";

    /**
     * 前端无悬浮窗、有声音播放;
     * 适用场景:1.前端无悬浮窗展示、2.前端有声音播放
     */
    public static final String SOUND_BROADCAST = "xingxiang_10_sound_broadcast";

    /**
     * 过渡结束:
     * 适用场景:1.前端无悬浮窗展示、2.前端有声音播放
     */
    public static final String SOUND_BROADCAST_END = "xingxiang_11_sound_broadcast_end";

    /**
     * 听不清:
     * 适用场景:降临聆听、用户语音输出后Ai解析异常、用户输入语音不够清晰、有效
     */
    public static final String HEAR_FUZZY = "xingxiang_12_hear_fuzzy";

    /**
     * 未听清
     * 适用场景:Ai无响、解析/处理异常导致未正常进入聆听状态
     */
    public static final String HEAR_NONE = "xingxiang_13_hear_none";

    /**
     * "抱歉此功能暂不支持";
     * 适用场景:用户发起且可响应但无法执行
     */
    public static final String NO_SUPPORT = "xingxiang_14_no_support";

    /**
     * 无法回答/过载/无网
     * 适用场景:出现无网等情况进行安抚
     */
    public static final String SAD = "xingxiang_15_sad";

    /**
     * Passed straight to the animation view's repeat count. -1 is the Android animator value for
     * repeating indefinitely, so looping behaviours do not end on their own.
     */
    public static final int REPEAT_INFINITE = -1;

    /**
     * A repeat count of zero plays the animation once with no repeats, so its end callback fires
     * and can chain the next behaviour.
     */
    public static final int REPEAT_ONCE = 0;

    /*
    * 获取重复播放次数
    * */
    public static int getRepeatCount(String behavior) {
        // A String switch throws NullPointerException on null, and loadVoiceAnim catches that. For
        // example, LISTEN returns -1 and loops, while STAND returns 0 and plays once. DEF and any
        // unknown name also land on REPEAT_ONCE.
        switch (behavior) {
            case WAITING:
            case LISTEN:
            case PARSE:
            case BROADCAST:
            case SOUND_BROADCAST:
            case HEAR_FUZZY:
            case HEAR_NONE:
            case NO_SUPPORT:
            case SAD:
                return REPEAT_INFINITE;
            case DEF:
            case APPEAR:
            case BEFORE_PARSE:
            case BROADCAST_END:
            case STAND:
            case SOUND_BROADCAST_BEFORE:
            case SOUND_BROADCAST_END:
            default:
                return REPEAT_ONCE;
        }
    }

    /**
     * 获取指定行为的资源ID
     *
     * @param id 行为名称
     * @return 返回行为对应的资源ID
     */
    @SuppressLint("NonConstantResourceId")
    public static int getResId(String id) {
        // Each key matches the raw resource of the same name. DEF or any unrecognised key yields
        // 0, which is never a valid Android resource ID.
        switch (id) {
            case APPEAR:
                return R.raw.xingxiang_1_appear;
            case WAITING:
                return R.raw.xingxiang_2_waiting;
            case LISTEN:
                return R.raw.xingxiang_3_listen;
            case BEFORE_PARSE:
                return R.raw.xingxiang_4_before_parse;
            case PARSE:
                return R.raw.xingxiang_5_parse;
            case BROADCAST:
                return R.raw.xingxiang_6_broadcast;
            case BROADCAST_END:
                return R.raw.xingxiang_7_broadcast_end;
            case STAND:
                return R.raw.xingxiang_8_stand;
            case SOUND_BROADCAST_BEFORE:
                return R.raw.xingxiang_9_sound_broadcast_before;
            case SOUND_BROADCAST:
                return R.raw.xingxiang_10_sound_broadcast;
            case SOUND_BROADCAST_END:
                return R.raw.xingxiang_11_sound_broadcast_end;
            case HEAR_FUZZY:
                return R.raw.xingxiang_12_hear_fuzzy;
            case HEAR_NONE:
                return R.raw.xingxiang_13_hear_none;
            case NO_SUPPORT:
                return R.raw.xingxiang_14_no_support;
            case SAD:
                return R.raw.xingxiang_15_sad;
            default:
                return 0;
        }
    }
}
