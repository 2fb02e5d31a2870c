/*
 * Builds a horizontally scrolling row of five rounded tiles that sits at the bottom of its parent.
 * The first three tiles only pass taps to the host through callback. The voice and video message
 * tiles do their own work. Each one loads the user's devices and stops with a toast when there are
 * none. Otherwise it explains and requests permissions while its coroutine is suspended, and opens
 * FamilyMessageActivity only when they are granted. The whole view tree is built once in init, and
 * that build is what triggers the lazy scroll view and container.
 */
package com.selsarix.agent.butler.input

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.ralvifen.cooui.component.ext.launch
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.ResultRouter
import com.selsarix.agent.butler.activity.message.FamilyMessageActivity
import com.selsarix.agent.butler.dialog.PermissionDescDialog
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.hjq.permissions.XXPermissions
import app.account.toastCenter
import kotlinx.coroutines.suspendCancellableCoroutine

class InputMoreLayout(context: Context) : ConstraintLayout(context) {
    /**
     * Host listener for the camera, album and file tiles; while it is null, taps on those three
     * tiles do nothing.
     */
    var callback: MoreLayoutCallback? = null

    private val container by lazy {
        LinearLayout(context).also {
            it.orientation = LinearLayout.HORIZONTAL
            it.setPadding(16.dp2, 0, 16.dp2, 0)
        }
    }

    /**
     * Created on first access in init, which also creates container and makes it the only child of
     * the scroll view, so every tile added later scrolls as one row.
     */
    private val scrollView by lazy {
        HorizontalScrollView(context).also {
            it.addView(container)
            it.isHorizontalScrollBarEnabled = false
        }
    }

    private val cameraItem = ItemView(
        context,
        "相机",
        R.drawable.ic_camera
    ).apply {
        id = View.generateViewId()
        setOnClickListener { callback?.onCameraClick() }
    }

    private val albumItem = ItemView(
        context,
        "相册",
        R.drawable.ic_album
    ).apply {
        id = View.generateViewId()
        setOnClickListener { callback?.onAlbumClick() }
    }

    private val fileItem = ItemView(
        context,
        "文件",
        R.drawable.ic_file_more
    ).apply {
        id = View.generateViewId()
        setOnClickListener { callback?.onFileClick() }
    }

    private val voiceMessageItem = ItemView(
        context,
        "语音留言",
        R.drawable.ic_voice_message
    ).apply {
        id = View.generateViewId()
        setOnClickListener {
            launch {
                // The device list is looked up on each tap; a null or empty result counts as
                // having no device and ends the coroutine before any permission prompt appears.
                val devices = UserDevicesManager2.getUserDevices(AgentUseApi.getOpenId())
                if (devices.isNullOrEmpty()) {
                    toastCenter(context, "请先添加设备")
                    return@launch
                }
                // The view must be built with a FragmentActivity context; any other context makes
                // this cast throw before the dialog is shown.
                val activity = context as FragmentActivity
                // Explain the permissions in a dialog, then request them
                val granted = suspendCancellableCoroutine<Boolean> { continuation ->
                    ResultRouter.requestPermission(
                        continuation,
                        PermissionDescDialog.show(
                            activity,
                            "麦克风、存储权限说明",
                            "请允许使用麦克风权限，以便录制音频和存储"
                        ),
                        "请允许使用麦克风权限，以便录制音频和存储",
                        XXPermissions.with(activity).permission(
                            arrayOf(
                                "android.permission.RECORD_AUDIO",
                                "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE"
                            )
                        )
                    )
                }
                // The coroutine stays suspended in the block above until the continuation handed
                // to ResultRouter is resumed with a Boolean; a false result ends the tap with no
                // further action.
                if (granted) {
                    // Opened with the one-argument start, unlike the video tile, which passes
                    // false as a second argument.
                    FamilyMessageActivity.start(context as Activity)
                }
            }
        }
    }

    private val videoMessageItem = ItemView(
        context,
        "视频留言",
        R.drawable.ic_video_message
    ).apply {
        id = View.generateViewId()
        setOnClickListener {
            launch {
                // Same device check as the voice tile, but the empty case is reported through
                // ToastUtils rather than toastCenter.
                val devices = UserDevicesManager2.getUserDevices(AgentUseApi.getOpenId())
                if (devices.isNullOrEmpty()) {
                    ToastUtils.showShort("请先添加设备")
                    return@launch
                }
                val activity = context as FragmentActivity
                // Explain the permissions in a dialog, then request them
                val granted = suspendCancellableCoroutine<Boolean> { continuation ->
                    ResultRouter.requestPermission(
                        continuation,
                        PermissionDescDialog.show(
                            activity,
                            "摄像头、存储权限说明",
                            "请允许使用摄像头和存储权限，以便录制视频和存储"
                        ),
                        "请允许使用摄像头和存储权限，以便录制视频和存储",
                        XXPermissions.with(activity).permission(
                            arrayOf(
                                "android.permission.CAMERA",
                                "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE"
                            )
                        )
                    )
                }
                // Same permission flow as the voice tile, but it asks for CAMERA instead of
                // RECORD_AUDIO, alongside the same two storage permissions.
                if (granted) {
                    FamilyMessageActivity.start(context as Activity, false)
                }
            }
        }
    }

    init {
        // Full width and content height, pinned to the parent's bottom and left edges; reading
        // scrollView here runs both lazy initializers, so container exists before the tiles are
        // added below.
        addView(
            scrollView,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            }
        )

        // Five fixed 76dp squares with 8dp gaps after the first one give 5*76 + 4*8 = 412dp of
        // tiles plus the container's side padding. On a narrower screen the row scrolls
        // horizontally with its scrollbar hidden.
        container.addView(cameraItem, LinearLayout.LayoutParams(76.dp, 76.dp))
        container.addView(albumItem, LinearLayout.LayoutParams(76.dp, 76.dp).apply {
            leftMargin = 8.dp
        })
        container.addView(fileItem, LinearLayout.LayoutParams(76.dp, 76.dp).apply {
            leftMargin = 8.dp
        })
        container.addView(
            voiceMessageItem,
            LinearLayout.LayoutParams(76.dp, 76.dp).apply {
                leftMargin = 8.dp
            })
        container.addView(
            videoMessageItem,
            LinearLayout.LayoutParams(76.dp, 76.dp).apply {
                leftMargin = 8.dp
            })
    }

    /**
     * A tile that stacks its icon above its title in a vertical LinearLayout, drawn on a white
     * background with 12dp rounded corners.
     */
    @SuppressLint("CallExpressionDetector")
    class ItemView(
        context: Context,
        title: String,
        @DrawableRes iconRes: Int
    ) : LinearLayout(context) {
        private val iconView by lazy {
            ImageView(context).also {
                it.setImageResource(iconRes)
            }
        }
        private val titleT by lazy {
            CCTextView(context).also {
                it.text = title
                it.setTextColor(0xFF242C3A.toInt())
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            }
        }

        /**
         * The lazy icon and title are created by the addView calls below, in that order, so the
         * icon sits on top.
         */
        init {
            isFocusable = true
            background = CCDefultBackground(context).also {
                it.setBgColor(Color.WHITE)
                it.setRadius(12f.dp)
            }
            orientation = VERTICAL
            addView(iconView)
            addView(titleT)
        }
    }

    /**
     * Only the camera, album and file tiles report through this interface; the message tiles
     * handle their taps inside the layout.
     */
    interface MoreLayoutCallback {
        /**
         * The camera tile passes no argument, so the host always receives the default false from
         * it.
         */
        fun onCameraClick(sysCamera: Boolean = false)
        fun onAlbumClick()
        fun onFileClick()
    }
}
