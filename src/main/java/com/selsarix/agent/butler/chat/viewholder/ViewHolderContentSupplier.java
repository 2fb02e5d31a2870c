/*
 * Builds view-holder pieces on demand: each invoke picks one of thirty branches by the index fixed
 * at construction and returns the result as an Object, with the stored Context as its only input.
 * Most branches delegate to static factory methods on SkitsResultViewHolder,
 * SongCreationViewHolder, TakePhotoViewHolder, TaskListHolder, TellingStoryViewHolder,
 * TextToImageViewHolder, TimeViewHolder, TodayWeatherViewHolder and UserApkViewHolder, grouped by
 * class in index order. Branches 17 to 19 build their objects inline, so those produce a new
 * instance on every call. Callers must cast the result to the type the chosen branch returns.
 */
package com.selsarix.agent.butler.chat.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;

import com.ralvifen.cooui.component.ext.ResourceKt;
import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.drawable.CCDefultBackground;

import kotlin.jvm.functions.Function0;

public final class ViewHolderContentSupplier implements Function0 {
    /**
     * Selects the branch in invoke; values 0 to 28 each have their own case, and anything else,
     * negatives included, goes to UserApkViewHolder's createApkNameView factory.
     */
    public final int index;
    public final Context context;

    public ViewHolderContentSupplier(Context context, int index) {
        this.index = index;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return SkitsResultViewHolder.createDarkBackground$lambda$28(this.context);
            case 1:
                return SkitsResultViewHolder.createSummaryBackground$lambda$26(this.context);
            case 2:
                return SkitsResultViewHolder.createSummaryDarkBackground$lambda$24(this.context);
            case 3:
                return SkitsResultViewHolder.createPosterBackground$lambda$22(this.context);
            case 4:
                return SongCreationViewHolder.createLayout$lambda$1(this.context);
            case 5:
                return TakePhotoViewHolder.createBackground$lambda$1(this.context);
            case 6:
                return TakePhotoViewHolder.createImgCamera$lambda$4(this.context);
            case 7:
                return TakePhotoViewHolder.createTvCamera$lambda$6(this.context);
            case 8:
                return TaskListHolder.createBgCardContainer$lambda$15(this.context);
            case 9:
                return TaskListHolder.createTvMarkdown$lambda$17(this.context);
            case 10:
                return TaskListHolder.createTvMore$lambda$19(this.context);
            case 11:
                return TellingStoryViewHolder.createIvIcon$lambda$12(this.context);
            case 12:
                return TellingStoryViewHolder.createTitleView$lambda$10(this.context);
            case 13:
                return TellingStoryViewHolder.createBgLayout$lambda$0(this.context);
            case 14:
                return TextToImageViewHolder.createIconView$lambda$4(this.context);
            case 15:
                return TextToImageViewHolder.createTitleView$lambda$2(this.context);
            case 16:
                return TextToImageViewHolder.createBgLayout$lambda$0(this.context);
            // Branches 17 to 19 construct their views directly from the stored Context instead of
            // calling a holder factory.
            case 17: {
                // Loading indicator, hidden until a download starts
                ProgressBar progressBar = new ProgressBar(this.context);
                progressBar.setVisibility(View.GONE);
                return progressBar;
            }
            case 18: {
                CCDefultBackground background = new CCDefultBackground(this.context, true);
                // parseColor reads the string as #AARRGGBB, which gives black with alpha 0x33,
                // that is 51 of 255 or roughly 20% opaque.
                background.setBgColor(Color.parseColor("#33000000"));
                return background;
            }
            case 19: {
                View saveView = new View(this.context);
                // The drawable is resolved through ResourceKt.getDrawable from a resource ID
                // alone; the stored Context is used only to construct the View.
                saveView.setBackground(ResourceKt.getDrawable(R.drawable.ic_picture_result_save));
                return saveView;
            }
            case 20:
                return TimeViewHolder.createTimeView$lambda$7(this.context);
            case 21:
                return TodayWeatherViewHolder.createBackground$lambda$0(this.context);
            case 22:
                return TodayWeatherViewHolder.createImgTemperature1$lambda$2(this.context);
            case 23:
                return TodayWeatherViewHolder.createImgTemperature2$lambda$4(this.context);
            case 24:
                return TodayWeatherViewHolder.createImgCelsiusIcon$lambda$6(this.context);
            case 25:
                return TodayWeatherViewHolder.createImgWeatherIcon$lambda$8(this.context);
            case 26:
                return TodayWeatherViewHolder.createTvLocation$lambda$10(this.context);
            case 27:
                return UserApkViewHolder.createLayout$lambda$1(this.context);
            case 28:
                return UserApkViewHolder.createApkIconView$lambda$4(this.context);
            // Reached for index 29 and for any value outside 0 to 28, so an out-of-range index
            // still yields a result instead of throwing.
            default:
                return UserApkViewHolder.createApkNameView$lambda$7(this.context);
        }
    }
}
