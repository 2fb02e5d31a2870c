package com.selsarix.custom.webview.callback;

import com.ralvifen.cooui.component.ext.AnysKt;
import com.selsarix.agent.butler.user.providor.AgentUseApi;
import com.selsarix.custom.webview.data.CameraVideoWindowData;
import com.selsarix.custom.webview.data.ChildAgentData;
import com.selsarix.custom.webview.data.CommonIntentData;
import com.selsarix.custom.webview.data.EnterRoomData;
import com.selsarix.custom.webview.data.LaunchAppForWeb;
import com.selsarix.custom.webview.data.OnClickData;
import com.selsarix.custom.webview.data.WebAccountInfo;

import veldatia.sal.Sal;
import veldatia.sal.SalModule;
import veldatia.sal.platform.IDeviceInfo;

/**
 * What a screen hosting the custom web view does for the page. A screen overrides the calls it
 * serves; the others do nothing and answer empty, but for the token (the signed-in account's) and
 * the serial number (the device's, read through Sal as the TV provider reads device facts).
 */
public interface IWebViewBusiness {
    default String getOriginUrl() {
        return null;
    }

    default void onProgressChanged(int newProgress) {
    }

    default int getSafeAreaHeight() {
        return 0;
    }

    default void finishActivity() {
    }

    default void receiveIntent(CommonIntentData commonIntentData) {
    }

    default String getToken() {
        return AgentUseApi.INSTANCE.getAccessToken();
    }

    default WebAccountInfo getAccountInfo() {
        return null;
    }

    default String getStudentInfo() {
        return null;
    }

    default String getAppIcon(String pkgName) {
        return null;
    }

    default String getSystemSN() {
        try {
            IDeviceInfo deviceInfo = Sal.getModule(AnysKt.getGlContext(), SalModule.DEVICE_INFO);
            return deviceInfo.getSn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    default String getSystemInfo() {
        return null;
    }

    default void screenKeep(boolean keep) {
    }

    default String getCorrectResult() {
        return null;
    }

    default String getOcr() {
        return null;
    }

    default void getCorrentDataSuccess() {
    }

    default void getCorrentDataFail() {
    }

    default void backPressedIntercept(boolean isIntercept) {
    }

    default void hideLodaingImage() {
    }

    default String getBrainMachineStatus() {
        return null;
    }

    default void onTakePhoto() {
    }

    default void onTakeCamera() {
    }

    default void onStartVideo(LaunchAppForWeb webData) {
    }

    default void onClosePage() {
    }

    default void setSpeaker(String speaker) {
    }

    default void setSpeed(String speed) {
    }

    default void playVoice(String text) {
    }

    default void playVoiceId(String data, String ttsId, String speaker, String speed) {
    }

    default void stopVoice() {
    }

    default void streamStartId(String ttsId, String speaker, String speed) {
    }

    default void streamStart() {
    }

    default void streamMessage(String message) {
    }

    default void streamEnd() {
    }

    default void onStartMusic(String musicUrl) {
    }

    default void onStopMusic() {
    }

    default void onStopSpeak(boolean isUserCancel) {
    }

    default void onStartSpeak() {
    }

    default void onWakeOn() {
    }

    default void onWakeOff() {
    }

    default void onCallStart() {
    }

    default void onCallStop() {
    }

    default void onLaunchApp(LaunchAppForWeb webData) {
    }

    default void onLoadFinish(String url) {
    }

    default void onClickData(OnClickData item, String funId) {
    }

    default void stopAsrFull() {
    }

    default void enterFull() {
    }

    default void exitFull() {
    }

    default void enterRoom(EnterRoomData roomData) {
    }

    default void exitRoom(boolean isExit) {
    }

    default void startCameraVideo(CameraVideoWindowData tabOperateData) {
    }

    default void stopCameraVideo() {
    }

    default void enterChildAgent(ChildAgentData value) {
    }

    default void showImageDialog() {
    }
}
