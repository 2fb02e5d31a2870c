/*
 * Lazily builds InputLayout's child views. On invoke, the type code picks one InputLayout factory
 * and passes it the captured context and layout.
 */
package com.selsarix.agent.butler.input;

public final class InputSupplier implements kotlin.jvm.functions.Function0 {
    public final int type;

    public InputSupplier(android.content.Context context, InputLayout layout, int type) {
        this.context = context;
        this.layout = layout;
        this.type = type;
    }

    public final android.content.Context context;
    public final InputLayout layout;

    @Override
    public final Object invoke() {
        // Codes 0 to 3 each name a factory. Any other value, for instance 4 or 9, builds the
        // select-more-pictures layout.
        switch (this.type) {
            case 0:
                return InputLayout.createPicSelect(context, layout);
            case 1:
                return InputLayout.createEntranceListLayout(context, layout);
            case 2:
                return InputLayout.createRemoveText(context, layout);
            case 3:
                return InputLayout.createScreenShotItem(context, layout);
            default:
                return InputLayout.createSelectMorePicLayout(context, layout);
        }
    }
}
