/*
 * Turns an integer view type into a new chat row holder for a recycler-style list. Each number
 * from 1 to 39 except 13 picks one holder class, and each class is built from the context alone.
 * The parent argument is accepted but not used in the choice. Any other value, including 13, 0 or
 * a negative number, falls back to a plain user text holder.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.view.ViewGroup
import com.selsarix.agent.butler.chat.itemdata.ChatData

object ChatViewHolderFactory {

    /**
     * The caller picks T, so one call site can ask for a holder typed to whatever ChatData subtype
     * it is about to bind.
     */
    fun <T : ChatData<*>> createViewHolder(context: Context, parent: ViewGroup, viewType: Int): AbsChatViewHolder<T> {
        val holder = when (viewType) {
            1 -> UserViewHolder(context)
            2 -> AIViewHolder(context)
            3 -> SingleMediaViewHolder<T>(context)
            4 -> TVHistoryViewHolder<T>(context)
            5 -> TimeViewHolder<T>(context)
            6 -> TodayWeatherViewHolder(context)
            7 -> ForecastViewHolder(context)
            8 -> MusicViewHolder(context)
            9 -> QuestionAnswerViewHolder(context)
            10 -> UserImagesViewHolder(context)
            11 -> TakePhotoViewHolder(context)
            12 -> TaskListHolder(context)
            14 -> FaceDiagnosisViewHolder(context)
            15 -> TongueDiagnosisViewHolder(context)
            16 -> MoviePlayListViewHolder(context)
            17 -> TextToImageViewHolder(context)
            18 -> RecWordsViewHolder(context)
            19 -> FirstTitleViewHolder(context)
            20 -> UserFileViewHolder(context)
            21 -> TellingStoryViewHolder(context)
            22 -> SongCreationViewHolder(context)
            23 -> UserAudioViewHolder(context)
            24 -> UserVideoViewHolder(context)
            25 -> HomeworkViewHolder(context)
            26 -> IotDoorLookViewHolder(context)
            27 -> IntroduceViewHolder(context)
            28 -> EduMarkDownViewHolder2(context)
            29 -> DeviceChoiceViewHolder(context)
            30 -> ImagesViewHolder(context)
            31 -> UserApkViewHolder(context)
            32 -> MovieReviewYearViewHolder(context)
            33 -> AskDialogViewHolder(context)
            34 -> MovieReviewDayViewHolder(context)
            35 -> SkitsCreationViewHolder(context)
            36 -> AiVideoViewHolder(context)
            37 -> AlarmViewHolder(context)
            38 -> SkitsResultViewHolder(context)
            39 -> PermisionViewHolder(context)
            else -> UserViewHolder(context)
        }

        // Generic types are erased, so this cast only checks that the holder is an
        // AbsChatViewHolder. Whether T matches the holder's own data type is not checked here.
        return holder as AbsChatViewHolder<T>
    }

}
