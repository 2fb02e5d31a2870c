/*
 * Forwards view-level auto-tracking calls to the init callback held by BeeInner, but only once
 * BeeInner reports it is initialized. Exceptions are printed and swallowed.
 */
package com.selsarix.bee.event.auto;

import android.view.View;

import com.selsarix.bee.event.IAutoEvent;
import com.selsarix.bee.event.base.AbsBaseEventImpl;
import com.selsarix.bee.inner.BeeInner;

public class AutoEventImpl extends AbsBaseEventImpl<IAutoEvent> implements IAutoEvent {
    @Override
    public IAutoEvent me() {
        return this;
    }

    @Override
    public void ignoreView(View view) {
        try {
            if (!BeeInner.getInstance().isInit()) {
                return;
            }
            // Without an init callback the call does nothing.
            if (BeeInner.getInstance().getInitCallback() != null) {
                BeeInner.getInstance().getInitCallback().ignoreView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setViewProperties(View view) {
        try {
            if (!BeeInner.getInstance().isInit()) {
                return;
            }
            if (BeeInner.getInstance().getInitCallback() != null) {
                // Passes the view together with the data held by the base event class.
                BeeInner.getInstance().getInitCallback().setViewProperties(view, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
