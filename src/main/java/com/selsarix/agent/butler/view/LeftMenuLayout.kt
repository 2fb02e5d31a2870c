/*
 * Builds a slide-out side menu showing the signed-in account, the family group and a list of
 * entries. Each entry either hides the menu and starts a screen itself, or hands off to a launcher
 * class that calls hide() only when it succeeds. show() and hide() animate the panel and its mask
 * with view animators. dispatchTouchEvent lets the user drag the panel left, and on release gives
 * the remaining distance to a Scroller that computeScroll steps each frame. setData fills the
 * header and family row; until it runs, userInfo is null and the name and avatar taps open login.
 */
package com.selsarix.agent.butler.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.VelocityTracker
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.Scroller
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.account.toastCenter
import app.account.UserAccountInfo
import com.selsarix.agent.butler.JalderelRenderActivity
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.AlarmListActivity
import com.selsarix.agent.butler.activity.MainActivity
import com.selsarix.agent.butler.setting.SettingActivity
import com.selsarix.agent.butler.user.family.devices.FamilyDevicesActivity
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.ralvifen.cooui.component.event.LiveDataBus
import com.selsarix.agent.butler.activity.moviecollection.MovieCollectionViewFactory.applyCircle
import com.selsarix.agent.butler.databinding.WidgetLeftMenu1Binding
import com.selsarix.agent.butler.user.family.MyFamilyActivity
import com.selsarix.agent.butler.user.family.bean.FamilyGroupBean
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ui.drawable.CCDefultBackground
import imageloader.ImageLoaderHolder
import kotlinx.coroutines.launch
import app.player.log.Logger2

class LeftMenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding: WidgetLeftMenu1Binding = WidgetLeftMenu1Binding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Drives only the animation that follows a released drag; show() and hide() use view animators
     * instead, and a drag may only start while this scroller is finished.
     */
    private val scroller = Scroller(context, DecelerateInterpolator())
    /**
     * Touch-down position of the current gesture; every ACTION_MOVE measures dx and dy from here,
     * not from the previous event.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * Set once any move has changed both x and y, after which no drag can start in the same
     * gesture; cleared on down, up and cancel.
     */
    private var moved = false
    /**
     * True while the panel follows the finger; while set, moves are consumed here and never reach
     * the children.
     */
    private var dragging = false
    /**
     * Obtained fresh on each ACTION_DOWN and recycled on up or cancel, so it is only usable
     * between those two events.
     */
    private lateinit var velocityTracker: VelocityTracker
    /**
     * Last account passed to setData; a null value or an empty openId makes the nickname and
     * avatar taps open the login screen.
     */
    private var userInfo: UserAccountInfo? = null

    init {
        // For a signed-in user, taps on the name or avatar do nothing; they only start login when
        // there is no openId.
        binding.tvNickname.setOnClickListener {
            if (userInfo?.openId.isNullOrEmpty()) {
                AgentUseApi.startLoginActivity(context)
            }
        }
        binding.ivAvatar.setOnClickListener {
            if (userInfo?.openId.isNullOrEmpty()) {
                AgentUseApi.startLoginActivity(context)
            }
        }
        // Tapping the dimmed area outside the panel closes the menu.
        binding.vMask.setOnClickListener {
            hide()
        }
        binding.itemCreate.setData("我的创作", R.drawable.ic_left_menu_create)
        binding.itemAlarm.setData("我的日程", R.drawable.ic_left_menu_alarm)
        binding.itemDevice.setData("我的设备", R.drawable.ic_left_menu_device)
        binding.itemVideo.setData("视频留言", R.drawable.ic_left_menu_video)
        binding.itemAudio.setData("语音留言", R.drawable.ic_left_menu_audio)
        binding.itemControl.setData("设备控制", R.drawable.ic_left_menu_control)
        binding.itemInstall.setData("隔空安装", R.drawable.ic_left_menu_install)
        binding.itemCreate.setOnClickListener {
            JalderelRenderActivity.start(context, "dynamic_kl_night")
            hide()
        }
        // The launchers run in the host's lifecycleScope, so if the context is not a
        // LifecycleOwner these taps do nothing, and leaving the lifecycle cancels a pending
        // permission wait.
        binding.itemAudio.setOnClickListener {
            (context as? LifecycleOwner)?.lifecycleScope?.launch {
                MicPermissionLauncher(this@LeftMenuLayout, context).run()
            }
        }
        binding.itemVideo.setOnClickListener {
            (context as? LifecycleOwner)?.lifecycleScope?.launch {
                CameraPermissionLauncher(this@LeftMenuLayout, context).run()
            }
        }
        // White rounded backgrounds, with a 6 dp corner radius for the create button and 15 dp for
        // each member avatar slot.
        binding.tvFamilyCreate.background = CCDefultBackground(context).apply {
            setRadius(6f.dp)
            setBgColor(Color.WHITE)
        }
        binding.ivFamily1.background = CCDefultBackground(context).apply {
            setRadius(15f.dp)
            setBgColor(Color.WHITE)
        }
        binding.ivFamily2.background = CCDefultBackground(context).apply {
            setRadius(15f.dp)
            setBgColor(Color.WHITE)
        }
        binding.ivFamily3.background = CCDefultBackground(context).apply {
            setRadius(15f.dp)
            setBgColor(Color.WHITE)
        }
        binding.layerAudio.setOnClickListener {
            (context as? LifecycleOwner)?.lifecycleScope?.launch {
                FamilyAudioLauncher(this@LeftMenuLayout, context).run()
            }
        }
        binding.layerAlbum.setOnClickListener {
            (context as? LifecycleOwner)?.lifecycleScope?.launch {
                FamilyAlbumLauncher(this@LeftMenuLayout, context).run()
            }
        }
        // Unlike the launcher entries, this entry and the ones below hide the menu unconditionally
        // and start their screen right away.
        binding.layerDevice.setOnClickListener {
            hide()
            FamilyDevicesActivity.start(context, AgentUseApi.getOpenId())
        }
        // This entry only shows a toast and leaves the menu open.
        binding.itemControl.setOnClickListener {
            toastCenter(context, "敬请期待")
        }
        binding.itemAlarm.setOnClickListener {
            hide()
            context.startActivity(Intent(context, AlarmListActivity::class.java))
        }
        binding.ivSettings.setOnClickListener {
            hide()
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
        // The create button, the header and every avatar slot lead to the same family screen,
        // whichever of them setData made visible.
        binding.tvFamilyCreate.setOnClickListener {
            hide()
            MyFamilyActivity.start(context, false)
        }
        binding.clHeader.setOnClickListener {
            hide()
            MyFamilyActivity.start(context, false)
        }
        binding.ivFamilyMore.setOnClickListener {
            hide()
            MyFamilyActivity.start(context, false)
        }
        binding.ivFamily2.setOnClickListener {
            hide()
            MyFamilyActivity.start(context, false)
        }
        binding.ivFamily3.setOnClickListener {
            hide()
            MyFamilyActivity.start(context, false)
        }
        binding.ivFamily1.setOnClickListener {
            hide()
            MyFamilyActivity.start(context, false)
        }
        binding.ivScan.setOnClickListener {
            (context as? LifecycleOwner)?.lifecycleScope?.launch {
                ScanPermissionLauncher(context, this@LeftMenuLayout).run()
            }
        }
        binding.itemInstall.setOnClickListener {
            // Only posts an event on the bus under MainActivity.EVENT_OPEN_FILE; the menu is not
            // hidden here.
            LiveDataBus.get().with(MainActivity.EVENT_OPEN_FILE, Unit::class.java).value = Unit
        }
    }

    /**
     * Called on each draw while the release animation runs. It copies the scroller's current x
     * into the panel's translationX and updates the mask, then posts another invalidate so the
     * next frame returns here until the scroller finishes.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            binding.clContent.translationX = scroller.currX.toFloat()
            // Stops early once the panel is within 10 dp of fully off-screen, and hides the whole
            // view. For a 900 px panel at density 3, that happens when translationX reaches -870.
            if (Math.abs(binding.clContent.translationX) >= binding.clContent.width - 10.dp) {
                visibility = View.INVISIBLE
                scroller.forceFinished(true)
            }
            // Mask opacity falls as the panel moves off, but is capped at 0.5. At offset 0 and at
            // half the width it is 0.5, and at three quarters off-screen it is 0.25.
            binding.vMask.alpha = (1 - Math.abs(binding.clContent.translationX / binding.clContent.width)).coerceAtMost(0.5f)
            postInvalidate()
        }
    }

    /**
     * Sees every touch on the menu before any child does, so a leftward swipe can drag the panel;
     * all other gestures go to super unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val clContent = binding.clContent
        if (ev.action == ACTION_DOWN) {
            // Recording the down event before the when block makes the tracker's velocity include
            // the start of the gesture.
            velocityTracker = VelocityTracker.obtain().apply { addMovement(ev) }
        }
        when {
            ev.action == ACTION_DOWN -> {
                touchDownX = ev.x
                touchDownY = ev.y
                moved = false
                dragging = false
            }

            ev.action == ACTION_MOVE -> {
                val dx = ev.x - touchDownX
                val dy = ev.y - touchDownY
                // Only a leftward, mostly horizontal first move starts a drag
                if (dx < 0 && Math.abs(dx) > Math.abs(dy) && !moved && scroller.isFinished && !dragging) {
                    // Once set, the drag keeps the gesture until up or cancel, even if the finger
                    // later moves right or vertically.
                    dragging = true
                    // A copy of the event marked ACTION_CANCEL goes to the children, so a button
                    // already pressed under the finger lets go and does not fire its click; the
                    // copy is recycled right after.
                    val cancel = MotionEvent.obtain(ev).apply { action = ACTION_CANCEL }
                    super.dispatchTouchEvent(cancel)
                    cancel.recycle()
                }
                // A purely horizontal or purely vertical move leaves moved false. So a gesture can
                // still start a drag until its first move that changes both coordinates.
                if (dx != 0f && dy != 0f) moved = true
                if (dragging) {
                    velocityTracker.addMovement(ev)
                    // The offset is clamped at 0, so dragging right of the touch-down point keeps
                    // the panel fully open instead of pushing it past its resting place.
                    clContent.translationX = dx.coerceAtMost(0f)
                    binding.vMask.alpha = (1 - Math.abs(binding.clContent.translationX / binding.clContent.width)).coerceAtMost(0.5f)
                    return true
                }
            }

            ev.action == ACTION_UP || ev.action == ACTION_CANCEL -> {
                // Up and cancel end the gesture either way, so the move flag and the tracker are
                // reset on both paths.
                moved = false
                if (dragging) {
                    // Velocity is measured in pixels per second, so the threshold below is 4000
                    // px/s. Only a fast leftward fling closes the menu.
                    velocityTracker.computeCurrentVelocity(1000)
                    val xVelocity = velocityTracker.xVelocity
                    // Close when dragged past a third of the width or flung fast enough, else snap back
                    val dx = if (-clContent.translationX > clContent.width / 3 || -xVelocity > 4000) {
                        // Close case: the scroll distance is what remains to -width. With width
                        // 900 and translationX -400, 400 exceeds a third (300), so dx is 500 and
                        // the scroll ends at -900.
                        clContent.width - Math.abs(clContent.translationX)
                    } else {
                        // Snap-back case: dx equals translationX, so startScroll moves by its
                        // negation and ends at 0. For translationX -200 and a velocity of -1000
                        // px/s neither test passes, and the panel returns from -200 to 0.
                        clContent.translationX
                    }
                    // The scroller only computes positions; invalidate() triggers the draw that
                    // makes computeScroll apply them to the panel.
                    scroller.startScroll(clContent.translationX.toInt(), 0, -dx.toInt(), 0)
                    invalidate()
                    // Returning true keeps the final up or cancel from the children, which already
                    // got a cancel when the drag began.
                    dragging = false
                    velocityTracker.recycle()
                    return true
                } else {
                    // Without a drag, the gesture is left entirely to the children through super
                    // below.
                    velocityTracker.recycle()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Fills the header from the account and the family row from the group, and stores the account
     * for the login checks in the click listeners. It can be called again: the family branch first
     * hides every avatar slot, then shows only those its member count needs.
     */
    fun setData(userInfo: UserAccountInfo, familyGroupBean: FamilyGroupBean?) {
        Logger2.i("LeftMenuLayout", "setData() userInfo: $userInfo, familyGroupBean: $familyGroupBean")
        this.userInfo = userInfo
        if (userInfo.openId.isNotEmpty()) {
            binding.tvNickname.text = userInfo.name
            if (userInfo.avatar.isNotEmpty()) {
                applyCircle(true, ImageLoaderHolder.loader.with(context))
                        .resize(80.dp, 80.dp)
                        .load(userInfo.avatar)
                        .into(binding.ivAvatar)
            } else {
                // A signed-in user without an avatar URL gets the default drawable, without the
                // circle transform used for a loaded avatar.
                ImageLoaderHolder.loader.with(context)
                        .resize(80.dp, 80.dp)
                        .load(R.drawable.ic_left_menu_avatar)
                        .into(binding.ivAvatar)
            }
        } else {
            binding.tvNickname.text = "未登录"
            ImageLoaderHolder.loader.with(context)
                    .resize(80.dp, 80.dp)
                    .load(R.drawable.ic_left_menu_avatar)
                    .into(binding.ivAvatar)
        }
        // With no family group, only the create button is shown, together with fixed title and
        // description texts.
        if (familyGroupBean == null) {
            binding.tvFamilyCreate.visibility = View.VISIBLE
            binding.ivFamily1.visibility = View.GONE
            binding.ivFamily2.visibility = View.GONE
            binding.ivFamily3.visibility = View.GONE
            binding.ivFamilyAdd.visibility = View.GONE
            binding.ivFamilyMore.visibility = View.GONE
            binding.tvFamilyName.text = "我的家庭"
            binding.tvFamilyDesc.text = "手机大屏联动，全家个性化推荐"
        } else {
            binding.tvFamilyName.text = familyGroupBean.groupName
            // A null member list counts as zero members, both here and in the when below.
            binding.tvFamilyDesc.text = "${familyGroupBean.detailList?.size ?: 0}个成员"
            binding.tvFamilyCreate.visibility = View.GONE
            binding.ivFamily1.visibility = View.GONE
            binding.ivFamily2.visibility = View.GONE
            binding.ivFamily3.visibility = View.GONE
            binding.ivFamilyAdd.visibility = View.GONE
            binding.ivFamilyMore.visibility = View.GONE
            // Member count picks the avatar row. Counts 1, 2 and 3 fill that many slots plus the
            // add icon, and 8 fills three slots plus the more icon. Every other count, including
            // 0, 4 to 7 and above 8, uses the else branch.
            when (familyGroupBean.detailList?.size ?: 0) {
            1 -> {
                binding.ivFamilyAdd.visibility = View.VISIBLE
                binding.ivFamily1.visibility = View.VISIBLE

                (binding.tvFamilyName.layoutParams as ConstraintLayout.LayoutParams).let {
                    it.rightToLeft = binding.ivFamily1.id
                    binding.tvFamilyName.layoutParams = it
                }
                // A member whose avatar is null falls through to the default member drawable,
                // which is still cropped to a circle.
                familyGroupBean.detailList?.firstOrNull()?.avatar?.let {
                    applyCircle(true, ImageLoaderHolder.loader.with(context))
                            .resize(30.dp, 30.dp)
                            .load(it)
                            .into(binding.ivFamily1)
                } ?: applyCircle(true, ImageLoaderHolder.loader.with(context))
                        .resize(30.dp, 30.dp)
                        .load(R.drawable.ic_father)
                        .into(binding.ivFamily1)
            }

            2 -> {
                binding.ivFamilyAdd.visibility = View.VISIBLE
                binding.ivFamily1.visibility = View.VISIBLE
                binding.ivFamily2.visibility = View.VISIBLE

                (binding.tvFamilyName.layoutParams as ConstraintLayout.LayoutParams).let {
                    it.rightToLeft = binding.ivFamily2.id
                    binding.tvFamilyName.layoutParams = it
                }

                familyGroupBean.detailList?.getOrNull(0)?.avatar?.let {
                    applyCircle(true, ImageLoaderHolder.loader.with(context))
                            .resize(30.dp, 30.dp)
                            .load(it)
                            .into(binding.ivFamily1)
                } ?: applyCircle(true, ImageLoaderHolder.loader.with(context))
                        .resize(30.dp, 30.dp)
                        .load(R.drawable.ic_father)
                        .into(binding.ivFamily1)

                familyGroupBean.detailList?.getOrNull(1)?.avatar?.let {
                    applyCircle(true, ImageLoaderHolder.loader.with(context))
                            .resize(30.dp, 30.dp)
                            .load(it)
                            .into(binding.ivFamily2)
                } ?: applyCircle(true, ImageLoaderHolder.loader.with(context))
                        .resize(30.dp, 30.dp)
                        .load(R.drawable.ic_father)
                        .into(binding.ivFamily2)
            }

            3 -> {
                binding.ivFamilyAdd.visibility = View.VISIBLE
                binding.ivFamily1.visibility = View.VISIBLE
                binding.ivFamily2.visibility = View.VISIBLE
                binding.ivFamily3.visibility = View.VISIBLE

                (binding.tvFamilyName.layoutParams as ConstraintLayout.LayoutParams).let {
                    it.rightToLeft = binding.ivFamily3.id
                    binding.tvFamilyName.layoutParams = it
                }

                familyGroupBean.detailList?.getOrNull(0)?.avatar?.let {
                    applyCircle(true, ImageLoaderHolder.loader.with(context))
                            .resize(30.dp, 30.dp)
                            .load(it)
                            .into(binding.ivFamily1)
                } ?: applyCircle(true, ImageLoaderHolder.loader.with(context))
                        .resize(30.dp, 30.dp)
                        .load(R.drawable.ic_father)
                        .into(binding.ivFamily1)

                familyGroupBean.detailList?.getOrNull(1)?.avatar?.let {
                    applyCircle(true, ImageLoaderHolder.loader.with(context))
                            .resize(30.dp, 30.dp)
                            .load(it)
                            .into(binding.ivFamily2)
                } ?: applyCircle(true, ImageLoaderHolder.loader.with(context))
                        .resize(30.dp, 30.dp)
                        .load(R.drawable.ic_father)
                        .into(binding.ivFamily2)

                familyGroupBean.detailList?.getOrNull(2)?.avatar?.let {
                    applyCircle(true, ImageLoaderHolder.loader.with(context))
                            .resize(30.dp, 30.dp)
                            .load(it)
                            .into(binding.ivFamily3)
                } ?: applyCircle(true, ImageLoaderHolder.loader.with(context))
                        .resize(30.dp, 30.dp)
                        .load(R.drawable.ic_father)
                        .into(binding.ivFamily3)
            }

            // Exactly eight members show the more icon instead of the add icon, with the first
            // three members in the three slots.
            8 -> {
                binding.ivFamilyMore.visibility = View.VISIBLE
                binding.ivFamily1.visibility = View.VISIBLE
                binding.ivFamily2.visibility = View.VISIBLE
                binding.ivFamily3.visibility = View.VISIBLE

                (binding.tvFamilyName.layoutParams as ConstraintLayout.LayoutParams).let {
                    it.rightToLeft = binding.ivFamily3.id
                    binding.tvFamilyName.layoutParams = it
                }

                familyGroupBean.detailList?.getOrNull(0)?.avatar?.let {
                    applyCircle(true, ImageLoaderHolder.loader.with(context))
                            .resize(30.dp, 30.dp)
                            .load(it)
                            .into(binding.ivFamily1)
                } ?: applyCircle(true, ImageLoaderHolder.loader.with(context))
                        .resize(30.dp, 30.dp)
                        .load(R.drawable.ic_father)
                        .into(binding.ivFamily1)

                familyGroupBean.detailList?.getOrNull(1)?.avatar?.let {
                    applyCircle(true, ImageLoaderHolder.loader.with(context))
                            .resize(30.dp, 30.dp)
                            .load(it)
                            .into(binding.ivFamily2)
                } ?: applyCircle(true, ImageLoaderHolder.loader.with(context))
                        .resize(30.dp, 30.dp)
                        .load(R.drawable.ic_father)
                        .into(binding.ivFamily2)

                familyGroupBean.detailList?.getOrNull(2)?.avatar?.let {
                    applyCircle(true, ImageLoaderHolder.loader.with(context))
                            .resize(30.dp, 30.dp)
                            .load(it)
                            .into(binding.ivFamily3)
                } ?: applyCircle(true, ImageLoaderHolder.loader.with(context))
                        .resize(30.dp, 30.dp)
                        .load(R.drawable.ic_father)
                        .into(binding.ivFamily3)
            }

            else -> {
                // Here slot 1 holds the more icon, and slots 2 and 3 show members 0 and 1. With
                // five members, members 2 to 4 are not shown. With zero members, both member slots
                // fall back to the default drawable.
                binding.ivFamilyAdd.visibility = View.VISIBLE
                binding.ivFamily1.visibility = View.VISIBLE
                binding.ivFamily2.visibility = View.VISIBLE
                binding.ivFamily3.visibility = View.VISIBLE

                (binding.tvFamilyName.layoutParams as ConstraintLayout.LayoutParams).let {
                    it.rightToLeft = binding.ivFamily3.id
                    binding.tvFamilyName.layoutParams = it
                }

                applyCircle(true, ImageLoaderHolder.loader.with(context))
                        .resize(30.dp, 30.dp)
                        .load(R.drawable.ic_family_more)
                        .into(binding.ivFamily1)

                familyGroupBean.detailList?.getOrNull(0)?.avatar?.let {
                    applyCircle(true, ImageLoaderHolder.loader.with(context))
                            .resize(30.dp, 30.dp)
                            .load(it)
                            .into(binding.ivFamily2)
                } ?: applyCircle(true, ImageLoaderHolder.loader.with(context))
                        .resize(30.dp, 30.dp)
                        .load(R.drawable.ic_father)
                        .into(binding.ivFamily2)

                familyGroupBean.detailList?.getOrNull(1)?.avatar?.let {
                    applyCircle(true, ImageLoaderHolder.loader.with(context))
                            .resize(30.dp, 30.dp)
                            .load(it)
                            .into(binding.ivFamily3)
                } ?: applyCircle(true, ImageLoaderHolder.loader.with(context))
                        .resize(30.dp, 30.dp)
                        .load(R.drawable.ic_father)
                        .into(binding.ivFamily3)
            }
        }
        }
    }


    /**
     * Slides the panel in from the left over 200 ms while the mask fades to 0.5, the same ceiling
     * the drag code uses.
     */
    fun show() {
        visibility = View.VISIBLE
        // The start offset is one panel width, read from the current layout; before the panel has
        // been measured this is 0, and the panel appears without sliding.
        binding.clContent.translationX = -binding.clContent.width.toFloat()
        binding.vMask.alpha = 0f
        binding.clContent.animate().apply {
            setInterpolator(FastOutSlowInInterpolator())
            translationX(0f)
            duration = 200
        }
        binding.vMask.animate().apply {
            setInterpolator(FastOutSlowInInterpolator())
            alpha(0.5f)
            duration = 200
        }
    }

    /**
     * Slides the panel out and fades the mask over 200 ms. The whole view becomes INVISIBLE only
     * when the mask animation ends, so until then it stays visible and can still receive touches.
     */
    fun hide() {
        binding.clContent.animate().apply {
            setInterpolator(FastOutSlowInInterpolator())
            translationX(-binding.clContent.width.toFloat())
            duration = 200
        }
        binding.vMask.animate().apply {
            setInterpolator(FastOutSlowInInterpolator())
            alpha(0f)
            // INVISIBLE rather than GONE keeps the panel laid out, so its width is still known the
            // next time show() reads it.
            withEndAction {
                this@LeftMenuLayout.visibility = View.INVISIBLE
            }
            duration = 200
        }
    }

    companion object

}
