package com.selsarix.custom.webview.callback;

/**
 * Calls from the page's JS bridge to the host, with the page's raw parameters.
 */
public interface IWebViewListener {
    void backPressedIntercept(boolean isIntercept);

    void enterChildAgent(String params);

    void enterFull();

    void enterRoom(String params);

    void exitFull();

    void exitRoom(boolean isExit);

    void finishActivity();

    String getAccountInfo();

    String getAppIcon(String data);

    String getBrainMachineStatus();

    String getClickParams();

    String getCorrectResult();

    void getCorrentDataFail();

    void getCorrentDataSuccess();

    String getMethodList();

    String getOcr();

    String getOriginUrl();

    int getSafeAreaHeight();

    String getStudentInfo();

    String getSystemInfo();

    String getSystemSN();

    String getToken();

    void hideLodaingImage();

    void onCallStart();

    void onCallStop();

    void onClickData(String data);

    void onClosePage();

    void onGetDataOver();

    void onLaunchApp(String data);

    void onLoadFinish(String url);

    void onPageStarted(String url);

    void onProgressChanged(int newProgress);

    void onReceivedTitle(String title);

    void onStartMusic(String data);

    void onStartSpeak();

    void onStartVideo(String data);

    void onStopMusic();

    void onStopSpeak(boolean isMute);

    void onTakeCamera();

    void onTakePhoto();

    void onWakeOff();

    void onWakeOn();

    void playVoice(String data);

    void playVoiceId(String data, String ttsId, String speaker, String speed);

    void receiveIntent(String intent);

    void screenKeep(boolean isKeep);

    void setSpeaker(String speaker);

    void setSpeed(String speed);

    void showImageDialog();

    void startCameraVideo(String params);

    void stopAsrFull();

    void stopCameraVideo();

    void stopVoice();

    void stremEvent(String event, String content);

    void stremEventId(String ttsId, String speaker, String speed, String event, String content);
}
