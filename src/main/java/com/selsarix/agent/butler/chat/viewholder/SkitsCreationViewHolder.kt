/*
 * Shows a creation card with a rounded background image, a horizontal strip of preset task images
 * and a button that opens VideoTopicActivity. initView sets up the views once: margins, the
 * background load, the RecyclerView and the button handler. bindData swaps the strip's contents on
 * every bind by refilling SkitsImagesAdapter.mData and refreshing it. The button also submits a
 * click_slot tracking event carrying the current item's dialogId.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.aivideo.VideoTopicActivity
import com.selsarix.agent.butler.activity.moviecollection.MovieCollectionViewFactory
import com.selsarix.agent.butler.chat.itemdata.SkitsCreationData
import com.selsarix.agent.butler.databinding.LayoutSkitsCreationBinding
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.widget.recycleview.SpaceItemDecoration
import com.selsarix.engine.ui.widget.text.CCTextView
import app.player.log.Logger2
import imageloader.CircleTransform
import imageloader.ImageLoaderHolder

class SkitsCreationViewHolder(context: Context) :
    BaseLeftViewHolder<SkitsCreationData>(
        MovieCollectionViewFactory.createConstraintLayout(
            context, context, "context"
        )
    ) {

    /**
     * Inflated without a parent, so the root's layout params come from whatever later attaches it,
     * not from the XML root.
     */
    private val binding: LayoutSkitsCreationBinding by lazy {
        createBinding(context)
    }

    private val innerAdapter: SkitsImagesAdapter by lazy {
        createInnerAdapter()
    }

    override fun initView() {
        super.initView()
        binding.root.apply {
            // The unchecked cast requires binding.root to already carry
            // ConstraintLayout.LayoutParams at this point; it throws otherwise.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                setMarginStart(16.getDp2())
                setMarginEnd(16.getDp2())
            }
        }
        // Loads the background sized to 328x320dp through CircleTransform with a 12dp argument.
        ImageLoaderHolder.loader.with(binding.root.context)
            .load(R.drawable.bg_skits_creation)
            .resize(328.getDp2(), 320.getDp2())
            .circle(CircleTransform(12.0f.getDp()))
            .into(binding.ivSkitsBg)
        binding.tvSkitsCreation.setTextWeight(CCTextView.TextWeight.T_STRONG_M)

        // Start padding 8dp and end padding 16dp with clipToPadding off let items scroll through
        // the padding, and the decoration adds 8dp between items.
        binding.rvImages.apply {
            setPadding(8.getDp2(),0,16.getDp2(),0)
            clipToPadding = false
            adapter = this@SkitsCreationViewHolder.innerAdapter
                layoutManager = LinearLayoutManager(binding.root.context,LinearLayoutManager.HORIZONTAL,false)
            }.addItemDecoration(SpaceItemDecoration(8.getDp2(),0,true))

        binding.llGoCreate.setOnClickListener {
            // Any exception from starting the activity or submitting the event is logged instead
            // of thrown. If startActivity fails, the event is not submitted.
            runCatching {
                binding.root.context.apply {
                    startActivity(Intent(this, VideoTopicActivity::class.java))
                }
                EventManager.getSubmitter().submitEventByte(
                    "click_slot",
                    EventParam().apply {
                        withParam("page_id_current", "5000000001")
                        withParam("page_title_current", "酷小灵主页")
                        // currentData comes from the base class; with none bound, the session id
                        // is sent as an empty string.
                        withParam("ai_session_id", currentData?.dialogId ?: "")
                        withParam("message_domain", "ai_skits_creation")
                        withParam("ext_string1", "ai_skits_creation")
                        withParam("button_name", "创作年度AI剧本")
                    }
                )
            }.onFailure {
                Logger2.e("SkitsCreationViewHolder", ": ", it)
            }
        }
    }

    override fun bindData(data: SkitsCreationData) {
        super.bindData(data)

        // Clearing first means a null data.data or inner list leaves the strip empty rather than
        // showing the previous item's images; one full refresh follows.
        innerAdapter.mData.clear()
        data.data?.data?.let {
            innerAdapter.mData.addAll(it)
        }
        innerAdapter.notifyDataSetChanged()

    }

    override fun getContentLayout(): View {
        return binding.root
    }

    companion object {
        private fun createBinding(context: Context): LayoutSkitsCreationBinding {
            return LayoutSkitsCreationBinding.inflate(LayoutInflater.from(context), null, false)
        }

        private fun createInnerAdapter(): SkitsImagesAdapter {
            return SkitsImagesAdapter()
        }

    }


}
