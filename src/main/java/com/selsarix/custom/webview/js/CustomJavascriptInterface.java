/*
 * Page JavaScript calls these @JavascriptInterface methods once this object is registered on a
 * WebView. startFunction, textClick and imageClick log and show a short toast, and showSource and
 * jumpActivity only log. The voice and stream calls forward to the WebCallNativeListener given at
 * construction. WebView runs bridge methods on its own background thread, not the UI thread, so
 * listener code that touches views must switch threads itself.
 */
package com.selsarix.custom.webview.js;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ToastUtils;

import app.player.log.Logger2;

public class CustomJavascriptInterface {

    /**
     * May be null; each forwarding method checks it first and does nothing when it is absent.
     */
    public final WebCallNativeListener listener;


    public CustomJavascriptInterface(Activity activity,WebCallNativeListener listener) {
        this.listener=listener;
    }

    /**
     * 一个无参数的JavaScript方法
     */
    @JavascriptInterface
    public void startFunction() {
        Logger2.e("startFunction","----无参");
        ToastUtils.showShort("无参方法");
    }

    /**
     * 一个带参数的JavaScript方法
     *
     * @param toast 从JavaScript传递的参数
     */
    @JavascriptInterface
    public void startFunction(String toast) {
        Logger2.e("startFunction","----有参方法: "+toast);
        ToastUtils.showShort("----有参方法: "+toast);
    }
    @JavascriptInterface
    public void textClick(String type, String item_pk) {

        // Returns silently when either argument is null or empty, so nothing is logged or shown.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(item_pk)){
            return;
        }
        Logger2.e("textClick","----点击了文字");
        Logger2.e("type",type);
        Logger2.e("item_pk",item_pk);
        ToastUtils.showShort("type: "+type+", item_pk:"+item_pk);
    }

    @JavascriptInterface
    public void imageClick(String src) {
        Logger2.e("imageClick","----点击了图片");
        Logger2.e("---src",src);
        ToastUtils.showShort(src);
    }


    @JavascriptInterface
    public void showSource(String srcCode) {
        Logger2.e("showSourceCode", srcCode);
    }

    @JavascriptInterface
    public void jumpActivity(String data) {
        try {
            Logger2.d("CustomJavascriptInterface", "startActivity data: " + data);
        } catch (Exception e) {
            Logger2.e("startActivity", "Error starting activity", e);
        }
    }

    @JavascriptInterface
    public void startVoice(String data) {
        Logger2.d("CustomJavascriptInterface", "startVoice: data"+data);
        if (listener!=null){
            listener.startVoice(data);
        }
    }

    @JavascriptInterface
    public void stopVoice() {
        if (listener!=null){
            listener.stopVoice();
        }
    }

    @JavascriptInterface
    public void streamStart() {
        Logger2.d("CustomJavascriptInterface", "streamStart: ---");
        if (listener!=null){
            listener.streamStart();
        }
    }

    @JavascriptInterface
    public void streamEnd() {
        Logger2.d("CustomJavascriptInterface", "streamEnd: ---");
        if (listener!=null){
            listener.streamEnd();
        }
    }

    @JavascriptInterface
    public void streamMessage(String message) {
        Logger2.d("CustomJavascriptInterface", "streamMessage: message:"+message);
        if (listener!=null){
            listener.streamMessage(message);
        }
    }
    /**
     * Receives the stream and voice events from page JavaScript. Each method matches the bridge
     * method of the same name and gets its string argument unchanged.
     */
    public interface  WebCallNativeListener{
        void streamMessage(String message);

        void streamEnd();

        void streamStart();

        void stopVoice();

        void startVoice(String data);
    }
}
