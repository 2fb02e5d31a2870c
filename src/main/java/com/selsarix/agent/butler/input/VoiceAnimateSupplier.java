/*
 * Lazily builds the two call control icons of VoiceInputAnimateLayout, passing the captured
 * context and layout to its factory.
 */
package com.selsarix.agent.butler.input;

public final class VoiceAnimateSupplier implements kotlin.jvm.functions.Function0 {
    public final int type;

    public VoiceAnimateSupplier(android.content.Context context, VoiceInputAnimateLayout voiceInputAnimateLayout, int type) {
        this.type = type;
        this.context = context;
        this.layout = voiceInputAnimateLayout;
    }

    public final android.content.Context context;
    public final VoiceInputAnimateLayout layout;

    @Override
    public final Object invoke() {
        // Code 0 builds the mute icon; any other value builds the cancel-call icon.
        switch (this.type) {
            case 0:
                return VoiceInputAnimateLayout.createIconCallMute(context, layout);
            default:
                return VoiceInputAnimateLayout.createIconCancelCall(context, layout);
        }
    }
}
