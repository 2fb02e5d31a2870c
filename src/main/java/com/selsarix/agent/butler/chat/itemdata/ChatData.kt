/*
 * Base record for every chat list item. Each subclass fixes type in its init block to one of the
 * TYPE_ codes and picks the payload type T for data. Instances are Serializable, so a data value
 * must also be serializable for the whole object to serialize.
 */
package com.selsarix.agent.butler.chat.itemdata

import java.io.Serializable

open class ChatData<T>(val dialogId: String) : Serializable {
    /**
     * 0 matches none of the TYPE_ codes, which run from 1 to 39, so it marks an item whose
     * subclass never set a type.
     */
    var type = 0
    var text = ""
    /**
     * Starts null and stays null until a caller assigns a payload of type T.
     */
    var data: T? = null
    var streaming = false
    var timestamp: Long = 0L

    companion object {

        const val TYPE_USER = 1
        const val TYPE_AI = 2
        const val TYPE_AI_REC = 3
        const val TYPE_TV_HISTORY = 4
        const val TYPE_TIME = 5
        const val TYPE_TODAY_WEATHER = 6
        const val TYPE_FORECAST = 7
        const val TYPE_MUSIC = 8
        const val TYPE_QUESTION_ANSWERS = 9
        const val TYPE_USER_IMAGES = 10
        const val TYPE_TAKE_PHOTO = 11
        const val TYPE_TASK_LSIT = 12
        const val TYPE_MEDICINE = 13
        const val TYPE_FACE_DIAGNOSIS = 14
        const val TYPE_TONGUE_DIAGNOSIS = 15
        const val TYPE_MOVIE_PLAY_LIST = 16
        const val TYPE_TEXT_TO_IMAGE = 17

        //猜你想搜
        const val TYPE_REC_WORDS = 18
        const val TYPE_FIRST_TITLE = 19
        const val TYPE_USER_FILE = 20
        const val TYPE_TELLING_STORY = 21
        const val TYPE_SONG_CREATION = 22
        const val TYPE_USER_AUDIO = 23
        const val TYPE_USER_VIDEO = 24
        const val TYPE_HOMEWORK = 25
        const val TYPE_IOT_DOOR_LOOK = 26
        const val TYPE_INTRODUCE = 27
        const val TYPE_EDU_MARKDOWN = 28
        const val TYPE_DEVICE_CHOICE = 29
        const val TYPE_IMAGES = 30
        const val TYPE_USER_APK = 31
        const val TYPE_MOVIE_REVIEW_YEAR = 32
        const val TYPE_ASK_DIALOG = 33   //启发式提问
        const val TYPE_MOVIE_REVIEW_DAY = 34
        const val TYPE_SKITS_CREATION = 35
        const val TYPE_AI_VIDEO = 36
        const val TYPE_ALARM = 37
        const val TYPE_SKITS_RESULT = 38
        const val TYPE_PERMISION = 39
    }

    /**
     * Leaves out data, streaming and timestamp, so only the id, type code and text appear.
     */
    override fun toString(): String {
        return "ChatData(dialogId='$dialogId', type=$type, text=$text)"
    }

}
