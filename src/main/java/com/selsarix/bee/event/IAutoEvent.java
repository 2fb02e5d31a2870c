package com.selsarix.bee.event;

import android.view.View;

public interface IAutoEvent extends IBaseEvent<IAutoEvent> {
    void ignoreView(View view);

    void setViewProperties(View view);
}
