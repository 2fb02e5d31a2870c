package com.selsarix.agent.butler.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.luck.picture.lib.basic.IBridgeViewLifecycle

/**
 * Lifecycle bridge for the photo preview opened from CameraTopicActivity. The preview needs no
 * extra work when its view is created or destroyed.
 */
class ViewLifecycleAttacher : IBridgeViewLifecycle {
    override fun onViewCreated(fragment: Fragment, view: View, savedInstanceState: Bundle?) {
    }

    override fun onDestroy(fragment: Fragment) {
    }
}
