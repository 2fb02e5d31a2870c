/*
 * Builds a single text view for the captured text on demand, as a Kotlin Function0, with classId
 * choosing the style. Ids 0 to 2 each create a CCTextView at 12sp with its own colour and either
 * width limits or LinearLayout parameters. Any other id defers to a title view initialiser in
 * SlidingSelectorView.ItemVIew.
 */
package com.selsarix.agent.butler.activity.moviecollection;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.ralvifen.cooui.component.ext.ResourceKt;
import com.selsarix.agent.butler.setting.SlidingSelectorView;
import com.selsarix.engine.ext.NumbersKt;
import com.selsarix.engine.ui.R;
import com.selsarix.engine.ui.widget.text.CCTextView;

import kotlin.jvm.functions.Function0;

public final class InfoTextViewFactory implements Function0 {
    public final int classId;
    public final Context context;
    public final String text;

    public InfoTextViewFactory(Context context, String text, int classId) {
        this.classId = classId;
        this.context = context;
        this.text = text;
    }

    public InfoTextViewFactory(Context context, String text, LinearLayout linearLayout, int classId) {
        this.classId = classId;
        this.context = context;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String text = this.text;
        Context context = this.context;
        switch (this.classId) {
            // Single-line label capped at 100dp and ending in an ellipsis, so long text is cut off
            // rather than widening the view.
            case 0: {
                CCTextView view = new CCTextView(context, null, 2, null);
                view.setTextColor(ResourceKt.getColor(R.color.c_a_text3));
                view.setTextWeight("t_strong_r");
                view.setTextSize(12.0F);
                view.setText(text);
                view.setSingleLine();
                view.setMaxWidth(NumbersKt.getDp(100));
                view.setEllipsize(TextUtils.TruncateAt.END);
                return view;
            }
            case 1: {
                CCTextView view = new CCTextView(context, null, 2, null);
                view.setText(text);
                view.setTextSize(12.0F);
                view.setTextColor(ResourceKt.getColor(R.color.c_b_text1));
                // Wrap-content parameters, centred horizontally with a 3dp top gap; they only take
                // effect when the view is added to a LinearLayout.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.topMargin = NumbersKt.getDp(3);
                view.setLayoutParams(params);
                return view;
            }
            case 2: {
                CCTextView view = new CCTextView(context, null, 2, null);
                view.setText(text);
                view.setTextSize(12.0F);
                view.setTextColor(ResourceKt.getColor(R.color.c_b_text1));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Same look as id 1, but centred vertically with a 14dp left gap, which suits a
                // horizontal row.
                params.gravity = Gravity.CENTER_VERTICAL;
                params.leftMargin = NumbersKt.getDp(14);
                view.setLayoutParams(params);
                return view;
            }
            // Ids 3 and above, or negative ids, build the view in SlidingSelectorView.ItemVIew
            // from the same context and text.
            default:
                return SlidingSelectorView.ItemVIew.titleView_delegate$lambda$0(context, text);
        }
    }
}
