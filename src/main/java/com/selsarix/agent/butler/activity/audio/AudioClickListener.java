/*
 * Serves as one OnClickListener type for fourteen unrelated click handlers across the audio
 * screen, movie and news lists, chat view holders and input layouts. Each instance stores a
 * selector and two untyped captures. onClick casts them to the pair the chosen handler takes and
 * passes the clicked view last. The meaning and order of the two captures differ by branch, so an
 * instance must be built with them in the order that the selected handler lists its parameters.
 */
package com.selsarix.agent.butler.activity.audio;

import android.view.View;

import com.selsarix.agent.butler.activity.BucketVo;
import com.selsarix.agent.butler.activity.moviecollection.MovieCollectPresenter;
import com.selsarix.agent.butler.activity.news.data.SummaryNewsData;
import com.selsarix.agent.butler.activity.news.item.SummaryNewsItemView;
import com.selsarix.agent.butler.adapter.FamilyAlbumAdapter;
import com.selsarix.agent.butler.bean.PreBuiltTasks;
import com.selsarix.agent.butler.chat.ChatAdapter;
import com.selsarix.agent.butler.chat.itemdata.AiVideoData;
import com.selsarix.agent.butler.chat.itemdata.AlarmData;
import com.selsarix.agent.butler.chat.itemdata.IntroduceData;
import com.selsarix.agent.butler.chat.viewholder.AbsChatViewHolder;
import com.selsarix.agent.butler.chat.viewholder.AiVideoViewHolder;
import com.selsarix.agent.butler.chat.viewholder.AlarmViewHolder;
import com.selsarix.agent.butler.chat.viewholder.AskDialogViewHolder;
import com.selsarix.agent.butler.chat.viewholder.DeviceButtonLayout;
import com.selsarix.agent.butler.chat.viewholder.IntroduceViewHolder;
import com.selsarix.agent.butler.chat.viewholder.SkitsImagesViewHolder;
import com.selsarix.agent.butler.chat.viewholder.TellingStoryViewHolder;
import com.selsarix.agent.butler.input.ChatInputLayout;
import com.selsarix.agent.butler.input.VoiceInputAnimateLayout;
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean;

public final class AudioClickListener implements android.view.View.OnClickListener {
    public final int selector;
    /**
     * First value passed to the handler. Its type depends on the selector, for example a
     * FrameLayout for 0, a Context for 12 and a Kotlin Function1 for 8.
     */
    public final Object target;
    /**
     * Second value passed to the handler. For example, it is the AudioMessageActivity for 0, a
     * String for 5 and 7, and an ImageView for the default branch.
     */
    public final Object argument;

    public AudioClickListener(int selector, Object target, Object argument) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Nothing is checked before casting, so a wrong pairing of selector and captures fails
        // only when the user taps, with a ClassCastException. A null capture passes the cast and
        // reaches the handler as null.
        switch (selector) {
            case 0: {
                AudioMessageActivity.onRootClick((android.widget.FrameLayout) target, (AudioMessageActivity) argument, view);
                return;
            }
            case 1: {
                MovieCollectPresenter.onItemClick((MovieCollectPresenter) target, (View) argument, view);
                return;
            }
            case 2: {
                SummaryNewsItemView.onItemClick((SummaryNewsItemView) target, (SummaryNewsData) argument, view);
                return;
            }
            case 3: {
                FamilyAlbumAdapter.openMonthAlbum((FamilyAlbumAdapter.ViewHolder) target, (BucketVo) argument, view);
                return;
            }
            case 4: {
                ChatAdapter.handleItemClick((ChatAdapter) target, (AbsChatViewHolder) argument, view);
                return;
            }
            case 5: {
                // Here the data object comes first and the String second. Case 9 likewise puts the
                // data before the holder, which is the opposite of cases 6 and 10, where the
                // holder comes first.
                AiVideoViewHolder.publishOptionClick((AiVideoData) target, (String) argument, view);
                return;
            }
            case 6: {
                AlarmViewHolder.onAlarmClick((AlarmViewHolder) target, (AlarmData) argument, view);
                return;
            }
            case 7: {
                AskDialogViewHolder.onChoiceClicked((AskDialogViewHolder) target, (String) argument, view);
                return;
            }
            case 8: {
                // The target is a callback rather than a view or holder, and it reaches the
                // handler together with the bound UserDevicesBean.
                DeviceButtonLayout.invokeBindClick((kotlin.jvm.functions.Function1) target, (UserDevicesBean) argument, view);
                return;
            }
            case 9: {
                IntroduceViewHolder.onChangeClick((IntroduceData) target, (IntroduceViewHolder) argument, view);
                return;
            }
            case 10: {
                SkitsImagesViewHolder.handlePosterClick((SkitsImagesViewHolder) target, (PreBuiltTasks) argument, view);
                return;
            }
            case 11: {
                // The target is the outer TellingStoryViewHolder and the argument is its nested
                // ImageViewHolder, so both levels must be captured when the listener is built.
                TellingStoryViewHolder.TellingStoryAdapter.ImageViewHolder.handleItemClick((TellingStoryViewHolder) target, (TellingStoryViewHolder.TellingStoryAdapter.ImageViewHolder) argument, view);
                return;
            }
            case 12: {
                // The Context comes first and the layout second, so a listener for this branch
                // must be built with the context as its target.
                ChatInputLayout.onShowMoreClick((android.content.Context) target, (ChatInputLayout) argument, view);
                return;
            }
            // Selectors 13 and above, and negative ones, reach this branch, which expects a
            // VoiceInputAnimateLayout and an ImageView.
            default: {
                VoiceInputAnimateLayout.onCallMuteClick((VoiceInputAnimateLayout) target, (android.widget.ImageView) argument, view);
                return;
            }
        }
    }
}
