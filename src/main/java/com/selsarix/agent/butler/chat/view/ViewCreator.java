/*
 * Builds views and drawables for face diagnosis details, forecast items, medicine cards and
 * homework statistics, one per invoke call, chosen by kind. Most kinds forward the context to a
 * static builder, while kinds 15 to 18 build their object inline here. Any kind outside 0 to 28,
 * negatives included, builds the homework text view.
 */
package com.selsarix.agent.butler.chat.view;

import android.graphics.Color;
import android.view.View;

import com.ralvifen.cooui.component.ext.ResourceKt;
import com.ralvifen.cooui.network.verify.VerifyUtils;
import com.selsarix.agent.butler.R;
import com.selsarix.engine.ext.NumbersKt;
import com.selsarix.engine.ui.drawable.CCDefultBackground;
import com.selsarix.engine.ui.widget.text.CCTextView;
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView;

import kotlin.jvm.functions.Function0;

public final class ViewCreator implements Function0<Object> {
    /**
     * Selects the case in invoke; it is fixed at construction.
     */
    public final int kind;
    public final android.content.Context context;

    public ViewCreator(android.content.Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object invoke() {
        // Example: kind 7 returns ForecastItemLayout.createWeatherView(context); kind 29 or -1
        // returns HomeworkStatisticsItem.createTextView(context).
        switch (kind) {
            case 0:
                return FaceDiagnosisCardLayout.DetailResultLayout.createResultGroupItemSelectFlag(context);
            case 1:
                return FaceDiagnosisCardLayout.DetailResultLayout.createDetailBg(context);
            case 2:
                return FaceDiagnosisCardLayout.DetailResultLayout.createDetailResultBg(context);
            case 3:
                return FaceDiagnosisCardLayout.DetailResultLayout.createTiZhiResolve(context);
            case 4:
                return FaceDiagnosisCardLayout.DetailResultLayout.createItemSelectFlag(context);
            case 5:
                return FaceDiagnosisCardLayout.DetailResultLayout.createDetailResultView(context);
            case 6:
                return ForecastItemLayout.createTempView(context);
            case 7:
                return ForecastItemLayout.createWeatherView(context);
            case 8:
                return ForecastItemLayout.createDayView(context);
            case 9:
                return HealthyMedicineCardLayout.createBg(context);
            case 10:
                return HealthyMedicineCardLayout.createTitleView(context);
            case 11:
                return HealthyMedicineCardLayout.createTipView(context);
            case 12:
                return HealthyMedicineCardLayout.createMedicineListView(context);
            case 13:
                return HealthyMedicineCardLayout.createResultLayout(context);
            case 14:
                return HealthyMedicineCardLayout.createConfirmButton(context);
            // A white background with border width 0 and a corner radius of 9 converted with
            // getDp; it is a drawable, not a view.
            case 15: {
                CCDefultBackground background = new CCDefultBackground(context);
                background.setBgColor(Color.parseColor("#FFFFFF"));
                background.setBorderWidth(0);
                background.setRadius(NumbersKt.getDp(9.0F));
                return background;
            }
            case 16: {
                View view = new SelsarixDraweeView(context);
                // A fresh generated id lets ConstraintLayout constraints refer to this view.
                view.setId(View.generateViewId());
                return view;
            }
            case 17: {
                // Built with null attributes, so every style comes from the calls below: text size
                // 12 through VerifyUtils, colour c_b_text1, weight T_STRONG_M, and one line both
                // through setSingleLine and setMaxLines(1).
                CCTextView view = new CCTextView(context, null);
                VerifyUtils.setTextSize(view, 12.0F);
                view.setTextColor(ResourceKt.getColor(com.selsarix.engine.ui.R.color.c_b_text1));
                view.setTextWeight(CCTextView.TextWeight.T_STRONG_M);
                view.setSingleLine();
                view.setMaxLines(1);
                view.setText("\u836f\u54c11");
                return view;
            }
            case 18: {
                // A plain View with a generated id whose background is the ic_medicine_unselect
                // drawable.
                View view = new View(context);
                view.setId(View.generateViewId());
                view.setBackground(ResourceKt.getDrawable(R.drawable.ic_medicine_unselect));
                return view;
            }
            case 19:
                // Kinds 19 to 27 build the parts of the nested ResultLayout of
                // HealthyMedicineCardLayout.
                return HealthyMedicineCardLayout.ResultLayout.createBg(context);
            case 20:
                return HealthyMedicineCardLayout.ResultLayout.createTitleView(context);
            case 21:
                return HealthyMedicineCardLayout.ResultLayout.createIconView(context);
            case 22:
                return HealthyMedicineCardLayout.ResultLayout.createResultTextView(context);
            case 23:
                return HealthyMedicineCardLayout.ResultLayout.createRiskView(context);
            case 24:
                return HealthyMedicineCardLayout.ResultLayout.createSuggestTitleView(context);
            case 25:
                return HealthyMedicineCardLayout.ResultLayout.createSuggestTextView(context);
            case 26:
                return HealthyMedicineCardLayout.ResultLayout.createDividerView(context);
            case 27:
                return HealthyMedicineCardLayout.ResultLayout.createTipView(context);
            case 28:
                // Kind 28 and the default are the only cases that build homework statistics views.
                return HomeworkStatisticsItem.createTitleView(context);
            default:
                return HomeworkStatisticsItem.createTextView(context);
        }
    }
}
