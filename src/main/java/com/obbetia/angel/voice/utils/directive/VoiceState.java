package com.obbetia.angel.voice.utils.directive;

/**
 * Events of one voice session, from recording and recognition through directive delivery to TTS
 * playback.
 */
public enum VoiceState {
    START, //开始录音
    END,//录音结束
    CANCEL,//取消
    ON_TRIGGER, //被唤醒
    ON_BEGING_OF_SPEECH, //已经开始识别
    ON_RMS_CHANGE,//音量波动
    ON_PART_RESULT,//语音识别过程中间的结果
    ON_END_OF_SPEECH, //该直是音频数据送完毕，但识别结果可能还没有出来，不代表识别结束
    ON_FINAL_RESULT,//最终识别结果,若识别失败则返回ERROR
    ON_DIRECTIVE, //收到端上对应的指令码及参数
    ON_ERROR, //有错误发生，error里包含错误码和错误原因
    ON_TTS_START,//Tts开始播放，用于web层
    ON_TTS_DONE, //对应TTS播放完毕，用于web层,与ON_TTS_START入参是一样的
    ON_DISLOG_DISMISS, //指令取消，用于web层
    ON_AI_MANAGER_SCENES//触发ai管家场景，用于web层
}
