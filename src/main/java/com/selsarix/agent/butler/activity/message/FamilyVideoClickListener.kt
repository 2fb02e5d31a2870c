/*
 * Routes clicks on the video message layout by integer code: 0 torch, 1 camera switch, 2 stop
 * sending and resume, 3 preview, and any other code starts sending.
 */
package com.selsarix.agent.butler.activity.message

import android.app.Activity
import android.view.View
import com.selsarix.agent.butler.activity.videoplay.VideoPlayActivity
import app.account.toastCenter

class FamilyVideoClickListener(private val layout: FamilyVideoMsgLayout, private val action: Int) : View.OnClickListener {
	override fun onClick(view: View) {
		when (action) {
			0 -> layout.enableTorch()
			1 -> layout.switchCamera()
			2 -> {
				layout.stopSendVideo()
				layout.onResume()
			}
			3 -> {
				// A running send blocks preview with a toast, and with no videoPath nothing opens.
				if (layout.sendJob?.isActive == true) {
					val context = layout.context
					context.toastCenter("正在发送视频")
				} else if (layout.videoPath != null) {
					VideoPlayActivity.Companion.start(layout.context as Activity, layout.videoPath!!)
				}
			}

			else -> FamilyVideoMsgLayout.Companion.startSendVideo(layout)
		}
	}
}
