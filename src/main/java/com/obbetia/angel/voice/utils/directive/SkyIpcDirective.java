/*
 * Turns a numeric directive code and its string value into a call on the matching IpcDirective
 * handler, then speaks the returned answer through VoiceServiceManager. The public method calls
 * the private overload and passes the handler's onParams and ttsTag along with the text. An empty
 * answer is replaced with a fixed "unsupported" sentence. Exceptions, including failures to parse
 * the value, are caught and printed, and in that case nothing is spoken.
 */
package com.obbetia.angel.voice.utils.directive;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obbetia.angel.voice.api.VoiceServiceManager;

public class SkyIpcDirective {
    public static void dispatchDirective(int directiveCode, String directiveValue, VoiceServiceManager mVoiceServiceManager, IpcDirective mIpcDirective) {
        try {
            String answer = dispatchDirective(directiveCode, directiveValue, mIpcDirective);
            if (mVoiceServiceManager != null) {
                if (!TextUtils.isEmpty(answer)) {
                    // A null handler yields the non-empty NO answer, so it takes this branch with
                    // null params and tag.
                    mVoiceServiceManager.startTtsWithParams(answer, mIpcDirective != null ? mIpcDirective.onParams() : null, mIpcDirective != null ? mIpcDirective.ttsTag() : null);
                } else {
                    // Runs only with a non-null handler, because a null handler never yields an
                    // empty answer here; unknown codes return "".
                    mVoiceServiceManager.startTtsWithParams("该界面暂不支持此功能", mIpcDirective.onParams(), mIpcDirective.ttsTag());
                }
            }
        } catch (Exception e) {
            // For example, code 7 with value "abc" throws NumberFormatException, which ends here,
            // and no reply is spoken.
            e.printStackTrace();
        }
    }

    private static String dispatchDirective(int directiveCode, String directiveValue, IpcDirective mIpcDirective) {
        // With no handler on screen, every code is answered with the standard unsupported text.
        if (mIpcDirective == null) {
            return CommonDirective.DIRECTIVE_ANSWER_NO;
        }
        switch (directiveCode) {
            case 1://暂停播放
                return mIpcDirective.pause();
            case 5://下一页
                return mIpcDirective.nextPage();
            case 6://上一页
                return mIpcDirective.previousPage();

            case 7://选择某一页
                // The value must be a decimal number: "3" calls gotoPage(3), while "" or null
                // throws and is caught by the caller.
                return mIpcDirective.gotoPage(Long.parseLong(directiveValue));
            case 8://选择某一项
                // The single-argument gotoItem calls onItemSelect(pos, "").
                return mIpcDirective.gotoItem(Long.parseLong(directiveValue));
            case 10://下一子项
                return mIpcDirective.next();
            case 11://上一子项
                return mIpcDirective.previous();
            case 12://选择某一子项
                return mIpcDirective.gotoEpisode(Long.parseLong(directiveValue));
            case 13://开始播放
                return mIpcDirective.start();

            case 14://快进快退
                return mIpcDirective.seek(Long.parseLong(directiveValue));
            case 15://快进快退到某个时间
                return mIpcDirective.seekTo(Long.parseLong(directiveValue));
            case 16://倍速播放
                return mIpcDirective.speedPlay();
            case 29://播放顺序&循环播放
                return mIpcDirective.sort(Integer.valueOf(directiveValue));
            case 30:
                return mIpcDirective.deleteNum(Integer.valueOf(directiveValue));
            case 31://通过video区域点击选择
                // The value must be a JSON object such as {"item":"2","voiceprintid":"v1"}, which
                // leads to gotoItem(2, "v1"); a missing "item" leaves index "", and parseLong then
                // throws.
                JsonObject subObj = new JsonParser().parse(directiveValue).getAsJsonObject();
                String index = "";
                String vpid = "";
                if (subObj != null) {
                    index = subObj.has("item") ? subObj.get("item").getAsString() : "";
                    vpid = subObj.has("voiceprintid") ? subObj.get("voiceprintid").getAsString() : "";
                }
                return mIpcDirective.gotoItem(Long.parseLong(index), vpid);
            case 32://自定义事件
                return mIpcDirective.onCustomEvent(directiveValue);
            case 33://切换窗口
                return mIpcDirective.changePlayerWindow(Integer.valueOf(directiveValue));
            case 34://确定
                return mIpcDirective.confirm();
            case 35://加载更多
                return mIpcDirective.getMore(String.valueOf(directiveValue));
            default:
                // An empty answer makes the public method speak the fixed unsupported sentence.
                return "";
        }
    }

}
