/*
 * Holds no state; its constructor accepts a Context and ignores it.
 */
package rich;

import android.content.Context;

public class ContextSetup {
    public ContextSetup(Context context) {
    }

}
