/*
 * Holds fixed string data only: a log tag and an ordered, read-only list of method-name strings,
 * with no logic of its own.
 */
package app.factory

object WebConstants {

    /**
     * Being const, the tag is inlined at compile time wherever it is read.
     */
    const val TAG = "WebConstant"

    /**
     * Built once when the object is first accessed; entries keep the listed order, and as a plain
     * List each contains check scans it linearly.
     */
    val METHOD_LIST = listOf<String>(
        "hideLoadImage",
        "_getUserInfoSync",
        "_getSystemSNSync",
        "_getStudentInfoSync",
        "_getSystemInfo",
        "_getMethodList",
        "_getTokenSync",
        "_getOcrResultSync",
        "_play_voice",
        "_play_voice_id",
        "_stop_voice",
        "_get_url",
        "_streamEvent",
        "_streamEventId",
        "_showImage",
        "_closePage",
        "_wakeOn",
        "_wakeOff",
        "_startSpeak",
        "_stopSpeak",
        "_takeCamera",
        "_takePhoto",
        "_startMusic",
        "_stopMusic",
        "_startVideo",
        "_getAppIcon",
        "_enterFull",
        "_exitFull",
        "_stopAsrFull",
        "_setSpeaker",
        "_receiveIntent",
        "_closePage",
        "_startActivity",
        "_startNewActivity",
        "_launchApp",
        "_screenKeep",
        "_getCorrentDataSuccess",
        "_getCorrectResult",
        "_getCorrentDataFail",
        "_enterRoom",
        "_exitRoom",
        "_startCameraVideo",
        "_stopCameraVideo",
        "_getBrainMachineStatus",
        "_setSpeed",
        "_enterChildAgent",
        "_backPressedIntercept",
        "_getClickParams",
        "_finishActivity",
    )
}
