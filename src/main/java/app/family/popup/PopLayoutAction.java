/*
 * Creates an item of MoreActionPopLayout only when invoked as a Kotlin Function0: kind 0 builds
 * the quit item and every other kind builds the disband item, each from the stored layout and
 * context.
 */
package app.family.popup;

import android.content.Context;

import com.selsarix.agent.butler.user.family.view.myfamily.MoreActionPopLayout;

import kotlin.jvm.functions.Function0;

public final class PopLayoutAction implements Function0 {
    public final Context context;
    /**
     * Only 0 is special here, so 1, 2 or any negative value all give the disband item.
     */
    public final int kind;
    public final MoreActionPopLayout layout;


    public PopLayoutAction(MoreActionPopLayout layout, Context context, int kind) {
        this.kind = kind;
        this.layout = layout;
        this.context = context;
    }


    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return MoreActionPopLayout.createQuitItem(layout, context);
            default:
                return MoreActionPopLayout.createDisbandItem(layout, context);
        }
    }
}
