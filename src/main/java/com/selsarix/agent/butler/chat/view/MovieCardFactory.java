/*
 * Builds the buttons of a MovieCardLayout that need the layout instance: kind 0 gives the play
 * button, and any other value gives the screen projection button.
 */
package com.selsarix.agent.butler.chat.view;

import kotlin.jvm.functions.Function0;

public final class MovieCardFactory implements Function0<Object> {
    public final int kind;
    public final android.content.Context context;
    /**
     * The card both button builders receive along with the context.
     */
    public final MovieCardLayout layout;

    public MovieCardFactory(android.content.Context context, MovieCardLayout layout, int kind) {
        this.kind = kind;
        this.context = context;
        this.layout = layout;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return MovieCardLayout.createBtnPlay(context, layout);
            default:
                return MovieCardLayout.createBtnScreenProjection(context, layout);
        }
    }
}
