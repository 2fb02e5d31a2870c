/*
 * Builds child views, icons and backgrounds for several list items and panels on demand, one kind
 * per selector, from a Context captured when the supplier is created. Most selectors call a static
 * factory on the owning view class. The short-movie item views are assembled right here, setting
 * text colour, weight or typeface, size, single-line mode, a maximum width through getDp, and end
 * ellipsis. These inline branches create a new view on every invoke.
 */
package com.selsarix.agent.butler.activity.audio;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.typeface.TextViewTypefaceKtKt;

import com.ralvifen.cooui.component.ext.ResourceKt;
import com.ralvifen.cooui.network.verify.VerifyUtils;
import com.selsarix.agent.butler.R$drawable;
import com.selsarix.agent.butler.activity.devicecontrol.view.DeviceControlItem;
import com.selsarix.agent.butler.activity.devicecontrol.view.DeviceControlLayout;
import com.selsarix.agent.butler.activity.moviecollection.MovieCollectionItemHolder;
import com.selsarix.agent.butler.activity.moviecollection.MovieDetailItem;
import com.selsarix.agent.butler.activity.moviecollection.ShortMovieItemView;
import com.selsarix.agent.butler.activity.musicollection.collection.MusicCollectItemView;
import com.selsarix.engine.ext.NumbersKt;
import com.selsarix.engine.ui.R$color;
import com.selsarix.engine.ui.drawable.CCDefultBackground;
import com.selsarix.engine.ui.widget.text.CCTextView;

import kotlin.jvm.functions.Function0;

import imageloader.ImageLoaderHolder;

public final class ViewFactorySupplier implements Function0<Object> {
    public final int selector;
    /**
     * The context used for every created view. Holding an Activity here keeps it reachable for as
     * long as the supplier is referenced.
     */
    public final Context context;

    public ViewFactorySupplier(Context context, int selector) {
        this.selector = selector;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        // Selectors 0–19 and 25–28 delegate to owner classes, while 20–24 build
        // inline. Any value above 28 also reaches the play-icon factory.
        switch (selector) {
            // Cases 0 to 4 go to AudioMessageView, 5 to 9 to DeviceControlItem and its ItemView,
            // 10 to 14 to DeviceControlLayout, 15 to 19 to the movie collection classes, and 25 to
            // 28 to MusicCollectItemView. A new kind needs a selector no other branch uses.
            case 0: {
                return AudioMessageView.createSendAudioItem(context);
            }
            case 1: {
                return AudioMessageView.createDeviceStatus(context);
            }
            case 2: {
                return AudioMessageView.createDeviceName(context);
            }
            case 3: {
                return AudioMessageView.createDeviceIcon(context);
            }
            case 4: {
                return AudioMessageView.createIntroduceIcon(context);
            }
            case 5: {
                return DeviceControlItem.createBackground(context);
            }
            case 6: {
                return DeviceControlItem.createItemTitle(context);
            }
            case 7: {
                return DeviceControlItem.ItemView.createItemBg(context);
            }
            case 8: {
                return DeviceControlItem.ItemView.createIconView(context);
            }
            case 9: {
                return DeviceControlItem.ItemView.createItemName(context);
            }
            case 10: {
                return DeviceControlLayout.createInputUserIconView(context);
            }
            case 11: {
                return DeviceControlLayout.createInputTextBackground(context);
            }
            case 12: {
                return DeviceControlLayout.createAiIconView(context);
            }
            case 13: {
                return DeviceControlLayout.createAiTextBackground(context);
            }
            case 14: {
                return DeviceControlLayout.createStateBackground(context);
            }
            case 15: {
                return MovieCollectionItemHolder.createLayout(context);
            }
            case 16: {
                return MovieDetailItem.ActorItemView.createImage(context);
            }
            case 17: {
                return MovieDetailItem.ActorItemView.createTvName(context);
            }
            case 18: {
                return MovieDetailItem.ActorItemView.createTvDes(context);
            }
            case 19: {
                return MovieDetailItem.TextItemView.createTvTitle(context);
            }
            case 20: {
                int defaultValue = ShortMovieItemView.InfoItem.DEFAULT_VALUE;
                // A CCTextView used for an info label, with size 14 on a single line.
                CCTextView view = new CCTextView(context, null, 2, null);
                view.setTextColor(ResourceKt.getColor(R$color.c_a_text1));
                // The weight is set by a style name string, unlike case 24, which applies a bold
                // typeface through an extension function.
                view.setTextWeight("t_strong_r");
                view.setTextSize(14.0F);
                // Single-line mode is what lets the END ellipsis show. Without it, long text would
                // wrap instead of being cut.
                view.setSingleLine();
                // The width cap is whatever getDp returns for 100. If that is 300 pixels, text
                // past 300 pixels stops there and ends with an ellipsis.
                view.setMaxWidth(NumbersKt.getDp(100));
                view.setEllipsize(TextUtils.TruncateAt.END);
                return view;
            }
            case 21: {
                int defaultValue = ShortMovieItemView.InfoLayout.DEFAULT_VALUE;
                // A plain View whose only content is a CCDefultBackground in the c_a_text2 colour.
                View view = new View(context);
                CCDefultBackground background = new CCDefultBackground(context);
                background.setBgColor(ResourceKt.getColor(R$color.c_a_text2));
                view.setBackground(background);
                return view;
            }
            case 22: {
                // Case 22 builds the same view as case 21, but each call makes a new View and a
                // new background, so the two never share a drawable.
                int defaultValue = ShortMovieItemView.InfoLayout.DEFAULT_VALUE;
                View view = new View(context);
                CCDefultBackground background = new CCDefultBackground(context);
                background.setBgColor(ResourceKt.getColor(R$color.c_a_text2));
                view.setBackground(background);
                return view;
            }
            case 23: {
                int defaultValue = ShortMovieItemView.TitleLayout.DEFAULT_VALUE;
                ImageView view = new ImageView(context);
                // The image is set by resource id once at creation, and it stays until a caller
                // replaces it.
                view.setImageResource(R$drawable.ic_video_title);
                return view;
            }
            case 24: {
                int defaultValue = ShortMovieItemView.TitleLayout.DEFAULT_VALUE;
                // A title label in text size 24, wider than the info label in case 20.
                TextView view = new CCTextView(context, null, 2, null);
                view.setTextColor(ResourceKt.getColor(R$color.c_a_text1));
                // Bold comes from a typeface extension rather than the setTextWeight call used in
                // case 20.
                TextViewTypefaceKtKt.setBoldTypeface(view);
                view.setTextSize(24.0F);
                view.setSingleLine();
                // The cap here is getDp(200), twice the value given to the info label in case 20.
                view.setMaxWidth(NumbersKt.getDp(200));
                view.setEllipsize(TextUtils.TruncateAt.END);
                return view;
            }
            case 25: {
                return MusicCollectItemView.createPosterView(context);
            }
            case 26: {
                return MusicCollectItemView.createFlagView(context);
            }
            case 27: {
                return MusicCollectItemView.createMusicTitleView(context);
            }
            case 28: {
                return MusicCollectItemView.createSingerNameView(context);
            }
            // Negative selectors also fall into this branch, besides the values above 28.
            default: {
                return MusicCollectItemView.createPlayIconView(context);
            }
        }
    }
}
