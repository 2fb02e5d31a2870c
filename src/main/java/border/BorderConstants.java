package border;

import com.selsarix.engine.ui.drawable.CCDefultBackground;

/**
 * Sizes shared by the engine's focus borders and shape drawables.
 */
public final class BorderConstants {
    /** Added to a corner radius where a solid border is drawn around it. */
    public static final int SOLID_BORDER_RADIUS_OFFSET = CCDefultBackground.SOLID_BORDER_RADIUS_OFFSET;

    private BorderConstants() {
    }
}
