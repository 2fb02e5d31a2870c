/*
 * Shows a bottom sheet listing the search sources attached to a MetaInfo. The companion's show
 * creates the sheet only when source_info is non-empty. initView sets the shared lazy adapter on
 * the list, and initData fills that adapter with each source whose title parses as a markdown
 * link. onStart then places the window at the bottom over a dimmed backdrop.
 */
package com.selsarix.agent.butler.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvifen.cooui.component.base.BaseVBDialog
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.bean.MetaInfo
import com.selsarix.agent.butler.bean.ParsedSourceInfo
import com.selsarix.agent.butler.chat.view.ThinkingReferenceLayout
import com.selsarix.agent.butler.databinding.DialogSearchReferenceBinding
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.recycleview.SpaceItemDecoration

/**
 * Bottom sheet that lists the search references carried in a MetaInfo. The default gives the
 * no-argument constructor a fragment manager rebuilds a shown sheet with (BaseDialog then dismisses it).
 */
class SearchReferenceDialog(val metaInfo: MetaInfo = MetaInfo(null, null, null)) :
    BaseVBDialog<DialogSearchReferenceBinding>() {
    companion object {
        const val TAG = "SearchReferenceDialog"
        // Called by the Java class BaseVBDialogClickListener.
        @JvmStatic fun onCloseClick(d: SearchReferenceDialog, v: android.view.View?) = d.dismiss()
        /**
         * Shows nothing when source_info is null or empty, or when context is not a
         * FragmentActivity, because the sheet is shown through that activity's support fragment
         * manager.
         */
        fun show(context: Context, metaInfo: MetaInfo) {
            if (!metaInfo.metadata?.source_info.isNullOrEmpty()) {
                val dialog = SearchReferenceDialog(metaInfo)
                if (context is FragmentActivity) {
                    dialog.show(context.supportFragmentManager, TAG)
                }

            }

        }
    }

    /**
     * In the radius array the first four entries are getDp2(20) and the last four are zero.
     * initView sets this drawable on the binding root.
     */
    private val bg by lazy {
        CCDefultBackground(context).apply {
            setBgColor(0xFFF0F3F7.toInt())
            setRadius(
                floatArrayOf(
                    getDp2(20).toFloat(),
                    getDp2(20).toFloat(),
                    getDp2(20).toFloat(),
                    getDp2(20).toFloat(),
                    0f,
                    0f,
                    0f,
                    0f
                )
            )
        }
    }
    /**
     * One lazy instance serves both initView, which attaches it to the list, and initData, which
     * appends rows to it.
     */
    private val rvAdapter by lazy {
        DialogSearchReferenceAdapter(requireContext(), mutableListOf())
    }

    override fun initData() {
        super.initData()
        val sourceInfo = metaInfo.metadata?.source_info
        if (sourceInfo.isNullOrEmpty()) {
            dismiss()
        }
        // The count is taken before filtering. With 5 sources of which 2 titles fail to parse, the
        // header shows 5 while the list holds 3 rows.
        binding.tvHeader.text = "参考来源" + sourceInfo?.size + "条"
        // Titles that parseMarkdownLink cannot split give null and are dropped by mapNotNull. For
        // a parsed pair, first becomes the title and second the url, and the description is
        // carried over unchanged.
        sourceInfo?.let { sources ->
            val data = sources.mapNotNull { source ->
                ThinkingReferenceLayout.parseMarkdownLink(source.title)?.let {
                    ParsedSourceInfo(
                        title = it.first,
                        url = it.second,
                        description = source.description
                    )
                }
            }

            rvAdapter.data.addAll(data)
            rvAdapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
        setStyle(STYLE_NORMAL, R.style.share_dialog_bottom_dim)
        binding.root.background = bg
        binding.imgClose.setOnClickListener {
            dismiss()
        }
        binding.rvList.apply {
            adapter = rvAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                SpaceItemDecoration(
                    0,
                    getDp2(12),
                    false
                )
            )
            // Bottom padding with clipToPadding turned off leaves a gap under the last row without
            // cutting rows off as they scroll through that area.
            setPadding(0, 0, 0, getDp2(12))
            clipToPadding = false
        }
    }

    override fun onStart() {
        super.onStart()
        // These settings are applied in onStart, once the dialog window exists. They give it full
        // width, a height fitted to its content and bottom gravity. The transparent window
        // background lets the root's own drawable show, and taps on the dimmed area outside cancel
        // the sheet.
        dialog?.window?.apply {
            addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND
            )
            setDimAmount(0.6f)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(android.R.color.transparent)
            setWindowAnimations(R.style.DialogAnimation)
        }
        dialog?.setCanceledOnTouchOutside(true)
    }
}
