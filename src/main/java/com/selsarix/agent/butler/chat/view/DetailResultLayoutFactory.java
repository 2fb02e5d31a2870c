/*
 * Builds the parts of a FaceDiagnosisCardLayout.DetailResultLayout one at a time, as a Function0
 * for lazy creation. invoke passes both the context and the owning layout to the static builder
 * that kind selects; kinds 0 to 8 name specific items, and any other value builds the detail
 * layout itself.
 */
package com.selsarix.agent.butler.chat.view;

import kotlin.jvm.functions.Function0;

public final class DetailResultLayoutFactory implements Function0<Object> {
    public final int kind;
    public final android.content.Context context;
    /**
     * The DetailResultLayout the built part belongs to; every builder receives it together with
     * the context.
     */
    public final FaceDiagnosisCardLayout.DetailResultLayout layout;

    public DetailResultLayoutFactory(android.content.Context context, FaceDiagnosisCardLayout.DetailResultLayout layout, int kind) {
        this.kind = kind;
        this.context = context;
        this.layout = layout;
    }

    @Override
    public Object invoke() {
        // Example: kind 3 returns createXinItem(context, layout); kind 9, or any value outside 0
        // to 8, returns createDetailLayout.
        switch (kind) {
            case 0:
                return FaceDiagnosisCardLayout.DetailResultLayout.createResultGroupLeftItem(
                        context, layout);
            case 1:
                return FaceDiagnosisCardLayout.DetailResultLayout.createResultGroupRightItem(
                        context, layout);
            case 2:
                return FaceDiagnosisCardLayout.DetailResultLayout.createTiZhiItem(context, layout);
            case 3:
                return FaceDiagnosisCardLayout.DetailResultLayout.createXinItem(context, layout);
            case 4:
                return FaceDiagnosisCardLayout.DetailResultLayout.createGanItem(context, layout);
            case 5:
                return FaceDiagnosisCardLayout.DetailResultLayout.createPiItem(context, layout);
            case 6:
                return FaceDiagnosisCardLayout.DetailResultLayout.createFeiItem(context, layout);
            case 7:
                return FaceDiagnosisCardLayout.DetailResultLayout.createShenItem(context, layout);
            case 8:
                return FaceDiagnosisCardLayout.DetailResultLayout.createDetailExpandFlagView(
                        context, layout);
            default:
                return FaceDiagnosisCardLayout.DetailResultLayout.createDetailLayout(context, layout);
        }
    }
}
