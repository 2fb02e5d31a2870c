package com.obbetia.angel.fullvoicesdk.expand.api;

/** Registers the client's callbacks with the full voice SDK. */
public interface IVoiceRegist {

    void registDirectiveCallback(FullDirective fullDirective);

    void unRegistDirectiveCallback(FullDirective fullDirective);

    void registRecognitionCallback(FullRecognition fullRecognition);

    void unRegistRecognitionCallback(FullRecognition fullRecognition);

    void registTriggerCallback(FullTrigger fullTrigger);

    void unRegistTriggerCallback(FullTrigger fullTrigger);

    void registParams(FullParamRequest fullParamRequest);

    void unRegistParams(FullParamRequest fullParamRequest);

    void registAsrInterceptor(FullAsrInterceptor fullAsrInterceptor);

    void unRegistAsrInterceptor(FullAsrInterceptor fullAsrInterceptor);
}
