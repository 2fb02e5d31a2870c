/*
 * Shows a bottom dialog listing the user's devices and hands the chosen device back to a suspended
 * caller. show suspends the caller and builds the dialog around the continuation, which the close
 * button, the confirm button and cancellation each resume: with an empty list when nothing is
 * chosen, or with a one-item list holding the selected device. initView builds the list and its
 * listeners. initData then loads the devices, preselects the ones that match and hides the loading
 * animation. The lazily built list, layout manager, adapter and background are also reached from
 * Java through static accessors.
 */
package com.selsarix.agent.butler.dialog

import android.content.DialogInterface
import android.content.res.Configuration
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getContextEx
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.resumeSafely
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.chat.view.BackgroundHelper
import com.selsarix.agent.butler.databinding.DialogMyDevicesBinding
import com.selsarix.agent.butler.dialog.device.DeviceAdapter
import com.selsarix.agent.butler.push.device.UserDevicesManager
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.util.DensityUtil
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import app.player.log.Logger2 as Logger

/**
 * coroutine receives the result list. selected, when non-null, is used instead of the recent
 * device as the source of preselection in initData.
 */
class DialogMyDevices (val coroutine: CancellableContinuation<List<UserDevicesBean>>, val selected: List<UserDevicesBean>? = null) : BaseBottomDialog<DialogMyDevicesBinding>() {

    private val bg by lazy {
        CCDefultBackground(context).apply {
            setBgColorRes(R.color.c_light_text1)
            // The first four radius values are 24dp and the last four are zero.
            setRadius(
                floatArrayOf(
                    24.dp2.toFloat(), 24.dp2.toFloat(), 24.dp2.toFloat(), 24.dp2.toFloat(),
                    0f, 0f, 0f, 0f
                )
            )
        }
    }

    /**
     * The same manager is passed to the adapter and set on the list, so both work on one layout
     * state.
     */
    private val lm by lazy { LinearLayoutManager(getContextEx(), RecyclerView.VERTICAL, false) }
    private val rvAdapter by lazy { DeviceAdapter(lm) }
    /**
     * Being lazy, the height cap is computed on first access, so the orientation at that moment
     * fixes it: 116dp in landscape, 282dp otherwise.
     */
    private val rvDevices by lazy {
        val hhh= if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            116.dp
        }else{
            282.dp
        }
        DevicesRecyclerView(hhh, getContextEx()).apply {
            // A generated id is required because tvConfirm's topToBottom constraint refers to
            // rvDevices.id in initView and initData.
            id = View.generateViewId()
            layoutManager = lm
            adapter = rvAdapter

        }
    }


    companion object {
        const val TAG = "DialogMyDevices"
        // The members the Java class DialogMyDevicesSupplier calls.
        @JvmStatic fun createRvAdapter(d: DialogMyDevices) = d.rvAdapter
        @JvmStatic fun createLayoutManager(d: DialogMyDevices) = d.lm
        @JvmStatic fun createBackground(d: DialogMyDevices) = d.bg
        @JvmStatic fun createRvDevices(d: DialogMyDevices) = d.rvDevices
        @JvmStatic fun setupContentClick(d: DialogMyDevices) = d.binding.clContent.setOnClickListener { }
        /**
         * Suspends until the dialog resumes the continuation. It returns an empty list on close,
         * cancel or confirm without a selection, otherwise a single device.
         */
        suspend fun show(context: FragmentActivity, selected: List<UserDevicesBean>? = null): List<UserDevicesBean> {
            return suspendCancellableCoroutine { coroutine ->
                DialogMyDevices(coroutine,selected).apply {
                    show(context.supportFragmentManager, TAG)
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.apply {
            root.setBackgroundColor(getColor(R.color.c_b_text6))
            clContent.background = bg
            // Places the list between the title and the confirm button. Adding it here is the
            // first access to rvDevices, which creates it.
            var params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToBottom = binding.tvTitle.id
            params.bottomToTop = binding.tvConfirm.id
            params.bottomMargin = 16.dp2
            params.topMargin = 22.dp

            clContent.addView(rvDevices, params)

            //tvConfirm位置和背景
            tvConfirm.apply {
                // Anchors the confirm button below the list, completing the vertical chain title,
                // list, confirm.
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.topToBottom = rvDevices.id
                params.topMargin = 16.dp2
                layoutParams = params

                background = CCDefultBackground(context).apply {
                    setRadius(
                        BackgroundHelper.styleBackground(
                            "#4A59FF",
                            this,
                            0,
                            22
                        ).toFloat()
                    )
                }
            }

            // Loops until initData hides it after loading ends.
            laLoading.apply {
                setAnimation("anim/loading.json")
                repeatCount = LottieDrawable.INFINITE
                clipToCompositionBounds = false
                playAnimation()
            }


            ivClose.setOnClickListener {
                coroutine.resumeSafely(emptyList())
                dismiss()
            }

            tvConfirm.setOnClickListener {
                // With no selection, confirm behaves like close and returns an empty list.
                if (rvAdapter.curSelectPosition == RecyclerView.NO_POSITION){
                    coroutine.resumeSafely(emptyList())
                    dismiss()
                    return@setOnClickListener
                }
                dismiss()
                Logger.i(TAG, "initView: rvAdapter.curSelectPosition: ${rvAdapter.curSelectPosition}")
                val checkList = arrayListOf<UserDevicesBean>().apply {
                    // curSelectPosition is an index into devicesList, set during preselection in
                    // initData.
                    val bean= rvAdapter.devicesList[rvAdapter.curSelectPosition]
                    add(bean)
                }
                Logger.i(TAG, "initView: checkList: $checkList")
                coroutine.resumeSafely(checkList)
            }
        }

    }

    override fun initData() {
        super.initData()
        launch {
            VerifyUtils.logInfoWithNumber(DensityUtil.getDisplayHeight(), "initData getDisplayHeight: ", TAG)

            // Waits 200ms before fetching devices.
            delay(200)
            // Any failure inside is only logged. The code after the block still hides the loading
            // animation, and the list stays empty.
            runCatching {

                val it: List<UserDevicesBean>? = UserDevicesManager2.getUserDevices(AgentUseApi.getOpenId())
                Logger.i(TAG, "initData: $it")
                // With no devices, an empty-state image replaces the list and confirm is anchored
                // 76dp below it.
                if (it.isNullOrEmpty()){
                    rvDevices.visibility = View.GONE
                    binding.ivEmpty.visibility = View.VISIBLE
                    binding.tvConfirm.apply {
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        params.topToBottom = binding.ivEmpty.id
                        params.topMargin = 76.dp
                        layoutParams = params
                    }
                }else{
                    rvDevices.visibility = View.VISIBLE
                    binding.ivEmpty.visibility = View.GONE
                    binding.tvConfirm.apply {
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        params.topToBottom = rvDevices.id
                        params.topMargin = 16.dp2
                        layoutParams = params
                    }
                    rvAdapter.devicesList.addAll(it)

                    (selected ?: UserDevicesManager.getRecentDevice())?.forEach { check ->
                        rvAdapter.devicesList.indexOfFirst { device ->
                            (!device.mac.isNullOrEmpty() && device.mac == check.mac) || (!device.device_id.isNullOrEmpty() && device.device_id == check.device_id)
                        }.takeIf { it >= 0 }?.let { index ->
                            rvAdapter.curSelectPosition = index
                            rvAdapter.recentList.add(index)
                        }
                    }

                    Logger.i(TAG, "initData: rvAdapter.curSelectPosition: ${rvAdapter.curSelectPosition}")
                    // Redraws the whole list so both the new rows and the preselection appear.
                    rvAdapter.notifyDataSetChanged()
                }

            }.onFailure {
                Logger.e(TAG, ": ", it)
            }

            // Runs after success and failure alike. Confirm is made visible only here, once
            // loading has ended.
            binding.laLoading.cancelAnimation()
            binding.laLoading.visibility = View.GONE
            binding.tvConfirm.apply {
                visibility = View.VISIBLE
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // Posted so the listener is set after work already queued on the main thread.
        binding.clContent.post {
            // 拦截内容区域的点击
            binding.clContent.setOnClickListener {  }
        }
    }

    /**
     * Back presses and other cancellations give the caller an empty list.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        coroutine.resumeSafely(emptyList())
        Logger.i(TAG, "onCancel: ")
    }

}
