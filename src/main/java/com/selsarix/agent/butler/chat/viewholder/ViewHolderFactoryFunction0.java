/*
 * Defers building views and helpers for many chat view holders from a Context, so one callback
 * class covers ask-dialog, device-choice, markdown, topic, forecast and movie holders. kind is a
 * flat index over thirty builders, grouped by holder in case order. Adding or reordering a case
 * shifts every later number, so the code creating these callbacks must use the same table. Each
 * invoke calls the builder again and returns the result as Object for the caller to cast.
 */
package com.selsarix.agent.butler.chat.viewholder;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class ViewHolderFactoryFunction0 implements Function0 {
    // Selects which call this instance makes.
    public final int kind;
    public final Context context;

    public ViewHolderFactoryFunction0(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 1 serve AskDialogViewHolder, 2 to 4 DeviceChoiceViewHolder, 5 and 6
            // EduMarkDownViewHolder, 7 and 8 EduMarkDownViewHolder2, and 9 FirstTitleViewHolder.
            case 0:
                return AskDialogViewHolder.createBgAnswerDrawable(this.context);
            case 1:
                return AskDialogViewHolder.createTvCountdown(this.context);
            case 2:
                return DeviceChoiceViewHolder.createLayout(this.context);
            case 3:
                return DeviceChoiceViewHolder.createLinearLayoutManager(this.context);
            case 4:
                return DeviceChoiceViewHolder.createContainer(this.context);
            case 5:
                return EduMarkDownViewHolder.createLayout(this.context);
            case 6:
                return EduMarkDownViewHolder.createWebView(this.context);
            case 7:
                return EduMarkDownViewHolder2.createLayout(this.context);
            case 8:
                return EduMarkDownViewHolder2.createMdTextView(this.context);
            case 9:
                return FirstTitleViewHolder.createTvTopic(this.context);
            case 10:
                // Kinds 10 to 22 all serve ForecastViewHolder. The first forecast layout sits at
                // 22, after layouts 2 to 7 at 11 to 16 and the icons and location text at 17 to
                // 21.
                return ForecastViewHolder.createBackground(this.context);
            case 11:
                return ForecastViewHolder.createForecast2Layout(this.context);
            case 12:
                return ForecastViewHolder.createForecast3Layout(this.context);
            case 13:
                return ForecastViewHolder.createForecast4Layout(this.context);
            case 14:
                return ForecastViewHolder.createForecast5Layout(this.context);
            case 15:
                return ForecastViewHolder.createForecast6Layout(this.context);
            case 16:
                return ForecastViewHolder.createForecast7Layout(this.context);
            case 17:
                return ForecastViewHolder.createTemperature1Icon(this.context);
            case 18:
                return ForecastViewHolder.createTemperature2Icon(this.context);
            case 19:
                return ForecastViewHolder.createCelsiusIcon(this.context);
            case 20:
                return ForecastViewHolder.createWeatherIcon(this.context);
            case 21:
                return ForecastViewHolder.createLocationText(this.context);
            case 22:
                return ForecastViewHolder.createForecast1Layout(this.context);
            case 23:
                // Kind 23 serves MoviePlayListViewHolder, 24 to 27 MovieRecViewHolder, and 28 the
                // binding of MovieReviewDayViewHolder.
                return MoviePlayListViewHolder.createLayout(this.context);
            case 24:
                return MovieRecViewHolder.createImgTopicIcon(this.context);
            case 25:
                return MovieRecViewHolder.createTvTopic(this.context);
            case 26:
                return MovieRecViewHolder.createBgCardContainer(this.context);
            case 27:
                return MovieRecViewHolder.createTvCardTitle(this.context);
            case 28:
                return MovieReviewDayViewHolder.createBinding(this.context);
            // Kind 29 and any value outside 0 to 28, such as 30 or -1, build the unfocused button
            // background.
            default:
                return MovieReviewDayViewHolder.createBtnUnFocusBackground(this.context);
        }
    }
}
