/*
 * Lazily builds the leaf views of the input area (file and picture items, think tip, voice
 * animation), one view per instance, chosen by its type code. Most codes delegate to a static
 * factory on the owning view class; codes 11, 12, 18 and 19 build their view inline. Nothing is
 * cached, so each invoke builds a new view, returned as Object for the caller to cast.
 */
package com.selsarix.agent.butler.input;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.selsarix.engine.ext.NumbersKt;
import com.selsarix.engine.ui.R;
import com.selsarix.engine.ui.widget.text.CCTextView;

import com.ralvifen.cooui.component.ext.ResourceKt;
import imageloader.ImageLoaderHolder;

public final class ItemViewSupplier implements kotlin.jvm.functions.Function0 {
    public final int type;

    /**
     * Captures only the context and the code that invoke switches on.
     */
    public ItemViewSupplier(android.content.Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public ItemViewSupplier(android.content.Context context, android.widget.LinearLayout linearLayout, int type) {
        this.context = context;
        this.type = type;
    }

    public final android.content.Context context;

    @Override
    public final Object invoke() {
        // The switch is an expression: each arm yields its view. Any code above 23 or below 0
        // falls to the default, which builds the voice layout's mute text view.
        return switch (this.type) {
            case 0 -> {
                // Codes 0 and 1 build the two images of InputLayout's think tip.
                final Object view = InputLayout.ThinkTipLayout.createImage1View(context);
                yield view;
            }

            case 1 -> {
                final Object view = InputLayout.ThinkTipLayout.createImage2View(context);
                yield view;
            }

            case 2 -> {
                // Codes 2 to 7 build the parts of a file item: icon view, name text, size text,
                // background, upload icon and upload background.
                final Object view = FileItemView.getImgFileIconView(context);
                yield view;
            }

            case 3 -> {
                final Object view = FileItemView.createTvName(context);
                yield view;
            }

            case 4 -> {
                final Object view = FileItemView.createSizeText(context);
                yield view;
            }

            case 5 -> {
                final Object view = FileItemView.getBackgroundView(context);
                yield view;
            }

            case 6 -> {
                final Object view = FileItemView.createUploadIcon(context);
                yield view;
            }

            case 7 -> {
                final Object view = FileItemView.createUploadBgView(context);
                yield view;
            }

            case 8 -> {
                // Codes 8 to 10 build InputLayout's think tip layout, background layout and voice
                // input layout from the context alone.
                final Object view = InputLayout.createThinkTipLayout(context);
                yield view;
            }

            case 9 -> {
                final Object view = InputLayout.createBackgroundLayout(context);
                yield view;
            }

            case 10 -> {
                final Object view = InputLayout.createVoiceInputLayout(context);
                yield view;
            }

            case 11 -> {
                // Builds a text label of size 12, centered horizontally with a top margin of
                // getDp(6), for a LinearLayout parent. Code 18 builds the same label.
                CCTextView view = new CCTextView(context, null);
                view.setText("\u4f60\u53ef\u80fd\u8981\u53d1\u9001\u7684\u7167\u7247");
                view.setTextSize(12.0F);
                view.setTextColor(ResourceKt.getColor(R.color.c_b_text1));
                // An extra spacing of 0 and a multiplier of 1.0 keep the font's own line height.
                view.setLineSpacing(0.0F, 1.0F);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.topMargin = NumbersKt.getDp(6);
                view.setLayoutParams(params);
                yield view;
            }

            case 12 -> {
                // The view comes from ImageLoaderHolder's loader rather than being a plain
                // ImageView; it is sized to a 108 by 108 square, centered, below the label. Code
                // 19 repeats this.
                View view = ImageLoaderHolder.getLoader().getView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(NumbersKt.getDp(108),
                        NumbersKt.getDp(108));
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.topMargin = NumbersKt.getDp(6);
                view.setLayoutParams(params);
                yield view;
            }

            case 13 -> {
                // Codes 13 to 17 build the text item icon, the more-input container, the picture
                // list line, and a picture item's image view and upload icon.
                final Object view = InputLayout.TextItemView.createIconView(context);
                yield view;
            }

            case 14 -> {
                final Object view = InputMoreLayout.createContainer(context);
                yield view;
            }

            case 15 -> {
                final Object view = InputPicLayout.createLine(context);
                yield view;
            }

            case 16 -> {
                final Object view = PicItemView.createImageView(context);
                yield view;
            }

            case 17 -> {
                final Object view = PicItemView.createUploadIcon(context);
                yield view;
            }

            case 18 -> {
                CCTextView view = new CCTextView(context, null);
                // Builds the same label as code 11.
                view.setText("\u4f60\u53ef\u80fd\u8981\u53d1\u9001\u7684\u7167\u7247");
                view.setTextSize(12.0F);
                view.setTextColor(ResourceKt.getColor(R.color.c_b_text1));
                view.setLineSpacing(0.0F, 1.0F);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.topMargin = NumbersKt.getDp(6);
                view.setLayoutParams(params);
                yield view;
            }

            case 19 -> {
                // Builds the same 108 by 108 loader view as code 12.
                View view = ImageLoaderHolder.getLoader().getView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(NumbersKt.getDp(108),
                        NumbersKt.getDp(108));
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.topMargin = NumbersKt.getDp(6);
                view.setLayoutParams(params);
                yield view;
            }

            case 20 -> {
                // Codes 20 to 23 build the voice animation's dot view, mask view, background view
                // and tip text view.
                final Object view = VoiceInputAnimate.createDotAnimateView(context);
                yield view;
            }

            case 21 -> {
                final Object view = VoiceInputAnimateLayout.createMaskView(context);
                yield view;
            }

            case 22 -> {
                final Object view = VoiceInputAnimateLayout.createBgView(context);
                yield view;
            }

            case 23 -> {
                final Object view = VoiceInputAnimateLayout.createTipTextView(context);
                yield view;
            }

            default -> {
                final Object view = VoiceInputAnimateLayout.createMuteTextView(context);
                yield view;
            }
        };
    }
}
